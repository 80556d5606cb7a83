/*
 * Sets the apiInteractor and carRepository fields of an existing ProfilePresenter. injectMembers
 * pulls one value from each stored provider at call time and passes it to the static setter, which
 * assigns the field with no checks.
 */
package cz.elleza.screens.profile;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<IApiInteractor> apiInteractorProvider;

  private final Provider<CarRepository> carRepositoryProvider;

  public ProfilePresenter_MembersInjector(Provider<IApiInteractor> apiInteractorProvider,
      Provider<CarRepository> carRepositoryProvider) {
    this.apiInteractorProvider = apiInteractorProvider;
    this.carRepositoryProvider = carRepositoryProvider;
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // If the first provider throws, carRepository is never assigned.
    injectApiInteractor(instance, apiInteractorProvider.get());
    injectCarRepository(instance, carRepositoryProvider.get());
  }

  public static void injectApiInteractor(ProfilePresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectCarRepository(ProfilePresenter instance,
      CarRepository carRepository) {
    instance.carRepository = carRepository;
  }
}
