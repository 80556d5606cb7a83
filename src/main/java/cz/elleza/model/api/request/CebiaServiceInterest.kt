package cz.elleza.model.api.request

/**
 * Wraps one read-only service string; equality compares that string alone.
 */
data class CebiaServiceInterest(val service: String)
