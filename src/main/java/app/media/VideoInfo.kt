/*
 * Groups a video's width, height and duration, any of which may be null.
 */
package app.media

data class VideoInfo(
    val width: Int?,
    val height: Int?,
    val duration: Int?,
)
