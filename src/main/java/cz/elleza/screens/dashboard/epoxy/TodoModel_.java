package cz.elleza.screens.dashboard.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.DashboardItem;
import cz.elleza.model.entity.Todo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TodoModel_ extends TodoModel implements GeneratedModel<View> {
 @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TodoModel_)) return false;
        if (!super.equals(o)) return false;
        TodoModel_ that = (TodoModel_) o;
        if (todoItem != null ? !todoItem.equals(that.todoItem) : that.todoItem != null) {
            return false;
        }
        // Ignoring callback identity keeps the card equal when each rebuild passes a new lambda.
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (todoItem != null ? todoItem.hashCode() : 0);
        // Matches equals: a set callback adds 1 and a missing one adds 0.
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "TodoModel_{" +
                "todoItem=" + todoItem +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TodoModel_ id(long id) {

        super.id(id);
        return this;
    }

    public TodoModel_ setKeyAndId(CharSequence key, long itemId) {

        // Key and itemId feed one combined long id, so the key keeps rows with equal item ids
        // apart.
        super.id(key, itemId);
        return this;
    }

    public TodoModel_ setClickListener(Function1<? super Todo, Unit> clickListener) {
        onMutation();
        this.onClick = clickListener;
        return this;
    }

    public TodoModel_ setTodoItem(DashboardItem todoItem) {
        // onMutation lets Epoxy report a replacement made after addTo, and the new value also
        // shifts hashCode away from the recorded baseline.
        onMutation();
        this.todoItem = todoItem;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }


}
