/*
 * Chainable Epoxy model for two counters: remaining free valuations and remaining bonus
 * valuations. Setters call onMutation() first and return this. addTo records the model's state and
 * the pre-bind and post-bind hooks check it again, so both counts must be set before the model is
 * added. equals and hashCode compare the two ints directly, so a change in either count makes the
 * model differ and be bound again.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OtherCarValuationStartRemainingValuationsModel_ extends OtherCarValuationStartRemainingValuationsModel
    implements GeneratedModel<android.view.View> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OtherCarValuationStartRemainingValuationsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OtherCarValuationStartRemainingValuationsModel_ that = (OtherCarValuationStartRemainingValuationsModel_) o;
    // These are primitive ints compared with !=, so no null handling is needed.
    if (getRemainingFreeValuations() != that.getRemainingFreeValuations()) {
      return false;
    }
    if (getRemainingBonusValuations() != that.getRemainingBonusValuations()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Placeholder slots that always hash to 0.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Example: free = 3 and bonus = 2 give ((h × 923521) × 31 + 3) × 31 + 2, wrapping on int
    // overflow.
    result = 31 * result + getRemainingFreeValuations();
    result = 31 * result + getRemainingBonusValuations();
    return result;
  }

  @Override
  public void handlePostBind(final View view, final int position) {
    // Catches a counter that was changed from inside bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OtherCarValuationStartRemainingValuationsModel_{" +
        "remainingFreeValuations=" + getRemainingFreeValuations() +
        ", remainingBonusValuations=" + getRemainingBonusValuations() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final View view, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OtherCarValuationStartRemainingValuationsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarValuationStartRemainingValuationsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Any int is accepted. No range is enforced here, so a negative count is stored, hashed and
   * compared like any other value.
   */
  public OtherCarValuationStartRemainingValuationsModel_ remainingBonusValuations(
      int remainingBonusValuations) {
    onMutation();
    super.setRemainingBonusValuations(remainingBonusValuations);
    return this;
  }

  public OtherCarValuationStartRemainingValuationsModel_ remainingFreeValuations(
      int remainingFreeValuations) {
    onMutation();
    super.setRemainingFreeValuations(remainingFreeValuations);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
