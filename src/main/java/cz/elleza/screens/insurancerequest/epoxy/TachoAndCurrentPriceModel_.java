/*
 * Epoxy model that shows one DbCarDetail, passed in through the constructor and read back through
 * getCarDetail. equals and hashCode extend the parent's versions with that car detail, compared by
 * value. The bind hooks use the hash recorded by addTo to detect the car detail, or any other
 * hashed state, changing after the model was added.
 */
package cz.elleza.screens.insurancerequest.epoxy;

import android.annotation.SuppressLint;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.db.entities.DbCarDetail;

@SuppressLint("KotlinNullnessAnnotation")
public class TachoAndCurrentPriceModel_ extends TachoAndCurrentPriceModel
    implements GeneratedModel<View>, TachoAndCurrentPriceModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public TachoAndCurrentPriceModel_(DbCarDetail carDetail) {
    super(carDetail);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TachoAndCurrentPriceModel_)) return false;
    if (!super.equals(o)) return false;
    TachoAndCurrentPriceModel_ that = (TachoAndCurrentPriceModel_) o;
    if (getCarDetail() != null ? !getCarDetail().equals(that.getCarDetail()) : that.getCarDetail() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A parent hash h and a null car detail give h·31^5, for example 28629151 when h is 1. A
    // non-null detail adds its own hashCode, so DbCarDetail's equals and hashCode decide when this
    // row counts as changed.
    result = 31 * result + (getCarDetail() != null ? getCarDetail().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TachoAndCurrentPriceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TachoAndCurrentPriceModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The label reads dbCarDetail, but the value printed is whatever getCarDetail returns.
    return "TachoAndCurrentPriceModel_{"
        + "dbCarDetail=" + getCarDetail()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
