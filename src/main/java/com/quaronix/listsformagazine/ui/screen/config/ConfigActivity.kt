/*
 * Hosts the screen where the user picks which list an app widget shows. It reads the widget id
 * from the launching intent and creates a ConfigPresenter for that id. It then forwards item
 * clicks, search queries and the save button to that presenter. The presenter calls back through
 * ConfigView to fill the list, enable saving and finish with the chosen widget id.
 */
package com.quaronix.listsformagazine.ui.screen.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronix.evvaria.R
import app.list.SelectWidgetTable
import com.quaronix.listsformagazine.ui.view.ScaledButton
import com.quaronix.listsformagazine.widget.getAppWidgetIdOrNull
import com.quaronix.listsformagazine.widget.sendUpdateBroadcast
import app.ui.extensions.setOnQueryChanged
import app.system.searchManager
import javax.inject.Inject

/**
 * Only the activity holds the adapter; the presenter reaches it through showLists.
 */
class ConfigActivity : ConfigActivityBase(), ConfigView {

    @Inject
    lateinit var configPresenterFactory: ConfigPresenterFactory

    private lateinit var configPresenter: ConfigPresenter

    private var adapter: ConfigItemAdapter? = null

    /**
     * Returns RESULT_OK with the widget id so the host keeps the widget, asks the widget to redraw
     * with the new choice, then closes.
     */
    override fun showSelectedItem(widgetId: Int) {
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(Activity.RESULT_OK, resultValue)
        sendUpdateBroadcast(this, widgetId)
        finish()
    }

    override fun showLists(items: List<SelectWidgetTable>) {
        adapter?.submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelled is set first, so finishing early or pressing back reports that the widget was
        // not configured.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_config)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<ScaledButton>(R.id.button).setOnClickListener { configPresenter.saveSelection() }

        // Without a widget id there is nothing to configure, so the screen closes before any
        // presenter exists.
        val widgetId = intent.getAppWidgetIdOrNull()
        if (widgetId == null) {
            finish()
            return
        }

        configPresenter = configPresenterFactory.createPresenter(this, widgetId)
        // Starts loading the lists; the results come back through showLists.
        configPresenter.onActivityReady()

        findViewById<RecyclerView>(R.id.listView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

            val configAdapter = ConfigItemAdapter(configPresenter::onItemClick)
            // Inside apply, a bare adapter means the RecyclerView's own property, so the qualified
            // name is needed to store it in this activity's field.
            this@ConfigActivity.adapter = configAdapter
            adapter = configAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.config_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        if (searchItem != null) {
            val searchView = searchItem.actionView as SearchView
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Each change of the search text re-filters the lists in the presenter.
            searchView.setOnQueryChanged { configPresenter.applyFilter(it) }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        findViewById<ScaledButton>(R.id.button).isEnabled = enabled
    }
}
