/*
 * Chainable Epoxy model for the valuation header with a picture gallery: the image URLs, the
 * manufacturer, the model name, its variant, the VIN and the callback that opens the full-screen
 * gallery. Setters call onMutation() before writing and return this. addTo records state that
 * handlePreBind and handlePostBind check again. equals and hashCode compare the data by value and
 * the callback only by whether it is set, so a fresh lambda on each build does not rebind.
 */
package cz.elleza.screens.valuation.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.CarManufacturer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bound to a plain View and extends the hand-written header model; the fields it sets are declared
 * there.
 */
public class OtherCarValuationGalleryHeaderEpoxyModel_ extends OtherCarValuationGalleryHeaderEpoxyModel
    implements GeneratedModel<android.view.View> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, this records the model's state so that the two validate calls below
    // can throw if the model changes afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final View view,
      final int position) {
    // Checked just before binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final View view, final int position) {
    // Checked again after binding, which catches changes made by the bind code itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public OtherCarValuationGalleryHeaderEpoxyModel_ images(List<String> images) {
    // onMutation lets Epoxy reject a change made after the model was added. Every setter calls it
    // before writing.
    onMutation();
    // The list is stored as given, so changing it later also changes equals and hashCode.
    this.images = images;
    return this;
  }

  public OtherCarValuationGalleryHeaderEpoxyModel_ brandModel(String brandModel) {
    onMutation();
    this.brandModel = brandModel;
    return this;
  }

  public OtherCarValuationGalleryHeaderEpoxyModel_ carVariant(String carVariant) {
    onMutation();
    // The variant lives behind a setter in the base model, unlike the fields that are assigned
    // directly.
    super.setCarVariant(carVariant);
    return this;
  }

  public OtherCarValuationGalleryHeaderEpoxyModel_ vin(String vin) {
    onMutation();
    super.setVin(vin);
    return this;
  }

  public OtherCarValuationGalleryHeaderEpoxyModel_ manufacturer(CarManufacturer manufacturer) {
    onMutation();
    this.manufacturer = manufacturer;
    return this;
  }

  /**
   * The callback is stored as given.
   */
  public OtherCarValuationGalleryHeaderEpoxyModel_ onGalleryClick(Function0<Unit> onGalleryClick) {
    onMutation();
    this.onGalleryClick = onGalleryClick;
    return this;
  }

  /**
   * The three id overloads only narrow the return type so that calls can keep chaining.
   */
  @Override
  public OtherCarValuationGalleryHeaderEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarValuationGalleryHeaderEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OtherCarValuationGalleryHeaderEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(View object) {
    // Adds nothing to the base unbind.
    super.unbind(object);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OtherCarValuationGalleryHeaderEpoxyModel_)) {
      return false;
    }
    // The base comparison runs first, and the fields of this model are compared only when it
    // passes.
    if (!super.equals(o)) {
      return false;
    }
    OtherCarValuationGalleryHeaderEpoxyModel_ that = (OtherCarValuationGalleryHeaderEpoxyModel_) o;
    // List equals compares elements in order, so the same URLs in another order count as a change.
    if (images == null ? that.images != null : !images.equals(that.images)) {
      return false;
    }
    if (brandModel == null ? that.brandModel != null : !brandModel.equals(that.brandModel)) {
      return false;
    }
    if (getCarVariant() == null ? that.getCarVariant() != null
        : !getCarVariant().equals(that.getCarVariant())) {
      return false;
    }
    if (getVin() == null ? that.getVin() != null : !getVin().equals(that.getVin())) {
      return false;
    }
    if (manufacturer == null ? that.manufacturer != null : !manufacturer.equals(that.manufacturer)) {
      return false;
    }
    // Two different lambdas count as equal here, since only whether each one is set is compared.
    if ((onGalleryClick == null) != (that.onGalleryClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals, each step multiplying by 31 and adding the next
    // field's hash, or 0 for null.
    int result = super.hashCode();
    result = 31 * result + (images != null ? images.hashCode() : 0);
    result = 31 * result + (brandModel != null ? brandModel.hashCode() : 0);
    result = 31 * result + (getCarVariant() != null ? getCarVariant().hashCode() : 0);
    result = 31 * result + (getVin() != null ? getVin().hashCode() : 0);
    result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
    // A set callback adds 1 and a missing one adds 0, so any two set callbacks give the same hash.
    result = 31 * result + (onGalleryClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is not part of the text.
    return "OtherCarValuationGalleryHeaderEpoxyModel_{" +
        "images=" + images +
        ", brandModel=" + brandModel +
        ", carVariant=" + getCarVariant() +
        ", vin=" + getVin() +
        ", manufacturer=" + manufacturer +
        "}" + super.toString();
  }
}
