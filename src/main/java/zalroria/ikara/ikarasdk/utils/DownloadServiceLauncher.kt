/*
 * Starts one of three background services and passes a caller-supplied string map to it as Intent
 * extras. Each launcher builds an explicit Intent for its service class and copies every map entry
 * with putExtra, so the service reads each value under the same key. It then calls startService.
 * If the platform throws IllegalStateException, the same Intent goes to
 * ContextCompat.startForegroundService on API 26 and above; under Android rules the service must
 * then promptly call startForeground. Below API 26, startService is simply called again.
 */
package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import zalroria.ikara.ikarasdk.ui.service.DownloadBeatService
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalVideoService

object DownloadServiceLauncher {
    /**
     * A null map sends the Intent with no extras. Keys in a HashMap are unique, so no extra
     * overwrites another.
     */
    fun startDownloadBeatService(context: Context, downloadListQuery: HashMap<String, String>?) {
        val intent = Intent(context, DownloadBeatService::class.java)
        downloadListQuery?.forEach { (key, value) ->
            intent.putExtra(
                key,
                value
            )
        }

        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            // A plain start may be refused; retry through the compat helper on API 26+
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }
    }

    fun startMixBeatAudioWithVocalAudioService(
        context: Context,
        downloadListQuery: HashMap<String, String>?
    ) {
        val intent = Intent(context, MixBeatAudioWithVocalAudioService::class.java)
        downloadListQuery?.forEach { (key, value) ->
            intent.putExtra(
                key,
                value
            )
        }
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            // The exception is caught only once, so if the second start call inside the catch
            // block also throws, that exception reaches the caller.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }
    }

    fun startMixBeatAudioWithVocalVideoService(
        context: Context,
        downloadListQuery: HashMap<String, String>?
    ) {
        val intent = Intent(context, MixBeatAudioWithVocalVideoService::class.java)
        downloadListQuery?.forEach { (key, value) ->
            intent.putExtra(
                key,
                value
            )
        }

        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }
    }


}
