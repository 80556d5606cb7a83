/*
 * Epoxy model for a header shown on the dashboard when there are no to-dos, bound to a
 * LinearLayout and holding one int string resource id for its text. setEmptyTextRes stores it
 * through setTitleResource after onMutation, addTo records the hash, and the bind hooks throw if
 * the resource id changed later.
 */
package cz.elleza.screens.dashboard.epoxy;

import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated model implementation for the {@link NoTodoHeaderModel} model.
 *
 */
public class NoTodoHeaderModel_ extends NoTodoHeaderModel implements GeneratedModel<LinearLayout> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NoTodoHeaderModel_)) return false;
        if (!super.equals(o)) return false;
        NoTodoHeaderModel_ that = (NoTodoHeaderModel_) o;
        // Resource ids are plain ints, so a direct == comparison is exact.
        return getTitleResource() == that.getTitleResource();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The raw resource id is added to the hash; for example, a running value of 2 and an id of
        // 7 give 31*2+7 = 69.
        result = 31 * result + getTitleResource();
        return result;
    }

    public NoTodoHeaderModel_ setEmptyTextRes(int titleResource) {
        onMutation();
        super.setTitleResource(titleResource);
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
    public NoTodoHeaderModel_ id(long id) {

        super.id(id);
        return this;
    }

    public NoTodoHeaderModel_ setKey(CharSequence key) {

        super.id(key);
        return this;
    }

    @Override
    public void unbind(LinearLayout LinearLayout) {
        super.unbind(LinearLayout);
    }

    @Override
    public String toString() {
        return "NoTodoHeaderModel_{" +
                "emptyTextRes=" + getTitleResource() +
                "}" + super.toString();
    }
}
