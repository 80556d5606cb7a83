/*
 * Static helpers that hand a PushReceiverActivity its car repository and SPInteractor by writing
 * straight into its fields, one dependency per call.
 */
package cz.elleza.screens.base.activity;

import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class PushReceiverActivity_MembersInjector {
  public static void injectCarRepository(PushReceiverActivity instance,
      CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectSpInteractor(PushReceiverActivity instance, SPInteractor spInteractor) {
    instance.spInteractor = spInteractor;
  }
}
