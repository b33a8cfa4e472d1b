/*
 * Wraps one ExoPlayer and passes three of its events to the current MixVideoListener: playback
 * starting calls onPlay, the ended state calls onComplete, and any playback error calls onError.
 * Media is set and prepared from a URL or a local path, optionally after binding a
 * StyledPlayerView. Play, pause, stop and seek pass straight through. The player is released when
 * the activity given here is destroyed, so it must not be driven after that.
 */
package zalroria.ikara.ikarasdk.video

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File

/**
 * Plays the beat video or the duet partner's video beside a recording or a live song, and tells
 * its listener when playback starts, ends or fails.
 */
class MixVideoPlayer(private val activity: Activity, val packageName: String) {
    /**
     * Read at each event, so a listener set after construction still gets later events. Null
     * silences them.
     */
    var mixVideoListener: MixVideoListener? = null

    private val player: ExoPlayer = ExoPlayer.Builder(activity).build().also {
        it.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Fires on every change to playing, so it can repeat after a pause or a buffering
                // stall.
                if (isPlaying) mixVideoListener?.onPlay()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) mixVideoListener?.onComplete()
            }

            override fun onPlayerError(error: PlaybackException) {
                mixVideoListener?.onError()
            }
        })
    }

    init {
        // The application-level callback sees every activity, so the identity check in
        // onActivityDestroyed limits the release to this one.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                player.release()
                // Unregistering afterwards stops the application from holding this callback, and
                // through it the player and activity.
                a.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
    }

    val currentPosition: Long get() = player.currentPosition

    /**
     * Zero while the video size is unknown, for example before preparation.
     */
    val width: Int get() = player.videoSize.width

    val height: Int get() = player.videoSize.height

    /**
     * The var property already generates a JVM setter named setMixVideoListener with this
     * signature, so this function needs another JVM name to avoid a clash.
     */
    @JvmName("attachMixVideoListener")
    fun setMixVideoListener(listener: MixVideoListener?) {
        mixVideoListener = listener
    }

    fun prepareUrl(url: String?) {
        // Null or empty input returns without touching the player, so any media prepared earlier
        // stays in place.
        if (url.isNullOrEmpty()) return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    fun prepareLocal(file: String?) {
        if (file.isNullOrEmpty()) return
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(file))))
        player.prepare()
    }

    /** Shows the video in [view] and prepares it from [url]. */
    fun prepareUrl(url: String?, view: StyledPlayerView?) {
        // A null view leaves any existing view binding as it was.
        view?.player = player
        prepareUrl(url)
    }

    /** Shows the video in [view] and prepares it from the local [file]. */
    fun prepareLocal(file: String?, view: StyledPlayerView?) {
        view?.player = player
        prepareLocal(file)
    }

    fun play() {
        player.play()
    }

    fun pause() {
        player.pause()
    }

    fun stop() {
        player.stop()
    }

    fun seekTo(position: Int) {
        player.seekTo(position.toLong())
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
    }
}
