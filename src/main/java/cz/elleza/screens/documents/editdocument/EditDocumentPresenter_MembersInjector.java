/*
 * Supplies EditDocumentPresenter with the Application and a DocumentsRepository, each through its
 * own static setter, while injectMembers throws if called.
 */
package cz.elleza.screens.documents.editdocument;

import android.app.Application;

import cz.elleza.model.repository.DocumentsRepository;

import dagger.MembersInjector;

public final class EditDocumentPresenter_MembersInjector implements MembersInjector<EditDocumentPresenter> {
  @Override
  public void injectMembers(EditDocumentPresenter instance) {
    // Members are only set through the static inject methods.
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  public static void injectApplication(EditDocumentPresenter instance, Application context) {
    // The Application is stored in the field ctx, so the presenter has no field named after the
    // application.
    instance.ctx = context;
  }

  @SuppressWarnings("unchecked")
  public static void injectDocumentsRepository(EditDocumentPresenter instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
