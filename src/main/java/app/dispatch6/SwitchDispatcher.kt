/*
 * Routes many unrelated callback interfaces through one class. Each shared method switches on
 * kind, so one object might release or notify handles, read cursors, parse serialized AEAD keys,
 * rebuild media objects from bundles or run enable hooks, depending on the value passed at
 * construction. Methods that ignore kind, such as the extractor factories, JSON parsing and
 * version lookup, behave the same for every instance. The instance holds no state beyond kind, and
 * the enable hooks write to shared static flags and loggers. A kind with no matching branch falls
 * to the else branch, so its argument is cast to that branch's type and an unexpected type fails
 * with ClassCastException.
 */
package app.dispatch6

import aead.AesGcmParams
import aead.AesGcmSecretKey
import aead.AesGcmSerialization
import aead.XChaChaSecretKey
import aead.XChaChaSerialization
import ads.AdState
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import audience.AudienceApi
import bytesutil.ByteArrays
import codec.CodecHolder
import consumer.ObjectConsumer
import container.ContainerExtractor
import crashshield.CrashShield
import debuglog.DebugLogger
import eventstore.EventStore
import extractor.ExtractorSource
import extractor.StreamExtractor
import fbinternal.FeatureGate
import fbinternal.SettingsManager
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import jsonparse.JsonParsing
import legacyextractor.LegacyExtractor
import legacyextractor.LegacyExtractorSource
import media.Bundled
import media.MediaEntry
import media.MediaTimeline
import mediautil.BundleLists
import mediautil.ElementConsumer
import mediautil.TimestampShifter
import pool.ResourcePool
import primitives.DefaultPrimitive
import primkeys.PrimitiveKey
import privacysandbox.SandboxMonitor
import purchases.ConsumeCallback
import render.RenderHolder
import restrictive.ParamFilter
import secrets.SecretBytes
import session.SessionTracker
import subtitles.TextParser
import text.CueList
import text.TextCue
import tinkinternal.KeyReader
import tinkinternal.KeySerialization
import tinkinternal.PrimitiveFactory
import tinkinternal.ProtoKeySerialization
import tinkproto.AesGcmKeyProto
import tinkproto.XChaChaKeyProto
import transport.PayloadReaderSource
import transport.TsReader
import versioning.LibraryVersion

// One instance type serves many callbacks; kind selects the behaviour of the shared members.
class SwitchDispatcher(val kind: Int)
    : androidx.camera.core.impl.w1_2.a_2, ObjectConsumer, ExtractorSource, ConsumeCallback, FeatureGate.Callback,
      EventStore.Transform, Bundled.Factory, ElementConsumer, LegacyExtractorSource, PrimitiveFactory.Creator,
      KeyReader.ParseFunction, LibraryVersion.Extractor, JsonParsing.Parser,
      com.it_nomads.fluttersecurestorage.ciphers.j_2 {

    /**
     * Any kind other than 2, 3 or 17 treats the argument as a render handle and releases its
     * resource.
     */
    override fun accept(o: Any?) {
        when (kind) {
            2 -> (o as ResourcePool.Entry).invalidate()
            3 -> (o as CodecHolder.Handle).resource.release()
            17 -> (o as SessionTracker.Listener).onEvent()
            else -> (o as RenderHolder.Handle).resource.release()
        }
    }

    /**
     * Kind 11 returns a Long and every other kind returns the Boolean from advancing the cursor,
     * so callers must know which kind they hold to read the result.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            11 -> {
                val cursor = o as Cursor
                val encoding = EventStore.defaultEncoding
                // Reads column 0 of the next row, so a cursor with no remaining rows yields 0L
                // rather than throwing. For example, a single row holding 42 gives 42.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            else -> (o as Cursor).moveToNext()
        }
    }

    /**
     * Ignores both the billing result and the string, so a consumed purchase triggers nothing
     * here.
     */
    override fun onConsumed(billingResult: com.android.billingclient.api.a_2, s: String) {}

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: com.google.common.reflect.a_2): Any {
        val descriptor = DefaultPrimitive.DESCRIPTOR
        // A key of any other type fails this cast with ClassCastException, and the returned
        // primitive does not depend on the key's contents.
        val primitiveKey = key as PrimitiveKey
        return DefaultPrimitive()
    }

    /**
     * Kind 23 decodes an AES-GCM key and every other kind an XChaCha20-Poly1305 key. Both reject a
     * mismatched type URL with IllegalArgumentException, reject any key version other than 0, and
     * turn a protobuf decoding failure into a GeneralSecurityException without the original cause.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: KeySerialization): com.google.common.reflect.a_2 = when (kind) {
        23 -> {
            val protoSerialization = serialization as ProtoKeySerialization
            val keyParser = AesGcmSerialization.KEY_PARSER
            if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey")
                throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
            try {
                val keyProto = AesGcmKeyProto.parseFrom(protoSerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a())
                if (keyProto.version() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
                val size = keyProto.keyValue().size()
                // Accepts only the three AES key lengths. A 20-byte key value, for example, throws
                // with a message reporting size 20.
                if (size != 16 && size != 24 && size != 32)
                    throw InvalidAlgorithmParameterException(
                        String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size))
                val keySize: Int? = size
                // IV and tag sizes are fixed at 12 and 16 bytes rather than read from the
                // serialized key, so every key parsed here gets these parameters.
                val ivSize: Int? = 12
                val tagSize: Int? = 16
                // The variant comes from the serialization's output prefix type and is stored in
                // the parameters alongside the sizes.
                val variant = AesGcmSerialization.toVariant(protoSerialization.outputPrefixType)
                if (keySize == null) throw GeneralSecurityException("Key size is not set")
                if (ivSize == null) throw GeneralSecurityException("IV size is not set")
                if (tagSize == null) throw GeneralSecurityException("Tag size is not set")
                val params = AesGcmParams(keySize, ivSize, tagSize, variant)
                val builder = AesGcmSecretKey.Builder()
                builder.params = params
                val keyBytes = keyProto.keyValue().p()
                // Key bytes pass through ByteArrays.copy before being wrapped in SecretBytes. The
                // id requirement is carried over so the built key keeps the serialization's
                // identifier constraint.
                builder.keyBytes = SecretBytes(ByteArrays.copy(keyBytes))
                builder.idRequirement = protoSerialization.idRequirement
                builder.build()
            } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                throw GeneralSecurityException("Parsing AesGcmKey failed")
            }
        }
        else -> {
            val protoSerialization = serialization as ProtoKeySerialization
            val keyParser = XChaChaSerialization.KEY_PARSER
            if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
                throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
            try {
                val keyProto = XChaChaKeyProto.parseFrom(protoSerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a())
                if (keyProto.version() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
                // No length check happens in this branch; the key value goes straight to
                // XChaChaSecretKey.create with the variant and id requirement.
                val variant = XChaChaSerialization.toVariant(protoSerialization.outputPrefixType)
                val keyBytes = keyProto.keyValue().p()
                XChaChaSecretKey.create(variant, SecretBytes(ByteArrays.copy(keyBytes)), protoSerialization.idRequirement)
            } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundled = when (kind) {
        // Any key absent from the bundle falls back to the default written beside it, so an empty
        // bundle still yields a LiveSettings with all five fields at their defaults.
        14 -> MediaEntry.LiveSettings(bundle.getLong(MediaEntry.LiveSettings.KEY_TARGET_OFFSET, -9223372036854775807L),
                       bundle.getLong(MediaEntry.LiveSettings.KEY_MIN_OFFSET, -9223372036854775807L),
                       bundle.getLong(MediaEntry.LiveSettings.KEY_MAX_OFFSET, -9223372036854775807L),
                       bundle.getFloat(MediaEntry.LiveSettings.KEY_MIN_SPEED, -3.4028235E38f),
                       bundle.getFloat(MediaEntry.LiveSettings.KEY_MAX_SPEED, -3.4028235E38f))
        16 -> {
            val windowIndex = bundle.getInt(MediaTimeline.Period.KEY_WINDOW_INDEX, 0)
            val durationUs = bundle.getLong(MediaTimeline.Period.KEY_DURATION, -9223372036854775807L)
            val positionInWindowUs = bundle.getLong(MediaTimeline.Period.KEY_POSITION_IN_WINDOW, 0L)
            val isPlaceholder = bundle.getBoolean(MediaTimeline.Period.KEY_IS_PLACEHOLDER, false)
            val adStateBundle = bundle.getBundle(MediaTimeline.Period.KEY_AD_STATE)
            // A missing nested ad-state bundle yields AdState.NONE instead of null.
            val adState = if (adStateBundle != null) AdState.CREATOR.fromBundle(adStateBundle) as AdState else AdState.NONE
            val period = MediaTimeline.Period()
            // Both leading arguments are null, so a period restored from a bundle carries only
            // index, timing, ad state and placeholder flag.
            period.set(null, null, windowIndex, durationUs, positionInWindowUs, adState, isPlaceholder)
            period
        }
        else -> {
            val cueBundles = bundle.getParcelableArrayList<Bundle>(CueList.KEY_CUES)
            // A bundle without the cue list gets com.google.common.collect.n0_2.e instead of null.
            val cues = if (cueBundles == null) com.google.common.collect.n0_2.e
                       else BundleLists.fromBundleList(TextCue.CREATOR, cueBundles)
            // No default is passed, so a missing presentation time reads as 0 under
            // Bundle.getLong.
            val presentationTimeUs = bundle.getLong(CueList.KEY_PRESENTATION_TIME)
            CueList(cues, presentationTimeUs)
        }
    }

    /**
     * Returns this instance whatever the flag, so the transcoding setting has no effect on the
     * extractors produced.
     */
    override fun withTextTranscoding(enabled: Boolean): ExtractorSource = this

    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            // Only a true flag sets the shared field; false leaves any earlier value in place.
            8 -> if (enabled) {
                com.facebook.g_2.p = true
            }
            // Skips all work when the flag is false or CrashShield has disabled SandboxMonitor.
            // Any throwable escaping the inner handler is reported to CrashShield under
            // SandboxMonitor instead of propagating.
            9 -> if (enabled && !CrashShield.isDisabled(SandboxMonitor::class.java)) {
                try {
                    val context = com.facebook.g_2.a()
                    // The logger is replaced on every enabled call and is read back from
                    // SandboxMonitor.logger when a failure is recorded.
                    SandboxMonitor.logger = DebugLogger(context)
                    val logicUrl = "https://www." + com.facebook.g_2.s + "/privacy_sandbox/pa/logic"
                    try {
                        AudienceApi.connect()
                        throw NullPointerException()
                    } catch (e: Throwable) {
                        // only these failures are logged; anything else goes to the outer handler
                        if (e !is Exception && e !is NoClassDefFoundError && e !is NoSuchMethodError) throw e
                        val errorReport = e.toString()
                        e.toString()
                        val logger = SandboxMonitor.logger
                        val eventBundle = Bundle()
                        eventBundle.putString("gps_pa_failed_reason", errorReport)
                        // Records the failure as a gps_pa_failed event whose gps_pa_failed_reason
                        // field holds the exception's string form.
                        logger.log(eventBundle, "gps_pa_failed")
                    }
                } catch (e: Throwable) {
                    CrashShield.report(SandboxMonitor::class.java, e)
                }
            }
            else -> if (enabled && !CrashShield.isDisabled(ParamFilter::class.java)) {
                try {
                    // Loading runs only while the filter is not yet enabled, so once rules have
                    // been found, later calls do nothing.
                    if (!ParamFilter.enabled) {
                        val filter = ParamFilter
                        if (!CrashShield.isDisabled(filter)) {
                            try {
                                // If no settings come back, no rules are loaded. A throwable while
                                // querying or loading is reported against the filter and does not
                                // stop the flag update below.
                                val settings = SettingsManager.querySettings(com.facebook.g_2.b(), false)
                                if (settings != null) {
                                    filter.loadRules(settings.restrictiveConfig)
                                }
                            } catch (thr: Throwable) {
                                CrashShield.report(filter, thr)
                            }
                        }
                        // Enabled becomes true only when at least one of the two rule sets is
                        // non-empty. With both empty it stays false, and the next enabled call
                        // tries loading again.
                        ParamFilter.enabled = !(ParamFilter.paramRules.isEmpty() && ParamFilter.eventRules.isEmpty())
                    }
                } catch (e: Throwable) {
                    CrashShield.report(ParamFilter::class.java, e)
                }
            }
        }
    }

    /**
     * Builds a new array on each call holding one TsReader, with a timestamp shifter at offset 0
     * and a payload reader source over com.google.common.collect.n0_2.e.
     */
    fun defaultLegacyExtractors(): Array<LegacyExtractor> {
        val timestampShifter = TimestampShifter(0L)
        val emptyMarker = com.google.common.collect.v_2.b
        val readerSource = PayloadReaderSource(com.google.common.collect.n0_2.e)
        return arrayOf<LegacyExtractor>(TsReader(timestampShifter, readerSource))
    }

    /**
     * Returns a newly allocated array on each call holding a single ContainerExtractor constructed
     * with 0.
     */
    fun defaultExtractors(): Array<StreamExtractor> = arrayOf<StreamExtractor>(ContainerExtractor(0))

    /**
     * The URI and map are ignored, so every source gets the same default set.
     */
    override fun extractorsFor(uri: Uri?, map: MutableMap<*, *>?): Array<StreamExtractor> =
        defaultExtractors()

    override fun legacyExtractorsFor(uri: Uri?, map: MutableMap<*, *>?): Array<LegacyExtractor> =
        defaultLegacyExtractors()

    /**
     * The subtitle parser factory is ignored and this instance is returned unchanged.
     */
    override fun withSubtitleParserFactory(factory: TextParser.Factory): ExtractorSource = this

    override fun h(state: androidx.camera.core.impl.w1_2.b_2): Boolean = state.c

    /**
     * Any IOException from JsonParsing.readValue while reading the stream propagates to the
     * caller.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? = JsonParsing.readValue(reader)

    @Throws(Exception::class)
    override fun i(context: Context, cipherSource: com.it_nomads.fluttersecurestorage.ciphers.a_2): com.it_nomads.fluttersecurestorage.ciphers.g_2 =
        com.it_nomads.fluttersecurestorage.ciphers.f_2(context, cipherSource)

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a missing
        // application info both produce an empty string. Otherwise the value is returned as
        // decimal text, for example "21".
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            applicationInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

}
