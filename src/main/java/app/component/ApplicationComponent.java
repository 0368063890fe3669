package app.component;

import com.quaronix.listsformagazine.App;

/** What BaseApplication.onCreate needs from the application component. */
public interface ApplicationComponent {
  void injectAppComponent(App app);
}
