/*
 * Epoxy model for the insurance request form, built from the form data, error data, car detail and
 * nine callbacks, all passed straight to InsuranceRequestFormModel. addTo registers the model with
 * debug validation, and the pre- and post-bind hooks then compare its hash with the one recorded
 * at that point. equals and hashCode compare the three data objects by value but the callbacks
 * only by whether they are null. The id overloads return this type so that calls can be chained.
 */
package cz.elleza.screens.insurancerequest.epoxy;

import android.annotation.SuppressLint;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.db.entities.DbCarDetail;
import cz.elleza.screens.insurancerequest.InsuranceErrorEntity;
import cz.elleza.screens.insurancerequest.InsuranceFormEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressLint("KotlinNullnessAnnotation")
public class InsuranceRequestFormModel_ extends InsuranceRequestFormModel
    implements GeneratedModel<View>, InsuranceRequestFormModelBuilder {
  /**
   * Runs after binding and fails with this message if the bind itself changed the state recorded
   * when the model was added.
   */
  @Override
  public void handlePostBind(View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both id overloads narrow the return type to InsuranceRequestFormModel_, so an id call can be
   * chained with other calls on the concrete type.
   */
  @Override
  public InsuranceRequestFormModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InsuranceRequestFormModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Every argument goes to the parent constructor unchanged. This class adds no fields, so equals,
   * hashCode and toString read every value back through the parent's getters.
   */
  public InsuranceRequestFormModel_(InsuranceFormEntity formData, InsuranceErrorEntity errorData,
      DbCarDetail dbCarDetail, Function1<? super String, Unit> onNameChanged,
      Function1<? super String, Unit> onPersonalIdChanged,
      Function1<? super String, Unit> onZipCodeChanged,
      Function1<? super String, Unit> onPhoneChanged, Function1<? super String, Unit> onEmailChanged,
      Function1<? super Boolean, Unit> onCarInsuranceCheckChange,
      Function1<? super Boolean, Unit> onAccidentInsuranceCheckChange,
      Function0<Unit> onSendFormButtonClick) {
    super(formData, errorData, dbCarDetail, onNameChanged, onPersonalIdChanged, onZipCodeChanged,
        onPhoneChanged, onEmailChanged, onCarInsuranceCheckChange, onAccidentInsuranceCheckChange,
        onSendFormButtonClick);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InsuranceRequestFormModel_)) return false;
    if (!super.equals(o)) return false;
    InsuranceRequestFormModel_ that = (InsuranceRequestFormModel_) o;
    if (getFormData() != null ? !getFormData().equals(that.getFormData()) : that.getFormData() != null) return false;
    if (getErrorData() != null ? !getErrorData().equals(that.getErrorData()) : that.getErrorData() != null) return false;
    if (getDbCarDetail() != null ? !getDbCarDetail().equals(that.getDbCarDetail()) : that.getDbCarDetail() != null) return false;
    // Two callbacks count as equal whenever both are null or both are set. A model rebuilt with
    // new lambdas but the same data therefore equals the old one, and Epoxy's diffing sees no
    // change for that row.
    if ((getOnNameChanged() == null) != (that.getOnNameChanged() == null)) return false;
    if ((getOnPersonalIdChanged() == null) != (that.getOnPersonalIdChanged() == null)) return false;
    if ((getOnZipCodeChanged() == null) != (that.getOnZipCodeChanged() == null)) return false;
    if ((getOnPhoneChanged() == null) != (that.getOnPhoneChanged() == null)) return false;
    if ((getOnEmailChanged() == null) != (that.getOnEmailChanged() == null)) return false;
    if ((getOnCarInsuranceCheckChange() == null) != (that.getOnCarInsuranceCheckChange() == null)) return false;
    if ((getOnAccidentInsuranceCheckChange() == null) != (that.getOnAccidentInsuranceCheckChange() == null)) return false;
    if ((getOnSendFormButtonClick() == null) != (that.getOnSendFormButtonClick() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four steps multiply the running hash by 31 without reading any field.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getFormData() != null ? getFormData().hashCode() : 0);
    result = 31 * result + (getErrorData() != null ? getErrorData().hashCode() : 0);
    result = 31 * result + (getDbCarDetail() != null ? getDbCarDetail().hashCode() : 0);
    // Each callback adds 1 if set and 0 if null, which matches equals. Two models that differ only
    // in one callback being null get different hashes, while two different non-null lambdas hash
    // the same.
    result = 31 * result + (getOnNameChanged() != null ? 1 : 0);
    result = 31 * result + (getOnPersonalIdChanged() != null ? 1 : 0);
    result = 31 * result + (getOnZipCodeChanged() != null ? 1 : 0);
    result = 31 * result + (getOnPhoneChanged() != null ? 1 : 0);
    result = 31 * result + (getOnEmailChanged() != null ? 1 : 0);
    result = 31 * result + (getOnCarInsuranceCheckChange() != null ? 1 : 0);
    result = 31 * result + (getOnAccidentInsuranceCheckChange() != null ? 1 : 0);
    result = 31 * result + (getOnSendFormButtonClick() != null ? 1 : 0);
    return result;
  }

  /**
   * Only the three data objects are printed. The callbacks are left out, and the parent's text
   * follows the closing brace.
   */
  @Override
  public String toString() {
    return "InsuranceRequestFormModel_{"
        + "formData=" + getFormData()
        + ", errorData=" + getErrorData()
        + ", dbCarDetail=" + getDbCarDetail()
        + "}"
        + super.toString();
  }
}
