// Stand-in for the app's mix server (port 9090 in MixStreamPlayer, reached through AndroidAsync):
// listens on 127.0.0.1 only; startLocal() points the clients at it through the system properties
// mix.host and mix.port. Requests come as a 2-byte length + JSON (action, streamName and the
// "parameters" encoded as the DigitalSignature stand-in does). CREATE mixes the beat and vocal it
// names (local files, see PcmSource) with their volumes, and streams the mix back as kind-2
// frames: 8-byte sample-frame index, 8-byte effects hash, 4096 codec bytes (the AAC stand-in's
// PCM); status frames (kind 0, JSON status/message) say BUFFERING, READY or ERROR. UPDATE
// re-mixes from a position (-1024: where it was) with the new effects and hash, PAUSE stops
// sending, DESTROY closes, DONOTHING keeps the connection.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class MixServer {
    public static final int CHUNK = 4096;
    public static final int READY_AFTER = 215;
    private final ServerSocket server;

    public MixServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "mix-server");
        t.setDaemon(true);
        t.start();
    }

    /** Starts on 127.0.0.1 at a free port and points the clients at it. */
    public static MixServer startLocal() throws IOException {
        MixServer s = new MixServer(0);
        System.setProperty("mix.host", "127.0.0.1");
        System.setProperty("mix.port", String.valueOf(s.server.getLocalPort()));
        return s;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(new Session(s), "mix-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Session implements Runnable {
        private final Socket socket;
        private DataOutputStream out;
        private byte[] beat;
        private byte[] vocal;
        private volatile int generation;
        private volatile long nextChunk;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = new DataOutputStream(s.getOutputStream());
                while (true) {
                    byte[] body = new byte[in.readShort()];
                    in.readFully(body);
                    JsonObject params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonObject("params");
                    String action = params.get("action").getAsString();
                    JsonObject request = JsonParser.parseString(new String(Base64.getDecoder()
                            .decode(params.get("parameters").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
                    if ("CREATE".equals(action)) {
                        beat = PcmSource.load(text(request, "beatUrl"));
                        vocal = PcmSource.load(text(request, "vocalUrl"));
                        if (beat == null && vocal == null) {
                            status("ERROR", "cannot read " + text(request, "beatUrl"));
                        } else {
                            status("BUFFERING", "mixing");
                            stream(0, request.getAsJsonObject("effects"));
                        }
                    } else if ("UPDATE".equals(action)) {
                        long position = request.get("position").getAsLong();
                        stream(position < 0 ? nextChunk : position / 1024, request.getAsJsonObject("effects"));
                    } else if ("PAUSE".equals(action)) {
                        generation++;
                    } else if ("DESTROY".equals(action)) {
                        generation++;
                        return;
                    }
                }
            } catch (Exception e) {
                generation++;
            }
        }

        private static String text(JsonObject o, String key) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        }

        private static float gain(JsonObject effects, String key) {
            int v = effects != null && effects.has(key) ? effects.get(key).getAsInt() : 50;
            return (float) Math.pow(v / 100.0, 1.666);
        }

        /** Sends the mix from the given chunk on, on its own thread; a newer call stops it. */
        private void stream(long fromChunk, JsonObject effects) {
            final int gen = ++generation;
            final long hash = effects != null && effects.has("hashCode") ? effects.get("hashCode").getAsLong() : 0;
            final float beatGain = beat == null ? 0 : gain(effects, "beatVolume");
            final float vocalGain = vocal == null ? 0 : gain(effects, "vocalVolume");
            final int length = Math.max(beat == null ? 0 : beat.length, vocal == null ? 0 : vocal.length);
            Thread t = new Thread(() -> {
                byte[] chunk = new byte[CHUNK];
                int sent = 0;
                for (long c = fromChunk; c * CHUNK < length && generation == gen; c++, sent++) {
                    for (int i = 0; i < CHUNK; i += 2) {
                        long at = c * CHUNK + i;
                        float v = sample(beat, at) * beatGain + sample(vocal, at) * vocalGain;
                        int s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
                        chunk[i] = (byte) s;
                        chunk[i + 1] = (byte) (s >> 8);
                    }
                    try {
                        synchronized (this) {
                            out.writeShort(1 + 16 + CHUNK);
                            out.writeByte(2);
                            out.writeLong(c * 1024);
                            out.writeLong(hash);
                            out.write(chunk);
                            out.flush();
                        }
                        nextChunk = c + 1;
                        if (sent + 1 == READY_AFTER) status("READY", "ready");
                        // Paced (about 2.3 times real time): the client queues what one read
                        // brings in a 40960-byte ring, so a burst larger than that would be cut.
                        Thread.sleep(10);
                    } catch (Exception e) {
                        return;
                    }
                }
                if (generation == gen && sent < READY_AFTER) status("READY", "ready");
            }, "mix-stream");
            t.setDaemon(true);
            t.start();
        }

        private static float sample(byte[] pcm, long at) {
            if (pcm == null || at + 1 >= pcm.length) return 0;
            return (short) ((pcm[(int) at] & 0xFF) | (pcm[(int) at + 1] << 8));
        }

        private void status(String status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            byte[] bytes = o.toString().getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (this) {
                    out.writeShort(1 + bytes.length);
                    out.writeByte(0);
                    out.write(bytes);
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
