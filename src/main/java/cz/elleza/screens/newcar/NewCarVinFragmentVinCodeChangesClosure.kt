package cz.elleza.screens.newcar

// Trims surrounding whitespace from the typed VIN code
internal object NewCarVinFragmentVinCodeChangesClosure : (String) -> String {
    override fun invoke(p0: String): String = p0.trim()
}
