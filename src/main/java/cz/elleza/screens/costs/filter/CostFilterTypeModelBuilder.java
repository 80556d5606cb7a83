/*
 * Chaining setters for one row of the cost type filter list: a name, several boolean flags, an id
 * from text and two click listeners. How each setter maps onto the row's properties is defined in
 * CostFilterTypeModel_.
 */
package cz.elleza.screens.costs.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CostFilterTypeModelBuilder {
    CostFilterTypeModelBuilder filterName(String filterName);

    CostFilterTypeModelBuilder expanded(boolean expanded);

    CostFilterTypeModelBuilder text(CharSequence key);

    CostFilterTypeModelBuilder onFolderClick(Function0<Unit> listener);

    CostFilterTypeModelBuilder onClick(Function0<Unit> listener);

    CostFilterTypeModelBuilder expandable(boolean expandable);

    CostFilterTypeModelBuilder selected(boolean selected);

    CostFilterTypeModelBuilder rootItem(boolean rootItem);
}
