/*
 * Chainable Epoxy model that shows a section heading in a TextView from a string resource id or a
 * text read through getTitle(). Setters call onMutation() and return this. addTo records state
 * that the pre-bind and post-bind hooks check again. equals and hashCode compare both the resource
 * id and the text, so changing either one binds the heading again.
 */
package cz.elleza.views.epoxy;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SectionHeaderModel_ extends SectionHeaderModel
    implements GeneratedModel<android.widget.TextView> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionHeaderModel_ that = (SectionHeaderModel_) o;
    // Resource ids are ints compared directly, so 0 is treated as just another value.
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
    // The resource id is added as is. For example, base hash h and titleRes r give h × 923521 × 31
    // + r before the title's hash is mixed in.
    result = 31 * result + getTitleRes();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final TextView view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final TextView view,
      final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * titleRes is the only field with a setter in this class. title is read here but never written.
   */
  public SectionHeaderModel_ titleRes(int titleRes) {
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  @Override
  public String toString() {
    return "SectionHeaderModel_{" +
        "titleRes=" + getTitleRes() +
        ", title=" + getTitle() +
        "}" + super.toString();
  }

  @Override
  public void unbind(TextView object) {
    super.unbind(object);
  }
}
