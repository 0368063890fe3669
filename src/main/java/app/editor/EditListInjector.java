package app.editor;

/**
 * BaseHiltFragment.injectOnce casts the component from v() to this type.
 */
public interface EditListInjector {
    void inject(EditListFragment instance);
}
