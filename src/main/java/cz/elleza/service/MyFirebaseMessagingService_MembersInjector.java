/*
 * Static helpers that assign a MyFirebaseMessagingService's IApiInteractor and SPInteractor
 * directly into its fields. Those fields must therefore be visible from this package and be set
 * before the service uses them.
 */
package cz.elleza.service;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.interactor.SPInteractor;

import dagger.MembersInjector;

public final class MyFirebaseMessagingService_MembersInjector {

  public static void injectApiInteractor(MyFirebaseMessagingService o, IApiInteractor apiInteractor) {
    o.apiInteractor = apiInteractor;
  }

  public static void injectSpInteractor(MyFirebaseMessagingService o, SPInteractor spInteractor) {
    o.spInteractor = spInteractor;
  }
}
