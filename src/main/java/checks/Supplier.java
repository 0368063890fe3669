package checks;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Supplies a value of type T on demand; get takes no arguments. Hilt's managers read it as a
 * GeneratedComponentManager, whose generatedComponent() is get().
 */
public interface Supplier<T> extends GeneratedComponentManager<T> {
    T get();

    @Override
    default T generatedComponent() {
        return get();
    }
}
