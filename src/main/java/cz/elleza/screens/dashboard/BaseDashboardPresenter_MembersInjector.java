/*
 * Sets the alert DAO, API interactor and car repository on a BaseDashboardPresenter by plain field
 * assignment. The class and its static methods are generic over the view type I, so one injector
 * serves presenters of any IBaseDashboardView subtype. injectMembers assigns nothing; only the
 * static methods do.
 */
package cz.elleza.screens.dashboard;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class BaseDashboardPresenter_MembersInjector<I extends IBaseDashboardView> implements MembersInjector<BaseDashboardPresenter<I>> {
  @Override
  public void injectMembers(BaseDashboardPresenter<I> instance) {
    // Members are injected through the static methods below.
  }

  public static <I extends IBaseDashboardView> void injectAlertDao(BaseDashboardPresenter<I> instance,
      RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  public static <I extends IBaseDashboardView> void injectApiInteractor(
      BaseDashboardPresenter<I> instance, IApiInteractor interactor) {
    instance.apiInteractor = interactor;
  }

  public static <I extends IBaseDashboardView> void injectCarRepository(
      BaseDashboardPresenter<I> instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }
}
