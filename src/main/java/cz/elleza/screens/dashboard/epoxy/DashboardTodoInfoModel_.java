package cz.elleza.screens.dashboard.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.TodoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DashboardTodoInfoModel_ extends DashboardTodoInfoModel implements GeneratedModel<View> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DashboardTodoInfoModel_)) return false;
        if (!super.equals(o)) return false;
        DashboardTodoInfoModel_ that = (DashboardTodoInfoModel_) o;
        if (todoInfo != null ? !todoInfo.equals(that.todoInfo) : that.todoInfo != null) {
            return false;
        }
        // A fresh Function0 on every rebuild keeps the model equal, since only null versus
        // non-null is checked.
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (todoInfo != null ? todoInfo.hashCode() : 0);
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
    public DashboardTodoInfoModel_ id(long id) {

        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "DashboardTodoInfoModel_{" +
                "todoInfo=" + todoInfo +
                "}" + super.toString();
    }

    public DashboardTodoInfoModel_ setKey(CharSequence key) {

        // The id comes from hashing the key alone, so two summary cards given the same key share
        // an id.
        super.id(key);
        return this;
    }

    public DashboardTodoInfoModel_ setClickListener(Function0<Unit> clickListener) {
        onMutation();
        // Unlike the item cards, the callback is a Function0 and receives nothing, so it must
        // capture any data it needs.
        this.onClick = clickListener;
        return this;
    }

    public DashboardTodoInfoModel_ setTodoInfo(TodoInfo todoInfo) {
        onMutation();
        this.todoInfo = todoInfo;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }
}
