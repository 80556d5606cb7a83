/*
 * Static helpers that fill an EditCarPresenter with its car repository, API interactor, enum
 * repository, alert DAO and Application. Each method writes one field and overwrites any earlier
 * value.
 */
package cz.elleza.screens.caredit;

import android.app.Application;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;
import cz.elleza.model.repository.EnumRepository;

import dagger.MembersInjector;

public final class EditCarPresenter_MembersInjector {
  public static void injectCarRepository(EditCarPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectApiInteractor(EditCarPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectEnumRepository(EditCarPresenter instance,
      EnumRepository enumRepository) {
    instance.enumRepository = enumRepository;
  }

  public static void injectAlertDao(EditCarPresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  /**
   * The Application parameter, named ctx here, goes into the presenter's ctx field.
   */
  public static void injectApplication(EditCarPresenter instance, Application ctx) {
    instance.ctx = ctx;
  }
}
