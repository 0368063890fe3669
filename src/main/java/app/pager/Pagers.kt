package app.pager

import androidx.fragment.app.FragmentFactory
import app.evvaria.ui.EvvaRiaFragment
import app.listoflist.ListOfListFragment
import navigation.Pager

/** Opens the folder [listId] (a list of lists). */
class ListOfListPager(private val listId: Long) : Pager {
    override fun createFragment(factory: FragmentFactory) = ListOfListFragment.create(listId)
}

/** Opens the list [listId]. */
class EvvaRiaPager(private val listId: Long) : Pager {
    override fun createFragment(factory: FragmentFactory) = EvvaRiaFragment.Companion.create(listId)
}
