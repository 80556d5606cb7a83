/*
 * Epoxy model for a dashboard contest card built from one DashboardItem plus an optional click
 * callback that receives that item. Each setter marks a mutation before storing and returns the
 * model for chaining. addTo saves a hash baseline that handlePreBind and handlePostBind check,
 * throwing if the item changed between add and bind or during bind.
 */
package cz.elleza.screens.dashboard.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.DashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DashboardContestModel_ extends DashboardContestModel implements GeneratedModel<View> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DashboardContestModel_)) return false;
        if (!super.equals(o)) return false;
        DashboardContestModel_ that = (DashboardContestModel_) o;
        // A null item equals only another null item; otherwise DashboardItem.equals decides.
        if (contestItem != null ? !contestItem.equals(that.contestItem) : that.contestItem != null) {
            return false;
        }
        // Callback identity is ignored, so rebuilding the list with new lambdas does not mark the
        // card changed.
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (contestItem != null ? contestItem.hashCode() : 0);
        // Hash counterpart of the callback rule in equals: presence adds 1, absence adds 0.
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    public DashboardContestModel_ setContestItem(DashboardItem contestItem) {
        onMutation();
        this.contestItem = contestItem;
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
    public String toString() {
        return "DashboardContestModel_{" +
                "contestItem=" + contestItem +
                "}" + super.toString();
    }

    @Override
    public DashboardContestModel_ id(long id) {

        super.id(id);
        return this;
    }

    public DashboardContestModel_ setKeyAndId(CharSequence key, long itemId) {

        // One long id is derived from both the key and itemId, so the key can tell apart rows
        // sharing an item id.
        super.id(key, itemId);
        return this;
    }

    public DashboardContestModel_ setClickListener(Function1<? super DashboardItem, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }
}
