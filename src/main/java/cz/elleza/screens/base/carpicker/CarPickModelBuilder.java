/*
 * Fluent setter contract for a car-picker list model.
 */
package cz.elleza.screens.base.carpicker;

import cz.elleza.model.db.entities.DbCarListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CarPickModelBuilder {
  CarPickModelBuilder car(DbCarListView car);

  /**
   * Each method returns the builder, so calls chain.
   */
  CarPickModelBuilder ids(Number... ids);

  CarPickModelBuilder clickListener(
      Function1<? super DbCarListView, Unit> clickListener);
}
