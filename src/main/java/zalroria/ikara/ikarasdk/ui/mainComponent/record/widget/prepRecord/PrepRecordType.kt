package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

/**
 * The two tabs of the camera prepare sheet: colour filters and beauty retouching.
 */
enum class PrepRecordType {
    FILTER,
    BEAUTY
}
