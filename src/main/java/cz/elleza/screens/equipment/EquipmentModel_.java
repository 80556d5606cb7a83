/*
 * Epoxy model for an equipment row that holds a text and a "last" flag from EquipmentModel. The
 * setters call onMutation first. addTo records the model with debug validation, and the pre- and
 * post-bind hooks then check that its state has not changed since then. That state is compared
 * through equals and hashCode, which cover the text and the last flag on top of the parent's
 * state.
 */
package cz.elleza.screens.equipment;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EquipmentModel_ extends EquipmentModel implements GeneratedModel<View> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EquipmentModel_)) return false;
    if (!super.equals(o)) return false;
    EquipmentModel_ that = (EquipmentModel_) o;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getLast() != that.getLast()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four steps multiply the running hash by 31 without adding any field. For example, a
    // parent hash of 1, a null text and last set to true give 31^6 + 1 = 887503682.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getLast() ? 1 : 0);
    return result;
  }

  /**
   * Sets the text shown for the equipment. onMutation runs before the write so that Epoxy can
   * refuse the change on a model already added to a controller.
   */
  public EquipmentModel_ equipment(String equipment) {
    onMutation();
    super.setText(equipment);
    return this;
  }

  @Override
  public void handlePostBind(View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EquipmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy combines all the given numbers into one id, so the order and count of the values matter.
   */
  public EquipmentModel_ ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "EquipmentModel_{"
        + "equipment=" + getText()
        + ", last=" + getLast()
        + "}"
        + super.toString();
  }

  public EquipmentModel_ last(boolean last) {
    onMutation();
    super.setLast(last);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
