/*
 * Carries an optional enabled flag that defaults to null.
 */
package unnamed

internal data class IsEnabledMessage(val enabled: Boolean? = null)
