/*
 * Base for fragments that keeps the inflated view in a WeakReference and, when the fragment's view
 * is created again, reuses it if the garbage collector has not reclaimed it. A reused view is
 * detached from its old parent, rebound and returned without calling onViewInflated or bindViews.
 * A fresh view gets onViewInflated, then ButterKnife binding, then bindViews. onCreateAnimation
 * arranges for onAnimationFinished to run when an enter animation ends, or right away when there
 * is none or loading it fails.
 */
package com.raldenia.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {


    protected Unbinder unbinder;
    public WeakReference<View> cachedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate view
        int mViewResId = getLayoutId();
        // if view is staying in memory use it
        if (cachedView == null) {
            // First creation: inflate without attaching, since the framework adds the returned
            // view to the container itself.
            cachedView = new WeakReference<>(inflater.inflate(mViewResId, container, false));
        } else if (cachedView.get() == null) {
            // If view was destroyed by garbage collector inflate view again
            cachedView = new WeakReference<>(inflater.inflate(mViewResId, container, false));
        } else {
            // A View can have only one parent, so the cached view is removed from its previous
            // container before being returned for the new one.
            if (cachedView.get() != null) {
                if (cachedView.get() != null) {
                    if (cachedView.get().getParent() != null) {
                        ((ViewGroup) cachedView.get().getParent()).removeView(cachedView.get());
                    }
                    unbinder = ButterKnife.bind(this,cachedView.get());
                }
                // Early return: onViewInflated and bindViews run only for freshly inflated views,
                // never for a reused one.
                return cachedView.get();
            }

            // If view was destroyed by garbage collector inflate view again
            cachedView = new WeakReference<>(inflater.inflate(mViewResId, container, false));
        }
        // Called before binding, so @BindView fields are not yet set inside onViewInflated.
        onViewInflated(cachedView.get());

        //bind views
        unbinder =  ButterKnife.bind(this,cachedView.get());
        bindViews(cachedView.get());

        return cachedView.get();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        try {

            // When the superclass gives no animation, a positive resource id is loaded directly.
            if (anim == null && nextAnim != 0) {
                if (nextAnim > 0)
                    anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }

            // No transition at all: an entering fragment counts as finished immediately.
            if (anim == null && nextAnim == 0) {
                if (enter) {
                    onAnimationFinished();
                }
            }
            if (anim != null) {
                // Only enter animations get the listener; an exit animation never triggers
                // onAnimationFinished.
                if (enter) {
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            onAnimationFinished();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                            Log.d("fragment animation", " onAnimationRepeat");
                        }
                    });
                }
            }
        } catch (Exception e) {
            // If loading or setup throws, the transition runs without animation and the hook fires
            // at once, whether entering or exiting.
            anim = null;
            onAnimationFinished();
        }

        return anim;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
        // Runs after the host activity's onCreate has completed, with the options menu turned off.
        onViewReady();
    }

    public void onViewReady() {

    }

    public void onViewInflated(View view) {

    }

    public void onAnimationFinished() {

    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the target fragment and sets the request code to -1 whenever a target with a
        // request code other than -1 is set.
        if (getTargetFragment() != null && getTargetRequestCode() != -1) {
            setTargetFragment(null, -1);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView; null means no view was ever bound.
        if(unbinder!=null)
            unbinder.unbind();
    }
}
