/*
 * Holds progress details for one task; only taskId is non-null, and Serializable permits Java
 * serialization.
 */
package app.model

import java.io.Serializable

data class ProgressTask(
    var currentNumber: Int?,
    var requireTime: Float?,
    var deepLinkId: String?,
    var requestNumber: Int?,
    var taskId: String,
    var taskName: String?,
    var fromAPI: String?,
    var startTime: Long?
) : Serializable
