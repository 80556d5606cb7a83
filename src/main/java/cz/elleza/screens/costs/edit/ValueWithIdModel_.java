/*
 * Epoxy list row for one ValueWithId, adding chaining setters, equality and hashing to
 * ValueWithIdModel. Setters call onMutation first, so Epoxy can block changes after the model is
 * added to a controller. addTo records the model's state, and both bind hooks check that the state
 * still matches. Equality and hashing use the valueWithId value and only whether a click listener
 * is present.
 */
package cz.elleza.screens.costs.edit;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ValueWithIdModel_ extends ValueWithIdModel implements GeneratedModel<View>, ValueWithIdModelBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ValueWithIdModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ValueWithIdModel_ that = (ValueWithIdModel_) o;
        // Null-safe comparison: two nulls match, while a null and a non-null do not.
        if (valueWithId != null) {
            if (!valueWithId.equals(that.valueWithId)) {
                return false;
            }
        } else if (that.valueWithId != null) {
            return false;
        }
        // Only the presence of the click listener counts, so two different handlers still compare
        // equal.
        return (onItemClick == null) == (that.onItemClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener slots that are never set on this model.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With the parent hash h, the four zero slots give h*31^4, then the valueWithId hash is
        // mixed in, then 1 or 0 for the listener. This keeps equal models hashing alike.
        result = 31 * result + (valueWithId != null ? valueWithId.hashCode() : 0);
        result = 31 * result + (onItemClick != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ValueWithIdModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "ValueWithIdModel_{" +
                "valueWithId=" + valueWithId +
                "}" + super.toString();
    }

    @Override
    public ValueWithIdModel_ text(CharSequence key) {
        // The key becomes the Epoxy id, which is hashed to a long, so two rows with the same text
        // get the same id.
        super.id(key);
        return this;
    }

    @Override
    public ValueWithIdModel_ onItemClick(Function1<? super ValueWithId, Unit> listener) {
        onMutation();
        // Stored for the row's click handling and checked by equals and hashing only as null or
        // non-null.
        this.onItemClick = listener;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public ValueWithIdModel_ valueWithId(ValueWithId valueWithId) {
        onMutation();
        this.valueWithId = valueWithId;
        return this;
    }
}
