/*
 * On each event, sends a timestamp report stamped with the current system time in milliseconds,
 * passing false as its last argument.
 */
package app.firebase

import events.EventInfo

class TimestampAction(val sender: ReportSender) : (EventInfo) -> Unit {
    override fun invoke(event: EventInfo) {
        this.sender.sendTimestamp(null, kotlin.jvm.internal.f0_2.U(null), kotlin.jvm.internal.f0_2.U(null), null, null, System.currentTimeMillis(), false)
    }
}
