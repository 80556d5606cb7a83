/*
 * Builder view of the tachometer and current price model, offering only a CharSequence id setter.
 */
package cz.elleza.screens.insurancerequest.epoxy;

public interface TachoAndCurrentPriceModelBuilder {
  TachoAndCurrentPriceModelBuilder id(CharSequence id);
}
