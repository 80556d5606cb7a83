/*
 * Pairs a shown string with the id of its type or category.
 */
package cz.elleza.screens.costs.edit

data class ValueWithId(val id:String, val value:String)
