package app.dispatch6

import java.util.ArrayList
import java.util.Collections

import androidx.camera.core.impl.q1_2

/**
 * A class that holds information of configured camera outputs.
 */
class SessionOutputs(captureSession: CaptureSession, sessionOutputs: ArrayList<q1_2>) {
    /** Returns the configured outputs  */
    val outputs: List<q1_2>

    /**
     * Only a session in the OPENED state is accepted; the list is copied before wrapping, so later
     * changes to sessionOutputs do not show through.
     */
    init {
        kotlin.jvm.internal.j_2.u(
            captureSession.state == CaptureSession.State.OPENED,
            "CaptureSession state must be OPENED. Current state:" + captureSession.state
        )
        outputs = Collections.unmodifiableList(ArrayList(sessionOutputs))
    }
}
