package cz.elleza.model.entity

data class CarBodyStyle(
    var id: String? = null,
    var carBodyStyle: String? = null
)
