/*
 * Runs one live audio session over a socket. Outgoing requests are JSON with a parameters field
 * passed through DigitalSignature.encryption, sent behind opcode 0; outgoing audio is AAC-encoded,
 * timestamped, and sent behind opcode 1. Incoming opcode 0 messages are JSON responses that can
 * change the encoder bitrate, and opcode 1 messages are AAC frames queued with a length prefix in
 * a ring buffer. A background thread drains that buffer, decodes frames, and writes PCM to an
 * AudioTrack, switching between buffering and playing by fill level. setAuthorization creates the
 * socket client and stores the identifiers the requests carry; before it runs, requests are
 * silently dropped.
 */
package zalroria.ikara.nativelib.livestream;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.CountDownTimer;

import requests.DoNothingRequest;
import requests.McRequest;
import requests.MoreInfoRequest;
import requests.SocketRequest;
import requests.StreamRequest;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

import responses.StreamResponse;
import zalroria.ikara.nativelib.aac.AACDecoder;
import zalroria.ikara.nativelib.aac.AACEncoder;
import zalroria.ikara.nativelib.livestream.socket.SocketClient;
import zalroria.ikara.nativelib.livestream.utils.ByteRingBuffer;
import zalroria.ikara.nativelib.livestream.utils.GsonUtils;
import zalroria.ikara.nativelib.signature.DigitalSignature;

public final class LiveStreamClient implements SocketClient.SocketClientListener {
    AACDecoder aacDecoder;
    private Thread playbackReadData;
    /**
     * Playback state, one of BUFFERING, PLAYING or STOP below; it starts at buffering, so audio
     * waits for enough data before playing.
     */
    int status = 1;
    /**
     * Holds incoming frames, each as a 2-byte big-endian length followed by at most 380 bytes of
     * AAC data.
     */
    ByteRingBuffer tempDataAudio = new ByteRingBuffer(376000);
    int BUFFERING = 1;
    int PLAYING = 2;
    int STOP = 3;
    String nameStream;
    String facebookId;
    public String SEND = "SEND";
    public String RECEIVE = "RECEIVE";
    public String STOPRECEIVE = "STOPRECEIVE";
    public String STOPSEND = "STOPSEND";
    public String MC = "MC";
    public String MOREINFOR = "MOREINFOR";
    public String operationComplete = "operationComplete";
    AudioTrack audioTrack;
    /**
     * Set by closeThreadReceive and onConnectFail and read by the playback thread, which stops at
     * its next loop check; volatile makes the write visible across threads.
     */
    private volatile boolean interrupted = false;
    /**
     * Scratch buffers owned by the playback thread; 4096 bytes is well above the 380-byte frame
     * limit, and outData receives the decoded PCM.
     */
    byte[] dataAudio = new byte[4096];
    byte[] outData = new byte[4096];
    byte[] audioData = new byte[4096];
    byte[] lengthInBytes = new byte[2];
    SocketClient socketClient;
    AACEncoder aacEncoder;
    byte[] encodedData;

    /**
     * Epoch milliseconds that sendDataStreamSendWithCallback compares to judge lateness;
     * handleConnectCompleted sets responseTime whenever a response parses.
     */
    long sendTime = 0;
    long responseTime = 0;

    private StreamListener streamListener;

    public interface StreamListener {
        void onConnectFail();

        void onConnectSuccess();

        void onCloseConnect(String reason);

        void socketNull();

    }

    public interface SendCallback {
        void send5Second(boolean islate);
    }

    @SuppressLint("StaticFieldLeak")
    public void setAuthorization(String nameStream, String facebookId, String ip, int port) {
        this.socketClient = new SocketClient(this, ip, port);
        this.nameStream = nameStream;
        this.facebookId = facebookId;
        this.interrupted = false;
        socketClient.connect();
    }

    /**
     * Replaces the encoder with one at the given bitrate, 44100 Hz and 2 channels, and resizes
     * encodedData to its buffer size.
     */
    public void updateBitrate(int bitrate) {
        aacEncoder = new AACEncoder();
        aacEncoder.initLiveStream(bitrate, 44100, 2);
        encodedData = new byte[aacEncoder.getBufferSize()];
    }

    public void resetEncoder() {
        aacEncoder = new AACEncoder();
        aacEncoder.initLiveStream(128000, 44100, 2);
        encodedData = new byte[aacEncoder.getBufferSize()];
    }

    /**
     * Starts the AudioTrack and decoder when the object is built, so playback is ready before data
     * arrives; the encoder starts at 128000 bps.
     */
    public LiveStreamClient(StreamListener streamListener) {
        this.streamListener = streamListener;
        initPlayback();

        aacEncoder = new AACEncoder();
        aacEncoder.initLiveStream(128000, 44100, 2);
        encodedData = new byte[aacEncoder.getBufferSize()];
    }

    @Override
    public void onReceiveData(ByteBuffer byteBuffer) {
        // Every incoming message checks the playback thread, so it starts on the first data and
        // starts again after it has ended.
        initThreadReadData();
        handleConnectCompleted(byteBuffer);
    }


    @Override
    public void onConnectFail() {
        this.interrupted = true;
        if (this.streamListener != null) {
            this.streamListener.onConnectFail();
        }
    }

    @Override
    public void onCloseConnect(String desc) {
        if (this.streamListener != null) {
            this.streamListener.onCloseConnect(desc);
        }
        // Marks playback to stop, then disconnects the socket.
        closeThreadReceive();
        onDisconnectStream();
    }

    @Override
    public void onConnectSuccess() {
        if (this.streamListener != null) {
            this.streamListener.onConnectSuccess();
        }
    }

    public void sendMC(String type) {
        McRequest mcRequest = new McRequest();
        mcRequest.streamId = nameStream;
        mcRequest.facebookId = facebookId;
        SocketRequest request = this.mainRequest(type, GsonUtils.serialize(mcRequest));
        sendRequestToSocket(request);
    }

    public void sendDataStream(String type) {
        StreamRequest streamRequest = new StreamRequest();
        streamRequest.streamId = nameStream;
        streamRequest.facebookId = facebookId;
        streamRequest.timestamp = new Date().getTime();
        SocketRequest request = this.mainRequest(type, GsonUtils.serialize(streamRequest));
        sendRequestToSocket(request);
    }

    public void sendDoNothing() {
        DoNothingRequest mcRequest = new DoNothingRequest();
        mcRequest.streamId = nameStream;
        mcRequest.facebookId = facebookId;
        SocketRequest request = this.mainRequest("DONOTHING", GsonUtils.serialize(mcRequest));
        sendRequestToSocket(request);
    }

    public void moreInfo(String type, String streamName, String facebookName, String fromServer) {
        MoreInfoRequest mcRequest = new MoreInfoRequest();
        mcRequest.streamId = nameStream;
        mcRequest.facebookId = facebookId;
        mcRequest.facebookName = facebookName;
        mcRequest.streamName = streamName;
        mcRequest.fromServer = fromServer;
        SocketRequest request = this.mainRequest(type, GsonUtils.serialize(mcRequest));
        sendRequestToSocket(request);
    }

    /**
     * Every request is a POST carrying the action, the stream name, and the serialised payload
     * passed through DigitalSignature.encryption.
     */
    private SocketRequest mainRequest(String action, String parameters) {
        SocketRequest request = new SocketRequest();
        request.method = "POST";
        request.setParam("action", action);
        request.setParam("streamName", nameStream);
        request.setParam("parameters", DigitalSignature.encryption(parameters));
        return request;
    }

    private void handleConnectCompleted(ByteBuffer readBuffer) {
        // The first byte is the opcode; the rest is the body.
        byte oprCode = readBuffer.get();
        final byte[] oprResponse = new byte[readBuffer.remaining()];
        // Bodies over 380 bytes are dropped before being read, the same limit the playback thread
        // enforces on frames.
        if (Math.abs(oprResponse.length) > 380) {
            return;
        }
        readBuffer.get(oprResponse);
        if (oprCode == (byte) 0) {
            try {
                String response = new String(oprResponse, "UTF-8");
                StreamResponse streamResponse = GsonUtils.deserialize(response, StreamResponse.class);
                if (streamResponse != null) {
                    // Recording the arrival time lets the pending five-second check in
                    // sendDataStreamSendWithCallback judge lateness.
                    responseTime = new Date().getTime();
                    if (streamResponse.bitrate != null) {
                        this.updateBitrate(streamResponse.bitrate.intValue());
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
                ex.printStackTrace();
            }
        } else if (oprCode == (byte) 1) {
            // Stores the frame behind a 2-byte big-endian length, the form readLoop parses; a
            // 200-byte frame is stored as 0x00, 0xC8, then the 200 bytes.
            short length = (short) oprResponse.length;
            ByteBuffer bytes = ByteBuffer.allocate(2 + oprResponse.length);
            bytes.putShort(length);
            bytes.put(oprResponse);
            bytes.flip();
            byte[] outData = new byte[bytes.remaining()];
            bytes.get(outData);
            bytes.clear();
            tempDataAudio.write(outData, outData.length);
        }
    }

    public void sendDataStreamSendWithCallback(String type, SendCallback send5SecondListener) {
        responseTime = 0;
        sendTime = new Date().getTime();

        // After 5 seconds it reports late when no response has arrived, or when the response came
        // more than 5000 ms after sending, then clears both times. Any parsed response counts, not
        // only one to this request. Overlapping calls share these fields, so the first timer to
        // finish clears them for the others. CountDownTimer needs the calling thread to have a
        // Looper.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (send5SecondListener != null) {

                    if (responseTime != 0 && sendTime != 0) {
                        boolean islate = responseTime - sendTime > 5000 ? true : false;
                        send5SecondListener.send5Second(islate);
                    }

                    if (sendTime != 0 && responseTime == 0) {
                        send5SecondListener.send5Second(true);
                    }
                }
                sendTime = 0;
                responseTime = 0;
            }

        };
        countDownTimer.start();
        StreamRequest streamRequest = new StreamRequest();
        streamRequest.streamId = nameStream;
        streamRequest.facebookId = facebookId;
        streamRequest.timestamp = new Date().getTime();
        SocketRequest request = this.mainRequest(type, GsonUtils.serialize(streamRequest));
        sendRequestToSocket(request);
    }

    public void sendRequestToSocket(SocketRequest request) {
        // If encoding fails, the body stays empty and only the opcode byte is sent.
        byte[] arrayData = new byte[0];
        try {
            arrayData = GsonUtils.serialize(request).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The message is opcode 0 followed by the JSON bytes.
        short length = (short) (1 + arrayData.length);
        ByteBuffer bytesData = ByteBuffer.allocate(length);
        bytesData.put((byte) 0);
        bytesData.put(arrayData);
        bytesData.flip();

        byte[] byteData = new byte[bytesData.remaining()];
        bytesData.get(byteData);
        bytesData.clear();

        if (this.socketClient != null) {
            socketClient.sendData(byteData);
        }
    }

    public void closeThreadReceive() {
        this.interrupted = true;
    }

    public boolean getStatus() {
        // True while buffering or playing; false only after the playback thread has stopped.
        return status != STOP ? true : false;
    }

    public void onDisconnectStream() {
        socketClient.disconnect();
    }

    public void onReconnectStream() {
        // Leaves the reconnect timing to SocketClient.scheduleConnect, passing 5.
        socketClient.scheduleConnect(5);
    }

    public void sendAudioToSocket(byte[] data, long timestamp) {
        // Encodes one PCM frame into encodedData. The message is opcode 1, an 8-byte big-endian
        // timestamp, then the AAC bytes, so 300 encoded bytes make a 309-byte message.
        int length = aacEncoder.encodeFrame(data, encodedData);
        short lengthShort = (short) (1 + 8 + length);
        ByteBuffer bytesData = ByteBuffer.allocate(lengthShort);
        bytesData.put((byte) 1);
        bytesData.putLong(timestamp);
        bytesData.put(encodedData, 0, length);

        bytesData.flip();
        byte[] byteData = new byte[bytesData.remaining()];
        bytesData.get(byteData);
        bytesData.clear();
        if (this.socketClient != null) {
            socketClient.sendData(byteData);
        } else {
            // Without a socket the frame is discarded and the listener is told through socketNull.
            if (this.streamListener != null) {
                this.streamListener.socketNull();
            }
        }

    }

    private void initPlayback() {
        // Streaming output at 44.1 kHz, stereo, 16-bit, with a 4096-byte buffer, started at once
        // so later writes play immediately.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                44100, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, 4096,
                AudioTrack.MODE_STREAM);
        audioTrack.play();

        aacDecoder = new AACDecoder();
        aacDecoder.init();
    }

    private void initThreadReadData() {
        // Only one playback thread runs at a time; a new one starts if none exists or the last one
        // has ended. After a stop the track and decoder have been released, so they are rebuilt
        // first, unless the session is interrupted.
        if (playbackReadData == null || !playbackReadData.isAlive()) {
            if (status == STOP && !interrupted) {
                initPlayback();
                status = BUFFERING;
            }
            this.playbackReadData = new Thread(() -> readLoop());
            playbackReadData.start();
        }
    }

    private void readLoop() {

        //while loop
        while (!interrupted) {
            try {
                // Taken as the number of bytes waiting to be read.
                int availableBytes = tempDataAudio.checkSpace(false);

                //check status buffering
                if (status == BUFFERING) {
                    // Playback starts only after 37600 bytes, a tenth of the ring buffer's
                    // capacity, have queued.
                    if (availableBytes >= 37600) {
                        status = PLAYING;
                    } else {
                        status = BUFFERING;
                    }
                }

                //check status playing
                if (status == PLAYING) {
                    // Below 1128 bytes the state returns to buffering, but this pass still reads
                    // one frame if any data is there.
                    if (availableBytes < 1128) {
                        status = BUFFERING;
                    }
                    //start read data
                    if (availableBytes > 0) {
                        // Reads the 2-byte big-endian length written by handleConnectCompleted,
                        // then that many frame bytes.
                        tempDataAudio.read(lengthInBytes, 2);
                        ByteBuffer theByteBuffer = ByteBuffer.allocate(2);
                        theByteBuffer.put(lengthInBytes);
                        ((Buffer) theByteBuffer).flip();
                        short lengthAudio = theByteBuffer.getShort();
                        // A length above 380 cannot come from handleConnectCompleted, so the whole
                        // buffer is cleared and buffering starts again.
                        if (lengthAudio <= 380) {
                            tempDataAudio.read(dataAudio, lengthAudio);
                            ByteBuffer bytes = ByteBuffer.wrap(dataAudio);
                            bytes.get(audioData, 0, lengthAudio);
                            // Only positive decode results are played. In streaming mode the write
                            // blocks until the track takes the data, which paces the loop to
                            // playback speed.
                            int decodeByte = aacDecoder.decodeFrame(audioData, outData, lengthAudio);
                            if (decodeByte > 0) {
                                audioTrack.write(outData, 0, decodeByte);
                            }
                        } else {
                            status = BUFFERING;
                            tempDataAudio.reset();
                        }
                    } else {
                        // An empty buffer in the playing state is reset.
                        tempDataAudio.reset();
                    }
                }

            } catch (Exception ex) {
                // Any failure discards all queued audio and returns to buffering, so the loop
                // keeps running.
                status = BUFFERING;
                tempDataAudio.reset();
                ex.printStackTrace();
            }
            // The decoder and track are released here, on the playback thread, so they are never
            // freed during a decode or write; initThreadReadData rebuilds them once status is
            // STOP.
            if (interrupted) {
                status = STOP;
                aacDecoder.close();
                audioTrack.release();
                Thread.currentThread().interrupt();
                break;
            }
        }

    }

    /**
     * Detaches the listener so no more callbacks reach it, and calls removeCloseDetectListener on
     * the socket client if one exists.
     */
    public void removeListener() {
        this.streamListener = null;
        if (this.socketClient != null) {
            this.socketClient.removeCloseDetectListener();
        }
    }
}
