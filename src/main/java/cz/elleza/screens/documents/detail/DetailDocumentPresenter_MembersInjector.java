/*
 * Sets DetailDocumentPresenter's DocumentsRepository field from a static setter. Calling
 * injectMembers on an instance throws UnsupportedOperationException, which leaves the static
 * setter as the only path here that fills the field.
 */
package cz.elleza.screens.documents.detail;

import cz.elleza.model.repository.DocumentsRepository;

import dagger.MembersInjector;

public final class DetailDocumentPresenter_MembersInjector implements MembersInjector<DetailDocumentPresenter> {
  @Override
  public void injectMembers(DetailDocumentPresenter instance) {
    // Members are only set through the static inject methods.
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  public static void injectDocumentsRepository(DetailDocumentPresenter instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
