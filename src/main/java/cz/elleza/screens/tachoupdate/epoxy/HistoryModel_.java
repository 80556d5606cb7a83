/*
 * Builds and checks the Epoxy model for one tacho history row. Chained setters store the history
 * item, whether the edit button shows and an edit callback, each after onMutation so a change made
 * once the model is in a controller can be reported. The bind hooks check that the model's hash
 * still matches the one recorded at addTo. equals and hashCode compare the item by value,
 * visibility by flag and the callback only by whether it is set.
 */
package cz.elleza.screens.tachoupdate.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.CarHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HistoryModel_ extends HistoryModel implements GeneratedModel<View> {

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object, int position) {
    // Fails with this message if the model's hash differs from the one recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HistoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy folds all the given numbers into one long id, so rows with the same numbers in the same
   * order share an id.
   */
  public HistoryModel_ withIds(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  public HistoryModel_ onEditClick(Function0<Unit> onEditClick) {
    onMutation();
    this.onEditClick = onEditClick;
    return this;
  }

  public HistoryModel_ item(CarHistoryItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Stored through setVisible and read back as getVisible by equals, hashCode and toString.
   */
  public HistoryModel_ showEditButton(boolean showEditButton) {
    onMutation();
    super.setVisible(showEditButton);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HistoryModel_)) return false;
    if (!super.equals(o)) return false;

    HistoryModel_ that = (HistoryModel_) o;

    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (getVisible() != that.getVisible()) return false;
    // Only the presence of the callback counts, so replacing one lambda with another leaves the
    // models equal.
    if ((onEditClick == null) != (that.onEditClick == null)) return false;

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
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // A visible edit button adds 1 and a hidden one 0. With super.hashCode() = h and item null,
    // the result reaches 31 * (31 * 923521 * h) + 1 when visible.
    result = 31 * result + (getVisible() ? 1 : 0);
    result = 31 * result + (onEditClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The edit callback is not printed.
    return "HistoryModel_{" +
        "item=" + item +
        ", showEditButton=" + getVisible() +
        "}" + super.toString();
  }
}
