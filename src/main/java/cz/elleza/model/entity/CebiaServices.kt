package cz.elleza.model.entity

data class CebiaServices(
        var vin:            String? = null,
        var services:       List<CebiaService>? = null
) {
    companion object {
        const val SERVICE_FLEX = "Flex"
        const val SERVICE_VINFOTO = "Vinfoto"
        const val SERVICE_OCIS = "Ocis"
        const val SERVICE_PROVIN = "Provin"
        const val SERVICE_VINTEST = "Vintest"
    }

    // Null when there are no services or none matches the name
    fun getService(name: String): CebiaService? {
        return services?.firstOrNull { it.name?.equals(name, true) == true }
    }
}
