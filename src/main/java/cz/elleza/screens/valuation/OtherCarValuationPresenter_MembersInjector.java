/*
 * Static setters that give an OtherCarValuationPresenter an API interactor, a Context, a
 * manufacturer DAO and a valuation history DAO. Each writes one field directly, and no call
 * depends on another having run first.
 */
package cz.elleza.screens.valuation;

import android.content.Context;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.db.dao.RoomValuationHistoryDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class OtherCarValuationPresenter_MembersInjector {
  public OtherCarValuationPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      OtherCarValuationPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * This setter takes a plain Context, not an Application, and stores it in the context field as
   * given.
   */
  public static void injectContext(OtherCarValuationPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectCarManufacturerDao(
      OtherCarValuationPresenter instance, RoomCarManufacturerDao manufacturerDao) {
    instance.manufacturerDao = manufacturerDao;
  }

  public static void injectValuationHistoryDao(
      OtherCarValuationPresenter instance, RoomValuationHistoryDao valuationHistoryDao) {
    instance.valuationHistoryDao = valuationHistoryDao;
  }
}
