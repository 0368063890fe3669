/*
 * Fragment base that inflates the layout id passed to its constructor, acts as a coroutine scope
 * whose context comes from a CoroutineScopeProvider created with the fragment, and calls
 * clearBindings once its view has been destroyed.
 */
package app.listoflist;

import android.view.View;

import kotlin.coroutines.CoroutineContext;

import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import moxy.MvpAppCompatFragment;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseFragment extends MvpAppCompatFragment implements CoroutineScope {
    public Map<Integer, View> views = new LinkedHashMap<>();
    private final CoroutineScopeProvider scopeProvider = new CoroutineScopeProvider();

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs after super.onDestroyView, when the fragment's view is already gone.
     */
    public abstract void clearBindings();

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scopeProvider.getCoroutineContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBindings();
    }
}
