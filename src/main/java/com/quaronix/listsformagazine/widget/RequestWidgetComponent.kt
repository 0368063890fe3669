/*
 * Handles a request to show a table on a home-screen widget, choosing between pinning a new widget
 * and relinking an existing one. onAddWidgetRequested picks the path from the platform level, pin
 * support and whether any widgets exist. changeWidgets stores the widget-to-table link through
 * widgetDao and sends an update broadcast, either at once or after the user picks a widget in a
 * dialog. The dialog's list is built on the main dispatcher from the stored widget map and the
 * tables it points to.
 */
package com.quaronix.listsformagazine.widget

import android.content.Context
import android.os.Build
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.TableSlot
import app.repository.TableRepository
import app.resources2.ResourceIds
import app.settings.WidgetStore
import extensions.getQuantityText
import extensions.showDialogFromLayout
import viewutils.setTextResource
import analytics.Analytics
import analytics.trackCreateNewWidget
import analytics.trackRequestPin
import analytics.trackWidgetChange
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.ui.view.ScaledButton
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestWidgetComponent @Inject constructor(
    private val context: Context,
    private val repository: TableRepository,
    private val widgetDao: WidgetStore
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScopeProvider()

    private fun changeWidgets(
        context: Context,
        appIds: List<Int>,
        tableId: Long
    ) {
        Analytics.trackWidgetChange()
        val widgetMap = widgetDao.getWidgetMap()
        // Both callers pass a non-empty appIds, so first() has an element; e.g. appIds [7] relinks
        // widget 7 without asking. When only the map has one entry, the first entry of appIds is
        // still the one relinked.
        if (appIds.size == 1 || widgetMap.size == 1) {
            val widgetId: Int = appIds.first()
            widgetDao.putWidget(widgetId, tableId)
            context.sendUpdateBroadcast(widgetId)
            val text: String = getQuantityText(context, R.plurals.widget_updated_count, 1)
            val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Reuses the font-settings dialog layout, replacing its title, to list one selectable slot
        // per known widget.
        fun selectWidget(slots: List<TableSlot>) {
            context.showDialogFromLayout(R.layout.settings_font_dialog) { dialogView, alert ->
                val adapter = WidgetTableSelectionAdapter()
                dialogView.findViewById<TextView>(ResourceIds.settingsFontDialogTitle).setTextResource(
                    R.string.widget_select_widget_for_change
                )

                // Настраиваем RecyclerView
                dialogView.findViewById<RecyclerView>(ResourceIds.fontList).apply {
                    layoutManager = LinearLayoutManager(this.context)
                    this.adapter = adapter
                }

                adapter.replaceItems(slots)

                dialogView.findViewById<ScaledButton>(ResourceIds.okButton).setOnClickListener {
                    // Pressing OK with nothing selected leaves the dialog open.
                    val selected: TableSlot = adapter.getSelectedItem() ?: return@setOnClickListener
                    // The slot's position holds the widget id, so this relinks the chosen widget.
                    widgetDao.putWidget(selected.position, tableId)
                    context.sendUpdateBroadcast(selected.position)
                    alert.dismiss()
                }
                dialogView.findViewById<ScaledButton>(ResourceIds.cancelButton).setOnClickListener {
                    alert.dismiss()
                }
            }
        }

        launch(Dispatchers.Main) {
            // Drops unlinked widgets and repeated ids so each table is fetched once, e.g. map
            // {3→10, 5→10, 8→null} queries only [10].
            val linkedTables: List<TableEntity> =
                widgetMap.values.toList().filterNotNull().distinct().let { tableIds ->
                    repository.getByIds(tableIds)
                }

            // One slot per map entry; its table is null when the widget is unlinked or its table
            // was not returned.
            val slots: List<TableSlot> = widgetMap.map { (widgetId, linkedTableId) ->
                TableSlot(
                    linkedTables.find { table -> table.id == linkedTableId },
                    widgetId, false
                )
            }

            selectWidget(slots)
        }
    }

    fun onAddWidgetRequested(tableId: Long) {
        Analytics.trackRequestPin()
        val appIds: List<Int> = context.getAllWidgetIds()
        // Pinning needs API 26 or later and launcher support; without it the only option is to
        // relink a widget the user already placed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            || !context.getAppWidgetManager().isRequestPinAppWidgetSupported
        ) {
            if (appIds.isEmpty()) {
                val toast: Toast = Toast.makeText(
                    context,
                    R.string.widget_need_create_widget,
                    Toast.LENGTH_SHORT
                )
                toast.show()
                return
            }
            changeWidgets(context, appIds, tableId)
            return
        }
        // With no existing widget there is nothing to relink, so a new widget is requested
        // directly.
        if (appIds.isEmpty()) {
            Analytics.trackCreateNewWidget()
            context.requestPinWidget(tableId)
            return
        }
        // Both a new widget and an existing one are possible, so the user chooses; each option
        // dismisses the dialog after starting its action.
        context.showDialogFromLayout(R.layout.select_dialog_view) { dialogView, alert ->
            val textViewSelect = dialogView.findViewById<TextView>(ResourceIds.selectDialogTitle)
            textViewSelect.setTextResource(R.string.widget_select_action)
            val textViewChange = dialogView.findViewById<TextView>(ResourceIds.selectDialogChange)
            textViewChange.setTextResource(R.string.widget_change_existent)
            textViewChange.setOnClickListener {
                changeWidgets(context, appIds, tableId)
                alert.dismiss()
            }
            val textViewCreate = dialogView.findViewById<TextView>(ResourceIds.selectDialogCreate)
            textViewCreate.setTextResource(R.string.widget_create_new)
            textViewCreate.setOnClickListener {
                context.requestPinWidget(tableId = tableId)
                alert.dismiss()
            }
        }
    }
}
