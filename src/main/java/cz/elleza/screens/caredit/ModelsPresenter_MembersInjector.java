/*
 * Static helpers that set a ModelsPresenter's car model DAO and API interactor fields by plain
 * assignment.
 */
package cz.elleza.screens.caredit;

import cz.elleza.model.db.dao.RoomCarModelDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class ModelsPresenter_MembersInjector {
  public static void injectCarModelDao(ModelsPresenter instance, RoomCarModelDao modelDao) {
    instance.modelDao = modelDao;
  }

  public static void injectApiInteractor(ModelsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
