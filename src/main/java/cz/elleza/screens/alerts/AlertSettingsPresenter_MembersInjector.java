/*
 * Static helpers that put an API interactor and the Application into an AlertSettingsPresenter's
 * fields, one dependency per call, with no null checks and no required order.
 */
package cz.elleza.screens.alerts;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class AlertSettingsPresenter_MembersInjector {
  public static void injectApiInteractor(AlertSettingsPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectApplication(AlertSettingsPresenter instance, Application application) {
    instance.application = application;
  }
}
