/*
 * Epoxy row model holding a list of application alerts for the dashboard, bound to a LinearLayout.
 * setApplicationAlerts records the change through onMutation, addTo captures the hash as a
 * baseline, and the pre- and post-bind hooks throw if that hash has moved. equals and hashCode
 * compare the list itself, so the row counts as unchanged when a new list holds equal alerts in
 * the same order.
 */
package cz.elleza.screens.dashboard.epoxy;

import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.ApplicationAlert;

import java.util.List;

/**
 * Generated model implementation for the {@link ApplicationAlertsModel} model.
 *
 */
public class ApplicationAlertsModel_ extends ApplicationAlertsModel implements GeneratedModel<LinearLayout> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ApplicationAlertsModel_)) return false;
        if (!super.equals(o)) return false;
        ApplicationAlertsModel_ that = (ApplicationAlertsModel_) o;
        // List equality is element by element; a null list matches only another null list.
        return (applicationAlerts != null ? applicationAlerts.equals(that.applicationAlerts) : that.applicationAlerts == null);
    }

    @Override
    public ApplicationAlertsModel_ id(long id) {

        super.id(id);
        return this;
    }

    public ApplicationAlertsModel_ setKey(CharSequence key) {

        // Epoxy hashes the key text into the long id, so equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (applicationAlerts != null ? applicationAlerts.hashCode() : 0);
        return result;
    }

    public ApplicationAlertsModel_ setApplicationAlerts(List<? extends ApplicationAlert> applicationAlerts) {
        // onMutation reports a replacement made after addTo; adding or removing elements of the
        // same list bypasses this call and shows up only through hashCode at bind time.
        onMutation();
        this.applicationAlerts = applicationAlerts;
        return this;
    }

    @Override
    public void handlePostBind(LinearLayout LinearLayout, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LinearLayout object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(LinearLayout LinearLayout) {
        super.unbind(LinearLayout);
    }

    @Override
    public String toString() {
        return "ApplicationAlertsModel_{" +
                "applicationAlerts=" + applicationAlerts +
                "}" + super.toString();
    }
}
