/*
 * Epoxy list model for one car in a picker, adding change tracking and value equality to
 * CarPickModel. The car and clickListener setters call onMutation before writing, and
 * handlePreBind and handlePostBind check that the state has not changed since the model was added.
 * equals and hashCode compare the car by value, but the listener only by whether it is set.
 */
package cz.elleza.screens.base.carpicker;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.db.entities.DbCarListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CarPickModel_ extends CarPickModel implements GeneratedModel<View>, CarPickModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs the base add first, then records the model's state so later mutations can be caught.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CarPickModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarPickModel_ that = (CarPickModel_) o;
    if (getCar() != null ? !getCar().equals(that.getCar()) : that.getCar() != null) {
      return false;
    }
    // Two different listener lambdas count as equal here; only null versus non-null differs.
    if ((onCarClick == null) != (that.onCarClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four fixed slots that always hash to zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getCar() != null ? getCar().hashCode() : 0);
    // Matches equals: the listener adds 1 when set and 0 when null, never its own hash.
    result = 31 * result + (onCarClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CarPickModel_{" +
        "car=" + getCar() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(View object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void unbind(View view) {
    super.unbind(view);
  }

  @Override
  public CarPickModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarPickModel_ ids(Number... ids) {
    // The base class folds all the numbers into one id.
    super.id(ids);
    return this;
  }

  @Override
  public CarPickModel_ car(DbCarListView car) {
    // Must come before the write so a change after adding is reported.
    this.onMutation();
    super.setCar(car);
    return this;
  }

  @Override
  public CarPickModel_ clickListener(
      Function1<? super DbCarListView, Unit> clickListener) {
    this.onMutation();
    this.onCarClick = clickListener;
    return this;
  }
}
