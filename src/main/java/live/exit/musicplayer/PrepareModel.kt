package live.exit.musicplayer

/**
 * Progress and result of a conversion, sent to Flutter as JSON: status PREPARE, OK or FAILED.
 */
class PrepareModel(var status: String, var message: String, var vocalPath: String, var videoPath: String)
