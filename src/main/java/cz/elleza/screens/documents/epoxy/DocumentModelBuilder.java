/*
 * Chainable setters for a document row: a multi-part id, the DocumentApiEntity to show, and a
 * click callback that receives that entity.
 */
package cz.elleza.screens.documents.epoxy;

import cz.elleza.model.entity.DocumentApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DocumentModelBuilder {
  DocumentModelBuilder ids(Number... ids);

  DocumentModelBuilder clickListener(Function1<? super DocumentApiEntity, Unit> clickListener);

  DocumentModelBuilder document(DocumentApiEntity document);
}
