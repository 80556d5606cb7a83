/*
 * Chainable setters for an attachment row: a multi-part id, one attachment entity, and four
 * callbacks that each receive that entity, for click, long click, delete and download.
 */
package cz.elleza.screens.documents.editdocument.epoxy;

import cz.elleza.model.entity.AttachmentApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AttachmentModelBuilder {
  /**
   * The numbers together form a single model id.
   */
  AttachmentModelBuilder ids(Number... ids);

  AttachmentModelBuilder clickListener(Function1<? super AttachmentApiEntity, Unit> clickListener);

  AttachmentModelBuilder longClickListener(Function1<? super AttachmentApiEntity, Unit> longClickListener);

  AttachmentModelBuilder deleteListener(Function1<? super AttachmentApiEntity, Unit> deleteListener);

  AttachmentModelBuilder downloadListener(Function1<? super AttachmentApiEntity, Unit> downloadListener);

  AttachmentModelBuilder attachment(AttachmentApiEntity attachment);
}
