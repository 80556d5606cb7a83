/*
 * Static setters that supply an OtherCarValuationStartPresenter with analytics, an API interactor,
 * a car repository, a Context and a valuation history DAO. Each call performs one direct
 * assignment with no validation, so the presenter's fields must stay reachable from this package,
 * and any that are never set keep their default value.
 */
package cz.elleza.screens.valuation;

import android.content.Context;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomValuationHistoryDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class OtherCarValuationStartPresenter_MembersInjector {
  public OtherCarValuationStartPresenter_MembersInjector() {}

  public static void injectAnalytics(
      OtherCarValuationStartPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiInteractor(
      OtherCarValuationStartPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(
      OtherCarValuationStartPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  /**
   * Any Context is accepted here and stored unchanged in the presenter's context field.
   */
  public static void injectContext(OtherCarValuationStartPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectValuationHistoryDao(
      OtherCarValuationStartPresenter instance, RoomValuationHistoryDao valuationHistoryDao) {
    instance.valuationHistoryDao = valuationHistoryDao;
  }
}
