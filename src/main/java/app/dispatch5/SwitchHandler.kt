/*
 * Implements many unrelated callback, factory and parser interfaces in one class, where the
 * constructor's id picks the branch that runs in apply, readJson, fromBundle and
 * setAnalyticsEnabled. A caller builds one instance per id and passes it wherever the matching
 * interface is expected. Methods without an id switch act the same for every instance. The parsing
 * branches read a JSON object or a Bundle key by key into a builder, use defaults for absent keys,
 * and then build the result. The rest forward to listeners, registries or extractor constructors,
 * and no instance keeps any state besides id.
 */
package app.dispatch5

import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.camera.core.impl.w1_2
import billing.PurchaseFlow
import callbacks.Receiver
import codec.CodecDetails
import codec.CodecSelector
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.n0_2
import com.google.common.collect.t_2
import com.google.common.collect.v_2
import com.google.firebase.inject.Provider
import components.Checks
import components.ProviderHandler
import config.ConfigSnapshot
import containers.ContainerExtractor
import crypto.CryptoPrimitive
import drm.DrmData
import eventindex.EventIndexer
import eventmodel.ModelRegistry
import extraction.TrackExtractor
import extraction.TrackExtractorFactory
import functions.Mapper
import guard.CrashGuard
import indexing.IndexTask
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import keys.PrimitiveRegistry
import mediautil.BundleLists
import mediautil.DeviceInfo
import mediautil.ListenerList
import metadata.TagList
import parsing.StreamExtractor
import parsing.StreamExtractorFactory
import player.Bundled
import player.MediaTimeline
import player.PlayerHost
import player.PlaylistItem
import player.ScoreBase
import player.StarScore
import player.TrackFormat
import report.ImageInfo
import report.ReportText
import report.RolloutRecord
import report.RolloutVariantInfo
import reportjson.ReportJsonParser
import sdkcore.FeatureFlags
import sdkcore.SdkUtils
import sessions.SessionHost
import source.TrackSet
import storage.EventDatabase
import streamformats.StreamFormatExtractor
import subtitles.SubtitleParsing
import suggestions.SuggestionRegistry
import video.ColorSpec
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftTabs

/**
 * Shared implementation of many small callback interfaces; [id] selects the behaviour
 * for the methods that serve more than one purpose.
 */
class SwitchHandler(val id: Int) : PurchaseFlow.ResultListener, ReportJsonParser.ObjectReader,
    SuccessContinuation<Any?, Any?>, com.google.android.material.tabs.e.b_2, Mapper, w1_2.a_2, Receiver,
    StreamExtractorFactory, ProviderHandler, FeatureFlags.Callback, EventDatabase.CursorMapper,
    ListenerList.Event, Bundled.Factory, TrackExtractorFactory, CodecSelector.Scorer,
    PrimitiveRegistry.PrimitiveFactory {
    /**
     * Picks its result by id: id 0 returns FALSE for every capture result, id 1 returns null for
     * every list, and every other id reads from a Cursor. An input of the wrong type for the
     * chosen id fails at the cast with ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        when (id) {
            0 -> {
                val find = input as TotalCaptureResult
                return java.lang.Boolean.FALSE
            }
            1 -> {
                val state = input as List<*>
                return null
            }
            else -> {
                val cursor = input as Cursor
                EventDatabase.CODEC
                // Reads only the first column of the next row. On an empty cursor, or once the
                // rows run out, moveToNext is false and null is returned, so callers must handle
                // null and not expect 0. The cursor is not closed here.
                return if (cursor.moveToNext()) java.lang.Long.valueOf(cursor.getLong(0)) else null
            }
        }
    }

    /**
     * id 3 parses a rollout record and every other id parses an image record. Both expect the
     * reader to sit at the start of an object, and both leave it just past the matching end.
     * Unknown names are passed over with skipValue, so extra fields do not stop parsing, and
     * IOException from the reader goes to the caller.
     */
    @Throws(IOException::class)
    override fun readJson(reader: JsonReader): Any? {
        when (id) {
            3 -> {
                ReportJsonParser.ENCODER
                val builder = RolloutRecord.Builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Keys may come in any order. If a key appears twice, its later value
                    // overwrites the earlier one in the builder.
                    when (reader.nextName()) {
                        "parameterKey" -> {
                            val parameterKey: String = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                            builder.parameterKey = parameterKey
                        }
                        "templateVersion" -> builder.templateVersion = reader.nextLong()
                        "rolloutVariant" -> {
                            // Both ids start as null so the check after the nested object can tell
                            // which required field was never seen.
                            var rolloutId: String? = null
                            var variantId: String? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException(
                                            "Null rolloutId")
                                    "variantId" -> variantId = reader.nextString() ?: throw NullPointerException(
                                            "Null variantId")
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Each missing name is added with a leading space. When neither id
                            // appeared, the message becomes "Missing required properties:
                            // rolloutId variantId". When only variantId is missing, the message
                            // ends in " variantId".
                            var missing = ""
                            if (rolloutId == null) {
                                missing += " rolloutId"
                            }
                            if (variantId == null) {
                                missing += " variantId"
                            }
                            if (missing.isNotEmpty()) {
                                throw IllegalStateException("Missing required properties:" + missing)
                            }
                            // These assertions cannot fail, because the check above has already
                            // thrown if either id was null.
                            builder.variant = RolloutVariantInfo(rolloutId!!, variantId!!)
                        }
                        "parameterValue" -> {
                            val parameterValue: String = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                            builder.parameterValue = parameterValue
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Fields that never appeared keep the builder's starting values, and build alone
                // decides whether such a partial record is accepted.
                return builder.build()
            }
            else -> {
                ReportJsonParser.ENCODER
                val builder = ImageInfo.Builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            val name = reader.nextString() ?: throw NullPointerException("Null name")
                            builder.name = name
                        }
                        "size" -> {
                            val size = reader.nextLong()
                            builder.size = size
                        }
                        "uuid" -> {
                            // The uuid arrives as Base64 text with no line wraps, and the decoded
                            // bytes become a String in ReportText.CHARSET. Malformed Base64 makes
                            // Base64.decode throw IllegalArgumentException, which leaves this
                            // method without a result.
                            val decode = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            val uuid = String(decode, ReportText.CHARSET)
                            builder.uuid = uuid
                        }
                        "baseAddress" -> {
                            val base = reader.nextLong()
                            builder.baseAddress = base
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
        }
    }

    /**
     * Ranks a codec only by its name. Names starting with "OMX.google" or "c2.android" score 1.
     * The exact name "OMX.MTK.AUDIO.DECODER.RAW" scores -1, but only below SDK level 26. Every
     * other name scores 0. For example, "c2.android.aac.decoder" gives 1, and the MTK name gives
     * -1 at level 25 but 0 at level 26. Both matches are case sensitive.
     */
    override fun getCodecPriority(codec: Any?): Int {
        val details = codec as CodecDetails
        CodecSelector.CODEC_PATTERN
        val name = details.name
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) 1 else if (DeviceInfo.SDK_LEVEL < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
    }

    override fun onBillingResult(billingResult: BillingResult, purchaseToken: String) {
    }

    /**
     * Rebuilds an object from a Bundle by key. id 14 gives a TrackFormat, 15 a request info, 17 a
     * star score, 18 a timeline entry, and any other id a TrackSet. Absent keys mostly fall back
     * to defaults instead of failing.
     */
    override fun fromBundle(bundle: Bundle): Bundled {
        when (id) {
            14 -> {
                val defaults = TrackFormat.DEFAULT
                val builder = TrackFormat.Builder()
                val classLoader = BundleLists::class.java.classLoader
                DeviceInfo.SDK_LEVEL
                // The class loader must be set before the getParcelable calls below, so the custom
                // TagList and DrmData parcelables can be unmarshalled.
                bundle.setClassLoader(classLoader)
                // For strings, the elvis operator swaps in the default both when the key is absent
                // and when it holds null. For primitives, the two-argument getters supply the
                // default directly.
                builder.id = bundle.getString(TrackFormat.ID_KEY) ?: defaults.id
                builder.label = bundle.getString(TrackFormat.LABEL_KEY) ?: defaults.label
                builder.language = bundle.getString(TrackFormat.LANGUAGE_KEY) ?: defaults.language
                builder.selectionFlags = bundle.getInt(TrackFormat.SELECTION_FLAGS_KEY, defaults.selectionFlags)
                builder.roleFlags = bundle.getInt(TrackFormat.ROLE_FLAGS_KEY, defaults.roleFlags)
                builder.averageBitrate = bundle.getInt(TrackFormat.AVERAGE_BITRATE_KEY, defaults.averageBitrate)
                builder.peakBitrate = bundle.getInt(TrackFormat.PEAK_BITRATE_KEY, defaults.peakBitrate)
                builder.codecs = bundle.getString(TrackFormat.CODECS_KEY) ?: defaults.codecs
                builder.metadata = bundle.getParcelable<TagList>(TrackFormat.METADATA_KEY) ?: defaults.metadata
                builder.containerMimeType = bundle.getString(TrackFormat.CONTAINER_MIME_KEY) ?: defaults.containerMimeType
                builder.sampleMimeType = bundle.getString(TrackFormat.SAMPLE_MIME_KEY) ?: defaults.sampleMimeType
                builder.maxInputSize = bundle.getInt(TrackFormat.MAX_INPUT_SIZE_KEY, defaults.maxInputSize)
                // Initialization data is stored as byte arrays under numbered keys, and reading
                // stops at the first index with no entry. Entries at 0, 1 and 3 therefore give
                // only two arrays, and everything after the gap is dropped. With no entries the
                // list is empty and is not taken from the defaults.
                val arrayList = ArrayList<ByteArray>()
                var i = 0
                while (true) {
                    val byteArray = bundle.getByteArray(TrackFormat.initDataKey(i)) ?: break
                    arrayList.add(byteArray)
                    i++
                }
                builder.initializationData = arrayList
                // drmInitData here, and projectionData below, have no default fallback, so an
                // absent key leaves them null.
                builder.drmInitData = bundle.getParcelable<DrmData>(TrackFormat.DRM_KEY)
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.SUBSAMPLE_OFFSET_KEY, defaults.subsampleOffsetUs)
                builder.width = bundle.getInt(TrackFormat.WIDTH_KEY, defaults.width)
                builder.height = bundle.getInt(TrackFormat.HEIGHT_KEY, defaults.height)
                builder.frameRate = bundle.getFloat(TrackFormat.FRAME_RATE_KEY, defaults.frameRate)
                builder.rotationDegrees = bundle.getInt(TrackFormat.ROTATION_KEY, defaults.rotationDegrees)
                builder.pixelRatio = bundle.getFloat(TrackFormat.PIXEL_RATIO_KEY, defaults.pixelRatio)
                builder.projectionData = bundle.getByteArray(TrackFormat.PROJECTION_KEY)
                builder.stereoMode = bundle.getInt(TrackFormat.STEREO_MODE_KEY, defaults.stereoMode)
                val colorBundle = bundle.getBundle(TrackFormat.COLOR_KEY)
                // Colour info is nested as its own Bundle and rebuilt through ColorSpec.FACTORY.
                // When it is absent, the builder's own value stays in place.
                if (colorBundle != null) {
                    builder.colorInfo = ColorSpec.FACTORY.fromBundle(colorBundle) as ColorSpec
                }
                builder.channelCount = bundle.getInt(TrackFormat.CHANNEL_COUNT_KEY, defaults.channelCount)
                builder.sampleRate = bundle.getInt(TrackFormat.SAMPLE_RATE_KEY, defaults.sampleRate)
                builder.pcmEncoding = bundle.getInt(TrackFormat.PCM_ENCODING_KEY, defaults.pcmEncoding)
                builder.encoderDelay = bundle.getInt(TrackFormat.ENCODER_DELAY_KEY, defaults.encoderDelay)
                builder.encoderPadding = bundle.getInt(TrackFormat.ENCODER_PADDING_KEY, defaults.encoderPadding)
                builder.accessibilityChannel = bundle.getInt(TrackFormat.ACCESSIBILITY_CHANNEL_KEY, defaults.accessibilityChannel)
                builder.tileColumns = bundle.getInt(TrackFormat.TILE_COLUMNS_KEY, defaults.tileColumns)
                builder.tileRows = bundle.getInt(TrackFormat.TILE_ROWS_KEY, defaults.tileRows)
                builder.cryptoType = bundle.getInt(TrackFormat.CRYPTO_TYPE_KEY, defaults.cryptoType)
                return TrackFormat(builder)
            }
            15 -> {
                val builder = PlaylistItem.RequestInfo.Builder()
                // No defaults apply to the request info, so any of uri, searchQuery or extras can
                // end up null.
                builder.uri = bundle.getParcelable<Uri>(PlaylistItem.RequestInfo.URI_KEY)
                builder.searchQuery = bundle.getString(PlaylistItem.RequestInfo.QUERY_KEY)
                builder.extras = bundle.getBundle(PlaylistItem.RequestInfo.EXTRAS_KEY)
                return PlaylistItem.RequestInfo(builder)
            }
            17 -> {
                StarScore.MAX_STARS_KEY
                // A missing type key reads as -1, so it fails the comparison with 2 that goes to
                // Checks.checkArgument before any star field is read.
                Checks.checkArgument(bundle.getInt(ScoreBase.TYPE_KEY, -1) == 2)
                val maxStars = bundle.getInt(StarScore.MAX_STARS_KEY, 5)
                // A value of -1.0f means no rating was stored, and it selects the one-argument
                // constructor. For example, maxStars 5 with no stars gives StarScore(5), while a
                // stored 3.5 gives StarScore(5, 3.5f). A stored -1.0f cannot be told apart from an
                // absent one.
                val stars = bundle.getFloat(StarScore.STARS_KEY, -1.0f)
                return if (stars == -1.0f) StarScore(maxStars) else StarScore(maxStars, stars)
            }
            18 -> {
                val itemBundle = bundle.getBundle(MediaTimeline.Entry.ITEM_KEY)
                // The nested item falls back to PlaylistItem.EMPTY when it is absent, so the entry
                // never gets a null item.
                val item = if (itemBundle != null) PlaylistItem.FACTORY.fromBundle(itemBundle) as PlaylistItem else PlaylistItem.EMPTY
                // Presentation start, window start, epoch offset and duration all share this same
                // fallback value when absent. Default position and first-period position fall back
                // to 0 instead.
                val presentationStart = bundle.getLong(MediaTimeline.Entry.PRESENTATION_START_KEY, -9223372036854775807L)
                val windowStart = bundle.getLong(MediaTimeline.Entry.WINDOW_START_KEY, -9223372036854775807L)
                val epochOffset = bundle.getLong(MediaTimeline.Entry.EPOCH_OFFSET_KEY, -9223372036854775807L)
                val seekable = bundle.getBoolean(MediaTimeline.Entry.SEEKABLE_KEY, false)
                val dynamic = bundle.getBoolean(MediaTimeline.Entry.DYNAMIC_KEY, false)
                val liveBundle = bundle.getBundle(MediaTimeline.Entry.LIVE_SETTINGS_KEY)
                val liveSettings = if (liveBundle != null) PlaylistItem.LiveSettings.FACTORY.fromBundle(liveBundle) as PlaylistItem.LiveSettings else null
                val placeholder = bundle.getBoolean(MediaTimeline.Entry.PLACEHOLDER_KEY, false)
                val defaultPosition = bundle.getLong(MediaTimeline.Entry.DEFAULT_POSITION_KEY, 0L)
                val duration = bundle.getLong(MediaTimeline.Entry.DURATION_KEY, -9223372036854775807L)
                val firstPeriod = bundle.getInt(MediaTimeline.Entry.FIRST_PERIOD_KEY, 0)
                val lastPeriod = bundle.getInt(MediaTimeline.Entry.LAST_PERIOD_KEY, 0)
                val firstPeriodPosition = bundle.getLong(MediaTimeline.Entry.FIRST_PERIOD_POSITION_KEY, 0L)
                val entry = MediaTimeline.Entry()
                // The second argument is passed as null, and the placeholder flag is not among the
                // arguments. It is assigned separately on the next line.
                entry.set(MediaTimeline.Entry.SINGLE_UID, item, null, presentationStart, windowStart, epochOffset,
                        seekable, dynamic, liveSettings, defaultPosition, duration, firstPeriod, lastPeriod,
                        firstPeriodPosition)
                entry.isPlaceholder = placeholder
                return entry
            }
            else -> {
                // A missing formats list gives the empty collection. Otherwise, each nested Bundle
                // is rebuilt through TrackFormat.FACTORY.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(TrackSet.FORMATS_KEY)
                val formats: t_2<*>
                if (parcelableArrayList == null) {
                    v_2.b
                    formats = n0_2.e
                } else {
                    formats = BundleLists.fromBundleList(TrackFormat.FACTORY, parcelableArrayList)
                }
                val string = bundle.getString(TrackSet.ID_KEY, "")
                // The id falls back to the empty string given above. The formats are copied into a
                // TrackFormat array and spread as varargs.
                return TrackSet(string, *formats.toArray(arrayOfNulls<TrackFormat>(0)))
            }
        }
    }

    /**
     * Acts only when enabled is true, so false does nothing for any id. id 9 starts event
     * indexing, id 10 enables ModelRegistry, and any other id enables SuggestionRegistry. Each
     * path is skipped when CrashGuard reports its component as crashing. Any Throwable is handed
     * to CrashGuard.handle, so it does not reach the caller.
     */
    override fun setAnalyticsEnabled(enabled: Boolean) {
        when (id) {
            9 -> {
                if (enabled) {
                    EventIndexer.INSTANCE
                    if (!CrashGuard.isCrashing(EventIndexer::class.java)) {
                        try {
                            try {
                                // An Exception thrown while submitting IndexTask(1) stops at the
                                // inner catch. Only other Throwables, or ones raised inside that
                                // catch, reach CrashGuard.handle.
                                com.facebook.g_2.c().execute(IndexTask(1))
                            } catch (e: Exception) {
                                SdkUtils.INSTANCE
                                com.facebook.g_2.a
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(EventIndexer::class.java, e)
                        }
                    }
                }
            }
            10 -> {
                if (enabled) {
                    ModelRegistry.INSTANCE
                    if (!CrashGuard.isCrashing(ModelRegistry::class.java)) {
                        try {
                            // The flag is set before initialize, so it stays true even if
                            // initialize throws.
                            ModelRegistry.isEnabled = true
                            ModelRegistry.INSTANCE.initialize()
                        } catch (e: Throwable) {
                            CrashGuard.handle(ModelRegistry::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    SuggestionRegistry.INSTANCE
                    if (!CrashGuard.isCrashing(SuggestionRegistry::class.java)) {
                        try {
                            // As above, the flag is set first and stays true if initialize fails.
                            SuggestionRegistry.isEnabled = true
                            SuggestionRegistry.INSTANCE.initialize()
                        } catch (e: Throwable) {
                            CrashGuard.handle(SuggestionRegistry::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a fresh ContainerExtractor, so calls never
     * share an instance.
     */
    fun createExtractors(): Array<TrackExtractor> {
        return arrayOf<TrackExtractor>(ContainerExtractor())
    }

    fun createExtractorFactories(): Array<StreamExtractor> {
        return arrayOf<StreamExtractor>(StreamFormatExtractor())
    }

    /**
     * Ignores what the snapshot holds and returns a task already finished with a null result. A
     * null or non-ConfigSnapshot argument still fails at the cast.
     */
    override fun then(result: Any?): Task<Any?> {
        val snapshot = result as ConfigSnapshot
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Returns this instance unchanged, so the parser factory has no effect on the extractors
     * produced later.
     */
    override fun withParams(parserFactory: SubtitleParsing.Factory): StreamExtractorFactory {
        return this
    }

    /**
     * Notifies the given session callback. A value of any other type fails at the cast.
     */
    override fun accept(value: Any?) {
        (value as SessionHost.Callback).onChanged()
    }

    /**
     * Builds a new CryptoPrimitive without reading anything from the key. The cast only checks
     * that the key is a KeyDescriptor.
     */
    @Throws(GeneralSecurityException::class)
    override fun createCipher(key: com.google.common.reflect.a_2): Any {
        CryptoPrimitive.DESCRIPTOR
        val descriptor = key as KeyDescriptor
        return CryptoPrimitive()
    }

    /**
     * Ignores uri and headers and gives the same result as createExtractors.
     */
    override fun getSubtitleDecoders(uri: Uri, headers: Map<*, *>): Array<TrackExtractor> {
        return createExtractors()
    }

    override fun getExtractors(
        uri: Uri,
        headers: Map<*, *>
    ): Array<StreamExtractor> {
        // Ignores uri and headers, so every call yields a fresh single StreamFormatExtractor.
        return createExtractorFactories()
    }

    override fun handle(provider: Provider<*>) {
    }

    /**
     * Like withParams, this returns this instance, so the flag changes nothing.
     */
    override fun withFlag(enabled: Boolean): StreamExtractorFactory {
        return this
    }

    override fun h(info: w1_2.b_2): Boolean {
        return info.c
    }

    /**
     * Forwards the tab and its position to GiftTabs.bindTab unchanged.
     */
    override fun i(tab: TabLayout.f_2, position: Int) {
        GiftTabs.bindTab(tab, position)
    }

    /**
     * Casts the listener and calls onRenderedFirstFrame on it once. A listener of any other type
     * fails at the cast.
     */
    override fun invoke(listener: Any?) {
        (listener as PlayerHost.Listener).onRenderedFirstFrame()
    }
}
