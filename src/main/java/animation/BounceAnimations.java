package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

public final class BounceAnimations
{
    /**
     * Starts the {@code R.anim.bounce_button_animation} animation on this view,
     * driven by a [BounceInterpolator] with amplitude 0.2 and frequency 20.0.
     */
    public static final void startBounceAnimation(View $this$startBounceAnimation) {
        Intrinsics.checkNotNullParameter($this$startBounceAnimation, "<this>");
        Animation bounceAnimation = AnimationUtils.loadAnimation($this$startBounceAnimation.getContext(), R.anim.bounce_button_animation);
        // This replaces the interpolator from the resource. The wobble decays fast, since
        // e^(-1/0.2) is about 0.007 at the end.
        bounceAnimation.setInterpolator(new BounceInterpolator(0.20, 20.0));

        // startAnimation replaces any animation already running on this view.
        $this$startBounceAnimation.startAnimation(bounceAnimation);
    }
    
}
