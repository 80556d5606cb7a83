package cz.elleza.screens.valuation.advertdetail;

import cz.elleza.model.db.dao.RoomCarManufacturerDao;

import dagger.MembersInjector;

public final class AdvertDetailPresenter_MembersInjector
    implements MembersInjector<AdvertDetailPresenter> {
  public AdvertDetailPresenter_MembersInjector() {}

  public static void setManufacturerDao(
      AdvertDetailPresenter instance, RoomCarManufacturerDao carManufacturerDao) {
    instance.carManufacturerDao = carManufacturerDao;
  }
}
