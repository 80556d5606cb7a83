package cz.elleza.screens.valuation.advertdetail;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;

import dagger.MembersInjector;

public final class AdvertDetailPresenter_MembersInjector {
  public AdvertDetailPresenter_MembersInjector() {}

  public static void injectCarManufacturerDao(
      AdvertDetailPresenter instance, RoomCarManufacturerDao carManufacturerDao) {
    instance.carManufacturerDao = carManufacturerDao;
  }
}
