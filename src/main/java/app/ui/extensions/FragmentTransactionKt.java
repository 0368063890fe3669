package app.ui.extensions;

import androidx.fragment.app.FragmentTransaction;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation extension functions to simplify fragment transactions
 */
public final class FragmentTransactionKt {
    
    /**
     * Adds common animations for fragment transitions.
     */
    public static final void applySlideAnimations(FragmentTransaction receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Order is enter, exit, pop enter, pop exit, so going back plays the slide in the reverse
        // direction.
        receiver.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        );
    }
}
