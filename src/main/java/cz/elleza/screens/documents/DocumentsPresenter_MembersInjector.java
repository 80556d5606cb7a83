/*
 * Gives DocumentsPresenter its DocumentsRepository by writing the field in a static setter. The
 * MembersInjector entry point injectMembers throws instead of injecting, so callers must use that
 * setter.
 */
package cz.elleza.screens.documents;

import cz.elleza.model.repository.DocumentsRepository;

import dagger.MembersInjector;

public final class DocumentsPresenter_MembersInjector implements MembersInjector<DocumentsPresenter> {
  @Override
  public void injectMembers(DocumentsPresenter instance) {
    // Members are only set through the static inject methods.
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  public static void injectDocumentsRepository(DocumentsPresenter instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
