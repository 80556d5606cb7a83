/*
 * Wraps a list of TechSupport entries under one data field.
 */
package cz.elleza.model.entity

data class TechSupportList(val data: List<TechSupport>)
