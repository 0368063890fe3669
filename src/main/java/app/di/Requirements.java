package app.di;

import dagger.internal.Preconditions;

/** Checks for what component builders are given (Dagger's Preconditions). */
public final class Requirements {
  private Requirements() {
  }

  /** Throws IllegalStateException naming the class when a builder input was never set. */
  public static <T> void requireModule(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  public static <T> T requireInstance(T reference) {
    return Preconditions.checkNotNull(reference);
  }
}
