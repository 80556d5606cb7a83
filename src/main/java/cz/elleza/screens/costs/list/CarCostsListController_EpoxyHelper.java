package cz.elleza.screens.costs.list;

import com.airbnb.epoxy.ControllerHelper;

import cz.elleza.views.epoxy.ProgressModel;

/**
 * Written by hand in the shape of Epoxy's generated controller helpers (no annotation processor
 * runs here): creates the controller's @AutoModel models before each model build.
 */
public class CarCostsListController_EpoxyHelper extends ControllerHelper<CarCostsListController> {
    private final CarCostsListController controller;

    public CarCostsListController_EpoxyHelper(CarCostsListController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        controller.progress = new ProgressModel();
        controller.progress.id(-1);
        setControllerToStageTo(controller.progress, controller);
    }
}
