/*
 * Assigns the car DAO, analytics object and Android context straight into DashboardPresenter
 * fields through static methods. injectMembers leaves the instance untouched, and the three calls
 * are independent of one another.
 */
package cz.elleza.screens.dashboard;

import android.content.Context;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.db.dao.RoomCarDao;

import dagger.MembersInjector;

public final class DashboardPresenter_MembersInjector implements MembersInjector<DashboardPresenter> {
  @Override
  public void injectMembers(DashboardPresenter instance) {
    // Members are injected through the static methods below.
  }

  public static void injectCarDao(DashboardPresenter instance, RoomCarDao carDao) {
    instance.carDao = carDao;
  }

  public static void injectAnalytics(DashboardPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectContext(DashboardPresenter instance, Context context) {
    instance.context = context;
  }
}
