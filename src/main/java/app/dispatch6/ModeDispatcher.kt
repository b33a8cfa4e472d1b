/*
 * Bundles many single-method callbacks into one class, where the constructor's mode picks the
 * branch taken by apply, fromBundle, loadConstructor and onChecked. Methods without a mode switch,
 * such as score, acceptsFrame, createExtractors and the empty listeners, act the same for every
 * mode. A caller builds one instance per role with a fixed mode and hands it to whatever expects
 * that interface. Every onChecked branch does nothing when passed false. Each feature set up there
 * is skipped while CrashShield.isBlocked reports it, and its throwables go to CrashShield.handle
 * instead of propagating.
 */
package app.dispatch6

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import checks.Checks
import codec.CodecInfo
import codec.CodecSelector
import crashhandling.CrashHandler
import crashshield.CrashShield
import decoding.Processor
import eventstore.EventStore
import extractor.ContainerExtractor
import extractor.ExtractorFactory
import extractor.ExtractorRegistry
import fallbacks.Fallbacks
import fbinternal.AppSettingsStore
import fbinternal.BatchValidation
import fbinternal.FeatureGate
import fbinternal.SdkUtility
import fbmodels.ModelFeature
import fbmodels.ModelLoader
import fbprotect.IntegrityGuard
import fbrestrict.EventBlocklist
import fbrestrict.RestrictionRules
import functions.Mapper
import legacyextractor.LegacyExtractor
import legacyextractor.LegacyExtractorRegistry
import lifecycle.Releasable
import mediacore.Flags
import mediautil.ListenerRegistry
import mediautil.Platform
import metadata.TagDecoder
import notifications.Notifier
import player.RatingKeys
import player.Restorable
import player.ToggleRating
import player.TrackSet
import sessionevents.EventHub
import shared.ColorSettings
import shieldreports.ReportFiles
import shieldreports.ReportFilter
import shieldreports.ShieldReport
import shieldreports.ShieldState
import shieldreports.UploadCallback
import streams.StreamExtractor
import threadcheck.ThreadCheckState
import tracks.MediaTrackGroup
import v4.TextParser
import java.io.File
import java.lang.reflect.Constructor
import org.json.JSONException
import org.json.JSONObject

/** Implements many small callback interfaces at once; [mode] chooses which behaviour applies. */
class ModeDispatcher(val mode: Int) : Mapper, Notifier.Listener, ListenerRegistry.FinishedEvent, Processor.Callback,
    CodecSelector.ScoreProvider, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, TagDecoder.FramePredicate,
    ExtractorFactory, FeatureGate.Callback, EventStore.Function, Restorable.Creator, Releasable,
    LegacyExtractorRegistry.ExtensionLoader.ConstructorSupplier {

    /**
     * Mode 0 tests a list for a true element, and mode 1 returns null. Mode 14 queries transport
     * contexts and hands the cursor to EventStore.readCursor with a CursorReader(10). Every other
     * mode treats the input as a Cursor and returns whether it has rows. An input of the wrong
     * type for the mode throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (mode) {
            // contains compares with equals, so only Boolean true matches: [false, true] gives
            // true, while [1, "true"] gives false.
            0 -> (o as List<*>).contains(true)
            1 -> {
                val defaults = androidx.camera.core.h_2.E
                null
            }
            14 -> {
                val database = o as SQLiteDatabase
                val config = EventStore.CONFIG
                // Joining with events keeps only contexts that at least one event refers to, and
                // distinct collapses a context with several events into one row. The query has no
                // placeholders, hence the empty argument array.
                EventStore.readCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        emptyArray<String>()
                    ),
                    CursorReader(10)
                )
            }
            else -> {
                val cursor = o as Cursor
                val config = EventStore.CONFIG
                // A cursor with zero rows maps to false, and any row count above zero maps to
                // true.
                cursor.count > 0
            }
        }
    }

    /**
     * Ranks a codec by its name alone, whatever the mode. Names starting with OMX.google or
     * c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW scores -1, but only below SDK 26. Everything
     * else scores 0, so that MTK decoder on SDK 30 gets 0.
     */
    override fun score(x1: Any?): Int {
        val info = x1 as CodecInfo
        val format = CodecSelector.CODEC_PATTERN
        val name = info.name
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            1
        } else if (Platform.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
            -1
        } else {
            0
        }
    }

    /**
     * Rebuilds a Restorable from a Bundle: mode 16 gives a ToggleRating, mode 18 a TrackSet.Group,
     * and every other mode a ColorSettings.
     */
    override fun fromBundle(bundle: Bundle): Restorable {
        return when (mode) {
            16 -> {
                val now = ToggleRating.KEY_RATED
                // The stored type must be 0, so a bundle missing the key (read as -1) or written
                // for another rating type fails checkArgument.
                Checks.checkArgument(bundle.getInt(RatingKeys.KEY_TYPE, -1) == 0)
                // An unrated bundle yields the no-argument ToggleRating and ignores KEY_VALUE. A
                // rated one restores the stored value, which defaults to false.
                if (bundle.getBoolean(ToggleRating.KEY_RATED, false)) {
                    ToggleRating(bundle.getBoolean(ToggleRating.KEY_VALUE, false))
                } else {
                    ToggleRating()
                }
            }
            18 -> {
                val key = TrackSet.Group.KEY_GROUP
                val creator = MediaTrackGroup.CREATOR
                // The group bundle is required: a missing KEY_GROUP entry makes !! throw
                // NullPointerException.
                val groupBundle = bundle.getBundle(TrackSet.Group.KEY_GROUP)!!
                val constraints = creator.fromBundle(groupBundle) as MediaTrackGroup
                // Fallbacks.orDefault gets the stored support array together with a zeroed array
                // of the group's length, so the substitute has one entry per track, e.g. [0, 0, 0]
                // for three tracks.
                val bundledCorrelationId = Fallbacks.orDefault(
                    bundle.getIntArray(TrackSet.Group.KEY_SUPPORT),
                    IntArray(constraints.length)
                )
                // The selection flags likewise come with an all-false array sized to the group.
                val captureUri = Fallbacks.orDefault(
                    bundle.getBooleanArray(TrackSet.Group.KEY_SELECTED),
                    BooleanArray(constraints.length)
                )
                val selectedCameraInfo = bundle.getBoolean(TrackSet.Group.KEY_ADAPTIVE, false)
                // The constructor order is group, adaptive flag, support array, selection array,
                // which differs from the order the values are read.
                TrackSet.Group(constraints, selectedCameraInfo, bundledCorrelationId, captureUri)
            }
            else -> {
                val key = ColorSettings.KEY_SPACE
                // Absent integer keys become -1 and absent HDR bytes become null. The constructor
                // takes space, HDR bytes, range, transfer, not the read order.
                val backEvent = bundle.getInt(ColorSettings.KEY_SPACE, -1)
                val oldRotation = bundle.getInt(ColorSettings.KEY_RANGE, -1)
                val changeInBlockAutocompleteProperty = bundle.getInt(ColorSettings.KEY_TRANSFER, -1)
                val p0 = bundle.getByteArray(ColorSettings.KEY_HDR_INFO)
                ColorSettings(backEvent, p0, oldRotation, changeInBlockAutocompleteProperty)
            }
        }
    }

    /**
     * Finds an extractor constructor by class name through reflection. Class.forName throws
     * ClassNotFoundException when the class is absent, and asSubclass throws ClassCastException if
     * the class does not extend the expected base.
     */
    override fun loadConstructor(): Constructor<*>? {
        return when (mode) {
            6 -> {
                val order = ExtractorRegistry.typeOrder
                // Mode 6 returns the public no-argument constructor.
                Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor::class.java).getConstructor()
            }
            else -> {
                val order = LegacyExtractorRegistry.typeOrder
                // Other modes first invoke the static isAvailable with a null receiver. They
                // return the constructor taking one int only if that call yields Boolean true, and
                // any other result, null included, gives null.
                val method = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable")
                if (true == method.invoke(null)) Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(LegacyExtractor::class.java).getConstructor(Int::class.javaPrimitiveType) else null
            }
        }
    }

    /**
     * Both setters ignore their argument and return this, so chained configuration leaves the
     * factory unchanged.
     */
    override fun setTranscodingEnabled(l2: Boolean): ExtractorFactory {
        return this
    }

    override fun setParserFactory(o2: TextParser.Factory): ExtractorFactory {
        return this
    }

    /**
     * Rejects every frame, whatever the five values are.
     */
    override fun acceptsFrame(x1: Int, x2: Int, x3: Int, x4: Int, x5: Int): Boolean {
        return false
    }

    /**
     * Ignores the URI and headers, and each call builds a fresh array through extractors().
     */
    override fun createExtractors(x1: Uri, x2: Map<*, *>?): Array<ContainerExtractor> {
        return extractors()
    }

    override fun onEventsFinished(x1: Any?, x2: Flags) {
    }

    /**
     * Each element must be an EventHub.Subscriber, or the cast throws ClassCastException.
     */
    override fun accept(o: Any?) {
        (o as EventHub.Subscriber).notifyListener()
    }

    override fun release() {
    }

    /**
     * Creates a new StreamExtractor on every call, so separate callers never share an extractor
     * instance.
     */
    fun extractors(): Array<ContainerExtractor> {
        return arrayOf<ContainerExtractor>(StreamExtractor())
    }

    override fun onChecked(x1: Boolean) {
        when (mode) {
            9 -> {
                val sdk = com.facebook.g_2.a
                if (x1) {
                    val state = ModelFeature.state
                    // The ModelLoader joins the settings callbacks before loadAsync starts, so it
                    // is already registered when the load begins.
                    if (!CrashShield.isBlocked(ModelFeature::class.java)) {
                        try {
                            val loader = ModelLoader()
                            AppSettingsStore.callbacks.add(loader)
                            AppSettingsStore.loadAsync()
                        } catch (throwable: Throwable) {
                            CrashShield.handle(ModelFeature::class.java, throwable)
                        }
                    }
                }
            }
            10 -> if (x1) {
                val rules = RestrictionRules.INSTANCE
                if (!CrashShield.isBlocked(RestrictionRules::class.java)) {
                    try {
                        RestrictionRules.INSTANCE.load()
                        // The rules are enabled only if loading produced at least one event rule
                        // or parameter rule. If both lists are empty, enabled is set to false.
                        RestrictionRules.enabled = if (RestrictionRules.eventRules.isEmpty() && RestrictionRules.paramRules.isEmpty()) false else true
                    } catch (throwable: Throwable) {
                        CrashShield.handle(RestrictionRules::class.java, throwable)
                    }
                }
            }
            11 -> if (x1) {
                val guard = IntegrityGuard.INSTANCE
                if (!CrashShield.isBlocked(IntegrityGuard::class.java)) {
                    try {
                        // The flag is set before initialize, so it remains true even when
                        // initialize throws and the error goes to CrashShield.
                        IntegrityGuard.enabled = true
                        IntegrityGuard.INSTANCE.initialize()
                    } catch (throwable: Throwable) {
                        CrashShield.handle(IntegrityGuard::class.java, throwable)
                    }
                }
            }
            12 -> if (x1) {
                val blocklist = EventBlocklist.INSTANCE
                if (!CrashShield.isBlocked(EventBlocklist::class.java)) {
                    try {
                        val instance = EventBlocklist.INSTANCE
                        // The inner guard is keyed on the instance, while the outer one uses the
                        // class. A failure while reading settings is therefore handled on its own,
                        // and the enabling check below still runs.
                        if (!CrashShield.isBlocked(instance)) {
                            try {
                                val settings = AppSettingsStore.query(com.facebook.g_2.b(), false)
                                if (settings != null) {
                                    // blockedEvents is replaced only when settings exist and
                                    // convert to a non-null set. Otherwise the earlier value is
                                    // kept.
                                    val events = SdkUtility.toStringSet(settings.eventList)
                                    if (events != null) {
                                        EventBlocklist.blockedEvents = events
                                    }
                                }
                            } catch (throwable: Throwable) {
                                CrashShield.handle(instance, throwable)
                            }
                        }
                        val array = EventBlocklist.blockedEvents
                        // A null or empty set leaves enabled as it was instead of clearing it.
                        if (!(array == null || array.isEmpty())) {
                            EventBlocklist.enabled = true
                        }
                    } catch (throwable: Throwable) {
                        CrashShield.handle(EventBlocklist::class.java, throwable)
                    }
                }
            }
            else -> if (x1) {
                // Holding the lock makes the check and the install one step, so concurrent calls
                // install at most one CrashHandler.
                synchronized(CrashHandler.LOCK) {
                    val sdk = com.facebook.g_2.a
                    if (com.facebook.q_2.c()) {
                        CrashHandler.Reports.sendAll()
                    }
                    if (CrashHandler.instance == null) {
                        val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
                        // The current default handler is passed into the new one before the new
                        // one replaces it as the process-wide default.
                        val handler = CrashHandler(defaultUncaughtExceptionHandler)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // Reports are gathered only while the CrashShield feature is on. ShieldState is
                // enabled first, and CrashShield.enabled only after any upload batch has been
                // started.
                if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                    ShieldState.enabled = true
                    if (com.facebook.q_2.c() && !SdkUtility.isRestricted()) {
                        val reportDir = ReportFiles.reportDir()
                        // listFiles returns null on an I/O error, and the directory may itself be
                        // null. Both cases give an empty array, so no requests are built.
                        val fileArray: Array<File> = reportDir?.listFiles(ReportFilter(0)) ?: emptyArray()
                        val arrayList = ArrayList<com.facebook.h_2>()
                        for (file in fileArray) {
                            val report = ShieldReport(file)
                            if (!report.isValid()) continue
                            val o2 = JSONObject()
                            try {
                                o2.put("crash_shield", report.toString())
                                val tag = com.facebook.h_2.j
                                // Each request goes to the instruments path under the returned
                                // base string, carries the report text under crash_shield, and has
                                // an UploadCallback bound to that report.
                                val path = String.format("%s/instruments", com.facebook.g_2.b())
                                arrayList.add(com.facebook.h_2.c_2.h(null, path, o2, UploadCallback(report, 0)))
                            } catch (exception: JSONException) {
                                // A report that cannot be encoded is skipped.
                            }
                        }
                        // All requests go out as one batch, and only if at least one report
                        // produced a request. The batch is validated before it is executed on the
                        // given executor.
                        if (!arrayList.isEmpty()) {
                            val batch = com.facebook.k(arrayList)
                            val tag = com.facebook.h_2.j
                            BatchValidation.validate(batch)
                            com.facebook.j_2(batch).executeOnExecutor(com.facebook.g_2.c())
                        }
                    }
                    CrashShield.enabled = true
                }
                if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                    val state = ThreadCheckState.flag
                }
            }
        }
    }
}
