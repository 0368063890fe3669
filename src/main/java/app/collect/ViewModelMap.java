package app.collect;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The graph's ViewModel providers by class name: empty, the app has no @HiltViewModel classes. */
public final class ViewModelMap {
  private ViewModelMap() {
  }

  public static Map<String, Provider<ViewModel>> viewModels() {
    return Collections.emptyMap();
  }
}
