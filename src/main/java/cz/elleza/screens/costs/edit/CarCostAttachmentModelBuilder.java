/*
 * Chaining setters for a list item that shows one cost attachment. Each call returns the builder
 * so calls can be strung together, and withIds builds the item's id from one or more numbers.
 */
package cz.elleza.screens.costs.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CarCostAttachmentModelBuilder {
    CarCostAttachmentModelBuilder withIds(Number... ids);

    CarCostAttachmentModelBuilder onAttachmentClick(Function1<? super AttachmentModel, Unit> listener);

    CarCostAttachmentModelBuilder onDeleteClick(Function1<? super AttachmentModel, Unit> listener);

    CarCostAttachmentModelBuilder attachment(AttachmentModel attachment);
}
