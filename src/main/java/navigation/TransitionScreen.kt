package navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * [screen] together with the transitions Router.navigateWithTransitions was given. RouterImpl
 * applies them when it commits the fragment; everything else is [screen]'s.
 */
class TransitionScreen(
    val screen: FragmentScreen,
    val sharedViews: List<View>,
    val sharedElementEnter: Any?,
    val sharedElementReturn: Any?,
    val enter: Any?,
    val exit: Any?,
    val reenter: Any?,
    val returnTransition: Any?
) : FragmentScreen {
    override val screenKey: String get() = screen.screenKey
    override val clearContainer: Boolean get() = screen.clearContainer
    override fun createFragment(factory: FragmentFactory): Fragment = screen.createFragment(factory)
}
