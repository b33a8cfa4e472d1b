package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Shares a post through one app (given by package name) with ACTION_SEND: the text is the quote or
 * the content and the link, the subject is the title. Answers the Flutter call with true when the
 * app took the post and false when it is not installed.
 */
open class AppShareHelper(private val appPackage: String) {
    fun share(
        context: Activity, flutterResult: Result,
        title: String?,
        content: String?,
        imageUrls: List<String?>?,
        caption: String?,
        videoUrl: String?,
        contentUrl: String?,
        quote: String?
    ) {
        val text = listOfNotNull(quote ?: content ?: caption, contentUrl ?: videoUrl ?: imageUrls?.firstOrNull())
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage(appPackage)
            title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            context.startActivity(send)
            flutterResult.success(true)
        } catch (e: ActivityNotFoundException) {
            flutterResult.success(false)
        }
    }
}

/** Shares to the Facebook app. */
object FacebookShareHelper : AppShareHelper("com.facebook.katana")

/** Shares to the Messenger app. */
object MessengerShareHelper : AppShareHelper("com.facebook.orca")
