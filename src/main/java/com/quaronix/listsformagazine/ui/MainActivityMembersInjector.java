/*
 * Sets each injected dependency straight into MainActivity's public fields; there is no null
 * check, so a null written here only shows up later when the matching getter throws.
 */
package com.quaronix.listsformagazine.ui;

import com.quaronix.listsformagazine.interactor.ActivityProvider;

import navigation.Router;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class MainActivityMembersInjector {
  public static void setRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void setNavigatorHolder(MainActivity instance,
      dagger.Lazy<NavigatorHolder> navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void setActivityProvider(MainActivity instance,
      ActivityProvider activityProvider) {
    instance.activityProvider = activityProvider;
  }
}
