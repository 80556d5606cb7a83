package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbCarBodyStyle

fun CarBodyStyle.toDbBodyStyle(): DbCarBodyStyle? {
    return try {
        DbCarBodyStyle(
            id = id!!,
            carBodyStyle = carBodyStyle!!
        )
    } catch (e: NullPointerException) {
        null
    }
}
