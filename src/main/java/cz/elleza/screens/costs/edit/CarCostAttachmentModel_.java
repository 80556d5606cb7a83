/*
 * Epoxy list item for one cost attachment, adding chaining setters, equality and hashing to
 * CarCostAttachmentModel. Each setter calls onMutation before it writes a field, so Epoxy can
 * reject changes made once the model sits in a controller. addTo registers the model and records
 * its state for debug checks. The pre-bind and post-bind hooks compare the current state with that
 * record. Equality and hashing use the attachment's value but only whether each listener is
 * present, so replacing one lambda with another is not seen as a change.
 */
package cz.elleza.screens.costs.edit;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CarCostAttachmentModel_ extends CarCostAttachmentModel implements GeneratedModel<View>, CarCostAttachmentModelBuilder {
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
        if (!(o instanceof CarCostAttachmentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarCostAttachmentModel_ that = (CarCostAttachmentModel_) o;
        // Null-safe comparison: two null attachments match, while one null and one non-null do
        // not.
        if (attachment != null) {
            if (!attachment.equals(that.attachment)) {
                return false;
            }
        } else if (that.attachment != null) {
            return false;
        }
        // Listeners are compared by presence only, so two models with different non-null handlers
        // are still equal.
        if ((onEditClick == null) != (that.onEditClick == null)) {
            return false;
        }
        return (onDeleteClick == null) == (that.onDeleteClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener slots that are never set on this model.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Starting from the parent hash h, the four zero slots give h*31^4. The attachment hash is
        // mixed in next, then 1 or 0 for each listener. This must stay in step with equals, or
        // equal models would hash differently.
        result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
        result = 31 * result + (onEditClick != null ? 1 : 0);
        result = 31 * result + (onDeleteClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CarCostAttachmentModel_{" +
                "attachment=" + attachment +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(View view, int position) {
        // Compares against the state recorded in addTo and fails if any field changed while the
        // view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CarCostAttachmentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CarCostAttachmentModel_ withIds(Number... ids) {
        // The numbers go to Epoxy's varargs id, which combines them into a single long id, so the
        // same numbers in the same order give the same id.
        super.id(ids);
        return this;
    }

    @Override
    public CarCostAttachmentModel_ onAttachmentClick(Function1<? super AttachmentModel, Unit> listener) {
        onMutation();
        // The attachment-click listener is stored in the field onEditClick.
        this.onEditClick = listener;
        return this;
    }

    @Override
    public CarCostAttachmentModel_ onDeleteClick(Function1<? super AttachmentModel, Unit> listener) {
        onMutation();
        this.onDeleteClick = listener;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public CarCostAttachmentModel_ attachment(AttachmentModel attachment) {
        onMutation();
        this.attachment = attachment;
        return this;
    }
}
