/*
 * Chainable setters for the add-attachment row, each returning the builder: one takes display text
 * and one a no-argument click callback.
 */
package cz.elleza.screens.documents.editdocument.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AddAttachmentModelBuilder {
  AddAttachmentModelBuilder title(CharSequence attachment);

  AddAttachmentModelBuilder clickListener(Function0<Unit> onClick);
}
