/*
 * Relays audio between two LiveStreamClient connections through a local StreamServer. Both clients
 * connect to the same room, the listener asks to receive, and the singer asks to send, each
 * waiting for the server's answer. The singer then sends numbered PCM chunks, and a
 * ShadowAudioTrack listener captures what the listener's track plays. The test compares those
 * bytes with the sent ones, then disconnects both clients and checks their event loops end.
 */
package zalroria.ikara.nativelib.livestream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import standin.StreamServer;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamClientTest {
    private StreamServer server;
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private AudioTrack listenerTrack;
    /**
     * Bytes from other tracks are ignored. heard is locked because the callback runs on the audio
     * thread while the test thread reads it.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener recorder = (track, data, format) -> {
        if (track == listenerTrack) {
            synchronized (heard) {
                heard.write(data, 0, data.length);
            }
        }
    };

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(recorder);
        // server stays null if the test fails before starting it.
        if (server != null) server.stop();
    }

    /**
     * Waits up to 5 s for onConnectSuccess and fails otherwise. The other listener callbacks are
     * ignored.
     */
    private static LiveStreamClient connect(String stream, String facebookId) throws InterruptedException {
        CountDownLatch connected = new CountDownLatch(1);
        LiveStreamClient client = new LiveStreamClient(new LiveStreamClient.StreamListener() {
            public void onConnectFail() {}
            public void onConnectSuccess() { connected.countDown(); }
            public void onCloseConnect(String reason) {}
            public void socketNull() {}
        });
        client.setAuthorization(stream, facebookId, "stream.server.example", 7000);
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        return client;
    }

    private static void awaitReply(LiveStreamClient client) throws InterruptedException {
        // Polls for up to 100 × 20 ms = 2 s until responseTime is set.
        for (int i = 0; i < 100 && client.responseTime == 0; i++) Thread.sleep(20);
        assertTrue("the server answered the request", client.responseTime != 0);
    }

    @Test
    public void singerAudioReachesTheListenerAsPlayedPcm() throws Exception {
        server = StreamServer.startLocal();
        LiveStreamClient singer = connect("room-1", "fb-singer");
        LiveStreamClient listener = connect("room-1", "fb-listener");
        listenerTrack = listener.audioTrack;
        ShadowAudioTrack.addAudioDataListener(recorder);

        // The listener registers first and the singer second, each waiting for its answer, so the
        // listener is in the room before any audio is sent.
        listener.sendDataStream(listener.RECEIVE);
        awaitReply(listener);
        singer.sendDataStream(singer.SEND);
        awaitReply(singer);

        // 48 KB of PCM: more than the 37600 bytes the listener buffers before it plays.
        byte[] sent = new byte[12 * 4096];
        // Adding i/4096 shifts each block's pattern. Block 0 starts at 0 and block 1 at (byte) 28
        // 673 = 1, so reordered or repeated blocks fail the comparison.
        for (int i = 0; i < sent.length; i++) sent[i] = (byte) (i * 7 + i / 4096);
        for (int i = 0; i < 12; i++) {
            singer.sendAudioToSocket(Arrays.copyOfRange(sent, i * 4096, (i + 1) * 4096), i * 23L);
        }
        // Waits up to 250 × 20 ms = 5 s for the 37 600 bytes.
        for (int i = 0; i < 250 && heard.size() < 37600; i++) Thread.sleep(20);

        byte[] played;
        synchronized (heard) {
            played = heard.toByteArray();
        }
        assertTrue("the listener played the relayed audio", played.length >= 37600);
        // Only the decoded bytes of each frame are played, in order.
        assertArrayEquals(Arrays.copyOf(sent, played.length), played);

        singer.removeListener();
        listener.removeListener();
        listener.closeThreadReceive();
        singer.onDisconnectStream();
        listener.onDisconnectStream();
        // A disconnected client leaves no event-loop thread behind.
        assertTrue(singer.socketClient.eventLoop.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(listener.socketClient.eventLoop.awaitTermination(5, TimeUnit.SECONDS));
    }
}
