package app.collect;

import java.util.Collections;
import java.util.Set;

/**
 * The graph's multibound key sets. The app has no @HiltViewModel classes and sets no flags, so
 * every such set is empty.
 */
public final class ViewModelKeys {
  private ViewModelKeys() {
  }

  public static <T> Set<T> keys() {
    return Collections.emptySet();
  }
}
