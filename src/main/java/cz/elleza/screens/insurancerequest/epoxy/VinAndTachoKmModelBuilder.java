/*
 * Builder view of the VIN and tachometer kilometre model; callers can set only a CharSequence id
 * through it.
 */
package cz.elleza.screens.insurancerequest.epoxy;

public interface VinAndTachoKmModelBuilder {
  VinAndTachoKmModelBuilder id(CharSequence id);
}
