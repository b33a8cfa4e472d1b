/*
 * Implements a dozen callback interfaces on one object and routes each call by kind. It restores
 * media entries, scores, ad schedules, text cues, track overrides and frame sizes from Bundles,
 * turns event-store cursor rows into delivery contexts, and parses two kinds of serialized AEAD
 * keys. It also supplies fixed extractor arrays and a MIDI extractor constructor loaded by
 * reflection, and answers codec and capture checks. On state changes it runs a settings request,
 * an event-filter refresh or an error-report upload. The instance holds no state but kind, so a
 * call behaves the same however often it is repeated.
 */
package app.dispatch6

import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import player.PlayerApi

// One callback object for several callers; kind selects which body runs where a method is shared.
class FeatureHandler(
    val kind: Int,
) : CapturePipeline.ResultListener.Checker, mediautil.ListenerHub.Event, codecs.CodecLookup.Scorer,
    extractors.ExtractorSource, fbinternal.FeatureGate.Callback, eventstore.EventStore.Function,
    media.BundleCodec.Creator, sessions.SessionHost.Hook, legacy.ExtractorRegistry.ExtensionLoader.ConstructorSupplier,
    legacy.ReaderFactory, listing.ItemSource.Parser, keyparsing.KeyParser.Parser {

    /**
     * Returns the same instance whatever the value, so the flag has no effect on the extractors
     * created later.
     */
    override fun withFlag(value: Boolean): extractors.ExtractorSource = this

    /**
     * Ignores the factory and returns this, so the caption parser factory never reaches the
     * extractors built below.
     */
    override fun createPlayer(factory: captions.CaptionParser.Factory?): extractors.ExtractorSource = this

    /**
     * The URI and header map are ignored, so every source gets the same kind of fresh one-element
     * array from createExtractors.
     */
    override fun createExtractorsForUri(uri: Uri?, map: Map<*, *>?): Array<legacy.LegacyReader> = createExtractors()

    override fun createSubtitleExtractorsForUri(uri: Uri?, map: Map<*, *>?): Array<extractors.StreamReader> =
        createSubtitleExtractors()

    /**
     * Builds a new array on each call, so callers never share reader instances.
     */
    fun createExtractors(): Array<legacy.LegacyReader> {
        return arrayOf(legacyformats.DefaultLegacyReader())
    }

    fun createSubtitleExtractors(): Array<extractors.StreamReader> {
        return arrayOf(formats.DefaultStreamReader())
    }

    /**
     * Never skips a frame; all five arguments are ignored.
     */
    override fun shouldSkipFrame(timestampTable: Int, manufacturer: Int, ratio: Int, border: Int, model: Int): Boolean {
        return false
    }

    /**
     * Delegates with the second argument fixed at false.
     */
    override fun isCaptureComplete(result: TotalCaptureResult): Boolean {
        return CapturePipeline.isResultReady(result, false)
    }

    /**
     * Casts the event target to a player listener and reports a playback failure that wraps a
     * TimeoutError; a value of another type throws ClassCastException before onError runs.
     */
    override fun invoke(value: Any?) {
        val dispatcher = value as PlayerApi.Listener
        val instanceId = exo.PlayerCore.instanceId
        val n = exo.TimeoutError(1)
        dispatcher.onError(exo.PlaybackFailure(2, 1003, n))
    }

    /**
     * The match is a case-sensitive prefix test on the codec name: "OMX.google.aac.decoder" gives
     * 1, while "OMX.Google.aac.decoder" gives 0. The result is an Int, not a Boolean.
     */
    override fun isGoogleOmxDecoder(value: Any?): Int {
        val name = (value as codecs.CodecInfo).name
        val pattern = codecs.CodecLookup.CODEC_PATTERN
        return if (name.startsWith("OMX.google")) 1 else 0
    }

    override fun release() {}

    /**
     * Each kind rebuilds one value type from a Bundle; any kind other than 11 to 14 and 20 to 22
     * falls through to the frame-size branch, so an unexpected kind yields a FrameSize rather than
     * failing.
     */
    override fun fromBundle(input: Bundle): media.BundleCodec = when (kind) {
        // Each of the four nested bundles is optional; a missing one falls back to the UNSET or
        // EMPTY constant of its type, so a Bundle holding only an id still yields a complete
        // entry.
        11 -> {
            var bundle = input.getBundle(media.MediaEntry.KEY_LIVE)
            val value = if (bundle == null) {
                media.MediaEntry.LiveSettings.UNSET
            } else {
                media.MediaEntry.LiveSettings.FACTORY.fromBundle(bundle) as media.MediaEntry.LiveSettings
            }
            var bundle2 = input.getBundle(media.MediaEntry.KEY_METADATA)
            val metadata = if (bundle2 == null) {
                media.EntryMetadata.EMPTY
            } else {
                media.EntryMetadata.FACTORY.fromBundle(bundle2) as media.EntryMetadata
            }
            var bundle3 = input.getBundle(media.MediaEntry.KEY_CLIP)
            val value3 = if (bundle3 == null) {
                media.MediaEntry.ClipSettings.UNSET
            } else {
                media.MediaEntry.ClipSettingsBase.FACTORY.fromBundle(bundle3) as media.MediaEntry.ClipSettings
            }
            var bundle4 = input.getBundle(media.MediaEntry.KEY_REQUEST)
            val value4 = if (bundle4 == null) {
                media.MediaEntry.RequestInfo.EMPTY
            } else {
                media.MediaEntry.RequestInfo.FACTORY.fromBundle(bundle4) as media.MediaEntry.RequestInfo
            }
            // Constructor order differs from read order: id, clip, a null slot, live, metadata,
            // request.
            media.MediaEntry(input.getString(media.MediaEntry.KEY_ID, ""), value3, null, value, metadata, value4)
        }
        12 -> {
            media.PercentScore.KEY_PERCENT
            // checkArgument rejects a bundle whose type key is not 1; a missing key reads as -1
            // and is rejected too.
            checks.Conditions.checkArgument(input.getInt(media.Score.KEY_TYPE, -1) == 1)
            val value2 = input.getFloat(media.PercentScore.KEY_PERCENT, -1.0f)
            // -1.0 serves as the absent marker: a missing percent or a stored -1.0 gives the
            // unrated PercentScore(), while 42.5 gives PercentScore(42.5).
            if (value2 == -1.0f) media.PercentScore() else media.PercentScore(value2)
        }
        13 -> {
            // The type key picks the concrete score: 0 like, 1 percent, 2 star, 3 thumb. Anything
            // else, including a missing key read as -1, throws IllegalArgumentException. The whole
            // bundle is passed on unchanged.
            val type = input.getInt(media.Score.KEY_TYPE, -1)
            when (type) {
                0 -> media.LikeScore.FACTORY.fromBundle(input)
                1 -> media.PercentScore.FACTORY.fromBundle(input)
                2 -> media.StarScore.FACTORY.fromBundle(input)
                3 -> media.ThumbScore.FACTORY.fromBundle(input)
                else -> throw IllegalArgumentException("Unknown RatingType: $type")
            } as media.Score
        }
        14 -> {
            media.ThumbScore.KEY_RATED
            // Only type 3 is accepted.
            checks.Conditions.checkArgument(input.getInt(media.Score.KEY_TYPE, -1) == 3)
            // An unrated bundle ignores KEY_THUMBS_UP entirely; a rated one without that key is
            // read as thumbs down (false).
            if (input.getBoolean(media.ThumbScore.KEY_RATED, false)) {
                val value5 = input.getBoolean(media.ThumbScore.KEY_THUMBS_UP, false)
                media.ThumbScore(value5)
            } else {
                media.ThumbScore()
            }
        }
        20 -> {
            // A missing group list yields zero ad groups rather than null.
            val parcelableArrayList = input.getParcelableArrayList<Bundle>(ads.AdSchedule.KEY_GROUPS)
            val groups: Array<ads.AdSchedule.AdGroup> = if (parcelableArrayList == null) {
                arrayOf()
            } else {
                Array(parcelableArrayList.size) { i1 ->
                    ads.AdSchedule.AdGroup.FACTORY.fromBundle(parcelableArrayList[i1]) as ads.AdSchedule.AdGroup
                }
            }
            val l = input.getLong(ads.AdSchedule.KEY_START_POSITION, 0L)
            // Defaults are start position 0, duration Long.MIN_VALUE + 1 and skipped count 0; the
            // first constructor argument is always null here.
            val l1 = input.getLong(ads.AdSchedule.KEY_DURATION, -9223372036854775807L)
            val i1 = input.getInt(ads.AdSchedule.KEY_SKIPPED_COUNT, 0)
            ads.AdSchedule(null, groups, l, l1, i1)
        }
        21 -> {
            val empty = cues.TextCue.EMPTY
            // Only keys present in the bundle are copied, so each absent field keeps the builder's
            // own default.
            val builder = cues.TextCue.Builder()
            val charSequence = input.getCharSequence(cues.TextCue.KEY_TEXT)
            if (charSequence != null) {
                builder.text = charSequence
            }
            val serializable = input.getSerializable(cues.TextCue.KEY_TEXT_ALIGN) as Layout.Alignment?
            if (serializable != null) {
                builder.textAlignment = serializable
            }
            val serializable1 = input.getSerializable(cues.TextCue.KEY_ROW_ALIGN) as Layout.Alignment?
            if (serializable1 != null) {
                builder.rowAlignment = serializable1
            }
            val parcelable = input.getParcelable<Bitmap>(cues.TextCue.KEY_BITMAP)
            if (parcelable != null) {
                builder.bitmap = parcelable
            }
            val lineKey = cues.TextCue.KEY_LINE
            // Line and line type are applied only as a pair; a bundle with KEY_LINE but no
            // KEY_LINE_TYPE leaves both at their defaults.
            if (input.containsKey(lineKey)) {
                val lineTypeKey = cues.TextCue.KEY_LINE_TYPE
                if (input.containsKey(lineTypeKey)) {
                    val f = input.getFloat(lineKey)
                    val i1 = input.getInt(lineTypeKey)
                    builder.line = f
                    builder.lineType = i1
                }
            }
            val lineAnchorKey = cues.TextCue.KEY_LINE_ANCHOR
            if (input.containsKey(lineAnchorKey)) {
                builder.lineAnchor = input.getInt(lineAnchorKey)
            }
            val positionKey = cues.TextCue.KEY_POSITION
            if (input.containsKey(positionKey)) {
                builder.position = input.getFloat(positionKey)
            }
            val positionAnchorKey = cues.TextCue.KEY_POSITION_ANCHOR
            if (input.containsKey(positionAnchorKey)) {
                builder.positionAnchor = input.getInt(positionAnchorKey)
            }
            val textSizeKey = cues.TextCue.KEY_TEXT_SIZE
            // Same pairing rule as for line: text size is applied only together with its size
            // type.
            if (input.containsKey(textSizeKey)) {
                val textSizeTypeKey = cues.TextCue.KEY_TEXT_SIZE_TYPE
                if (input.containsKey(textSizeTypeKey)) {
                    val f = input.getFloat(textSizeKey)
                    val i1 = input.getInt(textSizeTypeKey)
                    builder.textSize = f
                    builder.textSizeType = i1
                }
            }
            val sizeKey = cues.TextCue.KEY_SIZE
            if (input.containsKey(sizeKey)) {
                builder.size = input.getFloat(sizeKey)
            }
            val bitmapHeightKey = cues.TextCue.KEY_BITMAP_HEIGHT
            if (input.containsKey(bitmapHeightKey)) {
                builder.bitmapHeight = input.getFloat(bitmapHeightKey)
            }
            val windowColorKey = cues.TextCue.KEY_WINDOW_COLOR
            if (input.containsKey(windowColorKey)) {
                // Reading a color marks it set, but the flag check below can clear it again.
                builder.windowColor = input.getInt(windowColorKey)
                builder.windowColorSet = true
            }
            // The explicit flag wins: a bundle with a window color but no KEY_WINDOW_COLOR_SET, or
            // with it false, keeps the color value yet ends with windowColorSet false.
            if (!input.getBoolean(cues.TextCue.KEY_WINDOW_COLOR_SET, false)) {
                builder.windowColorSet = false
            }
            val verticalKey = cues.TextCue.KEY_VERTICAL
            if (input.containsKey(verticalKey)) {
                builder.verticalType = input.getInt(verticalKey)
            }
            val shearKey = cues.TextCue.KEY_SHEAR
            if (input.containsKey(shearKey)) {
                builder.shear = input.getFloat(shearKey)
            }
            builder.build()
        }
        22 -> {
            val n = input.getInt(trackselect.TrackChooser.Override.KEY_GROUP, -1)
            val intArray = input.getIntArray(trackselect.TrackChooser.Override.KEY_TRACKS)
            val n2 = input.getInt(trackselect.TrackChooser.Override.KEY_KIND, -1)
            // Group and kind must both be present and non-negative; a missing track array then
            // fails at !! with NullPointerException.
            checks.Conditions.checkArgument(n >= 0 && n2 >= 0)
            trackselect.TrackChooser.Override(n, n2, intArray!!)
        }
        else -> {
            // The defaults give a 0 by 0 size, unrotated, with pixel ratio 1.0; the constructor
            // takes the ratio before width, height and rotation.
            video.FrameSize(
                input.getFloat(video.FrameSize.KEY_PIXEL_RATIO, 1.0f),
                input.getInt(video.FrameSize.KEY_WIDTH, 0),
                input.getInt(video.FrameSize.KEY_HEIGHT, 0),
                input.getInt(video.FrameSize.KEY_ROTATION, 0),
            )
        }
    }

    /**
     * Maps every remaining cursor row to a delivery context, reading columns 1, 2 and 3 by
     * position; column 0 is not read, so the query's column order must match these indexes.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val encoding = eventstore.EventStore.DEFAULT_ENCODING
        val arrayList = ArrayList<Any?>()
        // moveToNext starts from the cursor's current position, so rows the caller has already
        // passed are skipped; an empty cursor returns an empty list.
        while (cursor.moveToNext()) {
            val builder = transport.DeliveryContext.builder()
            val string = cursor.getString(1)
            builder.setBackend(string)
            val int = cursor.getInt(2)
            // The stored integer is translated through fromCode rather than used directly.
            builder.setPriority(priorities.PriorityCodes.fromCode(int))
            val string2 = cursor.getString(3)
            // Flag 0 is Base64.DEFAULT; a null column leaves extras null instead of an empty
            // array.
            val serializedKeysetData = if (string2 == null) null else Base64.decode(string2, 0)
            builder.extras = serializedKeysetData
            arrayList.add(builder.build())
        }
        return arrayList
    }

    /**
     * Kind 24 parses AES-CTR-HMAC AEAD keys and every other kind parses AES-GCM-SIV keys. Both
     * check the type URL first, parse the protobuf with an empty extension registry and require
     * version 0.
     */
    override fun parseKey(u: keyparsing.Serialization): com.google.common.reflect.a_2 = when (kind) {
        24 -> {
            val serialized2 = u as keyparsing.ProtoSerializedKey
            val parser2 = aead.CtrHmacSerialization.parser
            val str2 = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey"
            // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so
            // callers that catch only the latter will not see it.
            if (serialized2.typeUrl != str2) {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "AesCtrHmacAeadProtoSerialization.parseKey",
                )
            }
            // Only protobuf decoding errors are rewrapped below; the version and size exceptions
            // thrown inside propagate unchanged.
            val c2 = try {
                val parseFrom2 = keyproto.CtrHmacKeyProto.parseFrom(
                    serialized2.value,
                    ExtensionRegistryLite.getEmptyRegistry(),
                )
                if (parseFrom2.version() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val paramsBuilder = aead.CtrHmacParams.Builder()
                val size2 = parseFrom2.ctrKey().keyValue().size()
                // AES keys of 16, 24 or 32 bytes pass; a 20-byte key throws
                // InvalidAlgorithmParameterException, a GeneralSecurityException subclass.
                if (size2 == 16 || size2 == 24) {
                } else if (size2 != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            size2,
                        ),
                    )
                }
                paramsBuilder.keySize = size2
                val size3 = parseFrom2.hmacKey().keyValue().size()
                // The HMAC key must be at least 16 bytes and the tag at least 10: a 32-byte HMAC
                // key with tag 16 passes, while tag 8 throws.
                if (size3 >= 16) {
                    paramsBuilder.hmacKeySize = size3
                    val c2 = parseFrom2.hmacKey().params().tagSize()
                    if (c2 < 10) {
                        throw GeneralSecurityException(
                            String.format(
                                "Invalid tag size in bytes %d; must be at least 10 bytes",
                                c2,
                            ),
                        )
                    }
                    paramsBuilder.tagSize = c2
                    paramsBuilder.hashType = aead.CtrHmacSerialization.toHashType(parseFrom2.hmacKey().params().hash())
                    paramsBuilder.variant = aead.CtrHmacSerialization.toVariant(serialized2.prefixType)
                    val build = paramsBuilder.build()
                    val keyBuilder = aead.CtrHmacKey.Builder()
                    keyBuilder.params = build
                    // Both raw key byte arrays are copied into KeyMaterial wrappers through
                    // ByteSequence.copyOf.
                    val p2 = parseFrom2.ctrKey().keyValue().toByteArray()
                    keyBuilder.aesKeyBytes = secrets.KeyMaterial(
                        bytesutil.ByteSequence.copyOf(
                            p2,
                        ),
                    )
                    val p3 = parseFrom2.hmacKey().keyValue().toByteArray()
                    keyBuilder.hmacKeyBytes = secrets.KeyMaterial(
                        bytesutil.ByteSequence.copyOf(
                            p3,
                        ),
                    )
                    // The id requirement comes from the serialization, alongside the variant
                    // derived from its prefix type.
                    keyBuilder.idRequirement = serialized2.idRequirement
                    keyBuilder.build()
                } else {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                            size3,
                        ),
                    )
                }
            } catch (cause2: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing AesCtrHmacAeadKey failed")
            }
            c2
        }
        else -> {
            val serialized = u as keyparsing.ProtoSerializedKey
            val parser = aead.GcmSivSerialization.parser
            val str = "type.googleapis.com/google.crypto.tink.AesGcmSivKey"
            if (serialized.typeUrl != str) {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "AesGcmSivParameters.parseParameters",
                )
            }
            val concatenateWithIO = try {
                val parseFrom = keyproto.GcmSivKeyProto.parseFrom(
                    serialized.value,
                    ExtensionRegistryLite.getEmptyRegistry(),
                )
                if (parseFrom.version() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val size = parseFrom.keyValue().size()
                // Unlike the CTR-HMAC branch, 24-byte keys are rejected here; only 16 and 32 pass.
                if (size != 16 && size != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                            size,
                        ),
                    )
                }
                val keySize: Int? = size
                val variant = aead.GcmSivSerialization.toVariant(serialized.prefixType)
                if (keySize == null) {
                    throw GeneralSecurityException("Key size is not set")
                }
                val params = aead.GcmSivParams(keySize, variant)
                val keyBuilder = aead.GcmSivKey.Builder()
                keyBuilder.params = params
                val p = parseFrom.keyValue().toByteArray()
                keyBuilder.keyBytes = secrets.KeyMaterial(
                    bytesutil.ByteSequence.copyOf(
                        p,
                    ),
                )
                keyBuilder.idRequirement = serialized.idRequirement
                keyBuilder.build()
            } catch (cause: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing AesGcmSivKey failed")
            }
            concatenateWithIO
        }
    }

    /**
     * Loads the MIDI extractor by name at run time. A missing class throws ClassNotFoundException,
     * a class that is not a LegacyReader throws ClassCastException, and a class without a public
     * no-argument constructor throws NoSuchMethodException.
     */
    override fun getMidiExtractorConstructor(): Constructor<*> {
        val typeOrder = legacy.ExtractorRegistry.typeOrder
        val asSubclass = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(legacy.LegacyReader::class.java)
        return asSubclass.getConstructor(*arrayOfNulls(0))
    }

    override fun onStateChanged(z: Boolean) {
        when (kind) {
            // Sets g_2.n to true when z is true; false changes nothing.
            6 -> {
                if (z) {
                    com.facebook.g_2.n = true
                } else {
                    val instance = com.facebook.g_2.a
                }
            }
            7 -> {
                if (z) {
                    // Builds a GET request for the cloudbridge_settings path with SettingsCallback
                    // as its handler, logs it under the app-events behavior, then calls d() on it.
                    // A JSONException along the way is logged rather than rethrown.
                    var byteArray = cloudbridge.BridgeConfig.TAG
                    try {
                        val callback = cloudbridge.SettingsCallback()
                        val e2 = com.facebook.h_2(
                            null,
                            com.facebook.g_2.b() + "/cloudbridge_settings",
                            null,
                            fbtypes.RequestMethod.GET,
                            callback,
                            32,
                        )
                        val tag = fbinternal.SdkLogger.Companion
                        val behavior = fbtypes.LogBehavior.APP_EVENTS
                        tag.log(behavior, byteArray as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", e2)
                        e2.d()
                    } catch (e3: JSONException) {
                        val tag2 = fbinternal.SdkLogger.Companion
                        val behavior = fbtypes.LogBehavior.APP_EVENTS
                        tag2.log(
                            behavior,
                            byteArray as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            kotlin.jvm.internal.j_2.v0(e3),
                        )
                    }
                }
            }
            8 -> {
                if (z) {
                    // CrashGuard guards each layer: a blocked class or object skips the work, and
                    // any Throwable is reported instead of thrown. The refresh runs only while the
                    // filter is not yet enabled.
                    val error = fbfeatures.EventFilter.instance
                    if (!shield.CrashGuard.isBlocked(fbfeatures.EventFilter::class.java)) {
                        try {
                            if (!fbfeatures.EventFilter.enabled) {
                                val obj = error
                                if (!shield.CrashGuard.isBlocked(obj)) {
                                    try {
                                        val appSettingsWithoutQuery = fbinternal.AppSettingsManager.querySettings(
                                            com.facebook.g_2.b(),
                                            false,
                                        )
                                        if (appSettingsWithoutQuery != null) {
                                            val string = appSettingsWithoutQuery.filterEntries
                                            fbfeatures.EventFilter.names = if (shield.CrashGuard.isBlocked(obj)) {
                                                null
                                            } else {
                                                try {
                                                    try {
                                                        // An unparseable filter entry string falls back to
                                                        // an empty set rather than null.
                                                        fbinternal.SdkUtils.toStringSet(
                                                            string,
                                                        ) ?: HashSet()
                                                    } catch (exc: Exception) {
                                                        HashSet()
                                                    }
                                                } catch (th: Throwable) {
                                                    shield.CrashGuard.report(
                                                        obj,
                                                        th,
                                                    )
                                                    null
                                                }
                                            }
                                        }
                                    } catch (th2: Throwable) {
                                        shield.CrashGuard.report(
                                            obj,
                                            th2,
                                        )
                                    }
                                }
                                // The filter is enabled only when at least one name was loaded, so
                                // an empty settings entry leaves it disabled and the next true
                                // state runs the refresh again.
                                fbfeatures.EventFilter.enabled = !fbfeatures.EventFilter.names.isEmpty()
                            }
                        } catch (th3: Throwable) {
                            shield.CrashGuard.report(
                                fbfeatures.EventFilter::class.java,
                                th3,
                            )
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    val error4 = com.facebook.g_2.a
                    // Uploads only when q_2.c() returns true and SdkUtils.isRestricted() is false.
                    if (com.facebook.q_2.c() && !fbinternal.SdkUtils.isRestricted()) {
                        val reportDir = reports.InstrumentFiles.reportDir()
                        // A missing report directory is treated as holding no files.
                        val listFiles3: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(
                                errors.ReportFileFilter(0),
                            )
                        }
                        val arrayList2 = ArrayList<errors.ErrorReport>()
                        for (file2 in listFiles3) {
                            val report = errors.ErrorReport(file2)
                            // Files whose report lacks a message or a timestamp are dropped.
                            if (report.message != null && report.timestamp != null) {
                                arrayList2.add(report)
                            }
                        }
                        listutil.ListSorting.sortWith(
                            arrayList2,
                            androidx.camera.core.impl.h1_2(5),
                        )
                        val jSONArray2 = JSONArray()
                        // Copies from the front of the sorted list, capped at 1000: with 1500
                        // valid reports the first 1000 are sent, while the callback still receives
                        // all 1500.
                        while (jSONArray2.length() < 1000 && jSONArray2.length() < arrayList2.size) {
                            jSONArray2.put(arrayList2[jSONArray2.length()])
                        }
                        reports.InstrumentFiles.sendReports("error_reports", jSONArray2, errors.ReportsSentCallback(arrayList2, 0))
                    }
                }
            }
        }
    }
}
