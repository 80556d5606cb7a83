/*
 * Declares ApiDescription, an empty interface that has no members to implement.
 */
package cz.alrenex.ass.api

interface ApiDescription {
}
