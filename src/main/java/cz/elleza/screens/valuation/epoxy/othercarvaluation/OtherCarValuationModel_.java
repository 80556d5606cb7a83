/*
 * Chainable Epoxy model for the valuation result: the valuation and the kilometres it was made
 * for. Setters call onMutation() before writing and return this. addTo records state that
 * handlePreBind and handlePostBind check again. equals and hashCode compare both values by value.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.Valuation;

public class OtherCarValuationModel_ extends OtherCarValuationModel
    implements GeneratedModel<android.view.View> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final View view,
      final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final View view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public OtherCarValuationModel_ valuation(Valuation valuation) {
    onMutation();
    this.valuation = valuation;
    return this;
  }

  /** tachoKm may be null; null is a state of its own, apart from every number. */
  public OtherCarValuationModel_ tachoKm(Integer tachoKm) {
    onMutation();
    super.setTachoKm(tachoKm);
    return this;
  }

  @Override
  public OtherCarValuationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarValuationModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OtherCarValuationModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OtherCarValuationModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OtherCarValuationModel_ that = (OtherCarValuationModel_) o;
    if (valuation == null ? that.valuation != null : !valuation.equals(that.valuation)) {
      return false;
    }
    if (getTachoKm() == null ? that.getTachoKm() != null : !getTachoKm().equals(that.getTachoKm())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (valuation != null ? valuation.hashCode() : 0);
    result = 31 * result + (getTachoKm() != null ? getTachoKm().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OtherCarValuationModel_{" +
        "valuation=" + valuation +
        ", tachoKm=" + getTachoKm() +
        "}" + super.toString();
  }
}
