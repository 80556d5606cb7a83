/*
 * Static helpers that fill an EditAlertPresenter with its car repository, API interactor, alert
 * DAO and Application, each by a plain field write. Each call overwrites whatever the field held
 * before.
 */
package cz.elleza.screens.alerts;

import android.app.Application;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.repository.CarRepository;

import dagger.MembersInjector;

public final class EditAlertPresenter_MembersInjector {
  public static void injectCarRepository(EditAlertPresenter instance, CarRepository carRepository) {
    instance.carRepository = carRepository;
  }

  public static void injectApiInteractor(EditAlertPresenter instance,
      IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  public static void injectAlertDao(EditAlertPresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  public static void injectApplication(EditAlertPresenter instance, Application ctx) {
    // The Application parameter is stored in the ctx field.
    instance.ctx = ctx;
  }
}
