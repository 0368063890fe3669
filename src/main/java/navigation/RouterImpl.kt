/*
 * AppNavigator calls setupFragmentTransaction for each fragment it commits. For a
 * TransitionScreen, the shared views and transitions are copied onto the outgoing and incoming
 * fragments before the commit.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.quaronix.evvaria.R

/**
 * MainActivity's Navigator: shows the screens as fragments in main_container, applying the
 * transitions of a TransitionScreen.
 */
class RouterImpl(activity: FragmentActivity) : AppNavigator(activity, R.id.main_container) {

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Any other screen keeps AppNavigator's default transaction.
        if (screen !is TransitionScreen) return
        // Shared element transitions between fragments need the reordered transaction.
        fragmentTransaction.setReorderingAllowed(true)
        // Each view is paired by its own transitionName, which the matching view in the next
        // fragment must share.
        screen.sharedViews.forEach { fragmentTransaction.addSharedElement(it, it.transitionName) }
        nextFragment.sharedElementEnterTransition = screen.sharedElementEnter
        nextFragment.sharedElementReturnTransition = screen.sharedElementReturn
        nextFragment.enterTransition = screen.enter
        nextFragment.returnTransition = screen.returnTransition
        // currentFragment is null when the container is empty, so in that case only the new
        // fragment's transitions are set.
        currentFragment?.exitTransition = screen.exit
        currentFragment?.reenterTransition = screen.reenter
    }
}
