package app.model

/**
 * The song model is LiveSongInfo; Kotlin callers name it Song.
 */
typealias Song = LiveSongInfo
