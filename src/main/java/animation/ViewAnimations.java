package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Alpha animations for {@link View}s.
 */
public final class ViewAnimations {

    /**
     * Apply a fade animation in a view.
     * The view's alpha is set to {@code startAlpha} right away.
     * @param startAlpha The initial state of the animation
     * @param endAlpha The final state of the animation
     * @param duration The time that the animation should last in milliseconds
     * @param interpolator The point-to-point state interpolation of the animation
     * @param onEnd A function that will be executed when the animation ends.
     * @return A fade [ObjectAnimator] that will interpolate from
     * its [startAlpha] to the [endAlpha].
     */
    public static final ObjectAnimator alphaAnimation(final View $this$alphaAnimation, final float startAlpha, final float endAlpha, final long duration, final TimeInterpolator interpolator, final Function1<? super View, Unit> onEnd) {
        Intrinsics.checkNotNullParameter($this$alphaAnimation, "<this>");
        Intrinsics.checkNotNullParameter(onEnd, "onAnimationEnds");
        // This must come before the animator is built. With only an end value, the animator takes
        // its start from the view's alpha.
        $this$alphaAnimation.setAlpha(startAlpha);
        // A single value means the end value; the start is read from the property when the
        // animation begins.
        final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat($this$alphaAnimation, "alpha", new float[] { endAlpha });
        alphaAnimation.setDuration(duration);
        // A null interpolator keeps the animator's default.
        if (interpolator != null) {
            alphaAnimation.setInterpolator(interpolator);
        }
        Intrinsics.checkNotNullExpressionValue(alphaAnimation, "");
        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Android calls onAnimationEnd after onAnimationCancel too, so onEnd also runs
                // when the animation is cancelled.
                onEnd.invoke($this$alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(final Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationStart(final Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });
        Intrinsics.checkNotNullExpressionValue(alphaAnimation, "ofFloat(this, \"alpha\", t\u2026onAnimationEnds() }\n    }");
        return alphaAnimation;
    }

    /**
     * {@link #alphaAnimation} with defaults: bit 4 of {@code mask} takes a 300 ms duration,
     * bit 8 no interpolator and bit 16 no end action.
     */
    public static ObjectAnimator alphaAnimation$default(View view, float startAlpha, float endAlpha, long duration, TimeInterpolator interpolator, Function1 onEnd, int mask, Object marker) {
        // For example, crossFade passes mask 16, which keeps the given duration and interpolator
        // and only swaps onEnd for the no-op action.
        return alphaAnimation(view, startAlpha, endAlpha, (mask & 4) != 0 ? 300L : duration, (mask & 8) != 0 ? null : interpolator,
                (mask & 0x10) != 0 ? NoOpViewAction.INSTANCE : onEnd);
    }

    /**
     * Defines a crossfade animation between two Views and starts it.
     * @param fadeInView The [View] that appears and becomes visible.
     * @param fadeOutView The [View] that disappears and is hidden at the end.
     * @param duration The time that the animation should last in milliseconds.
     * @return An [AnimatorSet] that interpolates alpha from 0F to 1F
     * in the [fadeInView] and from 1F to 0F in the [fadeOutView].
     * */
    public static final AnimatorSet crossFade(final View fadeInView, final View fadeOutView, final long duration) {
        Intrinsics.checkNotNullParameter(fadeInView, "fadeInView");
        Intrinsics.checkNotNullParameter(fadeOutView, "fadeOutView");
        // 0 is View.VISIBLE. The view must be shown before fading in, and alpha starts at 0, so it
        // does not flash.
        fadeInView.setVisibility(0);
        final AnimatorSet animSetXY = new AnimatorSet();
        // Both animators run at the same time with the same duration. Only the fade-out view gets
        // an end action, which sets it to GONE.
        animSetXY.playTogether(new Animator[] { alphaAnimation$default(fadeInView, 0.0f, 1.0f, duration, PathInterpolatorCompat.create(0.2f, 0.6f), null, 16, null), alphaAnimation(fadeOutView, 1.0f, 0.0f, duration, PathInterpolatorCompat.create(0.8f, 0.4f), HideViewAction.INSTANCE) });
        // The set is already started, so callers must not start it again.
        animSetXY.start();
        return animSetXY;
    }

    /** {@link #crossFade} with a 300 ms duration when bit 4 of {@code mask} is set. */
    public static AnimatorSet crossFadeDefaults(View fadeInView, View fadeOutView, long duration, int mask, Object marker) {
        // For example, mask 4 gives 300 ms whatever duration is passed.
        return crossFade(fadeInView, fadeOutView, (mask & 4) != 0 ? 300L : duration);
    }
}
