/*
 * Sets the apiInteractor and application fields of an existing ProfileEditPresenter. Values are
 * taken from the stored providers only when injectMembers runs, one get() per field, and each goes
 * to a static setter that assigns the field directly.
 */
package cz.elleza.screens.profileedit;

import android.app.Application;

import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditPresenter_MembersInjector implements MembersInjector<ProfileEditPresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<Application> applicationProvider;

  public ProfileEditPresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<Application> applicationProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(ProfileEditPresenter instance) {
    // Runs in this order every time; nothing is cached between calls.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApiInteractor(ProfileEditPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectApplication(ProfileEditPresenter instance, Application application) {
    instance.application = application;
  }
}
