/*
 * Static setters that write an IApiInteractor and a RoomCarBodyDao directly into a
 * BodyStylesPresenter, so the presenter's target fields must stay visible to this package.
 */
package cz.elleza.screens.techdetail;

import cz.elleza.model.db.dao.RoomCarBodyDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class BodyStylesPresenter_MembersInjector implements MembersInjector<BodyStylesPresenter> {
  public BodyStylesPresenter_MembersInjector() {}

  public static void setApiInteractor(
      BodyStylesPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  /**
   * The argument lands in the bodyStyleDao field unchecked, so a null is stored as is.
   */
  public static void setBodyDao(BodyStylesPresenter instance, RoomCarBodyDao bodyStyleDao) {
    instance.bodyStyleDao = bodyStyleDao;
  }
}
