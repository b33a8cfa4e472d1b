package com.selvoza.v3

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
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
import org.robolectric.shadows.ShadowToast
import standin.MixServer
import standin.RestServer
import standin.StreamServer
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * The start command: runs the app under Robolectric from the manifest's launcher activity and plays
 * the Dart side from a file of calls (the manifest's permissions granted) (system property `calls`):
 * `[{"channel": ..., "method": ..., "arguments": ..., "wait": ms}]`.
 * The REST, stream and mix server stand-ins are started first. Each call is delivered to the channel MainActivity registered; every reply and every call the
 * native side sends to Dart is printed, then what is on screen (activity, fragments, dialogs, toast,
 * visible texts), and a PNG of the screen is saved in the folder named by `shots` (default
 * target/start-run). Not a test: the default surefire includes do not match this class.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartRun {

    private val codec = JSONMethodCodec.INSTANCE
    private val activities = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        val callsPath = System.getProperty("calls")
        assumeTrue("no calls file (-Dcalls=...)", !callsPath.isNullOrEmpty())
        val calls = JSONArray(File(callsPath!!).readText())
        val shots = File(System.getProperty("shots") ?: "target/start-run").apply { mkdirs() }

        // The server stand-ins, on 127.0.0.1; the app finds them through system properties.
        val rest = RestServer.start(null)
        val stream = StreamServer.startLocal()
        val mix = MixServer.startLocal()
        println("servers: rest ${rest.url()}, stream and mix on 127.0.0.1")
        try {
            play(calls, shots)
        } finally {
            mix.stop()
            stream.stop()
            rest.stop()
        }
    }

    private fun play(calls: JSONArray, shots: File) {
        val app = RuntimeEnvironment.getApplication()
        // The user has granted every permission the manifest asks for.
        val permissions = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: emptyArray()
        shadowOf(app).grantPermissions(*permissions)
        println("granted: ${permissions.joinToString()}")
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

        for (i in 0 until calls.length()) {
            val item = calls.getJSONObject(i)
            val channel = item.getString("channel")
            val method = item.getString("method")
            val arguments = if (item.isNull("arguments")) null else item.get("arguments")
            println("\n#${i + 1} dart -> native [$channel] $method ${JSONObject.wrap(arguments)}")
            var replied = false
            dart.handleMessageFromDart(channel, codec.encodeMethodCall(MethodCall(method, arguments))) { reply ->
                replied = true
                println("#${i + 1} reply [$channel] $method: ${describeReply(reply)}")
            }
            settle(item.optLong("wait", 300))
            if (!replied) println("#${i + 1} (no reply yet)")
            describeScreen("#${i + 1}", shots)
        }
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
            shadowOf(Looper.getMainLooper()).idle()
            startRequested()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startRequested() {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            val name = intent.component?.className ?: continue
            val open = activities.firstOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
            if (open != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
                activities.remove(open)
                activities.add(open)
                println("to front: $name")
                continue
            }
            println("start activity: $name ${intent.extras?.keySet()?.joinToString(prefix = "extras ") ?: ""}")
            try {
                @Suppress("UNCHECKED_CAST")
                activities.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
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
        activities.removeAll { it.get().isFinishing }
    }

    private fun describeScreen(step: String, shots: File) {
        val top = activities.lastOrNull()?.get() ?: return
        println("screen $step: activity ${top.javaClass.name}")
        if (top is FragmentActivity) fragments(top.supportFragmentManager.fragments, "  ")
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        for (d in dialogs) println("  dialog ${d.javaClass.name}: ${texts(d.window!!.decorView)}")
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        val root = top.window.decorView
        println("  texts: ${texts(root)}")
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
        for (d in dialogs) {
            val v = d.window!!.decorView
            if (v.width == 0) {
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
                v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            }
            canvas.save()
            canvas.translate((w - v.width) / 2f, (h - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
