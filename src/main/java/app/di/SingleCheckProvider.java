package app.di;

import javax.inject.Provider;

/**
 * A {@link Provider} that memoizes the value of another {@link Provider},
 * checking for it only once and without locking.
 *
 * @see DoubleCheckProvider
 */
public final class SingleCheckProvider<T> implements Provider<T>
{
  private static final Object UNINITIALIZED = new Object();
  /** Null once its value has been taken. */
  private volatile Provider<T> provider;

  private volatile Object instance = UNINITIALIZED;

  private SingleCheckProvider(Provider<T> provider)
  {
    this.provider = provider;
  }

  /**
   * Wraps a {@code Provider} instance, memoizing and returning the value provided by the
   * delegate if it is not already a {@code SingleCheckProvider} or a {@code DoubleCheckProvider}.
   */
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    // Either memoizing type is returned unwrapped, since wrapping it again adds nothing.
    if (provider instanceof SingleCheckProvider
        || provider instanceof DoubleCheckProvider) {
      return provider;
    }
    return new SingleCheckProvider<T>(ProviderChecks.checkNotNull(provider));
  }

  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public T get() {
    Object result = instance;
    // There is no lock, so concurrent first calls may each invoke the delegate and store different
    // results.
    if (result == UNINITIALIZED) {
      Provider<T> localProvider = provider;
      // A null provider means another thread already stored the value, so instance is read again.
      if (localProvider == null) {
        return (T) instance;
      }
      // The value is stored before provider is cleared, so a thread that sees a null provider
      // finds instance set.
      instance = result = localProvider.get();
      provider = null;
    }
    return (T) result;
  }
}
