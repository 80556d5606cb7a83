/*
 * Describes one service entry with its validity flag and check dates. Every field is nullable and
 * defaults to null. CebiaServices finds entries by name, ignoring case.
 */
package cz.elleza.model.entity

import java.util.Date

data class CebiaService(
        var id:             Int?    = null,
        var name:           String? = null,
        var valid:          Boolean? = null,
        var lastCheck:      Date?   = null,
        var validTo:        Date?   = null,
        var type:           String? = null,
        var markingCode:    String? = null,
        var description:    String? = null,
        var dates:          Array<Date>? = null
)
