/*
 * The VIN variant of the advert list model: it holds one Advert and an optional string callback on
 * top of AdvertVinDetailModel. Writes go through onMutation. Both bind hooks verify that the state
 * is unchanged since the model was added, and equality uses the advert's own equals but only
 * whether the callback is null.
 */
package cz.elleza.screens.valuation.advertdetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.Advert;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdvertVinDetailModel_ extends AdvertVinDetailModel implements GeneratedModel<View> {
  /**
   * The base addTo runs first, followed by addWithDebugValidation with the same controller.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AdvertVinDetailModel_)) return false;
    if (!super.equals(o)) return false;
    AdvertVinDetailModel_ that = (AdvertVinDetailModel_) o;
    // The adverts are compared by value, and a null advert matches only another null advert.
    if (advert != null ? !advert.equals(that.advert) : that.advert != null) {
      return false;
    }
    // Only the callback's nullness is compared, so replacing one non-null lambda with another does
    // not make the models unequal.
    if ((onPreviewClick == null) != (that.onPreviewClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The result reduces to h*31^6 + a*31 + c, where h is the base hash, a is the advert hash (0
    // if null) and c is 1 when the callback is set. For example, h=1, a=0 and c=0 yield 887503681.
    // Overflow wraps silently.
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (advert != null ? advert.hashCode() : 0);
    result = 31 * result + (onPreviewClick != null ? 1 : 0);
    return result;
  }

  public AdvertVinDetailModel_ advert(Advert advert) {
    // The onMutation call comes before the assignment, so the base model sees the change request
    // before the advert field changes.
    onMutation();
    this.advert = advert;
    return this;
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object,
      int position) {
    // This check runs before binding and uses the position to identify the model that changed
    // after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // The output lists the advert alone and then appends the base model's string. The callback is
    // left out.
    return "AdvertVinDetailModel_{" +
        "advert=" + advert +
        "}" + super.toString();
  }

  /**
   * Delegates to the base id and narrows the return type so that builder-style chaining continues.
   */
  @Override
  public AdvertVinDetailModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Routes a CharSequence identifier to the base id overload and returns this model.
   */
  public AdvertVinDetailModel_ id(CharSequence identifier) {
    super.id(identifier);
    return this;
  }

  /**
   * The lambda is stored in onPreviewClick. Since equality only looks at nullness, swapping one
   * set callback for another does not register as a different model.
   */
  public AdvertVinDetailModel_ onPreviewClick(
      Function1<? super String, Unit> onPreviewClick) {
    onMutation();
    this.onPreviewClick = onPreviewClick;
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
