/*
 * Both methods hand the value to Dagger's Preconditions and return it unchanged when it is not
 * null; null throws.
 */
package app.di;

import dagger.internal.Preconditions;

/** Null checks for provided values (Dagger's Preconditions). */
public final class ProviderChecks {
  private ProviderChecks() {
  }

  public static <T> T checkNotNull(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  /**
   * Dagger's message for this check points at a provides method that returned null.
   */
  public static <T> T checkNotNullFromProvides(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
