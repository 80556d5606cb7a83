/*
 * Assigns NewsPresenter's API interactor through a static setter that writes the field directly.
 * The interface method injectMembers is not supported and throws UnsupportedOperationException.
 */
package cz.elleza.screens.dashboard.news;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class NewsPresenter_MembersInjector implements MembersInjector<NewsPresenter> {
  @Override
  public void injectMembers(NewsPresenter instance) {
    // Members are only set through the static inject methods.
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  public static void injectApiInteractor(NewsPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }
}
