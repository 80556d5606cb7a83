/*
 * Gives a PointsPresenter its AssetsInteractor by writing it straight into the presenter's
 * assetsInteractor field.
 */
package cz.elleza.screens.tips.guides;

import cz.elleza.model.interactor.AssetsInteractor;

import dagger.MembersInjector;

public final class PointsPresenter_MembersInjector {
  public PointsPresenter_MembersInjector() {}

  public static void injectAssetsInteractor(
      PointsPresenter instance, AssetsInteractor assetsInteractor) {
    instance.assInteractor = assetsInteractor;
  }
}
