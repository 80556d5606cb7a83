/*
 * Chainable Epoxy model for a header with a title, an expanded flag and a toggle callback. Setters
 * call onMutation() before writing and return this. addTo records state that the pre-bind and
 * post-bind hooks check again. equals and hashCode in this class compare title by value and
 * onClick only by presence. The expanded flag goes through the base model's setter and is printed
 * by toString.
 */
package cz.elleza.views.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExpandableHeaderModel_ extends ExpandableHeaderModel
    implements GeneratedModel<android.view.View> {

  @Override
  public ExpandableHeaderModel_ id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  public ExpandableHeaderModel_ onClick(Function0<Unit> value) {
    onMutation();
    this.onClick = value;
    return this;
  }

  /**
   * title may be null. equals treats two null titles as equal, and hashCode gives a null title 0.
   */
  public ExpandableHeaderModel_ title(String title) {
    onMutation();
    this.title = title;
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

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExpandableHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExpandableHeaderModel_ that = (ExpandableHeaderModel_) o;
    if (title == null ? that.title != null : !title.equals(that.title)) {
      return false;
    }
    // Only the presence of onClick counts, so a new lambda on each rebuild does not force the
    // header to be bound again.
    if ((onClick == null) != (that.onClick == null)) {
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
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExpandableHeaderModel_{" +
        "title=" + title +
        ", expanded=" + getExpanded() +
        "}" + super.toString();
  }

  /**
   * Unlike title and onClick, expanded is written through super.setExpanded rather than to a
   * field in this class.
   */
  public ExpandableHeaderModel_ expanded(boolean expanded) {
    onMutation();
    super.setExpanded(expanded);
    return this;
  }

  @Override
  public void handlePostBind(final View view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final View view, final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ExpandableHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExpandableHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }
}
