/*
 * Carries an optional enable flag that is null unless set at construction.
 */
package unnamed

internal data class ToggleMessage(val enable: Boolean? = null)
