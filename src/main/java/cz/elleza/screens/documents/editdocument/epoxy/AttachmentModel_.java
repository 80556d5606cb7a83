/*
 * Epoxy model for one attachment row, built on AttachmentModel. The four listener setters forward
 * to the parent's setters under different names, and each setter calls onMutation first. equals
 * and hashCode compare the attachment by value but compare listeners only by whether each is set.
 * So Epoxy rebinds a row when its attachment data changes, not when a lambda is replaced.
 */
package cz.elleza.screens.documents.editdocument.epoxy;

import android.annotation.SuppressLint;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.AttachmentApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("KotlinNullnessAnnotation")
public class AttachmentModel_ extends AttachmentModel implements GeneratedModel<View>, AttachmentModelBuilder {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AttachmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AttachmentModel_ ids(Number... ids) {
    // Every number goes to the parent's id(Number...), which folds them into the single long id
    // Epoxy uses.
    super.id(ids);
    return this;
  }

  @Override
  public AttachmentModel_ clickListener(
      Function1<? super AttachmentApiEntity, Unit> clickListener) {
    onMutation();
    // clickListener fills onImageClick. The pairs below follow the same pattern with other names:
    // longClickListener fills onEditAttachment, deleteListener fills onDeleteAttachment and
    // downloadListener fills onShareAttachment. equals and hashCode read these back through the
    // getters.
    super.setOnImageClick(clickListener);
    return this;
  }

  @Override
  public AttachmentModel_ longClickListener(
      Function1<? super AttachmentApiEntity, Unit> longClickListener) {
    onMutation();
    super.setOnEditAttachment(longClickListener);
    return this;
  }

  @Override
  public AttachmentModel_ deleteListener(
      Function1<? super AttachmentApiEntity, Unit> deleteListener) {
    onMutation();
    super.setOnDeleteAttachment(deleteListener);
    return this;
  }

  @Override
  public AttachmentModel_ downloadListener(
      Function1<? super AttachmentApiEntity, Unit> downloadListener) {
    onMutation();
    super.setOnShareAttachment(downloadListener);
    return this;
  }

  @Override
  public AttachmentModel_ attachment(AttachmentApiEntity attachment) {
    onMutation();
    this.attachment = attachment;
    return this;
  }

  @Override
  public void handlePostBind(View view, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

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
    if (!(o instanceof AttachmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AttachmentModel_ that = (AttachmentModel_) o;
    // The attachment is compared with its own equals, so two models holding equal entities count
    // as equal even when they are different objects.
    if (attachment != null ? !attachment.equals(that.attachment) : that.attachment != null) {
      return false;
    }
    // Listeners are compared only as null or non-null, so different lambdas with the same presence
    // do not break equality.
    if ((getOnImageClick() == null) != (that.getOnImageClick() == null)) {
      return false;
    }
    if ((getOnShareAttachment() == null) != (that.getOnShareAttachment() == null)) {
      return false;
    }
    if ((getOnEditAttachment() == null) != (that.getOnEditAttachment() == null)) {
      return false;
    }
    if ((getOnDeleteAttachment() == null) != (that.getOnDeleteAttachment() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With parent hash h, the four zero terms give h*31^4. The attachment hash then follows, and
    // after it one 0-or-1 flag per listener, in the same order equals checks them.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
    result = 31 * result + (getOnImageClick() != null ? 1 : 0);
    result = 31 * result + (getOnShareAttachment() != null ? 1 : 0);
    result = 31 * result + (getOnEditAttachment() != null ? 1 : 0);
    result = 31 * result + (getOnDeleteAttachment() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AttachmentModel_{"
        + "attachment=" + attachment
        + "}" + super.toString();
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
