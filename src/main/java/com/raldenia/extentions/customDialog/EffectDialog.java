/*
 * Builder collects an optional effect and an optional dialog, and build wraps them unchanged. show
 * then displays the dialog and hands its window's decor view to the effect.
 */
package com.raldenia.extentions.customDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.extentions.customDialog.effects.EffectsType;

/**
 * Shows a MaterialDialog and plays an entrance effect on its window.
 */
public class EffectDialog {

    private final EffectsType effect;
    private final MaterialDialog dialog;

    private EffectDialog(EffectsType effect, MaterialDialog dialog) {
        this.effect = effect;
        this.dialog = dialog;
    }

    /**
     * Returns the dialog it showed, or null when the builder was given none.
     */
    public MaterialDialog show() {
        if (dialog == null) {
            return null;
        }
        // The dialog is shown before the effect starts, so the effect animates a window that is
        // already up. With no effect, the dialog simply appears.
        dialog.show();
        if (effect != null && dialog.getWindow() != null) {
            effect.start(dialog.getWindow().getDecorView());
        }
        return dialog;
    }

    public static class Builder {
        private EffectsType effect;
        private MaterialDialog dialog;

        public Builder setEffect(EffectsType effect) {
            this.effect = effect;
            return this;
        }

        public Builder setDialog(MaterialDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        /**
         * build checks nothing, so a builder given no dialog only shows it later, when show does
         * nothing.
         */
        public EffectDialog build() {
            return new EffectDialog(effect, dialog);
        }
    }
}
