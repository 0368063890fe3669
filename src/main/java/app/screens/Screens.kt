/*
 * Three Cicerone fragment screens, each building a new fragment instance on every createFragment
 * call without using the given factory.
 */
package app.screens

import androidx.fragment.app.FragmentFactory
import app.basket.ui.BasketFragment
import app.settings2.FeedbackFragment
import app.settings2.SettingsMainFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The basket of deleted lists. */
class BasketCommand : FragmentScreen {
    /**
     * The factory argument is unused; the fragment comes from its no-argument constructor.
     */
    override fun createFragment(factory: FragmentFactory) = BasketFragment()
}

/** The settings screen. */
class SettingsCommand : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = SettingsMainFragment()
}

/** The feedback form. */
class FeedbackScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = FeedbackFragment()
}
