package zalroria.ikara.ikarasdk.ui.mainComponent.record

/**
 * Base of the camera record screens. Camera capture comes from the Brarelio AR SDK, which is not
 * part of this build, so the hooks keep RecordFragment's audio behaviour.
 */
open class RecordFragment2 : RecordFragment()
