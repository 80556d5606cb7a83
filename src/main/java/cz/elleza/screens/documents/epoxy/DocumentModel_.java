/*
 * Epoxy model for one document row on top of DocumentModel. Setters mark a mutation before
 * writing, and addTo and the two bind hooks then check that the model stays unchanged once added.
 * equals and hashCode compare the document by value and the click callback only by presence.
 */
package cz.elleza.screens.documents.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import cz.elleza.model.entity.DocumentApiEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DocumentModel_ extends DocumentModel implements GeneratedModel<View>, DocumentModelBuilder {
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
    if (!(o instanceof DocumentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DocumentModel_ that = (DocumentModel_) o;
    // The document uses its own equals, so a changed entity makes the models differ and Epoxy
    // rebinds the row.
    if (document != null ? !document.equals(that.document) : that.document != null) {
      return false;
    }
    // Only whether a callback is set counts here, so replacing one lambda with another keeps the
    // models equal.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Starting from parent hash h, the four zero terms leave h*31^4. The document hash and then a
    // 0-or-1 callback flag are mixed in after that.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (document != null ? document.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public DocumentModel_ document(DocumentApiEntity document) {
    onMutation();
    this.document = document;
    return this;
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
  public String toString() {
    return "DocumentModel_{"
        + "document=" + document
        + "}" + super.toString();
  }

  @Override
  public DocumentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DocumentModel_ ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DocumentModel_ clickListener(Function1<? super DocumentApiEntity, Unit> clickListener) {
    onMutation();
    // The callback is stored in onClick, the field that equals and hashCode read.
    this.onClick = clickListener;
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }
}
