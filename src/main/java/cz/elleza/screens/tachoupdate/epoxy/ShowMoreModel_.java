/*
 * Builds and checks the Epoxy model for a show-more entry, whose only own state is a click
 * callback. The setter calls onMutation before storing the callback, addTo records the model with
 * the controller, and the bind hooks check that its hash has not changed since then. equals and
 * hashCode look only at the parent's state and at whether the callback is set.
 */
package cz.elleza.screens.tachoupdate.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShowMoreModel_ extends ShowMoreModel implements GeneratedModel<View> {

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object, int position) {
    // Fails with this message if the hash differs from the one recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ShowMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy turns the character key into the model's long id; the same key always gives the same id.
   */
  public ShowMoreModel_ withId(CharSequence key) {
    super.id(key);
    return this;
  }

  public ShowMoreModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy record the hash when debug validation is on, which the bind hooks later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShowMoreModel_)) return false;
    if (!super.equals(o)) return false;

    ShowMoreModel_ that = (ShowMoreModel_) o;

    // Two models with different click lambdas still count as equal; only set versus unset matters.
    if ((onClick == null) != (that.onClick == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four fixed slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 when a click callback is set and 0 when it is not, in line with equals.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints no fields of its own, only the parent's text.
    return "ShowMoreModel_{" +
        "}" + super.toString();
  }
}
