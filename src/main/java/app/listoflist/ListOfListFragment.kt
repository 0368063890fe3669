/*
 * Shows one table's list of lists, with every tap, menu item and submitted search forwarded to the
 * presenter. The table id travels as a fragment argument into the presenter factory, so create
 * must set it before the presenter is first reached. Once the view exists, the fragment postpones
 * its enter transition to the first pre-draw, names the root view for the shared-element
 * transition, and wires the bottom buttons and the toolbar. createPresenter passes the presenter
 * and the layout's views to MainListView, and each view is looked up in the current view hierarchy
 * on every access.
 */
package app.listoflist

import analytics.Analytics
import analytics.Screen
import analytics.trackSettings
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.doOnPreDraw
import app.copy.fragmentArgument
import app.lists.view.MainListView
import navigation.Router
import app.ui.extensions.getAppCompatActivity
import app.ui.extensions.getFormattedString
import app.ui.extensions.getSearchManager
import app.ui.extensions.prepareToolbar
import app.ui.extensions.setOnClickAction
import app.ui.extensions.setOnQuerySubmitListener
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.ui.screen.list_of_list.ListOfListPresenter
import com.quaronix.listsformagazine.ui.screen.main.ListPresenter
import javax.inject.Inject
import android.widget.ImageView
import moxy.ktx.moxyPresenter

class ListOfListFragment : HiltBaseFragment<ListView>(R.layout.list_of_list_activity),ListView {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var listOfListPresenterFactory: PresenterFactory

    /**
     * Moxy builds the presenter lazily on first access and reads currentTableId at that moment, so
     * the argument must already be in the arguments bundle.
     */
    private val presenter: ListOfListPresenter by moxyPresenter {
        listOfListPresenterFactory.create(currentTableId)
    }

    /**
     * Backed by the fragment's arguments, so it survives recreation; only create sets it.
     */
    private var currentTableId: Long by fragmentArgument()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enter transition waits until the view is about to draw its first frame, so the
        // shared element can match laid-out content.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // The transition name includes the table id, e.g. id 7 gives the string resource formatted
        // with 7, so each table's screen gets a distinct name.
        view.transitionName = view.getFormattedString(R.string.just_list_transition_name, currentTableId)

        setupActionButtons()
    }

    /**
     * Each button only forwards its click to the presenter; the toolbar is set up last, after the
     * buttons.
     */
    private fun setupActionButtons() {
        listOfListAddBtn.setOnClickAction {
            presenter.onAddClick()
        }

        listOfListSortBtn.setOnClickAction {
            presenter.onSortClick()
        }

        listOfListDeleteBtn.setOnClickAction {
            presenter.onDeleteClick()
        }

        listOfListCopyBtn.setOnClickAction {
            presenter.onCopyClick()
        }

        listOfListAddFolderBtn.setOnClickAction {
            presenter.onAddFolderClick()
        }

        listOfListEditBtn.setOnClickAction {
            presenter.onEditClick()
        }

        setupToolbar()
    }
    private fun setupToolbar() {
        listOfListToolbar.apply {
            inflateMenu(R.menu.list_of_list_menu)

            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            // The back arrow leaves the screen through the router.
            setNavigationOnClickListener {
                router.exit()
            }

            val searchMenuItem = menu.findItem(R.id.list_of_list_action_search)
            // Search is wired only when the inflated menu contains the item; the cast throws if
            // its action view is not a SearchView.
            searchMenuItem?.let {
                (it.actionView as SearchView).apply {
                    setOnClickListener {
                        Analytics.trackSettings(Screen.LIST_OF_LIST)
                    }

                    val searchManager = requireContext().getSearchManager()

                    // The searchable configuration comes from the hosting activity's component;
                    // with no activity attached, the component name passed is null.
                    setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))

                    setOnQuerySubmitListener {
                        presenter.applySearchQuery(it)
                    }
                }
            }

            // Items other than share and paste are ignored, yet the listener still returns true
            // and reports every click as handled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.list_of_list_action_share -> {
                        presenter.onShareListOfListClick()
                    }
                    R.id.list_of_list_action_paste -> {
                        presenter.onPasteClick()
                    }
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * prepareToolbar runs after the title is set, so it sees the new text.
     */
    override fun setTitle(title: String) {
        listOfListToolbar.let {
            it.title = title
            it.prepareToolbar()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The named call resolves to the private MainListView function below; getAppCompatActivity
     * must return non-null here or the !! throws.
     */
    override fun createPresenter(): MainListView<ListView> = MainListView(
        presenter = presenter,
        activity = getAppCompatActivity()!!,
        router = router,
        editFab = listOfListEditBtn,
        noResultsTextView = listOfListSortIcon,
        recyclerView = listOfListRecyclerView,
        editFabMenu = bottomActionBar,
        fabRoot = bottomBar
    )

    /**
     * Named arguments can't be passed to the Java constructor, so the named call in
     * createPresenter resolves to this member, which passes them on in order.
     */
    @Suppress("FunctionName")
    private fun MainListView(
        presenter: ListPresenter<ListView>,
        activity: AppCompatActivity,
        router: Router,
        editFab: View,
        noResultsTextView: TextView,
        recyclerView: RecyclerView,
        editFabMenu: View,
        fabRoot: View,
    ): MainListView<ListView> = app.lists.view.MainListView(
        presenter, activity, router, editFab, noResultsTextView, recyclerView, editFabMenu, fabRoot
    )

    override fun clearBindings() {
        // Views are looked up on each access below, so there is no cache to clear.
    }

    // Views of list_of_list_activity, found in the current view on each access.
    private fun <T : View> findView(id: Int): T = requireView().findViewById<T>(id)!!

    private val listOfListToolbar: Toolbar get() = findView(R.id.listOfListToolbar)
    private val listOfListAddBtn: ImageView get() = findView(R.id.listOfListAddBtn)
    private val listOfListSortBtn: ImageView get() = findView(R.id.listOfListSortBtn)
    private val listOfListDeleteBtn: ImageView get() = findView(R.id.listOfListDeleteBtn)
    private val listOfListCopyBtn: ImageView get() = findView(R.id.listOfListCopyBtn)
    private val listOfListAddFolderBtn: ImageView get() = findView(R.id.listOfListAddFolderBtn)
    private val listOfListEditBtn: ImageView get() = findView(R.id.listOfListEditBtn)
    private val listOfListSortIcon: TextView get() = findView(R.id.listOfListSortIcon)
    private val listOfListRecyclerView: RecyclerView get() = findView(R.id.listOfListRecyclerView)
    private val bottomActionBar: View get() = findView(R.id.bottomActionBar)
    private val bottomBar: View get() = findView(R.id.bottomBar)

    companion object {
        // Sets the table id right after construction, before the fragment is attached, so the
        // presenter factory can read it later.
        fun create(tableId: Long): ListOfListFragment = ListOfListFragment().also {
            it.currentTableId = tableId
        }
    }
}
