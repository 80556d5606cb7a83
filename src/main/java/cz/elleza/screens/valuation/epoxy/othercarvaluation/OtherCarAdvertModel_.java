/*
 * Chainable Epoxy model for one advert row of the valuation results: the advert, the manufacturer
 * whose name heads the title, the click callback that receives the advert and whether the divider
 * under the row is hidden. Setters call onMutation() before writing and return this. addTo records
 * state that handlePreBind and handlePostBind check again. equals and hashCode compare the data by
 * value and the callback only by whether it is set.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation;

import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.Advert;
import cz.elleza.model.entity.CarManufacturer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bound to a LinearLayout; the fields and setters it writes belong to the base advert model.
 */
public class OtherCarAdvertModel_ extends OtherCarAdvertModel
    implements GeneratedModel<android.widget.LinearLayout> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time, which the two validate calls below compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final LinearLayout view,
      final int position) {
    // Throws if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LinearLayout view, final int position) {
    // The same check after binding catches changes made during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public OtherCarAdvertModel_ carManufacturer(CarManufacturer carManufacturer) {
    // As in every setter, onMutation runs before the value is written.
    onMutation();
    // The manufacturer is written through the base setter, unlike the advert and the callback.
    super.setCarManufacturer(carManufacturer);
    return this;
  }

  public OtherCarAdvertModel_ advert(Advert advert) {
    onMutation();
    this.advert = advert;
    return this;
  }

  /**
   * The callback is stored as given.
   */
  public OtherCarAdvertModel_ onClick(Function1<? super Advert, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public OtherCarAdvertModel_ hideDivider(boolean hideDivider) {
    onMutation();
    // A plain boolean, so it takes part in equals and hashCode without a null check.
    super.setHideDivider(hideDivider);
    return this;
  }

  /**
   * The id overloads only return this type, so calls can keep chaining.
   */
  @Override
  public OtherCarAdvertModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherCarAdvertModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OtherCarAdvertModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(LinearLayout object) {
    // Only delegates to the base unbind.
    super.unbind(object);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OtherCarAdvertModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OtherCarAdvertModel_ that = (OtherCarAdvertModel_) o;
    if (getCarManufacturer() == null ? that.getCarManufacturer() != null
        : !getCarManufacturer().equals(that.getCarManufacturer())) {
      return false;
    }
    if (advert == null ? that.advert != null : !advert.equals(that.advert)) {
      return false;
    }
    // Callbacks are compared only by whether they are set, so a new lambda on each build does not
    // count as a change.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    // Showing or hiding the divider counts as a change, so it triggers a rebind.
    if (getHideDivider() != that.getHideDivider()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getCarManufacturer() != null ? getCarManufacturer().hashCode() : 0);
    result = 31 * result + (advert != null ? advert.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    // The hidden divider adds 1 and the shown divider adds 0, matching the boolean compared in
    // equals.
    result = 31 * result + (getHideDivider() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out of the text.
    return "OtherCarAdvertModel_{" +
        "carManufacturer=" + getCarManufacturer() +
        ", advert=" + advert +
        ", hideDivider=" + getHideDivider() +
        "}" + super.toString();
  }
}
