package app.module;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

import navigation.Router;

/**
 * Navigation bindings. The Router and the NavigatorHolder come from one Cicerone, so commands sent
 * to the Router reach the Navigator that MainActivity sets on the holder.
 */
public final class StorageModule {
  private final Cicerone<Router> cicerone = Cicerone.create(new Router());

  Router provideRouter() {
    return cicerone.getRouter();
  }

  NavigatorHolder provideNavigator() {
    return cicerone.getNavigatorHolder();
  }
}
