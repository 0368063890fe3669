/*
 * Supplies a Visibility transition whose appear and disappear animators both come from one helper:
 * a ValueAnimator running from 0 to 1 whose every update sets the view's alpha to 1, so the view
 * stays fully opaque for the whole run.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public class FadeTransition extends Visibility {
    private final Animator createFadeAnimator(View view) {
        // With a null view no animator is returned, so the transition has nothing to animate for
        // that view.
        if (view == null) {
            return null;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> applyFullAlpha(view, animation));
        return animator;
    }

    // Keeps the view fully opaque on every animation frame.
    private static final void applyFullAlpha(View view, ValueAnimator animation) {
        view.setAlpha(1.0f);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createFadeAnimator(view);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createFadeAnimator(view);
    }
}
