package com.selvoza.v3

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.unity3d.player.NativeBridge
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.JSONMethodCodec
import java.lang.reflect.InvocationTargetException
import org.json.JSONObject
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.MixServer
import standin.RestServer
import standin.StreamServer
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LineView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The start command: runs the app under Robolectric from the manifest's launcher activity and plays
 * the Dart side from a file of calls (the manifest's permissions granted) (system property `calls`):
 * `[{"channel": ..., "method": ..., "arguments": ..., "wait": ms}]`, and user steps `{"click": id}`,
 * `{"type": [id, text]}` and the game's `{"game": NativeBridge method, "arguments": [...]}`.
 * The REST, stream and mix server stand-ins are started first, and the database stand-in is seeded.
 * Each activity the app starts is started; one that finishes is destroyed, handing its result to
 * the activity that started it for result.
 * Each call is delivered to the channel MainActivity registered; every reply and every call the
 * native side sends to Dart is printed, then what is on screen (activity, fragments, dialogs, toast,
 * visible texts), and a PNG of the screen is saved in the folder named by `shots` (default
 * target/start-run). Not a test: the default surefire includes do not match this class.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartRun {

    companion object {
        /** Plays [calls] (a calls file's JSON text) through the runner, with the screens' PNGs in a temporary folder, and gives what it printed. */
        fun log(calls: String): String {
            val file = File.createTempFile("calls", ".json").apply { writeText(calls) }
            val out = ByteArrayOutputStream()
            val console = System.out
            System.setProperty("calls", file.path)
            System.setProperty("shots", file.parent + "/start-run-test")
            System.setOut(PrintStream(out, true))
            try {
                StartRun().run()
            } finally {
                System.setOut(console)
                System.clearProperty("calls")
                System.clearProperty("shots")
            }
            return out.toString()
        }
    }

    private val codec = JSONMethodCodec.INSTANCE
    private val activities = ArrayList<ActivityController<out Activity>>()
    /** Each activity started for result: the activity that started it, its intent and the request code. */
    private val resultTo = HashMap<Activity, Triple<Activity, Intent, Int>>()
    private var awaiting = false

    /** Each String reply after its "<kind>:" prefix, as Dart splits it, by step ("#3"): `{{reply#3}}` in a later call's String arguments stands for it, `{{reply#3.a.b}}` for its member a.b. */
    private val replies = HashMap<String, String>()

    @Test
    fun run() {
        val callsPath = System.getProperty("calls")
        assumeTrue("no calls file (-Dcalls=...)", !callsPath.isNullOrEmpty())
        val calls = JsonParser.parseString(File(callsPath!!).readText()).asJsonArray
        val shots = File(System.getProperty("shots") ?: "target/start-run").apply { mkdirs() }

        // The server stand-ins, from stubs/standin's data files or the user's own (-Drest, -Dfirebase).
        val rest = RestServer.start(System.getProperty("rest")?.let(::File))
        val stream = StreamServer.startLocal()
        val mix = MixServer.startLocal()
        try {
            println("servers: rest ${rest.url()}, stream and mix on 127.0.0.1")
            seedFirebase()
            // Robolectric's MediaPlayer plays a data source only with media info for it: the raw sounds and files the app plays
            // (it decodes nothing, so each plays as a 3-minute track: long enough to sync a lyric to a beat).
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
            play(calls, shots)
        } finally {
            mix.stop()
            stream.stop()
            rest.stop()
        }
    }

    /**
     * Fills the Realtime Database stand-in from -Dfirebase=FILE, else stubs/standin/firebase-data.json,
     * one value at a time, so nodes the file doesn't name keep what they hold.
     */
    private fun seedFirebase() {
        val file = System.getProperty("firebase")?.let(::File)
            ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/standin/firebase-data.json") }.first { it.isFile }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val values = HashMap<String, Any>()
        fun flatten(path: String, e: JsonElement) {
            if (e is JsonObject) e.entrySet().forEach { (k, v) -> flatten("$path/$k", v) } else values[path.drop(1)] = e
        }
        flatten("", JsonParser.parseString(file.readText()))
        FirebaseDatabase.getInstance().reference.updateChildren(values)
        println("firebase: ${file.absolutePath}")
    }

    private fun play(calls: JsonArray, shots: File) {
        val app = RuntimeEnvironment.getApplication()
        // The user has granted every permission the manifest asks for.
        val permissions = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: emptyArray()
        shadowOf(app).grantPermissions(*permissions)
        println("granted: ${permissions.joinToString()}")
        // The device is online: its active network has internet (Robolectric's networks carry no capabilities).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            shadowOf(ShadowNetworkCapabilities.newInstance()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("\nstart: ${launch.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        activities.add(Robolectric.buildActivity(cls, launch).setup())
        val host = activities[0].get() as FlutterFragmentActivity
        val dart = host.flutterEngine!!.dartExecutor
        dart.setMessageListener { printToDart(it) }
        settle(300)
        describeScreen("start", shots)

        for (i in 0 until calls.size()) {
            val item = calls[i].asJsonObject
            val step = "#${i + 1}"
            awaiting = false
            when {
                item.has("click") -> onView(step, "click", item["click"].asString) { it.performClick() }
                item.has("clickText") -> onView(step, "clickText", item["clickText"].asString, find = ::findText) { it.performClick() }
                item.has("touch") -> onView(step, "touch", item["touch"].asString) { touch(step, it) }
                item.has("touchText") -> onView(step, "touchText", item["touchText"].asString, find = ::findText) { touch(step, it) }
                item.has("type") -> item["type"].asJsonArray.map { it.asString }.let { (name, text) ->
                    onView(step, "type", name, " \"$text\"") { (it as EditText).setText(text) }
                }
                item.has("game") -> game(step, item["game"].asString, item["arguments"])
                else -> call(dart, step, item)
            }
            settle(item["wait"]?.asLong ?: 300)
            if (awaiting) println("$step (no reply yet)")
            describeScreen(step, shots)
        }
    }

    /**
     * Sends a method call from Dart. The message is written from the file's own JSON text, so a number
     * with a point arrives as a Double, as the Dart side's JSON gives it.
     */
    private fun call(dart: DartExecutor, step: String, item: JsonObject) {
        val channel = item["channel"].asString
        val method = item["method"].asString
        val arguments = item["arguments"]?.let { a ->
            if (a.isJsonPrimitive && a.asJsonPrimitive.isString) JsonPrimitive(Regex("\\{\\{reply(#\\d+)([.\\w]*)}}").replace(a.asString) { replyPart(it.groupValues[1], it.groupValues[2]) }) else a
        }
        println("\n$step dart -> native [$channel] $method $arguments")
        val message = JsonObject().apply { addProperty("method", method); add("args", arguments) }.toString()
        awaiting = true
        dart.handleMessageFromDart(channel, ByteBuffer.wrap(message.toByteArray())) { reply ->
            awaiting = false
            (runCatching { codec.decodeEnvelope(reply!!.duplicate()) }.getOrNull() as? String)?.let { replies[step] = it.substringAfter(':') }
            println("$step reply [$channel] $method: ${describeReply(reply)}")
        }
    }

    /** Step [step]'s reply, or with [path] (".a.b") that member of the reply's JSON, as text. */
    private fun replyPart(step: String, path: String): String {
        val reply = replies[step] ?: return ""
        if (path.isEmpty()) return reply
        var e: JsonElement? = JsonParser.parseString(reply)
        for (name in path.substring(1).split('.')) e = (e as? JsonObject)?.get(name)
        return if (e?.isJsonPrimitive == true) e.asString else e?.toString() ?: ""
    }

    /** A user step on the first shown view with the id [name] in the topmost window (a dialog first, else the top activity). */
    private fun onView(step: String, what: String, name: String, detail: String = "", find: (View, String) -> View? = ::findShown, action: (View) -> Unit) {
        println("\n$step $what $name$detail")
        val window = shownDialogs().lastOrNull()?.window?.decorView
            ?: activities.lastOrNull()?.get()?.window?.decorView
        val view = window?.let { find(it, name) }
        if (view == null) println("$step no shown view $name") else try {
            action(view)
        } catch (e: RuntimeException) {
            println("$step $what $name: $e")
        }
    }

    /** The dialogs showing over the top activity (those of activities behind it are hidden with them). */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { d ->
        val owner = generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
        d.isShowing && (owner == null || owner == activities.lastOrNull()?.get())
    }

    private fun findShown(v: View, name: String): View? {
        if (!v.isShown) return null
        if (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == name) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findShown(v.getChildAt(i), name)?.let { return it }
        return null
    }

    /** The first shown view showing [text] that takes clicks: the TextView itself or the nearest clickable parent (a tab, a list row). */
    private fun findText(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text?.toString() == text) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            return c ?: v
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * A finger's tap at the middle of [view]'s shown part: pressed and lifted through its window, as the
     * user does, where the tap reaches it; otherwise the run says what stops it (no size, off the screen,
     * or the view that takes the tap instead).
     */
    private fun touch(step: String, view: View) {
        val fault = fault(view, true, touching = true)
        if (fault != null) return println("$step touch not reached: $fault")
        val at = windowRect(view)
        val shown = Rect().also { view.getLocalVisibleRect(it) }
        val x = at.left + shown.exactCenterX()
        val y = at.top + shown.exactCenterY()
        val now = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now + 50, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * What keeps a shown [view] from the user, or null: no size, a part off its window or cut by
     * its parents, or (for a [control]) a tap at the middle of its shown part taken by another view.
     * A view in a scrolling list or pane may lie out of sight, as it is scrolled to, unless it is
     * being [touching] now.
     */
    private fun fault(view: View, control: Boolean, touching: Boolean = false): String? {
        if (view.width == 0 || view.height == 0) return "0 px (${view.width}x${view.height})"
        val root = view.rootView
        val rect = windowRect(view)
        val scrolled = generateSequence(view.parent as? View) { it.parent as? View }.any(::scrolls)
        if (!scrolled && !Rect(0, 0, root.width, root.height).contains(rect)) return "off the screen (at $rect in ${root.width}x${root.height})"
        val shown = Rect()
        if (!view.getLocalVisibleRect(shown)) return if (!scrolled) "hidden by its parents (at $rect)" else if (touching) "scrolled out of sight (at $rect)" else null
        if (!control) return null
        val target = target(root, rect.left + shown.centerX(), rect.top + shown.centerY())
        if (target != null && generateSequence(target) { it.parent as? View }.none { it === view }) return "covered by ${describe(target)}"
        return null
    }

    private fun scrolls(v: View) = v is android.widget.ScrollView || v is android.widget.HorizontalScrollView || v is androidx.core.widget.NestedScrollView ||
        v is androidx.recyclerview.widget.RecyclerView || v is android.widget.AbsListView || v is androidx.viewpager.widget.ViewPager ||
        v is androidx.viewpager2.widget.ViewPager2

    /** The view a tap at ([x], [y]) in [v]'s window goes to, as views hand a touch on: the topmost child first, then the view if it takes clicks. */
    private fun target(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE) return null
        if (!windowRect(v).contains(x, y)) return null
        if (v is ViewGroup) {
            val children = (0 until v.childCount).map { v.getChildAt(it) }.sortedBy { it.z }.reversed()
            for (c in children) target(c, x, y)?.let { return it }
        }
        return v.takeIf { it.isClickable || it.isLongClickable || scrolls(it) }
    }

    private fun describe(v: View): String {
        val name = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val at = windowRect(v)
        return "${name ?: "(no id)"} ${v.javaClass.simpleName} ${v.width}x${v.height} at ${at.left},${at.top}"
    }

    /** [v]'s bounds in its window. */
    private fun windowRect(v: View): Rect {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    /**
     * Each shown view of the topmost window with an id (with -Dviews, its size and place), and a
     * `fault:` line for each control (a view with an id and a click listener) or shown text that the
     * user can't see or reach.
     */
    private fun checkViews(window: View) {
        val all = System.getProperty("views") != null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val control = v.hasOnClickListeners() && v.id != View.NO_ID
            val text = v is TextView && v !is EditText && !v.text.isNullOrBlank()
            if (all && v.id != View.NO_ID) println("    view ${describe(v)}")
            if (control || text) fault(v, control)?.let { println("  fault: ${describe(v)}${if (text) " \"${(v as TextView).text.toString().take(30)}\"" else ""}: $it") }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window)
    }

    /** Calls a method of the Unity bridge as the game does ([arguments]: a JSON array of its parameters). */
    private fun game(step: String, method: String, arguments: JsonElement?) {
        val args = (arguments as? JsonArray)?.map { it.asString } ?: listOfNotNull(arguments?.takeIf { it.isJsonPrimitive }?.asString)
        println("\n$step game -> native NativeBridge.$method $args")
        val m = NativeBridge::class.java.methods.firstOrNull { it.name == method && it.parameterCount == args.size }
        val before = com.unity3d.player.UnityPlayer.getSentMessages().size
        if (m == null) println("$step NativeBridge has no $method with ${args.size} arguments") else try {
            m.invoke(NativeBridge.getInstance(), *args.toTypedArray())
        } catch (e: InvocationTargetException) {
            println("$step game $method: ${e.targetException}")
        }
        // The room's answers to the game (UnitySendMessage: object, method, message).
        for (sent in com.unity3d.player.UnityPlayer.getSentMessages().drop(before)) println("native -> game ${sent.joinToString(" ")}")
    }

    private fun describeReply(reply: ByteBuffer?): String {
        if (reply == null) return "not implemented"
        return try {
            "success ${JSONObject.wrap(codec.decodeEnvelope(reply))}"
        } catch (e: FlutterException) {
            "error ${e.code}: ${e.message} ${e.details ?: ""}".trim()
        }
    }

    private fun printToDart(message: DartExecutor.Message) {
        val text = try {
            val call = codec.decodeMethodCall(message.message)
            "${call.method} ${JSONObject.wrap(call.arguments)}"
        } catch (e: RuntimeException) {
            "(message of ${message.message?.remaining() ?: 0} bytes)"
        }
        println("native -> dart [${message.channel}] $text")
    }

    /** Runs the main looper for [ms], starting every activity and service the app asked for. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            // The looper's clock goes on with the real one, so delayed main-thread work runs on time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            startRequested()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startRequested() {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            // The instrumentation lists each start twice, with and without its request code (-1 where no result was asked for).
            val requestCode = shadowOf(activities[0].get()).nextStartedActivityForResult?.requestCode ?: -1
            // The starter, where a result was asked for: Activity.startActivityForResult marks it until it resumes (mStartedActivity).
            val starter = if (requestCode < 0) null
                else activities.map { it.get() }.lastOrNull { !it.isFinishing && ReflectionHelpers.getField<Boolean>(it, "mStartedActivity") }
            val name = intent.component?.className ?: continue
            val open = activities.firstOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
            if (open != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
                activities.remove(open)
                activities.add(open)
                println("to front: $name")
                continue
            }
            val forResult = starter?.let { " for result $requestCode from ${it.javaClass.simpleName}" } ?: ""
            println("start activity: $name$forResult ${intent.extras?.keySet()?.joinToString(prefix = "extras ") ?: ""}")
            try {
                @Suppress("UNCHECKED_CAST")
                val started = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
                activities.add(started)
                if (starter != null) resultTo[started.get()] = Triple(starter, intent, requestCode)
            } catch (e: Throwable) {
                println("  failed: $e")
            }
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            println("start service: $name")
            try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
            } catch (e: Throwable) {
                println("  failed: $e")
            }
        }
        // A finished activity is destroyed, as the system does (its fragments' receivers go with it);
        // one started for result hands its result code and data to its starter's onActivityResult first.
        while (true) {
            // (a starter may finish on the result it is handed)
            val finished = activities.firstOrNull { it.get().isFinishing } ?: break
            activities.remove(finished)
            runCatching { finished.pause() }
            resultTo.remove(finished.get())?.let { (starter, intent, requestCode) ->
                val result = shadowOf(finished.get())
                println("result to ${starter.javaClass.simpleName}: request $requestCode, code ${result.resultCode}${result.resultIntent?.extras?.let { e -> " " + e.keySet().associateWith { e.get(it) } } ?: ""}")
                if (!starter.isDestroyed) runCatching { shadowOf(starter).receiveResult(intent, result.resultCode, result.resultIntent) }
                    .onFailure { println("  onActivityResult failed: $it") }
                ReflectionHelpers.setField(starter, "mStartedActivity", false) // as its resume does
            }
            runCatching { finished.stop().destroy() }
        }
    }

    private fun describeScreen(step: String, shots: File) {
        val top = activities.lastOrNull()?.get() ?: return
        println("screen $step: activity ${top.javaClass.name}")
        if (top is FragmentActivity) fragments(top.supportFragmentManager.fragments, "  ")
        val dialogs = shownDialogs()
        for (d in dialogs) println("  dialog ${d.javaClass.name}: ${texts(d.window!!.decorView)}")
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        val root = top.window.decorView
        println("  texts: ${texts(root)}")
        checkViews(dialogs.lastOrNull()?.window?.decorView ?: root)
        val file = File(shots, "screen-${step.replace("#", "")}.png")
        savePng(root, dialogs, file)
        println("  png: ${file.absolutePath}")
    }

    private fun fragments(list: List<Fragment>, indent: String) {
        for (f in list) {
            if (!f.isAdded) continue
            println("${indent}fragment ${f.javaClass.name}${if (f.isVisible) "" else " (hidden)"}")
            fragments(f.childFragmentManager.fragments, "$indent  ")
        }
    }

    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            // A lyric line draws its own text.
            if (v is LineView) (LineView::class.java.getDeclaredField("fullText").apply { isAccessible = true }.get(v) as String).takeIf { it.isNotBlank() }?.let(out::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun savePng(root: View, dialogs: List<Dialog>, file: File) {
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // Each dialog over the screen where its window's gravity puts it, behind it the dim its window asks for.
        for (d in dialogs) {
            val v = d.window!!.decorView
            val lp = d.window!!.attributes
            if (v.width == 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
                v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            }
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect()
            Gravity.apply(if (lp.gravity == 0) Gravity.CENTER else lp.gravity, v.width, v.height, Rect(0, 0, w, h), lp.x, lp.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
