/*
 * Static setters that write an IApiInteractor and a RoomCarBodyDao directly into a
 * BodyStylesPresenter, so the presenter's target fields must stay visible to this package.
 */
package cz.elleza.screens.techdetail;

import cz.elleza.model.db.dao.RoomCarBodyDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class BodyStylesPresenter_MembersInjector {
  public BodyStylesPresenter_MembersInjector() {}

  public static void injectApiInteractor(
      BodyStylesPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * The argument lands in the bodyStyleDao field unchecked, so a null is stored as is.
   */
  public static void injectCarBodyDao(BodyStylesPresenter instance, RoomCarBodyDao bodyStyleDao) {
    instance.bodyStyleDao = bodyStyleDao;
  }
}
