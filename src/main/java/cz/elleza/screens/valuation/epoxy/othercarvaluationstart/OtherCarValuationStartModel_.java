/*
 * Chainable Epoxy model holding a VIN, a tachoKm value, their error texts and four callbacks.
 * Every setter calls onMutation() before writing and returns this, so calls can be chained. addTo
 * records the model's state, and handlePreBind and handlePostBind check it again, so the model
 * must be fully set before addTo and left alone while it is bound. equals and hashCode drive
 * diffing: data fields are compared by value, and callbacks only by whether they are set.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class OtherCarValuationStartModel_ extends OtherCarValuationStartModel
    implements GeneratedModel<android.view.View> {

  @Override
  public void handlePostBind(final View view, final int position) {
    // This check runs after binding. A setter called from inside bind changes the hash and fails
    // here, and the message names the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final View view, final int position) {
    // Catches changes made between addTo and binding, such as a setter called on a model the
    // controller already holds.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OtherCarValuationStartModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OtherCarValuationStartModel_ that = (OtherCarValuationStartModel_) o;
    // A nullable field matches when both sides are null or both are equal. Null against a set
    // value counts as a difference.
    if (getVin() != null ? !getVin().equals(that.getVin()) : that.getVin() != null) {
      return false;
    }
    if (getVinError() != null ? !getVinError().equals(that.getVinError()) : that.getVinError() != null) {
      return false;
    }
    if (getTachoKm() != null ? !getTachoKm().equals(that.getTachoKm()) : that.getTachoKm() != null) {
      return false;
    }
    if (getTachoError() != null ? !getTachoError().equals(that.getTachoError()) : that.getTachoError() != null) {
      return false;
    }
    // Callbacks are compared only by presence. Passing a fresh lambda on each rebuild does not
    // make the model differ, but going from null to set does.
    if ((valuationStartChangesListener == null) != (that.valuationStartChangesListener == null)) {
      return false;
    }
    if ((onSelectCarClick == null) != (that.onSelectCarClick == null)) {
      return false;
    }
    if ((onContinueClick == null) != (that.onContinueClick == null)) {
      return false;
    }
    if ((onEmailSend == null) != (that.onEmailSend == null)) {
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
    // Example: with base hash h and every field and callback null, the four shifts give h ×
    // 923521. Each later step multiplies by 31 again and adds 0, so the result is h × 31^12,
    // wrapping on int overflow.
    result = 31 * result + (getVin() != null ? getVin().hashCode() : 0);
    result = 31 * result + (getVinError() != null ? getVinError().hashCode() : 0);
    result = 31 * result + (getTachoKm() != null ? getTachoKm().hashCode() : 0);
    result = 31 * result + (getTachoError() != null ? getTachoError().hashCode() : 0);
    // Each callback adds 1 or 0, which matches equals, since equals looks only at whether each
    // callback is set.
    result = 31 * result + (valuationStartChangesListener != null ? 1 : 0);
    result = 31 * result + (onSelectCarClick != null ? 1 : 0);
    result = 31 * result + (onContinueClick != null ? 1 : 0);
    result = 31 * result + (onEmailSend != null ? 1 : 0);
    return result;
  }

  @Override
  public OtherCarValuationStartModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarValuationStartModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation runs before the assignment, so its check sees the model before the field changes.
   */
  public OtherCarValuationStartModel_ onContinueClick(Function0<Unit> value) {
    onMutation();
    this.onContinueClick = value;
    return this;
  }

  public OtherCarValuationStartModel_ onEmailSend(
      Function3<? super String, ? super String, ? super String, Unit> value) {
    onMutation();
    this.onEmailSend = value;
    return this;
  }

  public OtherCarValuationStartModel_ onSelectCarClick(Function0<Unit> value) {
    onMutation();
    this.onSelectCarClick = value;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so the state it records is the one the pre-bind and post-bind
    // checks compare against.
    addWithDebugValidation(controller);
  }

  public OtherCarValuationStartModel_ tachoError(String tachoError) {
    onMutation();
    super.setTachoError(tachoError);
    return this;
  }

  public OtherCarValuationStartModel_ tachoKm(Integer tachoKm) {
    onMutation();
    super.setTachoKm(tachoKm);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  public OtherCarValuationStartModel_ valuationStartChangesListener(
      OtherCarValuationStartModel.ValuationStartChangesListener valuationStartChangesListener) {
    onMutation();
    this.valuationStartChangesListener = valuationStartChangesListener;
    return this;
  }

  public OtherCarValuationStartModel_ vin(String vin) {
    onMutation();
    super.setVin(vin);
    return this;
  }

  public OtherCarValuationStartModel_ vinError(String vinError) {
    onMutation();
    super.setVinError(vinError);
    return this;
  }

  @Override
  public String toString() {
    // Prints the data fields and the change listener. The three function callbacks are left out of
    // the text.
    return "OtherCarValuationStartModel_{" +
        "vin=" + getVin() +
        ", vinError=" + getVinError() +
        ", tachoKm=" + getTachoKm() +
        ", tachoError=" + getTachoError() +
        ", valuationStartChangesListener=" + valuationStartChangesListener +
        "}" + super.toString();
  }
}
