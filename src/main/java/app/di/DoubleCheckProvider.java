package app.di;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A thread-safe {@link Provider} that memoizes the value of another {@link Provider},
 * using double-checked locking.
 *
 * @see SingleCheckProvider
 */
public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T>
{
  private static final Object UNINITIALIZED = new Object();
  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(Provider<T> delegate) {
    this.provider = delegate;
  }

  /** Wraps a {@code Provider} instance, memoizing and returning the value it provides. */
  public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
    // An existing Lazy is returned as is, so memoization is not layered twice.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new DoubleCheckProvider<T>(ProviderChecks.checkNotNull(provider));
  }

  /**
   * Wraps a {@code Provider} instance if it is not already a {@code DoubleCheckProvider}.
   */
  @SuppressWarnings("unchecked") // a provider of a subtype of T only hands out Ts
  public static <T> Provider<T> wrapChecked(Provider<? extends T> provider) {
    ProviderChecks.checkNotNull(provider);
    // Only a DoubleCheckProvider is returned unwrapped; other providers get wrapped.
    if (provider instanceof DoubleCheckProvider) {
      return (Provider<T>) provider;
    }
    return new DoubleCheckProvider<T>((Provider<T>) provider);
  }

  /**
   * If provider.get() called back into this get() on the same thread, instance is already set by
   * that inner call. Both calls must yield the same object, or this throws.
   */
  private static Object reentrantCheck(Object result, Object newInstance) {
    boolean resultSet = (result != UNINITIALIZED);
    if (resultSet && result != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + result + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  /** Thread-safe; returns the object provided by the {@link Provider}. */
  @Override
  public T get() {
    // A single volatile read serves the fast path once the value is set.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, since another thread may have stored the value while this one
        // waited.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = reentrantCheck(instance, result);
          /* The provider is no longer needed once its value is stored. */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
