/*
 * Drives the settings screen: it wires each settings row to an action, builds the theme and font
 * dialogs, and imports or exports the user's data through files. The font rows ask the presenter
 * for a dialog, and the overridden view methods below build it from the FontSettings they receive.
 * Theme, import and export are handled inside the fragment itself. Import reads a picked file in a
 * coroutine on the IO dispatcher. Export writes an app-private file on the Default dispatcher and
 * offers it through a send intent, with isExporting and exportFileName shared between the name
 * dialog and that coroutine.
 */
package app.settings2

import analytics.Analytics
import analytics.trackExport
import analytics.trackFeedbackClick
import analytics.trackFontChange
import analytics.trackFontSizeChange
import analytics.trackImport
import analytics.trackThanksClick
import analytics.trackThemeChange
import analytics.trackWidgetChange
import analytics.trackWidgetFontSizeChange
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.Router
import app.resources2.ResourceIds
import app.screens.FeedbackScreen
import app.sheetlist.SheetDialog
import app.ui.extensions.createDialogWithView
import app.ui.extensions.createThemedContext
import app.ui.extensions.openLink
import app.ui.extensions.showEditTextDialog
import app.ui.extensions.showProgressDialog
import app.settings.SettingsRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.SerializeManager
import com.quaronix.listsformagazine.ui.FontSettings
import com.quaronix.listsformagazine.ui.ThemeOption
import com.quaronix.listsformagazine.ui.ThemeRegistry
import com.quaronix.listsformagazine.ui.screen.settings.SettingsMainPresenter
import com.quaronix.listsformagazine.ui.view.ScaledButton
import com.quaronix.listsformagazine.ui.view.settings.SettingsField
import com.quaronix.listsformagazine.widget.sendUpdateBroadcast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.ktx.moxyPresenter
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.inject.Inject

class SettingsMainFragment : SettingsMainFragmentBase(R.layout.settings_main), SettingsView {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var serializeManager: SerializeManager

    @Inject
    lateinit var preferences: SettingsRepository

    @Inject
    lateinit var settingsMainPresenter: SettingsMainPresenter

    /**
     * The delegate hands the injected instance to Moxy, so settingsMainPresenter must be injected
     * before the presenter is first read; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private val presenter: SettingsMainPresenter by moxyPresenter {
        settingsMainPresenter
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A null uri means the picker was cancelled, and nothing
     * happens then.
     */
    private val filePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) handleImportedFile(uri)
        }

    /**
     * Read in onViewCreated; the theme sheet compares each choice against it, so picking the
     * active theme only closes the sheet.
     */
    private lateinit var currentTheme: ThemeOption
    /**
     * Guards exportData against a second run while one is running; the export coroutine clears it
     * when no data is found, when writing fails, or after the share step.
     */
    private var isExporting: Boolean = false
    /**
     * Base name without extension, to which exportData appends .data. It starts as the stored
     * name, or the default string when the stored one is empty, and the name dialog replaces it.
     */
    private lateinit var exportFileName: String
    /**
     * Set by handleImportedFile and dismissed from its finally block; a later import overwrites
     * it, so only the latest dialog is tracked.
     */
    private var progressDialog: DialogInterface? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before the theme row is set up, since both its description and the theme
        // sheet use it.
        currentTheme = preferences.currentTheme

        with(requireView().findViewById<SettingsField>(ResourceIds.themeField)) {
            setOnClickListener { showThemeDialog() }
            setSettingDescription(getString(currentTheme.titleRes))
        }

        // The three font rows delegate to the presenter instead of building dialogs here; the
        // dialogs are built by showFontDialog, showFontSizeDialog and showWidgetFontSizeDialog.
        requireView()
            .findViewById<SettingsField>(ResourceIds.fontField)
            .setOnClickListener {
                presenter.showFontFamilyDialog()
            }

        requireView()
            .findViewById<SettingsField>(ResourceIds.fontSizeField)
            .setOnClickListener {
                presenter.showFontSizeDialog()
            }

        requireView()
            .findViewById<SettingsField>(ResourceIds.widgetFontSizeField)
            .setOnClickListener {
                presenter.showWidgetFontSizeDialog()
            }

        requireView()
            .findViewById<SettingsField>(ResourceIds.exportField)
            .setOnClickListener {
                // Export first asks for a file name; the export itself starts only when that
                // dialog is confirmed.
                Analytics.trackExport()
                showExportNameDialog()
            }

        requireView()
            .findViewById<SettingsField>(ResourceIds.importField)
            .setOnClickListener {
                Analytics.trackImport()
                // The chosen file comes back through the filePicker callback, not here.
                launchFilePicker()
            }

        with(requireView().findViewById<SettingsField>(ResourceIds.confirmDeleteField)) {
            // The switch is set without animation to mirror the stored flag. Each click toggles it
            // and then writes the new state back, so the preference always follows what is shown.
            setCheckedWithOutAnimation(preferences.isShowConfirmDeleteDialog)
            setOnClickListener {
                this.setChecked(!this.isSwitchChecked())
                preferences.isShowConfirmDeleteDialog = isSwitchChecked()
            }
        }

        requireView()
            .findViewById<SettingsField>(ResourceIds.feedbackField)
            .setOnClickListener {
                router.navigateTo(FeedbackScreen())
                Analytics.trackFeedbackClick()
            }

        requireView()
            .findViewById<SettingsField>(ResourceIds.donateField)
            .setOnClickListener {
                openLink(it.context, "qiwi.com/p/70000000000")
                Analytics.trackThanksClick()
            }

        with(requireView().findViewById<Toolbar>(ResourceIds.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener { router.exit() }
        }

        // An empty stored name falls back to the default resource string; the name is written back
        // to preferences only when an export starts.
        exportFileName = preferences.exportFileName
            .ifEmpty { getString(R.string.settings_default_export_file_name) }
    }

    /**
     * Left empty because this fragment keeps no view references in fields and looks each view up
     * with findViewById when needed.
     */
    override fun clearBindings() {
    }

    private fun launchFilePicker() {
        // The MIME filter matches the type that the export share intent uses.
        filePicker.launch("application/octet-stream")
    }

    /**
     * Returns early if detached. The theme is saved before recreate, because the recreated screen
     * reads the stored theme in onViewCreated; the widget update broadcast is sent between the two
     * steps.
     */
    private fun applyTheme(newTheme: ThemeOption) {
        val hostActivity = activity ?: return
        Analytics.trackThemeChange(hostActivity.getString(newTheme.titleRes))
        preferences.currentTheme = newTheme
        hostActivity.sendUpdateBroadcast()
        hostActivity.recreate()
    }

    /**
     * Builds a bottom sheet with one row per registered theme, each row created in a context
     * styled with that theme's own style.
     */
    private fun createThemeDialog(): BottomSheetDialog {
        val dialog = SheetDialog(requireActivity())
        val root = dialog.context.nestedScrollView {
            isVerticalFadingEdgeEnabled = true
            verticalLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                ThemeRegistry.getThemes().forEach { theme ->
                    val themeItem = ThemeItemView(createThemedContext(context, theme.styleRes))
                    themeItem.setOnClickListener {
                        // Skipping the current theme avoids a needless activity recreate, and the
                        // sheet closes either way.
                        if (currentTheme != theme) applyTheme(theme)
                        dialog.dismiss()
                    }
                    themeItem.setText(getString(theme.titleRes))
                    addView(themeItem)
                }
            }
        }
        dialog.setContentView(root)
        return dialog
    }

    private fun showThemeDialog() {
        val dialog = createThemeDialog()
        dialog.show()
    }

    /**
     * Pressing OK with no selection returns early and leaves the dialog open. With a selection it
     * stores the font, logs it and updates the font row directly, with no activity recreate,
     * unlike the app font size dialog.
     */
    override fun showFontDialog(fontSettings: FontSettings) {
        val hostActivity = activity ?: return
        hostActivity.createDialogWithView(R.layout.settings_font_dialog) { dialog ->
            val adapter = FontItemAdapter()
            with(findViewById<RecyclerView>(ResourceIds.fontList)) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                this.adapter = adapter
            }
            adapter.replaceItems(fontSettings.fonts)
            findViewById<ScaledButton>(ResourceIds.okButton).setOnClickListener {
                val selectedItem = adapter.selectedItem ?: return@setOnClickListener
                fontSettings.selectFont(selectedItem)
                Analytics.trackFontChange(selectedItem)
                requireView().findViewById<SettingsField>(ResourceIds.fontField)
                    .setSettingDescription(selectedItem.name)
                dialog.dismiss()
            }
            findViewById<ScaledButton>(ResourceIds.cancelButton).setOnClickListener { dialog.dismiss() }
        }
    }

    override fun showFontSizeDialog(fontSettings: FontSettings) {
        val hostActivity = activity ?: return
        hostActivity.createDialogWithView(R.layout.settings_font_dialog) { dialog ->
            val adapter = FontSizeAdapter(fontSettings.fontSizeMultiplier)
            with(findViewById<RecyclerView>(ResourceIds.fontList)) {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            adapter.replaceItems(fontSettings.fontSizes)
            adapter.notifyDataSetChanged()
            findViewById<ScaledButton>(ResourceIds.okButton).setOnClickListener {
                val selected = adapter.selectedItem ?: return@setOnClickListener
                // The chosen size's multiplier is stored and the activity recreated; the font size
                // row text is not set in this method.
                fontSettings.setFontSizeMultiplier(selected.size)
                Analytics.trackFontSizeChange(selected)
                dialog.dismiss()
                // The null-checked call skips recreate if the fragment has already been detached.
                activity?.recreate()
            }
            findViewById<ScaledButton>(ResourceIds.cancelButton).setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Unlike the app size, the widget multiplier applies without recreating the activity. It
     * stores the chosen size, updates the widget row, sends the widget update broadcast, then
     * shows a toast naming the size.
     */
    override fun showWidgetFontSizeDialog(fontSettings: FontSettings) {
        val hostActivity = activity ?: return
        hostActivity.createDialogWithView(R.layout.settings_font_dialog) { dialog ->
            val adapter = FontSizeAdapter(fontSettings.fontSizeMultiplier)
            with(findViewById<RecyclerView>(ResourceIds.fontList)) {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            adapter.replaceItems(fontSettings.widgetFontSizes)
            adapter.notifyDataSetChanged()
            findViewById<ScaledButton>(ResourceIds.okButton).setOnClickListener {
                val selected = adapter.selectedItem ?: return@setOnClickListener
                fontSettings.setWidgetFontSizeMultiplier(selected.size)
                Analytics.trackWidgetFontSizeChange(selected)
                requireView().findViewById<SettingsField>(ResourceIds.widgetFontSizeField)
                    .setSettingDescription(selected.name)
                dialog.dismiss()
                // Sent after the new multiplier is stored, so anything that redraws on this
                // broadcast reads the new value.
                context?.sendUpdateBroadcast()
                val message = getString(
                    R.string.settings_widget_font_scale_applied,
                    selected.name
                )
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            findViewById<ScaledButton>(ResourceIds.cancelButton).setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Fills all three row descriptions from the given FontSettings; it uses requireView, so it
     * must only be called while the view exists.
     */
    override fun setFontNames(fontSettings: FontSettings) {
        requireView()
            .findViewById<SettingsField>(ResourceIds.fontField)
            .setSettingDescription(fontSettings.selectedFont.name)
        requireView()
            .findViewById<SettingsField>(ResourceIds.fontSizeField)
            .setSettingDescription(fontSettings.selectedFontSize.name)
        requireView()
            .findViewById<SettingsField>(ResourceIds.widgetFontSizeField)
            .setSettingDescription(fontSettings.selectedWidgetFontSize.name)
    }

    private fun handleImportedFile(uri: Uri) {
        // Shown before the coroutine starts and dismissed in its finally block on the main thread,
        // whether the import succeeds, reports failure or throws an IO error.
        progressDialog = context?.showProgressDialog(
            R.string.settings_import,
            R.string.progress_dialog_wait_please
        )
        // Runs in the fragment's own coroutine scope
        launch(Dispatchers.IO) {
            try {
                // openInputStream throws FileNotFoundException when the uri cannot be opened. That
                // subclass of IOException is caught first, so it gets its own message.
                val inputStream = requireActivity().contentResolver.openInputStream(uri)
                val reader = BufferedReader(InputStreamReader(inputStream))
                // Only the first line is read. use closes the reader and the stream beneath it,
                // and a file with no lines yields null, which becomes an empty string.
                val serializedList = reader.use { it.readLine() } ?: ""
                // importList runs on the IO thread, and its Boolean result picks either the
                // success toast or the reading error toast.
                val importSuccessful =
                    serializeManager.importList(requireActivity(), serializedList)
                // Toasts are shown on the main thread, hence the switch back.
                withContext(Dispatchers.Main) {
                    val messageId = if (importSuccessful) {
                        R.string.settings_import_success
                    } else {
                        R.string.settings_reading_error
                    }
                    Toast.makeText(requireActivity(), messageId, Toast.LENGTH_SHORT).show()
                }
            } catch (e: FileNotFoundException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.settings_file_not_found,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.settings_reading_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                withContext(Dispatchers.Main) {
                    dismissProgress()
                }
            }
        }
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Writes the serialized data to filesDir under exportFileName plus .data, then sends it; for
     * example, the name backup gives backup.data.
     */
    private fun exportData() {
        // A second tap while an export is running is ignored.
        if (isExporting) return
        isExporting = true
        val finalFileName = "$exportFileName.data"
        // Saved before the coroutine starts, so the name is kept even if the export fails.
        preferences.exportFileName = exportFileName
        // Runs in the fragment's own coroutine scope
        launch(Dispatchers.Default) {
            // A null result means there is nothing to export; the user sees the not-found message
            // and the flag is cleared.
            val content = serializeManager.serialize()
            if (content == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.settings_not_found_data,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                isExporting = false
                return@launch
            }

            try {
                // MODE_PRIVATE replaces any earlier file of the same name, so repeated exports
                // under one name overwrite the old file.
                val fileWriter = BufferedWriter(
                    OutputStreamWriter(
                        requireActivity().openFileOutput(
                            finalFileName,
                            Context.MODE_PRIVATE
                        )
                    )
                )
                // use flushes and closes the writer, so the file is complete before it is shared.
                fileWriter.use { it.write(content) }
            } catch (e: IOException) {
                e.printStackTrace()
                // Nothing complete was written, so there is nothing to share.
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireActivity(), R.string.common_error, Toast.LENGTH_SHORT).show()
                }
                isExporting = false
                return@launch
            }

            // Points at the file just written, since openFileOutput writes into filesDir.
            val fileLocation = File(requireActivity().filesDir, finalFileName)
            // FileProvider turns the private file into a content uri that other apps can open. The
            // authority must match a provider declared for the app, or getUriForFile throws.
            val fileUri = FileProvider.getUriForFile(
                requireActivity(),
                "com.example.evvaria",
                fileLocation
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The grant flags let the receiving app open the content uri without any storage
                // permission of its own.
                flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/octet-stream"
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }

            // resolveActivity returns null when no installed app accepts the send, so a message is
            // shown instead of startActivity failing with no handler.
            if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(shareIntent)
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.settings_not_found_app_for_export,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Cleared only after the share step, so the guard covers both the write and the share.
            isExporting = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item goes through the activity's back handling and returns true to mark the
        // event consumed.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog is prefilled with the last-used name. Confirming replaces exportFileName and
     * starts the export at once.
     */
    private fun showExportNameDialog() {
        val hostActivity = activity ?: return
        showEditTextDialog(
            hostActivity,
            getString(R.string.alert_choose_file_name),
            R.string.alert_choose_file_name_empty,
            exportFileName
        ) { name ->
            exportFileName = name
            exportData()
        }
    }
}
