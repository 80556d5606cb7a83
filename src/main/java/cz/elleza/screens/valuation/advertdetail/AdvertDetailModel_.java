/*
 * A list model that holds one Advert and an optional string callback, and adds change tracking to
 * AdvertDetailModel. Setters call onMutation before each write. Bind hooks then check that the
 * state has not changed since the model was added, and equals and hashCode compare the advert by
 * value but the callback only by whether it is present.
 */
package cz.elleza.screens.valuation.advertdetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.Advert;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdvertDetailModel_ extends AdvertDetailModel implements GeneratedModel<View> {
  /**
   * The model registers through the base addTo first, then through addWithDebugValidation.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AdvertDetailModel_)) return false;
    if (!super.equals(o)) return false;
    AdvertDetailModel_ that = (AdvertDetailModel_) o;
    // The adverts are compared with equals, and two null adverts count as a match.
    if (advert != null ? !advert.equals(that.advert) : that.advert != null) {
      return false;
    }
    // The callback counts only by whether it is present, so two models holding different non-null
    // lambdas still compare equal.
    if ((onPreviewClick == null) != (that.onPreviewClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from super.hashCode() = h, the four zero slots give h*31^4. The advert hash a and
    // the callback flag c then give h*31^6 + a*31 + c. For example, h=1, a null advert and a set
    // callback give 887503681 + 0 + 1 = 887503682. Larger values wrap around as int arithmetic.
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

  public AdvertDetailModel_ advert(Advert advert) {
    // onMutation runs before the write, so the base model can react to a change while the old
    // advert is still in place.
    onMutation();
    this.advert = advert;
    return this;
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The position is passed along so that a failure here identifies which bound item changed
    // during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // Only the advert is printed, and the base model's own string follows the closing brace. The
    // callback never appears.
    return "AdvertDetailModel_{" +
        "advert=" + advert +
        "}" + super.toString();
  }

  /**
   * This override exists only so that chained calls keep returning AdvertDetailModel_.
   */
  @Override
  public AdvertDetailModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the id from a CharSequence through the base id overload and returns this model for
   * chaining.
   */
  public AdvertDetailModel_ id(CharSequence identifier) {
    super.id(identifier);
    return this;
  }

  /**
   * Fills onPreviewClick. A new lambda that replaces an old non-null one leaves equals and
   * hashCode unchanged.
   */
  public AdvertDetailModel_ onPreviewClick(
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
