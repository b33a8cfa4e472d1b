/*
 * Filters, formats and routes log messages from several level-specific entry points through one
 * private log function. That function picks a Permission from the call's priority and bit mask,
 * and it runs a message lambda only when that is permitted. The text then goes to the weakly held
 * listeners or, when none are alive, to logcat under a tag built from tagHolder. enabledMask can
 * be changed at runtime and affects every later call.
 */
package app.logging

import android.os.Build
import android.util.Log
import listener.LogListener
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * The Logger Object allows logging information to the console.
 */
object Logger {

    enum class Permission {
        /**
         * Indicates the message can be logged.
         */
        ALLOWED,

        /**
         * Indicates only the messages' public version (if available) should be logged.
         */
        ONLY_PUBLIC_MESSAGE,

        /**
         * Indicates the message cannot be logged.
         */
        NOT_ALLOWED,
    }

    /**
     * A call passes only if every bit of its mask is set here; with 63 (bits 0 to 5 set), masks 1L
     * and 5L pass, while 64L fails because 63 and 64 gives 0.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var enabledMask = 63L

    /**
     * VERBOSE is the lowest standard priority, so the priority check rejects none of the levels
     * used below.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val minPriority = Log.VERBOSE

    /**
     * Created on first use, which happens only when a message actually reaches logcat.
     */
    val tagHolder = lazy { LogTag(0) }

    @Suppress("MemberVisibilityCanBePrivate")
    val history = ArrayList<String>()

    /**
     * Held weakly so that registering doesn't keep a listener alive; cleared references are
     * skipped, not removed.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val listeners = ArrayList<WeakReference<LogListener>>()

    /**
     * The message lambda runs only under ALLOWED and publicMessageBuilder only under
     * ONLY_PUBLIC_MESSAGE, so filtered calls build no string; a public call with a null builder
     * logs nothing.
     */
    private fun log(
        mask: Long,
        publicMessage: Boolean,
        level: Int,
        subTag: String?,
        message: () -> String,
        publicMessageBuilder: (() -> String)?,
    ) {
        // Determine permission level
        val permission = when {
            // Skip if too low a priority
            level < minPriority -> Permission.NOT_ALLOWED

            // Skip if the mask isn't fully enabled
            (enabledMask and mask) != mask -> Permission.NOT_ALLOWED

            // Skip private messages, if a public message should be shown instead
            publicMessage -> Permission.ONLY_PUBLIC_MESSAGE

            else -> Permission.ALLOWED
        }

        // Build message only if permission is allowed by the mask and minPriority.
        val selectedMessage = when (permission) {
            Permission.ALLOWED -> message()
            Permission.ONLY_PUBLIC_MESSAGE -> publicMessageBuilder?.let { it() }
            Permission.NOT_ALLOWED -> null
        }

        // -----------------------------------------
        // Send log message
        // -----------------------------------------
        selectedMessage?.let {
            // Send it to the listeners if available and break
            val validListenerExists = listeners.any {
                it.get() != null
            }
            // While any listener is still reachable, only the listeners are notified and nothing
            // is written to logcat.
            if (validListenerExists) {
                listeners.forEach {
                    it.get()?.let { l ->
                        l.onLog()
                    }
                }
            } else {
                val tagString = tagHolder.value.let { t ->
                    if (subTag == null) {
                        t.base
                    } else {
                        // Below API 24 a prefixed tag longer than 23 characters is cut to its
                        // first 23, so a 30-character tag becomes 23.
                        val prefixed = t.prefix + subTag
                        // Truncate if too long if the API is older than 24
                        if (prefixed.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            prefixed.substring(0, 23)
                        } else {
                            prefixed
                        }
                    }
                }
                // ASSERT-level messages are never printed, in either branch.
                @Suppress("KotlinConstantConditions")
                if (it.length < 4000) {
                    if (level != Log.ASSERT) {
                        Log.println(level, tagString, it)
                    }
                } else {
                    // Longer text is split at each newline, and any line over 4000 characters into
                    // 4000-character chunks; 9000 characters with a newline at 5000 print
                    // [0,4000), [4000,5000), then [5001,9000).
                    var start = 0
                    val maxLength = it.length
                    while (start < maxLength) {
                        var end = it.indexOf('\n', start)
                        if (end == -1) end = maxLength
                        // Runs at least once, so an empty line between two newlines prints an
                        // empty chunk.
                        do {
                            var actualEnd = min(end, start + 4000)
                            val part = it.substring(start, actualEnd)
                            // Log each individual chunk
                            if (level != Log.ASSERT) {
                                Log.println(level, tagString, part)
                            }
                            start = actualEnd
                        } while (start < end)
                        // Skip the line break
                        start++
                    }
                }
            }
        }
    }

    /**
     * Uses the fixed mask 1L, so it logs whenever bit 0 of enabledMask is set.
     */
    fun verbose(subTag: String? = null, message: () -> String) {
        log(
            1L,
            false,
            Log.VERBOSE,
            subTag,
            message = message,
            publicMessageBuilder = null,
        )
    }

    fun debug(mask: Long, subTag: String? = null, message: () -> String) {
        log(
            mask,
            false,
            Log.DEBUG,
            subTag,
            message = message,
            publicMessageBuilder = null,
        )
    }

    /**
     * Passes the same lambda as both builders, so the text matches a plain call and only the
     * permission path differs.
     */
    fun verbosePublic(mask: Long, subTag: String? = null, message: () -> String) {
        log(
            mask,
            true,
            Log.VERBOSE,
            subTag,
            message = message,
            publicMessageBuilder = message,
        )
    }

    /**
     * Same as verbosePublic, at DEBUG priority.
     */
    fun debugPublic(mask: Long, subTag: String? = null, message: () -> String) {
        log(
            mask,
            true,
            Log.DEBUG,
            subTag,
            message = message,
            publicMessageBuilder = message,
        )
    }

    /**
     * Like verbose, uses the fixed mask 1L.
     */
    fun info(subTag: String? = null, message: () -> String) {
        log(
            1L,
            false,
            Log.INFO,
            subTag,
            message = message,
            publicMessageBuilder = null,
        )
    }

    fun warn(
        mask: Long,
        subTag: String? = null,
        message: () -> String,
    ) {
        log(
            mask,
            false,
            Log.WARN,
            subTag,
            message = message,
            publicMessageBuilder = null,
        )
    }

}
