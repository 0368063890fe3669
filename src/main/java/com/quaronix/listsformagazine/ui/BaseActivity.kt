/*
 * Base for activities that applies the stored theme and a user font scale on creation, and exposes
 * a coroutine context backed by a per-activity CoroutineScopeProvider. preferences must be
 * injected by the time onCreate reads it, or the lateinit access throws.
 */
package com.quaronix.listsformagazine.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsRepository
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity: AppCompatActivity(), CoroutineScope {

    private val scope = CoroutineScopeProvider()

    @Inject lateinit var preferences : SettingsRepository

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load theme
        setTheme(preferences.getCurrentTheme().styleRes)

        // Font size load
        val config = resources.configuration
        applyFontScale(config)
    }

    private fun applyFontScale(config: Configuration) {
        val fontSettings = FontSettings(this)
        config.fontScale = fontSettings.getFontSizeMultiplier()

        val metrics: DisplayMetrics = resources.displayMetrics
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // sp sizes are converted with scaledDensity, so it is rebuilt from the new scale; for
        // example, density 2.0 with multiplier 1.5 gives 3.0.
        metrics.scaledDensity = config.fontScale * metrics.density

        // Pushes both the changed font scale and the metrics into the base context's resources.
        baseContext.resources.updateConfiguration(config, metrics)
    }

}
