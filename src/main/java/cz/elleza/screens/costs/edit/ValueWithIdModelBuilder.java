/*
 * Chaining setters for a list row holding a ValueWithId. text sets the row's id from the given
 * characters; it does not set a shown label.
 */
package cz.elleza.screens.costs.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ValueWithIdModelBuilder {
    ValueWithIdModelBuilder text(CharSequence key);

    ValueWithIdModelBuilder onItemClick(Function1<? super ValueWithId, Unit> listener);

    ValueWithIdModelBuilder valueWithId(ValueWithId valueWithId);
}
