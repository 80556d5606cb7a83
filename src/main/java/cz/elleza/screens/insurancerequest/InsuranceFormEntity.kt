/*
 * Immutable snapshot of the insurance form's five text fields and two insurance-type checkbox
 * flags, which default to null and false.
 */
package cz.elleza.screens.insurancerequest

data class InsuranceFormEntity(
        val fullName: String? = null,
        val personalId: String? = null,
        val zipCode: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        val isCarInsuranceChecked: Boolean? = false,
        val isAccidentInsuranceChecked: Boolean? = false
) {
    // True when none of the text fields has been filled in
    fun isEmpty(): Boolean {
        // The two checkbox flags are ignored here, so a form with only a box ticked still counts
        // as empty.
        return fullName.isNullOrEmpty() &&
                personalId.isNullOrEmpty() &&
                zipCode.isNullOrEmpty() &&
                phoneNumber.isNullOrEmpty() &&
                email.isNullOrEmpty()
    }
}
