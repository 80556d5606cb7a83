/*
 * Epoxy's controller helper for OtherCarValuationEpoxyController, found by EpoxyController
 * through its name. Before each build it gives the controller fresh auto models: the progress
 * row, the info text above the VIN adverts and the empty-adverts text, each with its own fixed
 * negative id so that they never clash with the ids of the controller's other models.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation;

import com.airbnb.epoxy.ControllerHelper;

import cz.elleza.views.epoxy.ProgressModel;

public class OtherCarValuationEpoxyController_EpoxyHelper
    extends ControllerHelper<OtherCarValuationEpoxyController> {
  private final OtherCarValuationEpoxyController controller;

  public OtherCarValuationEpoxyController_EpoxyHelper(
      final OtherCarValuationEpoxyController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    controller.progress = new ProgressModel();
    controller.progress.id(-1);
    controller.vinAdvertsInfo = new IvaAdvertsInfoModel();
    controller.vinAdvertsInfo.id(-2);
    controller.emptyAdverts = new AdvertsEmptyModel();
    controller.emptyAdverts.id(-3);
  }
}
