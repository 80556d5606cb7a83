/*
 * Epoxy list row for one car cost, adding change tracking to CarCostModel. Each setter calls
 * onMutation before writing a field and returns this so calls chain, and addTo records the model's
 * state when it joins a controller. The pre-bind and post-bind hooks then compare against that
 * record, so equals and hashCode must cover every field the row shows. The click listener takes
 * part only by whether it is set.
 */
package cz.elleza.screens.costs.list;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.CarCost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated model implementation for the {@link CarCostModel} model.
 *
 */
public class CarCostModel_ extends CarCostModel implements GeneratedModel<View>, CarCostModelBuilder {

    @Override
    public void handlePostBind(View view, int position) {
        // Runs after binding, so a field changed inside bind alters hashCode and fails this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        // Runs before binding and catches changes made after addTo but before the row is shown.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CarCostModel_ id(long id) {

        super.id(id);
        return this;
    }

    @Override
    public CarCostModel_ setIds(Number... ids) {
        // Epoxy folds the numbers into one long id, so equal numbers in the same order give the
        // same row id.
        super.id(ids);
        return this;
    }

    @Override
    public CarCostModel_ setClickListener(Function1<? super CarCost, Unit> onClick) {
        onMutation();
        this.onCostClick = onClick;
        return this;
    }

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo: it stores the current hashCode as the baseline the bind hooks
        // check against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CarCostModel_)) return false;
        if (!super.equals(o)) return false;
        CarCostModel_ that = (CarCostModel_) o;
        if (cost != null ? !cost.equals(that.cost) : that.cost != null) {
            return false;
        }
        if (getTypeLabel() != null ? !getTypeLabel().equals(that.getTypeLabel()) : that.getTypeLabel() != null) {
            return false;
        }
        if (getCategoryLabel() != null ? !getCategoryLabel().equals(that.getCategoryLabel()) : that.getCategoryLabel() != null) {
            return false;
        }
        // Only whether a listener is set counts, so a new lambda built on each rebuild does not
        // make the row look changed.
        return (onCostClick == null) == (that.onCostClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each zero term only multiplies the running value by 31, so the hash still depends just
        // on the base class and the fields below.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (cost != null ? cost.hashCode() : 0);
        result = 31 * result + (getTypeLabel() != null ? getTypeLabel().hashCode() : 0);
        result = 31 * result + (getCategoryLabel() != null ? getCategoryLabel().hashCode() : 0);
        result = 31 * result + (onCostClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CarCostModel_{" +
                "cost=" + cost +
                ", costTypeTranslation=" + getTypeLabel() +
                ", costTypeCategoryTranslation=" + getCategoryLabel() +
                "}" + super.toString();
    }

    @Override
    public CarCostModel_ cost(CarCost cost) {
        onMutation();
        this.cost = cost;
        return this;
    }

    @Override
    public CarCostModel_ setCostTypeTranslation(String costTypeTranslation) {
        onMutation();
        super.setTypeLabel(costTypeTranslation);
        return this;
    }

    @Override
    public CarCostModel_ setCostTypeCategoryTranslation(String costTypeCategoryTranslation) {
        onMutation();
        super.setCategoryLabel(costTypeCategoryTranslation);
        return this;
    }
}
