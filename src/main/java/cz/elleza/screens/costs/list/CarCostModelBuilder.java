/*
 * Declares the chainable setters a car cost list row is configured with: an id built from one or
 * more numbers, the callback that receives the clicked cost, the cost itself and two translated
 * labels.
 */
package cz.elleza.screens.costs.list;

import cz.elleza.model.entity.CarCost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated builder interface for the {@link CarCostModel} model.
 *
 */
public interface CarCostModelBuilder {

    CarCostModelBuilder setIds(Number... ids);

    CarCostModelBuilder setCostTypeTranslation(String costTypeTranslation);

    CarCostModelBuilder setClickListener(Function1<? super CarCost, Unit> onClick);

    CarCostModelBuilder cost(CarCost cost);

    CarCostModelBuilder setCostTypeCategoryTranslation(String costTypeCategoryTranslation);

}
