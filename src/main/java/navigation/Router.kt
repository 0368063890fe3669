package navigation

import android.view.View
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The app's one Router: Cicerone's, plus transitions for shared views. Its commands reach the
 * Navigator (RouterImpl) that MainActivity sets on the NavigatorHolder.
 */
open class Router : com.github.terrakok.cicerone.Router() {

    /** Sends [commands] to the Navigator as one batch. */
    protected fun execute(vararg commands: Command) = executeCommands(*commands)

    /**
     * Opens [screen] like navigateTo, morphing [sharedViews] into the new screen with the shared
     * element transitions. [enter] and [returnTransition] go to the new screen, [exit] and
     * [reenter] to the screen being left; a null one means none.
     */
    @JvmOverloads
    fun navigateWithTransitions(
        screen: FragmentScreen,
        sharedViews: List<View>,
        sharedElementEnter: Any?,
        sharedElementReturn: Any?,
        enter: Any? = null,
        exit: Any? = null,
        reenter: Any? = null,
        returnTransition: Any? = null
    ) = navigateTo(
        TransitionScreen(
            screen, sharedViews, sharedElementEnter, sharedElementReturn,
            enter, exit, reenter, returnTransition
        )
    )
}
