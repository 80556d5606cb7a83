/*
 * Static setters that give a TechSupportPresenter a RoomCarDao and a RoomTechSupportDao, each
 * through one direct field assignment with no check.
 */
package cz.elleza.screens.tips.techsupport;

import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomTechSupportDao;

import dagger.MembersInjector;

public final class TechSupportPresenter_MembersInjector {
  public TechSupportPresenter_MembersInjector() {}

  public static void injectCarDao(TechSupportPresenter instance, RoomCarDao carDao) {
    instance.carDao = carDao;
  }

  public static void injectTechSupportDao(
      TechSupportPresenter instance, RoomTechSupportDao techSupportDao) {
    instance.techSupportDao = techSupportDao;
  }
}
