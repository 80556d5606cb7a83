/*
 * Epoxy row for the cost type filter, adding chaining setters, equality and hashing to
 * CostFilterTypeModel. Each setter calls onMutation before it writes, so Epoxy can reject changes
 * once the model is added. Several setters write properties with different names: selected sets
 * arrow visibility, expandable sets compact, rootItem sets selected and onFolderClick sets
 * onClick. addTo records state, the bind hooks check it still matches, and equals, hashCode and
 * toString read the underlying properties.
 */
package cz.elleza.screens.costs.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CostFilterTypeModel_ extends CostFilterTypeModel implements GeneratedModel<View>, CostFilterTypeModelBuilder {
    @Override
    public CostFilterTypeModel_ selected(boolean selected) {
        onMutation();
        // selected(true) ends up as isArrowVisible() returning true, which is what equals and
        // hashCode compare.
        super.setArrowVisible(selected);
        return this;
    }

    @Override
    public CostFilterTypeModel_ expanded(boolean expanded) {
        onMutation();
        // The expanded flag goes to setArrowExpanded. It is not read by equals or hashCode, so
        // changing only this flag leaves both results the same.
        super.setArrowExpanded(expanded);
        return this;
    }

    @Override
    public CostFilterTypeModel_ filterName(String filterName) {
        onMutation();
        this.filterName = filterName;
        return this;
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
    public CostFilterTypeModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CostFilterTypeModel_ text(CharSequence key) {
        // The key becomes the Epoxy id, hashed to a long, so two rows with the same text share an
        // id.
        super.id(key);
        return this;
    }

    @Override
    public CostFilterTypeModel_ onClick(Function0<Unit> listener) {
        onMutation();
        // onClick stores its listener in the onArrowClick field.
        this.onArrowClick = listener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CostFilterTypeModel_ onFolderClick(Function0<Unit> listener) {
        onMutation();
        // onFolderClick stores its listener in the field named onClick.
        this.onClick = listener;
        return this;
    }

    @Override
    public CostFilterTypeModel_ expandable(boolean expandable) {
        onMutation();
        // expandable(true) makes isCompact() return true.
        super.setCompact(expandable);
        return this;
    }

    @Override
    public CostFilterTypeModel_ rootItem(boolean rootItem) {
        onMutation();
        // rootItem(true) makes isSelected() return true.
        super.setSelected(rootItem);
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CostFilterTypeModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CostFilterTypeModel_ that = (CostFilterTypeModel_) o;
        // Null-safe name comparison: two nulls match, a null and a non-null do not.
        if (filterName != null) {
            if (!filterName.equals(that.filterName)) {
                return false;
            }
        } else if (that.filterName != null) {
            return false;
        }
        // These compare the underlying properties, so isSelected reflects rootItem, isArrowVisible
        // reflects selected and isCompact reflects expandable.
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (isArrowVisible() != that.isArrowVisible()) {
            return false;
        }
        if (isCompact() != that.isCompact()) {
            return false;
        }
        // Listeners count only by presence, so different non-null lambdas still compare equal.
        if ((onArrowClick == null) != (that.onArrowClick == null)) {
            return false;
        }
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener slots that are never set on this model.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // After the four zero slots, the name hash and 1 or 0 for each of the three flags and two
        // listeners are mixed in, matching what equals compares.
        result = 31 * result + (filterName != null ? filterName.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isArrowVisible() ? 1 : 0);
        result = 31 * result + (isCompact() ? 1 : 0);
        result = 31 * result + (onArrowClick != null ? 1 : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each label shows the getter the setter of that name writes: selected shows isSelected(),
        // which rootItem sets; expandable shows isArrowVisible(), which selected sets; rootItem
        // shows isCompact(), which expandable sets.
        return "CostFilterTypeModel_{" +
                "filterName=" + filterName +
                ", selected=" + isSelected() +
                ", expandable=" + isArrowVisible() +
                ", rootItem=" + isCompact() +
                ", expanded=" + getArrowExpanded() +
                "}" + super.toString();
    }
}
