/*
 * Written by hand in the shape of Epoxy's generated Kotlin extensions (no annotation processor
 * runs here): builds a CarCostAttachmentModel_ with the initializer and adds it to the controller.
 */
package cz.elleza.screens.costs.edit

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.carCostAttachment(modelInitializer: CarCostAttachmentModelBuilder.() -> Unit) {
    CarCostAttachmentModel_().apply { modelInitializer() }.addTo(this)
}
