package cz.elleza.screens.dashboard.todos;

import cz.elleza.model.db.dao.RoomAlertDao;
import cz.elleza.model.db.dao.RoomCarDao;
import cz.elleza.model.db.dao.RoomTodoArchiveDao;
import cz.elleza.model.interactor.IApiInteractor;

import dagger.MembersInjector;

public final class TodoHistoryPresenter_MembersInjector implements MembersInjector<TodoHistoryPresenter> {
  /**
   * Calling this always throws, so a caller must set each field through the static methods below.
   */
  @Override
  public void injectMembers(TodoHistoryPresenter instance) {
    // Members are only set through the static inject methods.
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  public static void injectAlertDao(TodoHistoryPresenter instance, RoomAlertDao alertDao) {
    instance.alertDao = alertDao;
  }

  @SuppressWarnings("unchecked")
  public static void injectApiInteractor(TodoHistoryPresenter instance, IApiInteractor apiInteractor) {
    instance.apiInteractor = apiInteractor;
  }

  @SuppressWarnings("unchecked")
  public static void injectCarDao(TodoHistoryPresenter instance, RoomCarDao carDao) {
    instance.carDao = carDao;
  }

  @SuppressWarnings("unchecked")
  public static void injectTodoArchiveDao(TodoHistoryPresenter instance,
      RoomTodoArchiveDao todoArchiveDao) {
    // As with the other static methods, a second call overwrites the field, so only the last value
    // given is kept.
    instance.todoArchiveDao = todoArchiveDao;
  }
}
