/*
 * Static helpers that give a ManufacturerPresenter its manufacturer DAO and its API interactor.
 */
package cz.elleza.screens.caredit;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class ManufacturerPresenter_MembersInjector {
  public static void injectCarManufacturerDao(ManufacturerPresenter instance,
      RoomCarManufacturerDao manufacturerDao) {
    // The target field is named manufactDao.
    instance.manufactDao = manufacturerDao;
  }

  public static void injectApiInteractor(ManufacturerPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
