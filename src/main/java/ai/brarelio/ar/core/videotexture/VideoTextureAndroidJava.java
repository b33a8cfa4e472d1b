/*
 * Decodes the first H.264 ("video/avc") track of an in-memory video file and plays it into a
 * native framebuffer object as time advances. The constructor picks the track and creates a
 * decoder. On a shared handler thread it also creates a native external texture and FBO, plus a
 * SurfaceTexture and Surface that the codec renders into, and puts the codec in asynchronous
 * callback mode. CodecCallback feeds extractor samples to the codec and queues decoded output
 * buffer indices in frameQueue. update() advances a playback clock, skips stale frames and
 * releases the matching one to the Surface, whose frame-available listener blits it into the FBO.
 * Pause and finish state are mirrored to the native object through native setters.
 */
package ai.brarelio.ar.core.videotexture;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;

import datasource.ByteArrayMediaDataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

class VideoTextureAndroidJava {
    /**
     * Multiplying nanoseconds by this gives microseconds, e.g. 16,666,667 ns becomes 16,666 us.
     */
    private static final double NS_TO_US = 1.0e-3;
    /**
     * Static, so every instance shares one decoder thread; codec callbacks, the frame-available
     * listener, teardown and posted native lambdas all run on it.
     */
    private static HandlerThread handlerThread;
    private static Handler handler;
    private final static String TAG = VideoTextureAndroidJava.class.getSimpleName();
    private static final String VIDEO_MIME = "video/avc";
    private final int width;
    private final int height;
    private final long nativeObject;
    /**
     * Filled on the handler thread by onOutputBufferAvailable and drained on the caller's thread
     * by getNextFrame; each entry holds a codec output buffer index that must be released back to
     * the codec exactly once.
     */
    private final ConcurrentLinkedQueue<DecodedFrame> frameQueue;
    private final String name;
    private final MediaExtractor mediaExtractor;
    private final ByteArrayMediaDataSource videoFileSource;
    private int externalTextureHandle;
    private long externalTextureNative;
    private long fboNative;
    private boolean didFinishPlayback;
    /**
     * Info of the frame most recently shown; update compares the clock against its
     * presentationTimeUs.
     */
    private MediaCodec.BufferInfo currentBufferInfo;
    private int videoTrackIndex = -1;
    private float frameRate = 30;
    private MediaFormat videoTrackMediaFormat;
    private long videoDurationUs = 0;
    private long frameDurationUs = 0;
    /**
     * All timestamps are in microseconds; start and end bound the playback window set by
     * setTimeRange, with end defaulting to the full duration.
     */
    private long currentTimestampUs = 0;
    private long startTimestampUs = 0;
    private long endTimestampUs = 0;
    private boolean isPaused = true;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaCodec mediaCodec;
    /**
     * Sentinel with no index or info, queued after the end-of-stream output and detected by
     * reference in update.
     */
    private DecodedFrame invalidBuffer = new DecodedFrame();
    /**
     * Set by release so frame-available callbacks arriving during teardown skip updateTexImage and
     * the blit.
     */
    private boolean done = false;


    public VideoTextureAndroidJava(String name, byte[] videoFileData, long nativeObject) {
        // Only the first instance creates the thread; later instances reuse its looper.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Video decoder", Process.THREAD_PRIORITY_MORE_FAVORABLE);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        this.didFinishPlayback = false;
        this.frameQueue = new ConcurrentLinkedQueue<>();
        this.name = name;
        this.videoFileSource = new ByteArrayMediaDataSource(videoFileData);
        this.nativeObject = nativeObject;
        this.mediaExtractor = new MediaExtractor();

        try {
            this.mediaExtractor.setDataSource(videoFileSource);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Takes the first track whose MIME type matches case-insensitively and ignores any later
        // ones.
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            MediaFormat format = mediaExtractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);

            if (mime.equalsIgnoreCase(VIDEO_MIME)) {
                videoTrackIndex = i;
                videoTrackMediaFormat = format;
                break;
            }
        }


        if (!(videoTrackIndex >= 0)) {
            mediaExtractor.release();
            throw new IllegalStateException(name + " video doesn't have " + VIDEO_MIME + " track");
        }

        width = videoTrackMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        height = videoTrackMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

        // The frame rate may be stored as an integer or a float; getInteger throws
        // ClassCastException for a float entry, so the float read is the fallback.
        try {
            frameRate = videoTrackMediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException e) {
            frameRate = videoTrackMediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE);
        }
        // For example, 30 fps gives (1/30) * 1,000,000 = 33,333 us per frame.
        frameDurationUs = (long) ((1.0 / frameRate) * 1000000);

        videoDurationUs = videoTrackMediaFormat.getLong(MediaFormat.KEY_DURATION);
        endTimestampUs = videoDurationUs;

        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();

        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            if (!mediaCodecInfo.isEncoder()) {
                String[] types = mediaCodecInfo.getSupportedTypes();

                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(VIDEO_MIME)) {
                        mediaCodecInfo.getName();
                    }
                }
            }
        }

        // The decoder is chosen by findDecoderForFormat over all codecs, using the track's full
        // format.
        String codecName = mediaCodecList.findDecoderForFormat(videoTrackMediaFormat);

        try {
            mediaCodec = MediaCodec.createByCodecName(codecName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Selecting the track makes readSampleData and getSampleTime return samples of the video
        // track only.
        mediaExtractor.selectTrack(videoTrackIndex);

        // SurfaceTexture attaches to the GL context current on the thread that creates it, so the
        // texture, FBO, listener and codec setup all run on the handler thread.
        handler.post(() -> {
            String currentThreadName = Thread.currentThread().getName();
            externalTextureNative = createAndGetExternalTextureNativeObject(nativeObject);
            externalTextureHandle = getExternalTextureHandle(externalTextureNative);
            fboNative = createAndGetFBONativeObject(nativeObject, width, height);
            surfaceTexture = new SurfaceTexture(externalTextureHandle);
            surface = new Surface(surfaceTexture);
            surfaceTexture.setDefaultBufferSize(width, height);
            // Fires each time a frame is released with render=true; updateTexImage latches it into
            // the external texture, which is then blitted into the FBO with mirror option 0.
            surfaceTexture.setOnFrameAvailableListener(texture -> {
                if (done) return;

                surfaceTexture.updateTexImage();
                blitExternalTextureToFBO(externalTextureNative, fboNative, width, height, 0);
            }, handler);

            // Passing the surface makes decoded frames go to the SurfaceTexture instead of byte
            // buffers, and setting the callback before start() puts the codec in asynchronous mode
            // with callbacks on handler.
            mediaCodec.configure(videoTrackMediaFormat, surface, null, 0);
            mediaCodec.setCallback(new CodecCallback(), handler);
            mediaCodec.start();
        });

        // wait for first frame
        DecodedFrame decodedFrame = getNextFrame(true, 3000);
        currentBufferInfo = decodedFrame.info;
        decodedFrame.render();
    }

    private static native void blitExternalTextureToFBO(long externalTexture, long fbo, int width, int height, int mirrorOptions);

    private static native void callNativeLambda(long nativeLambda);

    /**
     * Runs the native lambda on the decoder thread; the call is dropped if no instance has created
     * the handler yet.
     */
    public static void dispatchNativeLambdaOnVideoDecoderThread(long nativeLambda) {
        if (handler != null) {
            handler.post(() -> {
                callNativeLambda(nativeLambda);
            });
        }
    }

    private native int getExternalTextureHandle(long externalTexureNative);

    /**
     * Returns every queued output buffer to the codec without rendering so that the codec can
     * reuse it; release errors are only logged.
     */
    private void clearFrameQueue() {
        while (!frameQueue.isEmpty()) {
            DecodedFrame decodedFrame = frameQueue.poll();
            if (decodedFrame != null) {
                try {
                    decodedFrame.outer().mediaCodec.releaseOutputBuffer(decodedFrame.index, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing if already paused at the start. Otherwise it pauses, flushes and seeks, then
     * waits up to 500 polls for the first frame, shows it and moves the clock to its timestamp.
     */
    private void restart() {
        if (isPaused && currentTimestampUs == startTimestampUs) {
            return;
        }

        setPaused(true);

        resetMediaCodec();

        DecodedFrame decodedFrame = getNextFrame(true, 500);
        if (decodedFrame == null) {
            return;
        }
        currentBufferInfo = decodedFrame.info;
        // This can be earlier than startTimestampUs, because the seek lands on the sync frame at
        // or before the start.
        currentTimestampUs = currentBufferInfo.presentationTimeUs;
        decodedFrame.render();
    }

    /**
     * In blocking mode, timeout counts 1 ms sleeps rather than measured time, so the real wait can
     * be longer; returns null if nothing arrives in time.
     */
    private DecodedFrame getNextFrame(boolean block, int timeout) {
        DecodedFrame decodedFrame = null;
        if (block) {
            int timer = 0;
            while (decodedFrame == null && timer < timeout) {
                decodedFrame = frameQueue.poll();
                if (decodedFrame != null) {
                    break;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timer++;
            }
        } else {
            decodedFrame = frameQueue.poll();
        }

        return decodedFrame;
    }

    public boolean didPlaybackFinish() {
        return didFinishPlayback;
    }

    public int getHeight() {
        return this.height;
    }


    public long getVideoDuration() {
        // Converts microseconds to milliseconds, e.g. 5,000,000 us becomes 5000.
        return this.videoDurationUs / 1000;
    }

    public int getWidth() {
        return width;
    }


    public boolean isPaused() {
        return this.isPaused;
    }

    private native void setDidPlaybackFinishNative(long nativeObject, boolean didFinishPlayback);

    private native void setPausedNative(long nativeObject, boolean isPaused);

    private void resetMediaCodec() {
        // From any other thread, reposts itself to the handler and blocks on the latch until the
        // reset finishes there, so the flush does not interleave with codec callbacks.
        if (Thread.currentThread() != handlerThread) {
            CountDownLatch latch = new CountDownLatch(1);
            handler.post(() -> {
                try {
                    resetMediaCodec();
                } finally {
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // Flushing invalidates all pending buffer indices, so the queue is cleared rather than
        // released. In asynchronous mode start() must be called again after flush to resume input
        // callbacks.
        mediaCodec.flush();
        frameQueue.clear();
        mediaExtractor.seekTo(startTimestampUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        mediaCodec.start();
    }

    public void release() {
        // Teardown is posted so it runs after work already queued on the handler, while done is
        // set at once so frames arriving in between are ignored.
        handler.post(() -> {
            mediaExtractor.release();
            try {
                // stop() throws IllegalStateException if the codec is not executing; that is only
                // logged so that release still runs.
                mediaCodec.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaCodec.release();
            surfaceTexture.release();
            surface.release();
            frameQueue.clear();
        });
        String currentThreadName = Thread.currentThread().getName();
        done = true;
    }

    public void setDidFinishPlayback(boolean didFinishPlayback) {
        this.didFinishPlayback = didFinishPlayback;
        setDidPlaybackFinishNative(nativeObject, didFinishPlayback);
    }

    /**
     * Unpausing also clears the finished flag, both in Java and in the native object.
     */
    public void setPaused(boolean paused) {
        this.isPaused = paused;
        setPausedNative(nativeObject, paused);

        if (!paused) {
            setDidFinishPlayback(false);
        }
    }

    /**
     * Unlike setPaused, this does not tell the native object about the pause change.
     */
    public void setPausedInternal(boolean isPaused) {
        this.isPaused = isPaused;
        if (!isPaused) {
            setDidFinishPlayback(false);
        }
    }

    /**
     * Times are in milliseconds, and endTimeMs is a length added to the start. For example, start
     * 2000 and end 3000 give an end timestamp of 5,000,000 us. On a 4 s clip that exceeds
     * 4,000,000, so it becomes 4,010,000. An endTimeMs of zero or less means the duration plus 10
     * s, which is then clamped the same way.
     */
    public void setTimeRange(final long startTimeMs, final long endTimeMs) {
        setPaused(true);
        this.startTimestampUs = startTimeMs * 1000;

        long endTime = endTimeMs <= 0 ? (this.videoDurationUs / 1000 + 10 * 1000) : endTimeMs;
        long endTimestampUs = this.startTimestampUs + (endTime * 1000);

        this.endTimestampUs = endTimestampUs > videoDurationUs ? videoDurationUs + 10 * 1000 : endTimestampUs;
        restart();
    }

    public void update(long deltaTimeNs) {
        if (isPaused) {
            return;
        }

        // For example, a delta of 33,000,000 ns adds 33,000 us to the clock.
        currentTimestampUs = (long) (deltaTimeNs * NS_TO_US + currentTimestampUs);
        DecodedFrame currentDecodedFrame = null;

        // skip decoded frames until the one covering the current timestamp
        while (currentTimestampUs >= currentBufferInfo.presentationTimeUs) {

            // Playback ends once the clock passes the window end.
            if (currentTimestampUs > endTimestampUs) {
                setPaused(true);
                setDidFinishPlayback(true);
                return;
            }

            // The current frame still covers the clock. For example, with a frame at 33,333 us, a
            // duration of 33,333 and the clock at 60,000, 60,000 <= 66,666 keeps it.
            if (currentTimestampUs <= (currentBufferInfo.presentationTimeUs + frameDurationUs)) break;

            // A frame fetched on an earlier iteration is already stale, so it is returned to the
            // codec unrendered.
            if (null != currentDecodedFrame) {
                // The pause flag can change on the handler thread, e.g. via onError, which stops
                // further skipping.
                if (isPaused) return;
                try {
                    currentDecodedFrame.outer().mediaCodec.releaseOutputBuffer(currentDecodedFrame.index, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }

            currentDecodedFrame = getNextFrame(true, 30);

            // Nothing was decoded within 30 polls; the clock stays advanced and currentBufferInfo
            // unchanged, so the next update retries.
            if (currentDecodedFrame == null) return;

            if (invalidBuffer == currentDecodedFrame) {
                setPaused(true);
                setDidFinishPlayback(true);
                return;
            }

            currentBufferInfo = currentDecodedFrame.info;
        }

        // Only the last frame fetched is rendered; if the loop ended on its first check, the
        // displayed frame stays.
        if (currentDecodedFrame != null) {
            currentDecodedFrame.render();
        }
    }

    private native long createAndGetExternalTextureNativeObject(long nativeObject);

    private native long createAndGetFBONativeObject(long nativeObject, int width, int height);

    public final class CodecCallback extends MediaCodec.Callback {
        @Override
        public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
            e.printStackTrace();
            setPaused(true);
            setDidFinishPlayback(true);
        }

        @Override
        public final void onInputBufferAvailable(MediaCodec codec, int inputBufferId) {
            try {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferId);

                if (null == inputBuffer) {
                    return;
                }

                int written = mediaExtractor.readSampleData(inputBuffer, 0);

                if (written < 0) {
                    mediaCodec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    long time = mediaExtractor.getSampleTime();

                    if (time >= endTimestampUs) {
                        mediaCodec.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        boolean isLastFrame = !mediaExtractor.advance();
                        mediaCodec.queueInputBuffer(inputBufferId, 0, written, time, isLastFrame ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onOutputBufferAvailable(MediaCodec codec, int outputBufferId, MediaCodec.BufferInfo info) {
            try {
                DecodedFrame decodedFrame = new DecodedFrame(outputBufferId, info);
                frameQueue.add(decodedFrame);

                if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    frameQueue.add(invalidBuffer);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

        }
    }

    /**
     * Pairs a codec output buffer index with its BufferInfo; the no-argument constructor builds
     * only the invalidBuffer sentinel.
     */
    public final class DecodedFrame {
        public int index;
        public MediaCodec.BufferInfo info;

        public DecodedFrame() {
        }

        public DecodedFrame(int index, MediaCodec.BufferInfo info) {
            this.info = info;
            this.index = index;
        }

        /**
         * Releasing with render=true sends the buffer to the Surface, which triggers the
         * frame-available listener.
         */
        public void render() {
            try {
                outer().mediaCodec.releaseOutputBuffer(index, true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }


        private VideoTextureAndroidJava outer() {
            return VideoTextureAndroidJava.this;
        }
    }
}
