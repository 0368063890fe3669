/*
 * Sets up the application process: starts loading serialized data in a coroutine, initializes
 * analytics, counts app openings and records build changes in settings.
 */
package com.quaronix.listsformagazine

import analytics.Analytics
import app.component.BaseApplication
import app.settings.SettingsRepository
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.interactor.SerializeManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class App : BaseApplication(), CoroutineScope {

    @Inject lateinit var serializeManager: SerializeManager
    @Inject lateinit var preferences: SettingsRepository

    private val scope = CoroutineScopeProvider()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onCreate() {
        super.onCreate()

        // The load runs in a coroutine of the provider's scope, which coroutineContext exposes to
        // launch.
        launch {
            serializeManager.load(context = this@App)
        }

        Analytics.initialize(true, this)

        // Android runs onCreate once per process, so this counts process starts.
        preferences.applicationOpenCount = preferences.applicationOpenCount + 1

        // Remember the previous build when the build number changes
        if (preferences.currentBuildVariant != 58) {
            // The current value is copied before it is overwritten so the prior build survives; on
            // later starts the check fails and both values stay.
            preferences.lastBuildVariant = preferences.currentBuildVariant
            preferences.currentBuildVariant = 58
        }
    }
}
