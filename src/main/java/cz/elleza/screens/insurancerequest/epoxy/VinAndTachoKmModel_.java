/*
 * Epoxy model for the VIN and tachometer kilometre inputs. It carries the VIN text, the kilometre
 * count, the error data and three callbacks, all handed to VinAndTachoKmModel's constructor. addTo
 * records the model with debug validation, and handlePreBind and handlePostBind then check that
 * its hash has not moved. equals and hashCode treat the three values by content and the callbacks
 * only by presence, and toString prints the values without the callbacks.
 */
package cz.elleza.screens.insurancerequest.epoxy;

import android.annotation.SuppressLint;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.screens.insurancerequest.InsuranceErrorEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressLint("KotlinNullnessAnnotation")
public class VinAndTachoKmModel_ extends VinAndTachoKmModel
    implements GeneratedModel<View>, VinAndTachoKmModelBuilder {
  /**
   * tachoKmValue is a boxed Integer and may be null. equals and hashCode treat null as a state
   * separate from every number, including 0.
   */
  public VinAndTachoKmModel_(String vinValue, Integer tachoKmValue,
      InsuranceErrorEntity errorData, Function0<Unit> selectCarClick, Function1<? super String,
      Unit> vinChanged, Function1<? super Integer, Unit> tachoChanged) {
    super(vinValue, tachoKmValue, errorData, selectCarClick, vinChanged, tachoChanged);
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

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VinAndTachoKmModel_)) return false;
    if (!super.equals(o)) return false;
    VinAndTachoKmModel_ that = (VinAndTachoKmModel_) o;
    if (getVinValue() != null ? !getVinValue().equals(that.getVinValue()) : that.getVinValue() != null) return false;
    // Integer values are compared with equals, not ==, so two separately boxed equal counts such
    // as 1000 still match.
    if (getTachoKmValue() != null ? !getTachoKmValue().equals(that.getTachoKmValue()) : that.getTachoKmValue() != null) return false;
    if (getErrorData() != null ? !getErrorData().equals(that.getErrorData()) : that.getErrorData() != null) return false;
    // Any two non-null callbacks count as equal, so replacing the select-car click with a new
    // lambda does not by itself make this model differ.
    if ((getSelectCarClick() == null) != (that.getSelectCarClick() == null)) return false;
    if ((getVinChanged() == null) != (that.getVinChanged() == null)) return false;
    if ((getTachoChanged() == null) != (that.getTachoChanged() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: a parent hash of 1, null VIN, kilometres and error data, and all three callbacks
    // set give 31^10 + 31^2 + 31 + 1, that is 31^10 + 993, with the int arithmetic wrapping on
    // overflow.
    result = 31 * result + (getVinValue() != null ? getVinValue().hashCode() : 0);
    result = 31 * result + (getTachoKmValue() != null ? getTachoKmValue().hashCode() : 0);
    result = 31 * result + (getErrorData() != null ? getErrorData().hashCode() : 0);
    result = 31 * result + (getSelectCarClick() != null ? 1 : 0);
    result = 31 * result + (getVinChanged() != null ? 1 : 0);
    result = 31 * result + (getTachoChanged() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VinAndTachoKmModel_{"
        + "vinValue=" + getVinValue()
        + ", tachoKmValue=" + getTachoKmValue()
        + ", errorData=" + getErrorData()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both id overloads return VinAndTachoKmModel_, so an id call can be chained with other calls on
   * the concrete type.
   */
  @Override
  public VinAndTachoKmModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VinAndTachoKmModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }
}
