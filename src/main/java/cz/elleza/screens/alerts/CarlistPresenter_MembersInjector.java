/*
 * Static helpers that assign a car repository and the Application to a CarlistPresenter's fields.
 */
package cz.elleza.screens.alerts;

import android.app.Application;

import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class CarlistPresenter_MembersInjector {
  public static void injectCarRepository(CarlistPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectApplication(CarlistPresenter instance, Application application) {
    // The Application ends up in the ctx field.
    instance.ctx = application;
  }
}
