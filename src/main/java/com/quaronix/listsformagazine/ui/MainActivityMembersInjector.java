package com.quaronix.listsformagazine.ui;

import com.quaronix.listsformagazine.interactor.ActivityProvider;

import navigation.Router;

public final class MainActivityMembersInjector {
  public static void setRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void setNavigatorHolder(MainActivity instance,
      d7.a_2<l2.i_2> navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void setActivityProvider(MainActivity instance,
      ActivityProvider activityProvider) {
    instance.activityProvider = activityProvider;
  }
}
