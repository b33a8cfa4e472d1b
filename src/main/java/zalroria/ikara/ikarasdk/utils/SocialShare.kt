/*
 * Gives a Flutter host one-call share actions: an SMS compose intent, a Zalo share built from an
 * a_2 and handed to e, a clipboard copy with a toast, and Facebook and Messenger shares passed
 * straight to their helper objects. Methods that take a MethodChannel Result either pass it on,
 * wrapped in FlutterShareCallback for Zalo, or answer it themselves. The clipboard copy takes no
 * Result and answers nothing. The object holds no state, so calls can come in any order.
 */
package zalroria.ikara.ikarasdk.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import io.flutter.plugin.common.MethodChannel.Result
import share.FacebookShareHelper
import share.FlutterShareCallback
import share.MessengerShareHelper
import zalroria.ikara.ikarasdk.StringResources
import vp.a_2
import vp.e

@Suppress("UNUSED")
object SocialShare {

    fun shareSMS(context: Activity, flutterResult: Result, content: String?) {
        val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
        // Before Android O the intent also gets this MIME type; from O on only the smsto: URI with
        // no recipient is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sendIntent.type = "vnd.android-dir/mms-sms"
        }
        sendIntent.putExtra("sms_body", content)
        // Only the failure path answers flutterResult here: it gets false when no activity can
        // handle the intent, and a successful launch sends nothing through it.
        try {
            context.startActivityForResult(sendIntent, 0)
        } catch (exc: ActivityNotFoundException) {
            flutterResult.success(false)
        }
    }

    fun shareZalo(
        context: Activity,
        flutterResult: Result,
        title: String?,
        description: String?,
        link: String?,
        imageUrl: String?,
        photoUrl: String?
    ) {
        val zaloShare = e()
        val shareLinkContent = a_2()
        shareLinkContent.a = title
        shareLinkContent.b = description
        shareLinkContent.c = link
        shareLinkContent.e = imageUrl
        // photoUrl is wrapped in a one-element array, so a null photoUrl still gives an array
        // holding one null.
        shareLinkContent.d = arrayOf(photoUrl)
        zaloShare.a(context, shareLinkContent, FlutterShareCallback(flutterResult), "feed", false)
    }

    fun copyLinkToClipboard(context: Context, link: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is fixed; only the link text is what gets pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Link", link))
        ToastUtils.displayMessage(context, context.getString(StringResources.share_copy_success))
    }

    fun shareLinkContentToFacebook(
        context: Activity, flutterResult: Result,
        title: String?,
        content: String?,
        imageUrls: List<String?>?,
        caption: String?,
        videoUrl: String?,
        contentUrl: String?,
        quote: String?
    ) {
        FacebookShareHelper.share(context, flutterResult, title, content, imageUrls, caption, videoUrl, contentUrl, quote)
    }

    /**
     * Unlike the Facebook variant, contentUrl is non-null here, so Kotlin callers must always
     * supply a link.
     */
    fun shareLinkContentToMessenger(
        context: Activity, flutterResult: Result,
        title: String?,
        content: String?,
        imageUrls: List<String?>?,
        caption: String?,
        videoUrl: String?,
        contentUrl: String,
        quote: String?
    ) {
        MessengerShareHelper.share(context, flutterResult, title, content, imageUrls, caption, videoUrl, contentUrl, quote)
    }

}
