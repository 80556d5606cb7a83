/*
 * Static helpers that fill a CebiaServicesPresenter's Application, analytics, alert DAO and API
 * interactor fields. Each call writes one field directly, with no null check, so calls can run in
 * any order.
 */
package cz.elleza.screens.cebiaservices;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class CebiaServicesPresenter_MembersInjector {
  public static void injectApplication(CebiaServicesPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectAnalytics(CebiaServicesPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAlertDao(CebiaServicesPresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  public static void injectApiInteractor(CebiaServicesPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
