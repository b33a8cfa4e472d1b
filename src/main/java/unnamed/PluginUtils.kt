/*
 * Gathers plugin glue in one class. Its instance methods answer four callback interfaces: DRM
 * acquisition with a no-op fallback, caption-to-Bundle serialization, listener dispatch and a task
 * continuation. Most companion methods are one-step helpers that concatenate, format or delegate,
 * while three setup functions bind named message channels to handler objects built from an api
 * instance. Nothing is kept in fields, so every method works only from its arguments and calls can
 * come in any order. In the setup functions, a null api clears each channel's handler instead of
 * registering one.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Bundle
import android.text.Spanned

import androidx.camera.core.impl.d_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.n1_2
import androidx.core.content.FileProvider

import analytics.PlaybackListener

import billing.InAppBillingPlugin

import bundling.Bundler

import callbacks.ConfigVisitor
import callbacks.MergedCallback
import app.callbacks.SwitchCallback

import captions.AnnotationSpan
import captions.Caption
import captions.EmphasisSpan
import captions.SpanBundler
import captions.VerticalTextSpan

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

import common.ListenerList
import common.Logger

import drm.MediaDrmWrapper
import drm.NoOpMediaDrm
import drm.PlatformMediaDrm
import drm.UnsupportedDrmSchemeException

import firebasecore.FirebaseCoreMessages

import handlers.DispatchCallback

import io.flutter.plugins.firebase.auth.k1_2
import io.flutter.plugins.firebase.auth.s_2

import logging.Diagnostics

import messaging.MessageChannel
import messaging.Messenger
import messaging.ValueCodec

import providers.DefaultServiceProvider

import services.ServiceProvider

import utils.CollectionUtils

import videoplayer.CreatePositionHandler
import videoplayer.DisposeSeekHandler
import videoplayer.InitializeSpeedHandler
import videoplayer.LoopingPauseHandler
import videoplayer.MixPlayHandler
import videoplayer.VideoPlayerMessages

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Arrays
import java.util.Objects
import java.util.ServiceConfigurationError
import java.util.UUID

/**
 * Has no fields, so one instance can serve as all four interfaces at once, and each override is
 * independent of the others.
 */
class PluginUtils() : Continuation<Any?, Any?>, ListenerList.Event<Any?>, MediaDrmWrapper.Provider, Bundler {

        constructor(eventInfo: PlaybackListener.EventInfo?, value: Float) : this()

        // Falls back to a no-op implementation when the platform instance cannot be created.
        override fun acquire(uuid: UUID): MediaDrmWrapper {
            // Both inner catches turn any Exception from the constructor into
            // UnsupportedDrmSchemeException, so the outer catch has a single type to handle; an
            // Error is not caught and still propagates. If PlatformMediaDrm throws for a UUID,
            // that wrapper is caught below and the caller receives a NoOpMediaDrm rather than an
            // exception.
            try {
                try {
                    return PlatformMediaDrm(uuid)
                } catch (exception: UnsupportedSchemeException) {
                    throw UnsupportedDrmSchemeException(exception)
                } catch (exception: Exception) {
                    throw UnsupportedDrmSchemeException(exception)
                }
            } catch (exception: UnsupportedDrmSchemeException) {
                Objects.toString(uuid)
                // Logging runs before the fallback is returned, so each failed acquisition leaves
                // a record even though the caller still gets an object.
                Logger.logFailure()
                return NoOpMediaDrm()
            }
        }

        /** Writes a caption and its custom spans into a [Bundle]. */
        override fun apply(o: Any?): Any? {
            // The unchecked cast means a null or non-Caption argument throws here, before any
            // Bundle is built.
            val caption = o as Caption
            val bundle = Bundle()
            val text = caption.text
            // With null text, neither the text key nor the span list is written; the layout fields
            // below are stored regardless.
            if (text != null) {
                bundle.putCharSequence(Caption.KEY_TEXT, text)
                // Only Spanned text can carry spans; a plain CharSequence is stored as text alone.
                if (text is Spanned) {
                    val spanKey = SpanBundler.BUNDLE_KEY
                    val list = ArrayList<Bundle>()
                    // Spans are gathered by class in a fixed order: annotation, then emphasis,
                    // then vertical. Each is tagged with an integer (1, 2, 3) passed to bundleSpan
                    // along with its own fields, so a reader can tell the kinds apart in the
                    // single list. The query range 0 to text.length covers the whole text, so
                    // every span of that class is found.
                    for (span in text.getSpans(0, text.length, AnnotationSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putString(AnnotationSpan.KEY_TEXT, span.text)
                        spanBundle.putInt(AnnotationSpan.KEY_POSITION, span.position)
                        list.add(SpanBundler.bundleSpan(text, span, 1, spanBundle))
                    }
                    for (span in text.getSpans(0, text.length, EmphasisSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putInt(EmphasisSpan.KEY_MARK_SHAPE, span.markShape)
                        spanBundle.putInt(EmphasisSpan.KEY_MARK_FILL, span.markFill)
                        spanBundle.putInt(EmphasisSpan.KEY_POSITION, span.position)
                        list.add(SpanBundler.bundleSpan(text, span, 2, spanBundle))
                    }
                    val spans = text.getSpans(0, text.length, VerticalTextSpan::class.java)
                    for (span in spans) {
                        // Vertical text spans pass null extras because none of their fields are
                        // copied, leaving only the tag and whatever bundleSpan records.
                        list.add(SpanBundler.bundleSpan(text, span, 3, null))
                    }
                    // The list key is left out when no spans were found, so a reader must treat a
                    // missing key the same as no custom spans.
                    if (!list.isEmpty()) {
                        bundle.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, list)
                    }
                }
            }
            // Every layout field in this block is written unconditionally, including default
            // values, so these keys are always present in the Bundle.
            bundle.putSerializable(Caption.KEY_ALIGNMENT, caption.alignment)
            bundle.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, caption.multiRowAlignment)
            bundle.putFloat(Caption.KEY_LINE, caption.line)
            bundle.putInt(Caption.KEY_LINE_TYPE, caption.lineType)
            bundle.putInt(Caption.KEY_LINE_ANCHOR, caption.lineAnchor)
            bundle.putFloat(Caption.KEY_POSITION, caption.position)
            bundle.putInt(Caption.KEY_POSITION_ANCHOR, caption.positionAnchor)
            bundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, caption.textSizeType)
            bundle.putFloat(Caption.KEY_TEXT_SIZE, caption.textSize)
            bundle.putFloat(Caption.KEY_SIZE, caption.size)
            bundle.putFloat(Caption.KEY_BITMAP_HEIGHT, caption.bitmapHeight)
            bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, caption.windowColorSet)
            bundle.putInt(Caption.KEY_WINDOW_COLOR, caption.windowColor)
            bundle.putInt(Caption.KEY_VERTICAL_TYPE, caption.verticalType)
            bundle.putFloat(Caption.KEY_SHEAR_DEGREES, caption.shearDegrees)
            val bitmap = caption.bitmap
            // Only a present bitmap is encoded. PNG is lossless, so Android ignores the quality
            // argument of 0. compress returns false on failure, and that result is handed to
            // checkState before the bytes are stored.
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                CollectionUtils.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                bundle.putByteArray(Caption.KEY_BITMAP_BYTES, stream.toByteArray())
            }
            return bundle
        }

        /**
         * Casts each listener unchecked, so anything other than a PlaybackListener in the list
         * throws; the event carries no data from this object.
         */
        override fun invoke(listener: Any?) {
            (listener as PlaybackListener).onPlaybackEvent()
        }

        // Always continues with the constant 403.
        override fun then(task: Task<Any?>): Any? = 403

        companion object {
                @JvmStatic
                fun buildFileUri(
                    context: Activity,
                    authorityBuilder: StringBuilder,
                    authoritySuffix: String?,
                    activity: Activity,
                    file: File
                ): Uri {
                    // The authority is the package name of context followed by the suffix,
                    // appended to whatever the builder already holds. For example, com.example.app
                    // with suffix .files gives com.example.app.files on an empty builder, and a
                    // null suffix appends the text null. FileProvider.getUriForFile throws
                    // IllegalArgumentException if the authority is not a declared provider or the
                    // file lies outside its configured paths.
                    authorityBuilder.append(context.packageName)
                    authorityBuilder.append(authoritySuffix)

                    return FileProvider.getUriForFile(
                        activity,
                        authorityBuilder.toString(),
                        file
                    )
                }

            @JvmStatic
            fun getCallableData(
                firebaseFunction: HttpsCallableResult,
                user: Task<*>
            ): Any? {
                java.lang.String.valueOf(firebaseFunction.getData())
                // Task.getResult throws IllegalStateException if the task has not completed, and
                // RuntimeExecutionException if it failed, so callers need to pass a finished,
                // successful task.
                return user.result
            }

            /**
             * A null class renders as null and a class as its toString form; for example, err with
             * String::class.java gives errclass java.lang.String.
             */
            @JvmStatic
            fun concatWithClass(message: String, apolloResponseFetchers: Class<*>?): String = "$message$apolloResponseFetchers"

            /**
             * The builder is mutated and its whole contents returned: an empty builder with list
             * [1, 2] and divider ',' yields [1, 2], while a null list appends null.
             */
            @JvmStatic
            fun appendListToString(sb: StringBuilder, records: List<*>?, divider: Char): String {
                    sb.append(records)
                    sb.append(divider)
                    return sb.toString()
            }

            /**
             * Arrays.copyOf trims or pads to limit. With three args and limit 2, only the first
             * two reach the template; with limit 4, a null is added; a negative limit throws
             * NegativeArraySizeException. Formatting uses the default locale, and too few
             * arguments for the template's specifiers throw.
             */
            @JvmStatic
            fun formatArgs(args: Array<Any?>, limit: Int, template: String, target: String?): String {
                return template.format(*Arrays.copyOf(args, limit))
            }

            @JvmStatic
            fun concatToBuilder(value: String?, amount: String?): StringBuilder {
                // Null arguments are appended as the text null, so (null, 5) gives null5.
                return StringBuilder().append(value).append(amount)
            }

            @JvmStatic
            fun logWithCode(value: String, amount: Int) {
               // The value and the number are joined with no separator, so (code, 42) is recorded
               // as code42.
               Diagnostics.record("$value$amount")
            }

            @JvmStatic
            fun matchPair(
                next: String?,
                direction: String?,
                prevDate: String?,
                endDate: String?,
                inAppBillingPlugin: InAppBillingPlugin,
                publicKey: String?,
                signedData: String?
            ): Boolean {
                // The result is exactly what the plugin's verifySignature returns for publicKey
                // and signedData.
                return inAppBillingPlugin.verifySignature(publicKey, signedData)
            }

                //            MultiFactorTotpSecretHostApi
            /**
             * Sets up an instance of `MultiFactorTotpSecretHostApi` to handle messages from the
             * `messageChannel`.
             */
                @JvmStatic
                fun setUpMultiFactorTotpSecretHostApi(binaryMessenger: Messenger?, api: s_2?) {
                    // Each run block builds one channel named after a host api method and, when
                    // api is present, attaches a handler holding api and an integer;
                    // generateQrCodeUrl gets ChannelHandler with 27. The same call with a null api
                    // removes the handlers from both channels.
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.generateQrCodeUrl",
                                ValueCodec(),
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(ChannelHandler(api, 27))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.openInOtpApp",
                                ValueCodec(),
                                null
                            )
                        if (api != null) {
                            // openInOtpApp uses a different handler class, DispatchCallback, with
                            // 24.
                            channel.setMessageHandler(DispatchCallback(api, 24))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                }

                //            AndroidVideoPlayerApi
            /** Sets up an instance of `AndroidVideoPlayerApi` to handle messages from the
             * `messageChannel`. */
                @JvmStatic
                fun setUpAndroidVideoPlayerApi(binaryMessenger: Messenger?, api: VideoPlayerMessages.VideoPlayerApi?) {
                    // All eleven channels below share this one codec instance, whereas the other
                    // two setup functions create a new ValueCodec per channel.
                    val codec = VideoPlayerMessages.Codec.INSTANCE
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.initialize",
                                codec,
                                null
                            )
                        if (api != null) {
                            // Handler classes are reused across pairs of channels and told apart
                            // by the integer. InitializeSpeedHandler takes 0 here and 1 for
                            // setPlaybackSpeed, and the same 0/1 split holds for
                            // CreatePositionHandler (create/position), DisposeSeekHandler
                            // (dispose/seekTo) and LoopingPauseHandler (setLooping/pause).
                            channel.setMessageHandler(InitializeSpeedHandler(api, 0))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.create",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(CreatePositionHandler(api, 0))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.dispose",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(DisposeSeekHandler(api, 0))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.setLooping",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(LoopingPauseHandler(api, 0))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.setVolume",
                                codec,
                                null
                            )
                        if (api != null) {
                            // setVolume is the only channel here with a handler class of its own,
                            // MergedCallback with 29.
                            channel.setMessageHandler(MergedCallback(api, 29))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.setPlaybackSpeed",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(InitializeSpeedHandler(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.play",
                                codec,
                                null
                            )
                        if (api != null) {
                            // MixPlayHandler numbers its pair the other way round from file order:
                            // 1 for play here, and 0 for setMixWithOthers at the end.
                            channel.setMessageHandler(MixPlayHandler(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.position",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(CreatePositionHandler(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.seekTo",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(DisposeSeekHandler(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.pause",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(LoopingPauseHandler(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.AndroidVideoPlayerApi.setMixWithOthers",
                                codec,
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(MixPlayHandler(api, 0))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                }

                //            FirebaseAppHostApi
            /** Sets up an instance of `FirebaseAppHostApi` to handle messages from the
             * `messageChannel`. */
                @JvmStatic
                fun setUpFirebaseAppHostApi(binaryMessenger: Messenger?, api: FirebaseCoreMessages.AppHostApi?) {
                    // Registers three FirebaseAppHostApi channels, each with a new ValueCodec and
                    // a different handler class; a null api clears all three.
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.FirebaseAppHostApi.setAutomaticDataCollectionEnabled",
                                ValueCodec(),
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(SwitchCallback(api, 22))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.FirebaseAppHostApi.setAutomaticResourceManagementEnabled",
                                ValueCodec(),
                                null
                            )
                        if (api != null) {
                            channel.setMessageHandler(k1_2(api, 1))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                    run {
                        val channel =
                            MessageChannel<Any?>(
                                binaryMessenger,
                                "dev.flutter.pigeon.FirebaseAppHostApi.delete",
                                ValueCodec(),
                                null
                            )
                        if (api != null) {
                            // ChannelHandler also serves generateQrCodeUrl with 27; here it is
                            // given 29 for delete.
                            channel.setMessageHandler(ChannelHandler(api, 29))
                        } else {
                            channel.setMessageHandler(null)
                        }
                    }
                }

            @JvmStatic
            fun configContains(readable: n1_2, option: d_2): Boolean {
                // Passes option straight through and returns the Boolean from that call unchanged.
                return readable.b().g(option)
            }

            @JvmStatic
            fun configVisit(readable: n1_2, visitor: ConfigVisitor) {
                // Passes the visitor through; nothing is returned.
                readable.b().l(visitor)
            }

            @JvmStatic
            fun configRetrieve(readable: n1_2, option: k0_2.a_2<Any?>, defaultValue: Any?): Any? {
                // defaultValue is forwarded together with option, and the result is returned as
                // is.
                return readable.b().d(option, defaultValue)
            }

            // Combines the three flags and always sets bit 0x80.
            @JvmStatic
            fun combineFlags(first: Int, second: Int, third: Int): Int = first or second or third or 0 or 0x80

            /** Converts to [Int], throwing [ArithmeticException] when the value does not fit. */
            @JvmStatic
            fun toIntExact(value: Long): Int =
                if (value.toInt().toLong() == value) value.toInt()
                else throw ArithmeticException()

            /**
             * Returns an iterator over a single DefaultServiceProvider. Any Throwable while
             * building it, Errors included, is rethrown as ServiceConfigurationError with the
             * original as its cause; that is the error type ServiceLoader uses for provider
             * failures. The iterator comes from Arrays.asList, so remove throws
             * UnsupportedOperationException.
             */
            @JvmStatic
            fun loadProviders(): Iterator<ServiceProvider> {
                try {
                    return Arrays.asList<ServiceProvider>(DefaultServiceProvider()).iterator()
                } catch (exception: Throwable) {
                    throw ServiceConfigurationError(exception.message, exception)
                }
            }
        }
}
