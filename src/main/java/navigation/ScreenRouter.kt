/*
 * Router subclass that turns home and screen requests into commands; openScreens passes all of its
 * commands in one execute call.
 */
package navigation

import com.github.terrakok.cicerone.Screen

open class ScreenRouter : Router() {
	fun openHome() = execute(HomeCommand())
	fun openScreen(screen: Screen) = execute(ScreenCommand(screen))
	fun openScreens(vararg screens: Screen) = execute(*screens
		.map { ScreenCommand(it) }
		.toTypedArray())
}
