/*
 * Writes dependencies straight into three fields of an App instance, one static method per field.
 * The calls are independent and may run in any order. Calling a method again overwrites the value
 * it stored before.
 */
package cz.elleza;

import cz.elleza.model.RemoteConfig;
import cz.elleza.model.analytics.ScreenTracker;
import cz.elleza.model.interactor.SPInteractor;

import dagger.MembersInjector;

public final class App_MembersInjector {
  /**
   * No null check is made: a null remoteConfig is stored as given, while a null instance throws
   * NullPointerException.
   */
  public static void injectRemoteConfig(App instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSpInteractor(App instance, SPInteractor spInteractor) {
    instance.spInteractor = spInteractor;
  }

  public static void injectScreenTracker(App instance, ScreenTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }
}
