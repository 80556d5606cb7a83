/*
 * Builder view of the form model that lets callers set only a CharSequence id.
 */
package cz.elleza.screens.insurancerequest.epoxy;

public interface InsuranceRequestFormModelBuilder {
  InsuranceRequestFormModelBuilder id(CharSequence id);
}
