/*
 * Static helpers that fill a CarAlertsPresenter's API interactor, alert DAO and Application fields
 * by direct assignment, one per call.
 */
package cz.elleza.screens.alerts;

import android.app.Application;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class CarAlertsPresenter_MembersInjector {
  public static void injectApiInteractor(CarAlertsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectAlertDao(CarAlertsPresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  public static void injectApplication(CarAlertsPresenter instance, Application application) {
    // The Application is stored in the field named ctx, so presenter code reads it from ctx.
    instance.ctx = application;
  }
}
