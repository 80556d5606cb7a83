package cz.elleza.screens.dashboard.epoxy;

import com.airbnb.epoxy.ControllerHelper;

import cz.elleza.views.epoxy.ProgressModel;

/**
 * Written by hand in the shape of Epoxy's generated controller helpers (no annotation processor
 * runs here): creates the controller's @AutoModel models before each model build.
 */
public class DashboardEpoxyController_EpoxyHelper extends ControllerHelper<DashboardEpoxyController> {
    private final DashboardEpoxyController controller;

    public DashboardEpoxyController_EpoxyHelper(DashboardEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        controller.progress = new ProgressModel();
        controller.progress.id(-1);
        setControllerToStageTo(controller.progress, controller);
    }
}
