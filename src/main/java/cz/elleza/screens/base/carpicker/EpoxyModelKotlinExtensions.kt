/*
 * Written by hand in the shape of Epoxy's generated Kotlin extensions (no annotation processor
 * runs here): builds a CarPickModel_ with the initializer and adds it to the controller.
 */
package cz.elleza.screens.base.carpicker

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.carPickModel(modelInitializer: CarPickModelBuilder.() -> Unit) {
    CarPickModel_().apply { modelInitializer() }.addTo(this)
}
