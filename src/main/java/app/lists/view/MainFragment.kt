/*
 * Runs the main lists screen. It wires the toolbar, the bottom buttons and Google sign-in to
 * MainPresenter and the Router, and implements ListView so the presenter can push state back: the
 * basket count, the account avatar, the sync spinner, dialogs and the settings guide.
 * onViewCreated defers the enter transition until the first draw, registers back handling, then
 * builds the buttons and the toolbar. Most views are looked up with findViewById when they are
 * used. The basket badge, the account frame and the guide are held in fields that onDestroyView
 * clears. The list itself is handed to a MainListView built in createPresenter.
 */
package app.lists.view

import account.AccountFragment
import analytics.Analytics
import analytics.Screen
import analytics.trackBasketOpen
import analytics.trackMainLogin
import analytics.trackMainSettings
import analytics.trackSearch
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.google.GoogleRepository
import navigation.Router
import com.quaronix.evvaria.R.id as Id
import app.screens.BasketCommand
import app.screens.SettingsCommand
import app.system.DimensUtils
import app.system.SystemServices
import app.ui.extensions.bindAccountAvatar
import app.ui.extensions.createDialogWithView
import app.ui.extensions.getAppCompatActivity
import app.ui.extensions.setOnClick
import app.ui.extensions.setOnQueryChanged
import app.ui.extensions.showToastMessage
import app.ui.guide.GuideView
import app.ui.popup.Alignment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.SignInButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.ui.FontSettings
import com.quaronix.listsformagazine.ui.screen.main.ListPresenter
import com.quaronix.listsformagazine.ui.screen.main.MainPresenter
import com.quaronix.listsformagazine.ui.view.ScaledButton
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.ktx.MoxyKtxDelegate

class MainFragment : InjectableFragment<ListView>(R.layout.main_fragment), ListView {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var mainPresenter: MainPresenter

    @Inject
    lateinit var googleRepository: GoogleRepository

    /**
     * Moxy stores the presenter under this tag, and the lambda supplies the injected mainPresenter
     * as the instance to use.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(mvpDelegate, MainPresenter::class.java.name + ".presenter") {
            mainPresenter
        }
    private val presenter by presenterDelegate

    /**
     * Remembers the last account dialog so showAccountDialog can skip opening a second one while
     * it is visible.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Non-null while a guide is on screen: onBackPressed dismisses it first, and the guide's
     * dismiss callback sets this back to null.
     */
    private var guideOverlay: GuideView? = null
    /**
     * Taken from the toolbar's action views in setupToolbar and null before then or after
     * onDestroyView, so the presenter callbacks use safe calls and do nothing in those windows.
     */
    private var basketCountView: TextView? = null
    private var accountView: FrameLayout? = null

    private var fontId: Int? = null

    private lateinit var exitToast: Toast
    /**
     * When true, the next back press only shows the toast. It stays false for three seconds after
     * that, and a press during that window exits.
     */
    private var exitArmed = true

    @SuppressLint("ShowToast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition waits until the view hierarchy is about to draw its first frame, so it
        // never runs over an empty layout.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }

        val context = view.context

        // Passing this fragment as the lifecycle owner removes the callback when the fragment's
        // lifecycle ends.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed()
        }

        fontId = FontSettings(context).getSelectedFont().resId

        // setupButtons also calls setupToolbar, so the toolbar fields are filled here.
        setupButtons()

        // Made once and kept, so the exiting press can cancel the same toast that the first press
        // showed.
        exitToast = Toast.makeText(
            context,
            getString(R.string.main_menu_press_button_again),
            Toast.LENGTH_SHORT
        )
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(Id.toolbar)
        toolbar.inflateMenu(R.menu.main_menu)

        with(toolbar.menu) {
            // The search item is looked up with a safe call and skipped if absent, while the
            // basket and account items are used directly.
            findItem(R.id.action_search)?.run {
                val searchView = actionView as SearchView
                searchView.setOnClickListener { onSearchClicked(it) }
                // The searchable configuration comes from the host activity's component name.
                searchView.setSearchableInfo(
                    SystemServices.getSearchManager(requireContext())
                        .getSearchableInfo(requireActivity().componentName)
                )
                // Every change to the query text goes straight to the presenter.
                searchView.setOnQueryChanged { presenter.applySearchQuery(it) }
            }

            findItem(R.id.action_basket).run {
                val layout = actionView
                basketCountView = layout.findViewById(Id.basketCount)
                layout.setOnClickListener { onBasketClicked(it) }
            }

            findItem(R.id.action_account).run {
                accountView = actionView.findViewById(Id.account)
                accountView?.setOnClickListener { onAccountClicked(it) }
            }
        }

        toolbar.setOnMenuItemClickListener { onToolbarMenuItemClicked(it) }
    }

    private fun onSearchClicked(view: View) {
        Analytics.trackSearch(Screen.MAIN)
    }

    private fun onBasketClicked(view: View) {
        Analytics.trackBasketOpen()
        router.navigateTo(BasketCommand())
    }

    private fun onAccountClicked(view: View) {
        presenter.onAccountClicked()
    }

    /**
     * Always returns true, so every item counts as handled, including ids not listed here.
     */
    private fun onToolbarMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_paste -> {
                presenter.onPasteClick()
            }
            R.id.action_settings -> {
                openSettings()
            }
            // Same effect as onBasketClicked, for when the basket item is chosen as a plain menu
            // item.
            R.id.action_basket -> {
                Analytics.trackBasketOpen()
                router.navigateTo(BasketCommand())
            }
        }
        return true
    }

    private fun setupButtons() {
        with(requireView()) {
            findViewById<ImageView>(Id.mainAddBtn).setOnClick { presenter.onAddClick() }
            findViewById<ImageView>(Id.mainSortBtn).setOnClick { presenter.onSortClick() }
            findViewById<ImageView>(Id.mainDeleteBtn).setOnClick { presenter.onDeleteClick() }
            findViewById<ImageView>(Id.mainAddFolderBtn).setOnClick { presenter.onAddFolderClick() }
            findViewById<ImageView>(Id.mainCopyBtn).setOnClick { presenter.onCopyClick() }
            findViewById<ImageView>(Id.mainEditBtn).setOnClick { presenter.onEditClick() }

            findViewById<SignInButton>(Id.googleSignInButton).setOnClickListener {
                onSignInClicked(it)
            }
        }

        setupToolbar()
    }

    private fun onSignInClicked(view: View) {
        Analytics.trackMainLogin()
        startSignIn()
    }

    /**
     * Example: a press at 0 s shows the toast, a press at 1 s exits, and a press at 4 s would only
     * show the toast again. An open guide takes priority over both.
     */
    private fun onBackPressed() {
        if (guideOverlay != null) {
            guideOverlay?.dismiss()
            return
        }

        if (exitArmed) {
            exitToast.show()
            exitArmed = false
            // A second press within three seconds exits
            lifecycleScope.launch {
                delay(3000)
                exitArmed = true
            }
            return
        }

        exitToast.cancel()
        router.exit()
    }

    private fun showSignInError() {
        showToastMessage(getString(R.string.google_sing_in_error))
    }

    private fun startSignIn() {
        // The result comes back through onActivityResult under the same request code.
        startActivityForResult(googleRepository.getSignInIntent(), requestCodeSignIn)
    }

    fun openSettings() {
        Analytics.trackMainSettings()
        router.navigateTo(SettingsCommand())
    }

    /**
     * The fragment can outlive its view, so references into the destroyed hierarchy are dropped
     * before super runs.
     */
    override fun onDestroyView() {
        guideOverlay = null
        basketCountView = null
        accountView = null
        dialogFragment = null

        super.onDestroyView()
    }

    override fun clearBindings() {
        // Views are found with findViewById where they are used, so there is no cache to clear.
    }

    override fun showAccountDialog() {
        // dialog is visible
        if (dialogFragment?.isVisible == true) return

        // Shown with no tag, and the reference kept for the visibility check above.
        val dialog = AccountFragment()
        dialog.show(parentFragmentManager, null)
        dialogFragment = dialog
    }

    override fun setGoogleAuthVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden sign-in area takes no space in the layout.
        requireView().findViewById<ConstraintLayout>(Id.mainFragmentEmptyList)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDragAndDropDialog() {
        createDialogWithView(R.layout.drag_and_drop_dialog) { dialog ->
            findViewById<ScaledButton>(Id.doneEditingButton)
                .setOnClickListener { dialog.dismiss() }

            // dismiss() from the done button doesn't trigger the cancel listener, so the presenter
            // hears only of cancellation, such as back or an outside tap.
            dialog.setOnCancelListener { presenter.onDragAndDropCancelled() }
        }
    }

    override fun setSyncLoadingState(loading: Boolean) {
        // Does nothing until the account action view exists.
        accountView?.findViewById<CircularProgressIndicator>(Id.loadingProgressIndicator)?.run {
            visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun setAccount(account: GoogleSignInAccount?) {
        // Returns early if the account frame or either child view is missing, leaving the avatar
        // unchanged.
        val imageView = accountView?.findViewById<ImageView>(Id.image) ?: return
        val nameTextView = accountView?.findViewById<TextView>(Id.name) ?: return

        bindAccountAvatar(account, imageView, nameTextView)
    }

    override fun showSettingsGuide() {
        // Stops if the fragment is detached from its activity.
        val context = activity ?: return

        // Anchor for the guide, placed over the toolbar's end
        val view = View(context)

        val parent = requireView().findViewById<ConstraintLayout>(Id.listsViewMenu)
        // The anchor is 40 dp wide and one toolbar height tall, pinned to the parent's top and end
        // so it covers the settings icon area.
        val layoutParams = ConstraintLayout.LayoutParams(
            DimensUtils.dpToPx(context, 40), DimensUtils.dimenPx(context, R.dimen.toolbar_height)
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        parent.addView(view, layoutParams)

        // The dismiss callback clears guideOverlay, so back presses fall through to the exit logic
        // once the guide is closed.
        guideOverlay = createGuide(
            view,
            R.string.main_settings,
            R.string.main_guide_settings,
            onDismissed = { guideOverlay = null },
        )
        guideOverlay?.show()
    }

    private fun createGuide(
        view: View,
        title: Int,
        text: Int,
        onDismissed: () -> Unit = {},
    ): GuideView {
        // Every dp value is converted with the anchor's context. The guide targets the given view
        // and reports dismissal through onDismissed.
        return GuideView.Builder(view.context).setTitle(getString(title))
            .setText(getString(text))
            .setTextAlignment(Alignment.center)
            .setGravity(Gravity.CENTER)
            .setTextSize(16)
            .setTitleSize(18)
            .setPadding(0, DimensUtils.dpToPx(view.context, 10), 0, 0)
            .setMargins(0, 0, 0, DimensUtils.dpToPx(view.context, 10))
            .setTitleGravity(Gravity.CENTER)
            .setTextGravity(Gravity.CENTER)
            .setButtonText(getString(R.string.ok))
            .setTarget(view)
            .setOnDismissListener { onDismissed() }
            .build()
    }

    override fun setBasketCount(count: Int) {
        basketCountView?.run {
            // A zero count hides the badge. The text is capped at 99: 150 shows "99" and 5 shows
            // "5".
            visibility = if (count == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = minOf(count, 99).toString()
        }
    }

    /**
     * Needs the view to exist and the host to be an AppCompatActivity, since the !! throws
     * otherwise. The named arguments resolve to the private helper below.
     */
    override fun createPresenter(): MainListView<ListView> = MainListView(
        presenter = presenter,
        activity = getAppCompatActivity()!!,
        router = router,
        editButton = requireView().findViewById(Id.mainEditBtn),
        dragAndDropText = requireView().findViewById(Id.mainSortIcon),
        recyclerView = requireView().findViewById(Id.evvaRiaRecycler),
        bottomActionBar = requireView().findViewById(Id.bottomActionBar),
        bottomBar = requireView().findViewById(Id.bottomBar),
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
        editButton: View,
        dragAndDropText: TextView,
        recyclerView: RecyclerView,
        bottomActionBar: View,
        bottomBar: View,
    ): MainListView<ListView> = app.lists.view.MainListView(
        presenter, activity, router, editButton, dragAndDropText, recyclerView, bottomActionBar, bottomBar
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to super only.
        if (requestCode == requestCodeSignIn) {
            // The boolean from handleSignInResult picks between telling the presenter and showing
            // the error toast.
            if (googleRepository.handleSignInResult(data)) {
                presenter.onSignedIn()
            } else {
                showSignInError()
            }
        }
    }

    companion object {
        /**
         * Ties the sign-in activity result back to startSignIn.
         */
        private const val requestCodeSignIn = 123
    }
}
