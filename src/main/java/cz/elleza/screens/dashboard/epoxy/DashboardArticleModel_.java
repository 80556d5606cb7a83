/*
 * Epoxy model for a dashboard article card that holds one DashboardItem and an optional click
 * callback receiving it. Setters call onMutation first and return this, addTo stores the state
 * baseline, and the bind hooks compare against it. Two models are equal when their base fields and
 * article items match and both have, or both lack, a callback.
 */
package cz.elleza.screens.dashboard.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.DashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DashboardArticleModel_ extends DashboardArticleModel implements GeneratedModel<View> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DashboardArticleModel_)) return false;
        if (!super.equals(o)) return false;
        DashboardArticleModel_ that = (DashboardArticleModel_) o;
        if (articleItem != null ? !articleItem.equals(that.articleItem) : that.articleItem != null) {
            return false;
        }
        // The callback counts only by presence, so passing a fresh lambda for the same article
        // leaves the model equal and the view is not rebound.
        return (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (articleItem != null ? articleItem.hashCode() : 0);
        // Adds 1 or 0 for the callback, matching equals: two models with different non-null
        // callbacks still hash alike.
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    public DashboardArticleModel_ setArticleItem(DashboardItem articleItem) {
        onMutation();
        this.articleItem = articleItem;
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
        return "DashboardArticleModel_{" +
                "articleItem=" + articleItem +
                "}" + super.toString();
    }

    @Override
    public DashboardArticleModel_ id(long id) {

        super.id(id);
        return this;
    }

    public DashboardArticleModel_ setKeyAndId(CharSequence key, long itemId) {

        // Epoxy combines the key and itemId into one long id, letting the key separate rows whose
        // item ids could match.
        super.id(key, itemId);
        return this;
    }

    public DashboardArticleModel_ setClickListener(Function1<? super DashboardItem, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }
}
