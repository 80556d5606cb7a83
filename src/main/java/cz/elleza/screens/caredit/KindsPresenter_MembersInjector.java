/*
 * Static helpers that set the car-kind DAO and the API interactor on a KindsPresenter by direct
 * field assignment.
 */
package cz.elleza.screens.caredit;

import cz.elleza.model.db.dao.RoomCarKindDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class KindsPresenter_MembersInjector {
  public static void injectCarKindDao(KindsPresenter instance, RoomCarKindDao carKindDao) {
    instance.carKindDao = carKindDao;
  }

  public static void injectApiInteractor(KindsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
