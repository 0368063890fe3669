package app.editor;

/**
 * BaseHiltFragment.injectOnce casts the component from generatedComponent() to this type.
 */
public interface EditListInjector {
    void inject(EditListFragment instance);
}
