package com.raldenia.extentions.customDialog.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entrance effects EffectDialog plays on a dialog's window when it is shown.
 */
public enum EffectsType {

    /**
     * The window rises from below its place while it fades in.
     */
    SlideBottom {
        @Override
        public void start(View view) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 300, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1));
            animatorSet.setDuration(300).start();
        }
    };

    public abstract void start(View view);
}
