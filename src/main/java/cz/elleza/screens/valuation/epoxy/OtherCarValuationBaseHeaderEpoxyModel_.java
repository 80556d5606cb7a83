/*
 * Chainable Epoxy model for the valuation header without a gallery: manufacturer logo and name,
 * the model name, its variant and the VIN. Setters call onMutation() before writing and return
 * this. addTo records state that handlePreBind and handlePostBind check again. equals and hashCode
 * compare every field by value. The insurance request form shows the same header for a car of the
 * garage and names its model and type with carModel and carType.
 */
package cz.elleza.screens.valuation.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.CarManufacturer;

public class OtherCarValuationBaseHeaderEpoxyModel_ extends OtherCarValuationBaseHeaderEpoxyModel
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

  public OtherCarValuationBaseHeaderEpoxyModel_ manufacturer(CarManufacturer manufacturer) {
    onMutation();
    this.manufacturer = manufacturer;
    return this;
  }

  public OtherCarValuationBaseHeaderEpoxyModel_ brandModel(String brandModel) {
    onMutation();
    this.brandModel = brandModel;
    return this;
  }

  public OtherCarValuationBaseHeaderEpoxyModel_ variant(String variant) {
    onMutation();
    super.setVariant(variant);
    return this;
  }

  public OtherCarValuationBaseHeaderEpoxyModel_ vin(String vin) {
    onMutation();
    super.setVin(vin);
    return this;
  }

  /** The insurance request form's name for {@link #brandModel}: the garage car's model. */
  public OtherCarValuationBaseHeaderEpoxyModel_ carModel(String carModel) {
    return brandModel(carModel);
  }

  /** The insurance request form's name for {@link #variant}: the garage car's type. */
  public OtherCarValuationBaseHeaderEpoxyModel_ carType(String carType) {
    return variant(carType);
  }

  @Override
  public OtherCarValuationBaseHeaderEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarValuationBaseHeaderEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OtherCarValuationBaseHeaderEpoxyModel_ id(CharSequence key, long id) {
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
    if (!(o instanceof OtherCarValuationBaseHeaderEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OtherCarValuationBaseHeaderEpoxyModel_ that = (OtherCarValuationBaseHeaderEpoxyModel_) o;
    if (manufacturer == null ? that.manufacturer != null : !manufacturer.equals(that.manufacturer)) {
      return false;
    }
    if (brandModel == null ? that.brandModel != null : !brandModel.equals(that.brandModel)) {
      return false;
    }
    if (getVariant() == null ? that.getVariant() != null : !getVariant().equals(that.getVariant())) {
      return false;
    }
    if (getVin() == null ? that.getVin() != null : !getVin().equals(that.getVin())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
    result = 31 * result + (brandModel != null ? brandModel.hashCode() : 0);
    result = 31 * result + (getVariant() != null ? getVariant().hashCode() : 0);
    result = 31 * result + (getVin() != null ? getVin().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OtherCarValuationBaseHeaderEpoxyModel_{" +
        "manufacturer=" + manufacturer +
        ", brandModel=" + brandModel +
        ", variant=" + getVariant() +
        ", vin=" + getVin() +
        "}" + super.toString();
  }
}
