package checks;

/**
 * Supplies a value of type T on demand; get takes no arguments.
 */
public interface Supplier<T> {
    T get();
}
