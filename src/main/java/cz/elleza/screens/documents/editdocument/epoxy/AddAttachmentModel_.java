/*
 * Epoxy model for the add-attachment row, on top of AddAttachmentModel. Setters call onMutation
 * before writing, and the bind hooks check that the model is unchanged since addTo. equals and
 * hashCode feed Epoxy's diffing.
 */
package cz.elleza.screens.documents.editdocument.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AddAttachmentModel_ extends AddAttachmentModel implements GeneratedModel<View>, AddAttachmentModelBuilder {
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
    if (!(o instanceof AddAttachmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddAttachmentModel_ that = (AddAttachmentModel_) o;
    // Callbacks are compared only by presence. Two models holding different lambdas still count as
    // equal, so swapping the lambda alone does not make Epoxy rebind the view.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four constant zero terms only scale the parent hash by 31 each. With parent hash h and a
    // listener set, the result is h*31^5 + 1.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void handlePostBind(View view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AddAttachmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddAttachmentModel_ title(CharSequence attachment) {
    // The text goes to the parent's id method, so it becomes the model's identity; this setter
    // stores nothing else.
    super.id(attachment);
    return this;
  }

  @Override
  public String toString() {
    return "AddAttachmentModel_{}" + super.toString();
  }

  @Override
  public AddAttachmentModel_ clickListener(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
