/*
 * Gives ArticleDetailPresenter its API interactor and Application through two independent static
 * field setters; injectMembers itself writes nothing.
 */
package cz.elleza.screens.dashboard.articles;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class ArticleDetailPresenter_MembersInjector implements MembersInjector<ArticleDetailPresenter> {
  @Override
  public void injectMembers(ArticleDetailPresenter instance) {
    // Members are injected through the static methods below.
  }

  public static void injectApiInteractor(ArticleDetailPresenter instance, IApiInteractor interactor) {
    instance.apiInteractor = interactor;
  }

  public static void injectApplication(ArticleDetailPresenter instance, Application application) {
    instance.application = application;
  }
}
