/*
 * Epoxy model for a dashboard tip card defined by a DashboardItem, a type string and an optional
 * click callback taking the item. Setters run onMutation and return this; addTo keeps the current
 * hash, and the bind hooks compare against it so a change to the item or type after adding fails
 * loudly. equals and hashCode include both the item and the type, so the same item shown with
 * another type string counts as a different model.
 */
package cz.elleza.screens.dashboard.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.DashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DashboardTipModel_ extends DashboardTipModel implements GeneratedModel<View> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DashboardTipModel_)) return false;
        if (!super.equals(o)) return false;
        DashboardTipModel_ that = (DashboardTipModel_) o;
        if (tipItem != null ? !tipItem.equals(that.tipItem) : that.tipItem != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        // Only presence of the callback is compared, so new callback instances on each build do
        // not force a rebind.
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (tipItem != null ? tipItem.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // With 31 as multiplier the callback adds exactly 1 when set, so two otherwise equal
        // models differing only in callback presence hash one apart.
        result = 31 * result + (onClick != null ? 1 : 0);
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
    public String toString() {
        return "DashboardTipModel_{" +
                "tipItem=" + tipItem +
                ", type=" + type +
                "}" + super.toString();
    }

    @Override
    public DashboardTipModel_ id(long id) {

        super.id(id);
        return this;
    }

    public DashboardTipModel_ setKeyAndId(CharSequence key, long itemId) {

        // Epoxy merges the key and itemId into a single long id.
        super.id(key, itemId);
        return this;
    }

    public DashboardTipModel_ setClickListener(Function1<? super DashboardItem, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    public DashboardTipModel_ setTipItem(DashboardItem tipItem) {
        onMutation();
        this.tipItem = tipItem;
        return this;
    }

    public DashboardTipModel_ setType(String type) {
        onMutation();
        this.type = type;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }
}
