/*
 * Fills two fields of a list-pick presenter from outside: injectApplication sets its ctx and
 * injectAnalytics its analytics, each as a plain assignment with no checks.
 */
package cz.elleza.views.listpick;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;

public final class ListPickStringResArrayPresenter_MembersInjector {
  public static void injectApplication(ListPickStringResArrayPresenter instance, Application ctx) {
    instance.ctx = ctx;
  }

  public static void injectAnalytics(ListPickStringResArrayPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
