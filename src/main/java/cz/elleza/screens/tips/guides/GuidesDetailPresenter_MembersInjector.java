/*
 * Static setters that give a GuidesDetailPresenter its analytics, API interactor, assets
 * interactor and Application. Each writes one package-visible field with no check, so every one
 * must run before the presenter touches that field.
 */
package cz.elleza.screens.tips.guides;

import android.app.Application;

import cz.elleza.model.analytics.Analytics;
import cz.elleza.model.interactor.AssetsInteractor;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class GuidesDetailPresenter_MembersInjector {
  public GuidesDetailPresenter_MembersInjector() {}

  public static void injectAnalytics(GuidesDetailPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiInteractor(GuidesDetailPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectAssetsInteractor(GuidesDetailPresenter instance,
      AssetsInteractor assetsInteractor) {
    instance.assetsInteractor = assetsInteractor;
  }

  /**
   * The Application is stored under the field name application; passing null leaves that field
   * null.
   */
  public static void injectApplication(GuidesDetailPresenter instance, Application application) {
    instance.ctx = application;
  }
}
