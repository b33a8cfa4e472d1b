/*
 * Drives InAppBillingPlugin inside a real FlutterEngine, sending JSON method calls on the
 * inmobi_iap channel as Dart would and collecting the envelopes it answers with. Each test stocks
 * StandInStore with a product, and for a subscription an offer as well. It then calls a prepare
 * method with a language string, calls a buy method and reads the reply. The engine gets an
 * activity before any call, and tearDown resets the store so one test's products don't reach the
 * next.
 */
package billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.StandInStore
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppBillingPluginTest {
    private lateinit var engine: FlutterEngine

    @Before
    fun setUp() {
        engine = FlutterEngine(RuntimeEnvironment.getApplication())
        engine.plugins.add(InAppBillingPlugin())
        engine.activityControlSurface.attachToActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    @After
    fun tearDown() = StandInStore.reset()

    /** Delivers a call as Dart would, runs the main looper, and returns the replies it got. */
    private fun call(method: String, arg: Any?): List<Any?> {
        val replies = ArrayList<Any?>()
        engine.dartExecutor.handleMessageFromDart("inmobi_iap",
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arg))) {
            replies.add(if (it == null) null else JSONMethodCodec.INSTANCE.decodeEnvelope(it))
        }
        // Answers queued on the main thread only arrive once the looper is idled, so an empty list
        // means no reply came.
        shadowOf(Looper.getMainLooper()).idle()
        return replies
    }

    @Test
    fun buyingCoinsIsAnsweredAsFailedWhileThePurchaseIsUnpaid() {
        StandInStore.addProduct("co.ikara.v2.icoin.49k", "inapp", 49_000_000_000L)
        assertEquals(emptyList<Any?>(), call("prepareBillingInApp", "vi"))

        // single() fails on zero or several replies; the one reply is a JSON string carrying a
        // status field.
        val reply = JSONObject(call("buyIcoin49k", null).single() as String)
        assertEquals("FAILED", reply.getString("status"))
    }

    @Test
    fun buyingVipUsesTheTaggedOfferAndIsAnsweredAsFailedWhileUnpaid() {
        StandInStore.addProduct("com.selvoza.vip.1week", "subs", 0)
        StandInStore.addOffer("com.selvoza.vip.1week", "week-offer", 19_000_000_000L, "com.selvoza.vip.1week")
        call("prepareBillingSub", "en.selvoza")

        val reply = JSONObject(call("buyVipOneWeek", null).single() as String)
        assertEquals("FAILED", reply.getString("status"))
    }

    @Test
    fun aPaidPurchaseWithoutAValidSignatureGetsNoPurchaseReply() {
        StandInStore.addProduct("com.selvoza.v3.icoin.109k", "inapp", 109_000_000_000L)
        StandInStore.setPaid(true)
        call("prepareBillingInApp", "en.selvoza")

        // The purchase is paid, yet its signature check fails, so the buy call gets no reply at
        // all.
        assertEquals(emptyList<Any?>(), call("buyIcoin109k", null))
    }
}
