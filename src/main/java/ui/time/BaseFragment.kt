/*
 * Adds fragment injection on top of app.listoflist.BaseFragment for TimeFragment. On the first
 * attach, or the first getContext call with a host context, a context wrapper is built from the
 * host context. A component manager is created lazily under a lock, and TimeFragment's fields are
 * injected once through FragmentComponentBase. getContext, the layout inflater and the ViewModel
 * factory all go through that fragment component, so anything resolved from them sees the same
 * bindings. The wrapper and the injected flag are never reset, so one instance is meant to attach
 * to one activity.
 */
package ui.time

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.component.FragmentComponentBase
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.UnsafeCasts

/**
 * TimeFragment's base: the coroutine-scoped fragment of the list screens, plus the Hilt-style
 * injection the Gradle plugin would have generated for @AndroidEntryPoint (like
 * app.settings2.SettingsMainFragmentBase). The fields are injected while attaching.
 */
abstract class BaseFragment(contentLayoutId: Int) :
    app.listoflist.BaseFragment(contentLayoutId), GeneratedComponentManager<Any> {

    /**
     * Built once per instance from the host context and kept for the fragment's life, so a later
     * detach does not drop it.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Read together with the wrapper. When true, getContext keeps returning the wrapper after
     * detach instead of null.
     */
    private var contextFixDisabled = false
    private val componentLock = Any()

    /**
     * Volatile so that the unlocked read in getComponentManager sees a manager another thread has
     * fully published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Both onAttach overloads call injectOnce during one attach, so this flag stops the fields
     * from being written twice.
     */
    private var injected = false

    /**
     * The null check makes this idempotent, so onAttach and getContext can call it in either
     * order.
     */
    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked: the fast path avoids the lock, and the re-check under componentLock stops
     * two threads from each creating a manager.
     */
    private fun getComponentManager(): FragmentComponentManager {
        componentManager?.let { return it }
        synchronized(componentLock) {
            return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Once detached, super.getContext() is null. Unless the fix is disabled this returns null like
     * a plain fragment; otherwise it returns the wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Wraps the superclass factory with Hilt's DefaultViewModelFactories, so view models are built
     * through this fragment's component.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * The flag is set before injecting, so a re-entrant call during inject does nothing. The casts
     * assume this object is a TimeFragment and the component is a FragmentComponentBase.
     */
    private fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponentBase).inject(UnsafeCasts.unsafeCast<TimeFragment>(this))
        }
    }

    /**
     * The framework can call this deprecated overload as well as the Context one. The check stops
     * a retained fragment from reattaching to a different activity while its wrapper still points
     * at the first one.
     */
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        injectOnce()
    }

    /**
     * Same setup as the Activity overload, without the same-activity check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectOnce()
    }

    /**
     * Wraps the inflater's context so that views inflated for this fragment resolve through the
     * fragment component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /** TimeFragment keeps no view bindings. */
    override fun clearBindings() {
    }
}
