package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

/**
 * What the singer picks before recording: sing alone, or sing one part and ask others to duet.
 */
enum class PerformanceType {
    SOLO,
    ASK4DUET
}
