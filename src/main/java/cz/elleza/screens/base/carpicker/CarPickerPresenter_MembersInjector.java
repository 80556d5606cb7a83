/*
 * Static helper that gives a CarPickerPresenter its car repository.
 */
package cz.elleza.screens.base.carpicker;

import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class CarPickerPresenter_MembersInjector {
  public static void injectCarRepository(CarPickerPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }
}
