/*
 * Gathers UI and formatting helpers: gift animation playback (SVGA, animated WebP, APNG) that
 * downloads into a local cache and then replays, endless gradient name spans tied to view
 * attachment, VIP, level and role badge binding, number and time formatting, and reshaping of
 * lyric documents into timed lines and segments. The only shared state is a coroutine scope on the
 * Default dispatcher, used by startCoroutineTimer, and one PrettyTime instance. Cached animations
 * pass through saveAnimationUrl, which writes into RecordFileManager's image folder and calls back
 * on the main thread so loadAnimationFile can run again with the cache on. splitTooLongLine and
 * convertLyricsInObjectToRKL each read a LyricDocument and return new lists without changing the
 * input lines.
 */
package zalroria.ikara.ikarasdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGACallback
import org.ocpsoft.prettytime.PrettyTime

import app.di.AppContainer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import app.model.Comment
import app.model.LevelBackground
import app.model.LyricDocument
import app.model.LyricLine
import app.model.LyricPart
import app.model.LyricSegment
import app.model.Subtitle

import oupson.apng.decoder.ApngDecoder

import span.GradientSpan

import app.vip.VipLevelViewHolder

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity

/**
 * A singleton, so the scope, its Job and prettyTime are shared by every caller in the process.
 */
object CommonUtils {

    /**
     * Parent of every timer coroutine: cancelling the Job that startCoroutineTimer returns stops
     * only that timer, while cancelling this one would stop all of them.
     */
    private val job = Job()
    /**
     * Default is only the base dispatcher; startCoroutineTimer picks IO or Main for each launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Downloads url on the io scheduler into the image folder as fileName.fileType, then calls
     * done on the main thread. All errors are caught inside the callable, which returns true on
     * every path, so done runs whether or not the file was saved. That is why each caller checks
     * checkAnimationExist before it replays.
     */
    @SuppressLint("CheckResult")
    private fun saveAnimationUrl(
        fileName: String,
        url: String,
        fileType: String,
        done: () -> Unit
    ) {
        /**call request download file here*/
        Observable.fromCallable {
            try {
                val link = URL(url)
                // The connection asks for an uncompressed body, so the bytes saved are the file
                // itself; the body is then read from the stream that openStream(link) returns.
                val connection = FirebasePerfUrlConnection.instrument(link.openConnection()) as URLConnection

                connection.setRequestProperty("Accept-Encoding", "identity")
                connection.connect()
                // ensure we read the entire file into storage
                val input = BufferedInputStream(FirebasePerfUrlConnection.openStream(link))
                val folderOutPut = "${fileName}.${fileType}"
                // A 1 KB buffer; each pass writes only count bytes, so the last partial chunk is
                // not padded with stale data.
                val data = ByteArray(1024)
                var count: Int
                val file = File(RecordFileManager.getImageFolder(), folderOutPut)
                try {
                    input.use {
                        FileOutputStream(file).use { output ->
                            while (input.read(data).also { count = it } != -1) {
                                output.write(data, 0, count)
                            }
                            output.flush()
                        }
                    }
                } catch (e: Exception) {
                    // Deleting the partial file keeps checkAnimationExist from reporting a
                    // truncated download as cached; the rethrow then reaches the outer catch.
                    file.delete()
                    throw e
                }
            } catch (e: Exception) {
                // The message is read and dropped, so the failure is swallowed and the callable
                // still returns true.
                e.message
            }
            true
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread after every download attempt, whether it succeeded or
                // failed.
                done()
            }
    }

    /**
     * Formats a duration as mm:ss with two-digit padding and does not wrap minutes into hours:
     * 3,725,000 ms gives 3725 s, so 62 minutes and 5 seconds, "62:05".
     */
    fun convertMilisecond2String(milliseconds: Int): String {
        val minute = milliseconds / 1000 / 60
        val second = milliseconds / 1000 % 60
        val minuteText: String = if (minute < 10) "0$minute" else "$minute"
        val secondText: String = if (second < 10) "0$second" else "$second"
        return "$minuteText:$secondText"
    }

    /**
     * Counts down from now to timeLong, an epoch time in ms. A target 90,500 ms ahead gives
     * difference 90, minute 1 and second 30, so "01:30".
     */
    fun convertMilisecond2StringWithDuration(timeLong: Long): String {
        val difference = ((timeLong - Date().time) / 1000).toInt()
        var minute = difference / 60
        // Past targets clamp to zero: difference -10 gives minute 0 (integer division truncates
        // toward zero), then second -10, which the next clamp raises to 0, so the result is
        // "00:00".
        if (minute < 0) minute = 0

        var second = difference - 60 * minute
        if (second < 0) second = 0

        val minuteText: String = if (minute < 10) "0$minute" else "$minute"
        val secondText: String = if (second < 10) "0$second" else "$second"

        return "$minuteText:$secondText"
    }

    /**
     * Plays one gift animation in viewSvga or viewWebpPng, chosen by the URL's extension (svga,
     * webp or png); the three checks compare that one extension, so at most one branch runs. With
     * useCache it plays a local file named from idGift, or downloads it and calls itself again,
     * and loadAnimationDone fires when playback ends or fails. Without the cache it plays straight
     * from the URL, and loadAnimationDone is not called on that path. An unmatched extension does
     * nothing and never calls back.
     */
    fun loadAnimationFile(
        mContext: Context, idGift: String, urlImage: String,
        viewWebpPng: ImageView, viewSvga: SVGAImageView,
        useCache: Boolean, loadAnimationDone: () -> Unit
    ) {
        if (useCache) {
            // Spaces are stripped so the gift id forms the file name; the same name is used for
            // the lookup and for the download.
            val fileName: String = idGift.replace(" ", "")
            if (getMimeType(urlImage, "svga")) {
                viewWebpPng.visibility = View.GONE
                if (RecordFileManager.checkAnimationExist("$fileName.svga")) {
                    val parser = SVGAParser(mContext)
                    val pathAnimation: String = RecordFileManager.getPathAnimation("$fileName.svga")
                    // Decodes the cached file. onError still reports done, so the caller's
                    // completion hook fires even when the file cannot be parsed.
                    parser.decodeFromInputStream(FileInputStream(pathAnimation), "", object :
                        SVGAParser.ParseCompletion {
                        override fun onError() { loadAnimationDone.invoke() }
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            viewSvga.visibility = View.VISIBLE
                            viewSvga.setVideoItem(videoItem)
                            // A single loop makes onFinished fire once, which ends the chain and
                            // reports done.
                            viewSvga.loops = 1
                            viewSvga.setCallback(object : SVGACallback {
                                override fun onPause() {}
                                // The view is cleared and its callback removed before done is
                                // reported, so a later reuse of viewSvga cannot fire this callback
                                // again.
                                override fun onFinished() {
                                    viewSvga.visibility = View.GONE
                                    viewSvga.stopAnimation(viewSvga.clearsAfterStop)
                                    viewSvga.clearAnimation()
                                    viewSvga.clear()
                                    viewSvga.setCallback(null)
                                    loadAnimationDone.invoke()
                                }

                                override fun onRepeat() {}
                                override fun onStep(frame: Int, percentage: Double) {}
                            })
                            viewSvga.startAnimation()
                        }

                    }, true, null, null)
                } else {
                    // On a cache miss the file is downloaded, then, if it was saved, this method runs
                    // again with the cache on so the branch above plays the local copy.
                    saveAnimationUrl(fileName, urlImage, "svga") {
                        // saveAnimationUrl calls back even after a failed download, so this check
                        // reports done instead of calling the method again, which would only start
                        // another download.
                        if (!RecordFileManager.checkAnimationExist("$fileName.svga")) {
                            loadAnimationDone.invoke()
                            return@saveAnimationUrl
                        }
                        // Now the file exists, so the call with the cache on takes the local
                        // branch; its completion is forwarded to this caller's.
                        CommonUtils.loadAnimationFile(
                            mContext, idGift, urlImage, viewWebpPng,
                            viewSvga, true
                        ) {
                            loadAnimationDone.invoke()
                        }
                    }
                }
            }

            if (getMimeType(urlImage, "webp")) {
                viewWebpPng.background = null
                viewSvga.visibility = View.GONE

                // FitCenter is applied to static results and, through WebpDrawableTransformation,
                // to every frame of an animated WebP.
                val options = FitCenter()
                val transformation = WebpDrawableTransformation(options)

                if (RecordFileManager.checkAnimationExist("$fileName.webp")) {
                    Glide.with(mContext)
                        .load(RecordFileManager.getPathAnimation("$fileName.webp"))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false means the listener has not handled the failure,
                                // so Glide still updates the target itself.
                                loadAnimationDone.invoke()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewWebpPng.visibility = View.VISIBLE

                                // An animated WebP plays once, and done fires from onAnimationEnd
                                // after the view is hidden; any other drawable is shown and done
                                // fires at once.
                                if (resource is WebpDrawable) {
                                    val animation: WebpDrawable =
                                        resource as WebpDrawable
                                    // One loop is needed for onAnimationEnd to be reached; a
                                    // drawable that loops forever would never report done.
                                    animation.loopCount = 1
                                    val callback: Animatable2Compat.AnimationCallback = object :
                                        Animatable2Compat.AnimationCallback() {
                                        override fun onAnimationEnd(drawable: Drawable?) {
                                            super.onAnimationEnd(drawable)
                                            viewWebpPng.background = null
                                            viewWebpPng.visibility = View.GONE

                                            loadAnimationDone.invoke()
                                        }
                                    }
                                    animation.registerAnimationCallback(callback)
                                } else {
                                    viewWebpPng.setImageDrawable(resource)
                                    loadAnimationDone.invoke()
                                }
                                return false
                            }

                        })
                        .optionalTransform(options)
                        .optionalTransform(
                            WebpDrawable::class.java,
                            transformation
                        )
                        .into(viewWebpPng)
                } else {
                    viewWebpPng.background = null

                    saveAnimationUrl(fileName, urlImage, "webp") {
                        if (!RecordFileManager.checkAnimationExist("$fileName.webp")) {
                            loadAnimationDone.invoke()
                            return@saveAnimationUrl
                        }
                        CommonUtils.loadAnimationFile(
                            mContext, idGift, urlImage, viewWebpPng,
                            viewSvga, true
                        ) {
                            loadAnimationDone.invoke()
                        }
                    }
                }
            }

            // A png is treated as APNG. The view is reset before decoding so a frame from the
            // previous gift does not show.
            if (getMimeType(urlImage, "png")) {
                viewWebpPng.visibility = View.GONE
                viewWebpPng.background = null
                viewWebpPng.setImageResource(0)
                viewSvga.visibility = View.GONE

                // uri stays null on a cache miss, so the sizing block below runs only when a local
                // file was found.
                var uri: Uri? = null

                if (RecordFileManager.checkAnimationExist("$fileName.png")) {
                    val pathAnimation: String = RecordFileManager.getPathAnimation("$fileName.png")
                    uri = Uri.fromFile(File(pathAnimation))

                    // Decodes into viewWebpPng at scale 1 in ARGB_8888; onSuccess casts the result
                    // to AnimationDrawable and polls its frames through checkIfAnimationDone to
                    // know when it has finished.
                    ApngDecoder.decodeApngAsyncInto(
                        mContext, uri, viewWebpPng, 1f,
                        Bitmap.Config.ARGB_8888,
                        object : ApngDecoder.Callback {
                            override fun onSuccess(drawable: Drawable) {
                                viewWebpPng.background = null
                                viewWebpPng.visibility = View.VISIBLE

                                checkIfAnimationDone(
                                    drawable as AnimationDrawable, viewWebpPng
                                ) {
                                    loadAnimationDone.invoke()
                                }
                            }

                            // On a decode error the view is hidden and done is reported, so the
                            // caller is not left waiting.
                            override fun onError(error: Exception) {
                                viewWebpPng.visibility = View.GONE
                                viewWebpPng.background = null
                                loadAnimationDone.invoke()
                                viewWebpPng.setImageResource(0)
                            }
                        }
                    )
                } else {
                    saveAnimationUrl(fileName, urlImage, "png") {
                        if (!RecordFileManager.checkAnimationExist("$fileName.png")) {
                            loadAnimationDone.invoke()
                            return@saveAnimationUrl
                        }
                        CommonUtils.loadAnimationFile(
                            mContext, idGift, urlImage, viewWebpPng,
                            viewSvga, true
                        ) {
                            loadAnimationDone.invoke()
                        }
                    }
                }

                // Sizes the view to the full screen width with the image's aspect ratio, and needs
                // mContext to be a ChatRoomActivity, since the cast throws otherwise. Only the
                // bounds are decoded (inJustDecodeBounds). A 750x1334 image on a 1080 px wide
                // screen gives 1334 * 1080 / 750 = 1920 after integer division, and the view is
                // pinned to the parent's bottom.
                if (uri != null) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    mContext.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, options)
                    }
                    val imageHeight = options.outHeight
                    val imageWidth = options.outWidth
                    val newImageHeight = imageHeight * getSize(
                        mContext as ChatRoomActivity
                    ).x / imageWidth

                    val params = RelativeLayout.LayoutParams(getSize(mContext as Activity).x, newImageHeight)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    viewWebpPng.layoutParams = params
                }
            }
        } else {
            // Streams the SVGA from the URL and plays it with the view's own loop setting; parse
            // errors are ignored here.
            if (getMimeType(urlImage, "svga")) {
                viewWebpPng.visibility = View.GONE
                viewSvga.visibility = View.VISIBLE
                val parser = SVGAParser(mContext)
                parser.decodeFromURL(URL(urlImage), object :
                    SVGAParser.ParseCompletion {
                    override fun onError() {}

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        viewSvga.setVideoItem(videoItem)
                        viewSvga.startAnimation()
                    }
                }, object : SVGAParser.PlayCallback {
                    override fun onPlay(file: List<File>) {}

                })
            }
            if (getMimeType(urlImage, "webp") || getMimeType(urlImage, "png")) {
                viewWebpPng.visibility = View.VISIBLE
                viewSvga.visibility = View.GONE
                // DiskCacheStrategy.ALL lets Glide keep both the source data and the decoded
                // result on disk.
                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(mContext)
                    .load(urlImage)
                    .apply(options)
                    .into(viewWebpPng)
            }
        }
    }

    /**
     * True when the URL's extension equals type exactly, case included. getFileExtensionFromUrl
     * drops any query and fragment first, so ".../gift.svga?v=2" still yields "svga".
     */
    private fun getMimeType(url: String, type: String): Boolean {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return (extension.compareTo(type, ignoreCase = false) == 0)
    }

    /**
     * Shortens a count of 1000 or more with a K, M, B, T, P or E suffix and about three
     * significant digits. The suffix comes from base = floor(log10(n)) / 3, and the decimals
     * depend on how many digits the rounded whole part has. For 1,234,567: log10 is about 6.09, so
     * value 6 and base 2; the scaled 1.234567 rounds to "1", one digit, so the result is "1.23M".
     * For 45,600: base 1, 45.6 rounds to "46", two digits, so "45.6K".
     */
    fun prettyCount(number: Number): String {
        val suffix = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
        val numValue = number.toLong()
        // Zero gives -Infinity, whose toInt is Int.MIN_VALUE, and a negative count gives NaN,
        // whose toInt is 0; both are below 3, so they take the plain format.
        val value =
            Math.floor(Math.log10(numValue.toDouble())).toInt()
        val base = value / 3
        // A Long reaches at most value 18, so base 6 and 'E', which keeps suffix[base] in range.
        return if (value >= 3 && base < suffix.size) {
            val df = DecimalFormat("#0.0")
            val d1 = numValue / Math.pow(10.0, (base * 3).toDouble())
            val d2 = numValue / Math.pow(10.0, (base * 3).toDouble())
            val d3 = numValue / Math.pow(10.0, (base * 3).toDouble())
            val dfShowPoint2 = DecimalFormat("#0")
            val dfShowPoint4 = DecimalFormat("#0.00")
            val text = df.format(d1)
            val text2 = dfShowPoint2.format(d2)
            val text3 = dfShowPoint4.format(d3)
            // Two decimals for 1 to 9, one for 10 to 99 and none for 100 to 999, so each result
            // has about three significant digits.
            if (text2.length == 1) {
                dfShowPoint4.format(d3) + suffix[base]
            } else if (text2.length == 2) {
                df.format(d1) + suffix[base]
            } else dfShowPoint2.format(d2) + suffix[base]
        } else {
            // Below 1000 the count is printed whole with grouping in the default locale, for
            // example "999".
            DecimalFormat("#,##0").format(numValue)
        }
    }

    /**
     * Puts an animated GradientSpan over the commenter's name inside spannableString and keeps
     * nameUser showing it. The name is the owner's for an INVITE_LIVE_DUET room and the
     * commenter's otherwise.
     */
    fun renderNameComment(
        context: Context,
        message: String,
        comment: Comment,
        spannableString: SpannableStringBuilder,
        nameUser: TextView,
        colorName: Int
    ) {
        val span = GradientSpan(context, colorName)
        // message must contain the trimmed name followed by ":", as the comment rows build it. If
        // it does not, indexOf returns -1 and setSpan gets an invalid range.
        val name =
            if (comment.roomType == "INVITE_LIVE_DUET") comment.ownerInfo.name?.trim() + ":"
            else comment.userName?.trim() + ":"
        val start = message.indexOf(name)
        spannableString.setSpan(span, start, start + name.length, 0)

        // Drives the span's float property from 0 to 100. Each update sets the text again, so the
        // TextView redraws with the span's new value.
        val animator = ObjectAnimator.ofFloat(
            span, GradientSpan.ANIMATED_COLOR_SPAN_FLOAT_PROPERTY,
            0f, 100f
        )
        // The evaluator is set on the first values holder, the only one that ofFloat creates for a
        // single property.
        val evaluator = FloatEvaluator()
        val children = animator.values
        if (children != null && children.size > 0) {
            val child: PropertyValuesHolder = children[0]
            child.setEvaluator(evaluator)
        }

        val updateListener = ValueAnimator.AnimatorUpdateListener {
            nameUser.text = spannableString
        }
        animator.addUpdateListener(updateListener)
        animator.interpolator = LinearInterpolator()
        animator.setupStartValues()
        // -1 is ValueAnimator.INFINITE, so the animator never ends by itself; runWhileAttached
        // cancels it when the view leaves the window.
        animator.repeatCount = -1
        runWhileAttached(nameUser, animator)
    }

    /**
     * Runs a name's endless gradient [animator] while [view] is in a window, in place of the one
     * that the view ran before (a list row bound again).
     */
    private fun runWhileAttached(view: View, animator: ObjectAnimator) {
        (view.getTag(R.id.name_gradient_animator) as? View.OnAttachStateChangeListener)?.let {
            // The old runner is removed and its detach handler called directly, which cancels the
            // old animator even while the view stays attached. Without this, a row bound again
            // would run two animators that write different text into one view.
            view.removeOnAttachStateChangeListener(it)
            it.onViewDetachedFromWindow(view)
        }
        val runner = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = animator.start()
            override fun onViewDetachedFromWindow(v: View) = animator.cancel()
        }
        // The tag is the only link to the running animator, so the next bind can find and stop it.
        view.setTag(R.id.name_gradient_animator, runner)
        view.addOnAttachStateChangeListener(runner)
        // Adding a listener does not fire for the view's current state, so a view that is already
        // attached starts here.
        if (view.isAttachedToWindow) animator.start()
    }

    /**
     * Binds the VIP icon and the level badge for one row. The VIP icon shows only for vipLevel 2
     * to 12, read from an SVG asset whose path holds the level; vipLevel!! throws if vipInfo
     * exists without a level.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun showLevelVip(
        mContext: Context,
        showLevelVipInvoke: VipLevelViewHolder,
        listBgLevel: ArrayList<LevelBackground>
    ) {
        if (showLevelVipInvoke.user?.vipInfo != null) {
            showLevelVipInvoke.rlIcVip.visibility = View.VISIBLE
            if (showLevelVipInvoke.user?.vipInfo?.vipLevel!! in 2..12) {
                showLevelVipInvoke.rlIcVip.visibility = View.VISIBLE
                showLevelVipInvoke.icVip.setImageBitmap(
                    SvgLoader.getBitmapFromSVG(
                        mContext,
                        "svg",
                        "assets/images/svg/ic_vip/ic_vip${showLevelVipInvoke.user?.vipInfo?.vipLevel}.svg"
                    )
                )
            } else {
                showLevelVipInvoke.rlIcVip.visibility = View.GONE
            }
        } else {
            showLevelVipInvoke.rlIcVip.visibility = View.GONE
        }

        if (showLevelVipInvoke.user?.level != null) {
            for (bgLevel in listBgLevel) {
                // Each LevelBackground whose range holds the user's level picks the badge. Ranges
                // ending at 39 or below use the text badge with a drawable background and an "Lv"
                // prefix, higher ranges the image badge. The loop never breaks, so a later match
                // overwrites an earlier one; for example, level 25 in 20..39 shows "Lv25". Any
                // entry missing minLevel or maxLevel makes !! throw.
                if (bgLevel.minLevel?.toInt()!! <= showLevelVipInvoke.user?.level!! && showLevelVipInvoke.user?.level!! <= bgLevel.maxLevel?.toInt()!!) {
                    if (bgLevel.maxLevel?.toInt()!! <= 39) {
                        showLevelVipInvoke.lessLevel.background =
                            mContext.getDrawable(bgLevel.bgLevel?.toInt()!!)
                        showLevelVipInvoke.lessLevel.text =
                            "Lv${showLevelVipInvoke.user?.level}"
                        showLevelVipInvoke.lessLevel.visibility = View.VISIBLE
                        showLevelVipInvoke.rlLevelUser.visibility = View.GONE
                    } else {
                        setBackgroundWithAspectRatio(
                            mContext, showLevelVipInvoke.imgLevelUser,
                            bgLevel.bgLevel?.toInt()!!
                        )
                        showLevelVipInvoke.moreLevel.text = "${showLevelVipInvoke.user?.level}"
                        showLevelVipInvoke.lessLevel.visibility = View.GONE
                        showLevelVipInvoke.rlLevelUser.visibility = View.VISIBLE
                    }
                }
                // Every level from 190 up uses the entry whose minLevel is 190, even past its
                // maxLevel, so level 250 shows the image badge with "250".
                if (showLevelVipInvoke.user?.level!! >= 190 && bgLevel.minLevel?.toInt() == 190) {
                    setBackgroundWithAspectRatio(
                        mContext, showLevelVipInvoke.imgLevelUser,
                        bgLevel.bgLevel?.toInt()!!
                    )
                    showLevelVipInvoke.moreLevel.text = "${showLevelVipInvoke.user?.level}"
                    showLevelVipInvoke.lessLevel.visibility = View.GONE
                    showLevelVipInvoke.rlLevelUser.visibility = View.VISIBLE
                }
            }
        } else {
            showLevelVipInvoke.lessLevel.visibility = View.GONE
            showLevelVipInvoke.rlLevelUser.visibility = View.GONE
        }
    }

    /**
     * Puts an endless animated gradient over the whole name in myname. The lowercased name is
     * searched in itself, so start is 0 and the span covers the full text.
     */
    fun showNameGradient(context: Context, name: String, myname: TextView, colorName: Int) {
        val span = GradientSpan(context, colorName)
        val spannableString = SpannableStringBuilder(name)
        val name = name.lowercase(Locale.getDefault())
        val start = name.lowercase(Locale.getDefault()).indexOf(name)
        spannableString.setSpan(span, start, start + spannableString.length, 0)

        val animator = ObjectAnimator.ofFloat(
            span, GradientSpan.ANIMATED_COLOR_SPAN_FLOAT_PROPERTY,
            0f, 100f
        )
        val evaluator = FloatEvaluator()
        val children = animator.values
        if (children != null && children.size > 0) {
            val child: PropertyValuesHolder = children[0]
            child.setEvaluator(evaluator)
        }

        val updateListener = ValueAnimator.AnimatorUpdateListener {
            myname.text = spannableString
        }
        animator.addUpdateListener(updateListener)
        animator.interpolator = LinearInterpolator()
        animator.setupStartValues()
        animator.repeatCount = -1
        runWhileAttached(myname, animator)
    }

    /**
     * Plays the SVGA at item in viewSvga and falls back to the Lottie view if parsing fails.
     * URL(item) is built outside the try, so a malformed item throws MalformedURLException to the
     * caller; the catch covers only what decodeFromURL throws synchronously.
     */
    fun showRipple(
        context: Context, item: String,
        viewSvga: SVGAImageView, viewLottie: LottieAnimationView
    ) {
        val parser = SVGAParser(context)
        val url = URL(item)

        try {
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    viewSvga.visibility = View.GONE
                    viewSvga.clearAnimation()
                    viewLottie.visibility = View.VISIBLE
                    viewLottie.playAnimation()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewLottie.visibility = View.GONE
                    viewSvga.visibility = View.VISIBLE
                    viewSvga.setVideoItem(videoItem)
                    viewSvga.startAnimation()
                }
            }, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves all view handling to the caller: the parsed entity goes to onComplete. If
     * decodeFromURL throws synchronously, the stack trace is printed and neither callback fires.
     */
    fun showRippleChair(
        context: Context,
        item: String,
        onComplete: (videoItem: SVGAVideoEntity) -> Unit,
        onError: () -> Unit
    ) {
        val parser = SVGAParser(context)
        val url = URL(item)

        try {
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    onError.invoke()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    onComplete.invoke(videoItem)
                }
            }, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears viewSvga before setting the new item so the previous one is not shown, but does not
     * start playback; the caller does. A synchronous exception also reports false, so the callback
     * runs on every path that reaches decodeFromURL.
     */
    fun showRippleMc(
        context: Context,
        item: String,
        viewSvga: SVGAImageView,
        onCompleteCallback: (isSuccess: Boolean) -> Unit
    ) {
        val parser = SVGAParser(context)
        val url = URL(item)

        try {
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    onCompleteCallback.invoke(false)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewSvga.clear()
                    viewSvga.setVideoItem(videoItem)
                    onCompleteCallback.invoke(true)
                }
            }, null)
        } catch (e: Exception) {
            e.printStackTrace()
            onCompleteCallback.invoke(false)
        }
    }

    /**
     * Divides by 1000 until the value is below 1000, counting the steps for getUnit, then prints
     * at most one decimal. For example, 45,300 becomes 45.3 after one step, so "45.3K". Unlike
     * prettyCount, billions get "G". Values below 1000, negatives included, are printed as they
     * are, and the catch falls back to "0".
     */
    fun pretty(number: Double): String {
        val format = DecimalFormat("###.#")
        var numberD = number
        var numberSize = 0
        while (numberD >= 1000) {
            numberD /= 1000
            numberSize++
        }
        return try {
            format.format(numberD) + getUnit(numberSize)
        } catch (e: java.lang.Exception) {
            format.format(0L) + getUnit(0)
        }
    }

    /**
     * index is the number of divisions by 1000; every value above 6 maps to "Z".
     */
    private fun getUnit(index: Int): String {
        return when (index) {
            0 -> ""
            1 -> "K"
            2 -> "M"
            3 -> "G"
            4 -> "T"
            5 -> "P"
            6 -> "E"
            else -> "Z"
        }
    }

    /**
     * Returns a new document in which any line longer than maximumLengthSeq characters is cut into
     * parts of about equal length at word boundaries; shorter lines are kept as the same objects.
     * A null document, a null lines list or any null line gives null. For length 50 and limit 20:
     * 2.5 + 0.5 rounds to 3 parts, so the target is round(50 / 3) = 17. A part can pass the target
     * while it waits for a boundary, so the part count is only a goal.
     */
    fun splitTooLongLine(
        rawDocument: LyricDocument?,
        maximumLengthSeq: Int
    ): LyricDocument? {
        if (rawDocument?.lines == null) return null
        val document = LyricDocument()
        document.lines = ArrayList()

        for (line in rawDocument.lines) {
            if (line == null)
                return null
            var lengthLine = 0
            if (line.words != null) {
                for (tag in line.words) {
                    // Line length is the sum of the word texts, spaces included.
                    lengthLine += tag.text.length
                }
            }
            if (lengthLine > maximumLengthSeq) {
                //init new Line
                val countSub =
                    (lengthLine.toFloat() / maximumLengthSeq.toFloat() + 0.5).roundToInt().toFloat()
                val maximumLengthCalculator =
                    (lengthLine.toFloat() / countSub.roundToInt().toFloat()).roundToLong()
                //Create more Line
                var newLine = LyricPart()
                newLine.words = ArrayList()
                // New parts copy only the words and sex from the source line.
                newLine.sex = line.sex

                var lengthWord = 0
                for (index in line.words.indices) {
                    val p =
                        line.words[index]
                    lengthWord += p.text.length
                    // The last word always closes the current part, so no trailing words are lost.
                    if (index == line.words.size - 1) {
                        newLine.words.add(p)
                        //Temp close tag
                        document.lines.add(newLine)
                    } else {
                        // A part closes once its running length reaches the target and the cut
                        // falls between words: this word ends with a space or the next one starts
                        // with one.
                        if (lengthWord >= maximumLengthCalculator && (p.text.endsWith(" ") || line.words.get(
                                index + 1
                            ).text.startsWith(" "))
                        ) {
                            newLine.words.add(p)
                            //Temp close tag
                            document.lines.add(newLine)

                            newLine = LyricPart()
                            newLine.sex = line.sex
                            newLine.words = ArrayList()
                            lengthWord = 0
                        } else {
                            newLine.words.add(
                                p
                            )
                        }
                    }
                }
            } else {
                document.lines.add(line)
            }
        }
        return document
    }

    /**
     * After delayMillis, runs actionIO on an IO thread, then queues actionMain on Main without
     * waiting for it. With repeatMillis above 0 it loops until the returned Job is cancelled, and
     * because the wait starts after actionIO returns, each period is repeatMillis plus actionIO's
     * run time. actionMain is launched in scope rather than as a child of the returned Job, so
     * cancelling the Job does not stop an actionMain that is already queued.
     */
    fun startCoroutineTimer(
        delayMillis: Long = 0, repeatMillis: Long = 0,
        actionIO: () -> Unit, actionMain: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {
            delay(delayMillis)
            if (repeatMillis > 0) {
                while (true) {
                    actionIO.invoke()
                    scope.launch(Dispatchers.Main) {
                        actionMain.invoke()
                    }
                    delay(repeatMillis)
                }
            } else {
                actionIO.invoke()
                scope.launch(Dispatchers.Main) {
                    actionMain.invoke()
                }
            }
        }
    }

    /**
     * Sets fontScale on resources' configuration, reads fresh metrics from the default display,
     * sets scaledDensity = fontScale * density (for example 1.15 * 2.75 = 3.1625), then applies
     * both to context.resources. scaledDensity must be set after getMetrics, which would overwrite
     * it.
     */
    fun adjustFontScale(
        context: Context,
        resources: Resources, fontScale: Float
    ) {
        resources.configuration.fontScale = fontScale
        val metrics = resources.displayMetrics
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        metrics.scaledDensity = resources.configuration.fontScale * metrics.density
        val updateContext = context.resources
        updateContext?.updateConfiguration(resources.configuration, metrics)
    }

    /**
     * Turns each lyric line into a LyricLine with start and end times, a sex label and one segment
     * per word. nextWord carries the following line's word list forward, so currentWord is always
     * the list of lines[index].
     */
    fun convertLyricsInObjectToRKL(lyricDocument: LyricDocument?): ArrayList<LyricLine>? {
        if (lyricDocument?.lines == null) return null
        val lines = lyricDocument.lines
        val rklLyrics: ArrayList<LyricLine> = ArrayList()
        var nextWord: ArrayList<Subtitle>? = null
        for (index in lines.indices) {
            try {
                val currentWord = nextWord ?: lines[index].words

                if (index < lines.size - 1) nextWord = lines[index + 1].words
                // Empty word lists are skipped, while a null list passes this check and then
                // throws at currentWord!!, which the catch turns into a skipped line.
                if (currentWord?.size == 0) continue

                val sLine = LyricLine()
                val sex = lines[index].sex
                // "b", "f" and "m" map to both, female and male, and null maps to both; any other
                // code leaves sex as LyricLine sets it.
                if (sex != null) {
                    if ("b" == sex) {
                        sLine.sex = "both"
                    }
                    if ("f" == sex) {
                        sLine.sex = "female"
                    }
                    if ("m" == sex) {
                        sLine.sex = "male"
                    }
                } else {
                    sLine.sex = "both"
                }

                sLine.start = currentWord!![0].startTime
                // A line ends 2s after its last word, or earlier when the next line starts sooner.
                val lastStart = currentWord[currentWord.size - 1].startTime!!
                // For a last word at 12.0 and a next line at 13.5, the gap is 1.5, so the line
                // ends at 13.5; with the next line at 15.0 it ends at 14.0. The final line always
                // ends at lastStart + 2.
                sLine.end = if (index < lines.size - 1) {
                    val nextTimeLine = nextWord?.firstOrNull()?.startTime
                    if (nextTimeLine != null && nextTimeLine - lastStart < 2f) nextTimeLine else lastStart + 2
                } else {
                    lastStart + 2
                }
                val lineSegments = ArrayList<LyricSegment>()
                for (seg in currentWord.indices) {
                    val segment = LyricSegment()
                    // Each word ends when the next word starts, and the last word ends with the
                    // line. Words at 10.0, 10.4 and 11.0 in a line ending at 13.0 give the
                    // segments 10.0-10.4, 10.4-11.0 and 11.0-13.0.
                    segment.end =
                        if (seg == currentWord.size - 1) (sLine.end) else currentWord[seg + 1].startTime
                    segment.start = currentWord[seg].startTime
                    segment.text = currentWord[seg].text
                    lineSegments.add(segment)
                }
                sLine.line = lineSegments
                rklLyrics.add(sLine)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        return rklLyrics
    }

    /**
     * Uses the 24-hour clock with day and month but no year, in the default time zone and locale.
     */
    fun convertTimestamp2DateTime(timeStamp: Long): String {
        val format = SimpleDateFormat("HH:mm dd/MM", Locale.getDefault())
        return format.format(Date(timeStamp))
    }

    fun isScreenLandscape(context: Context): Boolean {
        return (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun isIncomingCall(context: Context): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // True during an active call and while the phone is ringing.
        return am.mode == AudioManager.MODE_IN_CALL || am.mode == AudioManager.MODE_RINGTONE
    }

    fun getNameApp(): String {
        val nameApp = "selvoza"
        // Returns the constant with its first character in upper case.
        return nameApp.replaceFirstChar { it.uppercaseChar() }
    }

    fun createTimeAgo(date: Date?): String {
        return prettyTime.format(date)
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25 + 0.5, so 26.
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * String.hashCode is fixed by the language, so an id always maps to the same value, which lies
     * between 0 and 2,147,483,647.
     */
    fun getUidNotLogin(userId: String): Int {
        // Mask the hash to keep it a positive number.
        return userId.hashCode() and 0x7fffffff
    }

    fun isTester(): Boolean {
        // True for any stored role other than UserRoles.USER.
        return AppContainer.appComponent.spUtils.roleUser != UserRoles.USER
    }

    /**
     * An explicit language wins. Otherwise a stored locale of "en" yields "eng", and any other
     * locale yields the stored language setting.
     */
    fun getLanguageApp(language: String?): String? {
        var deviceLanguage = language
        if (deviceLanguage == null)
            deviceLanguage =
                if (TokenUtils.spUtils.localeString == "en") "eng" else
                    TokenUtils.spUtils.language
        return deviceLanguage
    }

    /**
     * Returns the default display's width and height in pixels, read from its DisplayMetrics.
     */
    fun getSize(context: Activity): Point {
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Keeps the ImageView's current height and sets the width to height * intrinsicWidth /
     * intrinsicHeight: a height of 48 px and a 120x40 drawable give 144. The height must be a
     * fixed pixel size, since MATCH_PARENT or WRAP_CONTENT are negative constants and would give a
     * negative width.
     */
    fun setBackgroundWithAspectRatio(context: Context, imageView: ImageView, vectorId: Int) {
        val drawable: Drawable? = context.getDrawable(vectorId)

        if (drawable != null) {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight

            val newWidth: Int = imageView.layoutParams.height * intrinsicWidth / intrinsicHeight

            val layoutParams = imageView.layoutParams
            layoutParams.width = newWidth
            imageView.layoutParams = layoutParams

            imageView.background = drawable
        }
    }

    /**
     * Sizes the role icon, shows or hides it through showRoleUser, then sets the name's padding
     * and the icon's start margin to match. icRole's layout params must be
     * RelativeLayout.LayoutParams, and showRoleUser must run before the isVisible check, which
     * reads the visibility it sets.
     */
    fun showIcRoleView(
        mContext: Context, role: String?, icRole: View, myname: View,
        paddingLatestRes: Int, marginStartLatestRes: Int, roleIconSizeRes: Int,
        symmetricPadding: Boolean, hadIcVip: Boolean = false
    ) {
        // Set size icRole.
        val iconSize = DisplayUtils.scaleToTextSize(mContext, mContext.resources.getDimension(roleIconSizeRes))
        DisplayUtils.updateSize(icRole, iconSize, iconSize)

        // Check role.
        showRoleUser(mContext, role, icRole)

        // Update padding & margin myname with role user and icRole.
        val currentLayoutParams = icRole.layoutParams as RelativeLayout.LayoutParams
        if (icRole.isVisible) {
            val paddingLatest = DisplayUtils.scaleToTextSize(
                mContext, mContext.resources.getDimension(paddingLatestRes)
            ).toInt()

            if (symmetricPadding) {
                myname.setPaddingRelative(
                    paddingLatest,
                    myname.paddingTop,
                    paddingLatest,
                    myname.paddingBottom
                )
                // With a VIP icon, a negative margin pulls the role icon back over the name's end
                // padding, less 4 dp: a padding of 20 px with dp_4 at 11 px gives a margin of -9.
                val marginStartRoleIcon =
                    if (hadIcVip) -(paddingLatest - mContext.resources.getDimension(R.dimen.dp_4)
                        .toInt()) else mContext.resources.getDimensionPixelSize(marginStartLatestRes)
                currentLayoutParams.marginStart = marginStartRoleIcon
            } else {
                myname.setPaddingRelative(
                    myname.paddingStart,
                    myname.paddingTop,
                    paddingLatest,
                    myname.paddingBottom
                )
                currentLayoutParams.marginStart =
                    mContext.resources.getDimensionPixelSize(marginStartLatestRes)
            }
        } else {
            // With no role icon, all of the name's padding and the icon margin are cleared, so a
            // view bound before keeps no spacing.
            myname.setPaddingRelative(0, 0, 0, 0)
            currentLayoutParams.marginStart = 0
        }
        icRole.layoutParams = currentLayoutParams
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showRoleUser(context: Context, role: String?, roleView: View) {
        role?.let {
            if (role == UserRoles.SINGER || role == UserRoles.ICOIN_MANAGER || role == UserRoles.CUSTOMER_SUPPORTER) {
                roleView.background = context.getDrawable(DrawableIds.ic_is_admin)
                roleView.visibility = View.VISIBLE
                return
            }
            if (role == UserRoles.IDOL) {
                roleView.background = context.getDrawable(DrawableIds.ic_is_idol)
                roleView.visibility = View.VISIBLE
                return
            }
            if (role == UserRoles.COLLABORATOR) {
                roleView.background = context.getDrawable(DrawableIds.ic_is_collaborator)
                roleView.visibility = View.VISIBLE
                return
            }
        }
        roleView.visibility = View.GONE
    }

    /**
     * Checks every 100 ms on the main looper, posting itself again each time, whether the
     * drawable's current frame is its last; the two frames are compared by identity. A drawable
     * with no frames makes getFrame(-1) throw, which is caught, so polling stops without calling
     * done.
     */
    private fun checkIfAnimationDone(
        animation: AnimationDrawable, view: ImageView,
        done: () -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())
        // Poll until the last frame is shown, then hide the view.
        handler.postDelayed({
            try {
                val current = animation.current
                val last = animation.getFrame(
                    animation.numberOfFrames - 1
                )
                if (current != last) {
                    checkIfAnimationDone(animation, view, done)
                } else {
                    view.visibility = View.GONE
                    view.background = null
                    done.invoke()
                    view.setImageResource(0)
                }
            } catch (ignore: java.lang.Exception) {
                ignore.message
            }
        }, 100)

    }

    /**
     * One formatter for every call to createTimeAgo, producing relative times in Vietnamese.
     */
    private val prettyTime: PrettyTime =
        PrettyTime(Locale("vi"))
}
