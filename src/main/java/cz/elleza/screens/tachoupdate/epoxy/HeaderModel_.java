/*
 * Builds and checks the Epoxy model for the tacho update header. Chained setters store the car
 * view model, the valuation count, the initial input text, the current tacho value and two
 * callbacks, each after calling onMutation so Epoxy can report a change made once the model is in
 * a controller. addTo records the model with the controller, and the pre-bind and post-bind hooks
 * check that the model's state has not changed since then. equals and hashCode decide whether
 * Epoxy treats two header models as the same content.
 */
package cz.elleza.screens.tachoupdate.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.screens.tachoupdate.CarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HeaderModel_ extends HeaderModel implements GeneratedModel<View> {

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object, int position) {
    // Epoxy compares the current hashCode with the one recorded when the model was added and fails
    // with this message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  public HeaderModel_ withId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation runs before the field changes, so a setter called after addTo is caught rather than
   * silently altering a bound model.
   */
  public HeaderModel_ onTextChanged(Function1<? super String, Unit> onTextChanged) {
    onMutation();
    this.onTextChanged = onTextChanged;
    return this;
  }

  public HeaderModel_ onUpdateClick(Function1<? super Integer, Unit> onUpdateClick) {
    onMutation();
    this.onUpdateClick = onUpdateClick;
    return this;
  }

  public HeaderModel_ carVM(CarViewModel carVM) {
    onMutation();
    this.carVM = carVM;
    return this;
  }

  /**
   * The public name valuations maps to setCount; equals, hashCode and toString read it back
   * through getCount.
   */
  public HeaderModel_ valuations(int valuations) {
    onMutation();
    super.setCount(valuations);
    return this;
  }

  public HeaderModel_ initialText(String initialText) {
    onMutation();
    super.setInputText(initialText);
    return this;
  }

  /**
   * currentTacho is stored through setMaxValue and can be null, which equals and hashCode handle.
   */
  public HeaderModel_ currentTacho(Integer currentTacho) {
    onMutation();
    super.setMaxValue(currentTacho);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, this lets Epoxy record the model's hash when debug validation is on,
    // which the bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderModel_)) return false;
    if (!super.equals(o)) return false;

    HeaderModel_ that = (HeaderModel_) o;

    // Data fields are compared by value, with null equal only to null.
    if (carVM != null ? !carVM.equals(that.carVM) : that.carVM != null) return false;
    if (getCount() != that.getCount()) return false;
    if (getInputText() != null ? !getInputText().equals(that.getInputText()) : that.getInputText() != null) return false;
    if (getMaxValue() != null ? !getMaxValue().equals(that.getMaxValue()) : that.getMaxValue() != null) return false;
    // Callbacks count only as set or unset, so handing in a different lambda does not make two
    // models unequal.
    if ((onUpdateClick == null) != (that.onUpdateClick == null)) return false;
    if ((onTextChanged == null) != (that.onTextChanged == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four fixed slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Starting from super.hashCode() = h, the zero slots leave 923521 * h (31 to the fourth,
    // wrapping on int overflow); with carVM null and a count of 3, the next two steps give 31 *
    // (31 * 923521 * h) + 3.
    result = 31 * result + (carVM != null ? carVM.hashCode() : 0);
    result = 31 * result + getCount();
    result = 31 * result + (getInputText() != null ? getInputText().hashCode() : 0);
    result = 31 * result + (getMaxValue() != null ? getMaxValue().hashCode() : 0);
    // Matches equals: a callback adds 1 if set and 0 if not, never its own hash.
    result = 31 * result + (onUpdateClick != null ? 1 : 0);
    result = 31 * result + (onTextChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out; the other values are shown under their public setter names.
    return "HeaderModel_{" +
        "carVM=" + carVM +
        ", valuations=" + getCount() +
        ", initialText=" + getInputText() +
        ", currentTacho=" + getMaxValue() +
        "}" + super.toString();
  }
}
