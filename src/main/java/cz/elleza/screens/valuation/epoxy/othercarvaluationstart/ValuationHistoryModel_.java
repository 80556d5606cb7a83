/*
 * Chainable Epoxy model that binds one ValuationHistory entry to a LinearLayout and holds a click
 * callback that receives that entry. Setters call onMutation() before writing and return this.
 * addTo records state that handlePreBind and handlePostBind check again, so the entry and the
 * callback must be set before the model is added. equals uses the entry's own equals, while the
 * callback counts only by whether it is set. Diffing therefore binds a row again when its entry
 * changes, but not when a fresh lambda is passed.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart;

import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.ValuationHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ValuationHistoryModel_ extends ValuationHistoryModel
    implements GeneratedModel<android.widget.LinearLayout> {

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
    if (!(o instanceof ValuationHistoryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ValuationHistoryModel_ that = (ValuationHistoryModel_) o;
    // Two null entries are equal. Otherwise equality is whatever ValuationHistory.equals defines.
    if (historyItem == null ? that.historyItem != null : !historyItem.equals(that.historyItem)) {
      return false;
    }
    if ((onHistoryClick == null) != (that.onHistoryClick == null)) {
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
    // Uses ValuationHistory.hashCode, which must agree with its equals for the diff to stay
    // consistent.
    result = 31 * result + (historyItem != null ? historyItem.hashCode() : 0);
    result = 31 * result + (onHistoryClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(final LinearLayout view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final LinearLayout view,
      final int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  public ValuationHistoryModel_ historyItem(ValuationHistory historyItem) {
    onMutation();
    this.historyItem = historyItem;
    return this;
  }

  @Override
  public ValuationHistoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ValuationHistoryModel_ id(CharSequence key, long id) {
    // Combines a string key with a number, so rows that share a numeric id under different keys
    // still get distinct ids.
    super.id(key, id);
    return this;
  }

  public ValuationHistoryModel_ onHistoryClick(
      Function1<? super ValuationHistory, Unit> value) {
    onMutation();
    this.onHistoryClick = value;
    return this;
  }

  @Override
  public String toString() {
    return "ValuationHistoryModel_{" +
        "historyItem=" + historyItem +
        "}" + super.toString();
  }

  @Override
  public void unbind(LinearLayout object) {
    super.unbind(object);
  }
}
