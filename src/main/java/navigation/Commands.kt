package navigation

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Screen

/** Back to the first screen of the stack. */
fun HomeCommand(): Command = BackTo(null)

/** Opens [screen] on top of the stack. */
fun ScreenCommand(screen: Screen): Command = Forward(screen)
