/*
 * Supplies a DocumentsRepository by taking an Integer, an SPInteractor and an API interactor from
 * their providers and passing them to DocumentModule.createDocumentsRepository. All three are
 * resolved on each get() in argument order, and a null repository is rejected with
 * NullPointerException.
 */
package cz.elleza.di.document;

import cz.elleza.model.interactor.IApiInteractor;
import cz.elleza.model.interactor.SPInteractor;
import cz.elleza.model.repository.DocumentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProvideDocumentsRepositoryFactory
    implements Factory<DocumentsRepository> {
  public final DocumentModule module;

  /**
   * Supplies the boxed Integer that createDocumentsRepository receives as a plain int, so a null
   * value from this provider cannot be unboxed.
   */
  public final Provider<Integer> numberProvider;

  public final Provider<SPInteractor> spInteractorProvider;

  public final Provider<IApiInteractor> apiInteractorProvider;

  public DocumentModule_ProvideDocumentsRepositoryFactory(
      DocumentModule module,
      Provider<Integer> numberProvider,
      Provider<SPInteractor> spInteractorProvider,
      Provider<IApiInteractor> apiInteractorProvider) {
    this.module = module;
    this.numberProvider = numberProvider;
    this.spInteractorProvider = spInteractorProvider;
    this.apiInteractorProvider = apiInteractorProvider;
  }

  @Override
  public DocumentsRepository get() {
    return provideDocumentsRepository(
        module, numberProvider, spInteractorProvider, apiInteractorProvider);
  }

  public static DocumentModule_ProvideDocumentsRepositoryFactory create(
      DocumentModule module,
      Provider<Integer> numberProvider,
      Provider<SPInteractor> spInteractorProvider,
      Provider<IApiInteractor> apiInteractorProvider) {
    return new DocumentModule_ProvideDocumentsRepositoryFactory(
        module, numberProvider, spInteractorProvider, apiInteractorProvider);
  }

  public static DocumentsRepository provideDocumentsRepository(
      DocumentModule module,
      Provider<Integer> numberProvider,
      Provider<SPInteractor> spInteractorProvider,
      Provider<IApiInteractor> apiInteractorProvider) {
    // intValue() unboxes the value before the module is called. If the provider yields 3,
    // createDocumentsRepository receives 3. A null Integer throws NullPointerException here, and
    // then the SPInteractor and API providers are never asked.
    return proxyProvideDocumentsRepository(
        module, numberProvider.get().intValue(), spInteractorProvider.get(), apiInteractorProvider.get());
  }

  public static DocumentsRepository proxyProvideDocumentsRepository(
      DocumentModule instance, int number, SPInteractor spInteractor, IApiInteractor apiInteractor) {
    // The module method called here is createDocumentsRepository rather than a provide-prefixed
    // one, but the same non-null rule still applies to its result.
    return Preconditions.checkNotNull(
        instance.createDocumentsRepository(number, spInteractor, apiInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
