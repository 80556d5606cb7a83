/*
 * Sets the application, apiInteractor and dataManager fields of an already built LoginPresenter,
 * following Dagger's MembersInjector contract. The constructor only keeps the three Providers and
 * fetches nothing; values are pulled from them only when injectMembers runs, and each is handed to
 * the matching static setter.
 */
package cz.elleza.screens.login;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<IApiInteractor> apiInteractorProvider,
      Provider<DataManager> dataManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Each get() is called anew on every injection and nothing is cached here; if one throws,
    // fields set before it stay set and the later ones are left untouched.
    injectApplication(instance, applicationProvider.get());
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's field must not be private.
   */
  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.ctx = application;
  }

  public static void injectApiInteractor(LoginPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectDataManager(LoginPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
