/*
 * Dagger field injector that fills NewHomeServicePresenter with the API interactor, the car DAO
 * and the Application through plain field writes. Until these run, the fields stay null, and each
 * call overwrites any earlier value.
 */
package cz.elleza.screens.homeservice;

import android.app.Application;

import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class NewHomeServicePresenter_MembersInjector {
  public static void injectApiInteractor(NewHomeServicePresenter instance,
      IApiInteractor iApiInteractor) {
    instance.apiInteractor = iApiInteractor;
  }

  public static void injectCarDao(NewHomeServicePresenter instance, RoomCarDao roomCarDao) {
    instance.carDao = roomCarDao;
  }

  public static void injectApplication(NewHomeServicePresenter instance, Application application) {
    instance.ctx = application;
  }
}
