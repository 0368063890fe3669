package screens

import androidx.fragment.app.FragmentFactory
import app.editor.EditListFragment
import app.evvaria.ui.EvvaRiaFragment
import app.listoflist.ListOfListFragment
import app.lists.view.MainFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ui.time.TimeFragment

/** The start screen: the root lists. */
class MainScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = MainFragment()
}

/** The folder [tableId] with its lists. */
class ItemDetailsScreen(private val tableId: Long) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = ListOfListFragment.create(tableId)
}

/** The list [tableId] with its items. */
class ItemPreviewScreen(private val tableId: Long) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = EvvaRiaFragment.Companion.create(tableId)
}

/** The reminder settings of [tableId]. */
class ItemScreen(private val tableId: Long) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = TimeFragment.create(tableId)
}

/** The text editor for a list: [currentTableId] in [parentTableId], or a new one when null. */
class EditJustListScreen(
    private val parentTableId: Long,
    private val currentTableId: Long?
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        EditListFragment.Companion.create(parentTableId, currentTableId)
}
