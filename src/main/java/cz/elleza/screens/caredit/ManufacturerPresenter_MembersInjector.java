package cz.elleza.screens.caredit;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class ManufacturerPresenter_MembersInjector implements MembersInjector<ManufacturerPresenter> {
  public static void injectManufacturerDao(ManufacturerPresenter instance,
      RoomCarManufacturerDao manufacturerDao) {
    instance.manufacturerDao = manufacturerDao;
  }

  public static void injectApiInteractor(ManufacturerPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
