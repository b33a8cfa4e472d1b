/*
 * One class stands in for many unrelated callback interfaces. Each instance carries a payload
 * object and an int kind, both fixed at construction. Methods serving several roles switch on kind
 * to pick how to cast the payload and what to do. Methods serving one role ignore kind. The work
 * covers posting gzip-compressed JSON over HTTP, grouping cursor rows, wiring providers into
 * targets, camera capture steps, forwarding player and location events, and answering
 * platform-channel messages. The caller must pair each kind with a payload of the type that branch
 * casts to, or a ClassCastException is thrown when the callback fires.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.util.Log;

import androidx.appcompat.app.z_2;
import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.i1_2;

import b3.f0_2;
import b3.z0_2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.MultiFactor;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerfRegistrar;

import app.callback.y0;

import el.g0_2;
import el.i0_2;

import io.flutter.plugins.camera.o0_2;
import io.flutter.plugins.camera.y_2;
import io.flutter.plugins.firebase.auth.t1_2;
import io.flutter.plugins.inapppurchase.a0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import od.c0_2;
import od.v0_2;
import od.x0_2;

import u2.x_2;

import app.dispatch6.d0_2;
import app.dispatch6.l1_2;
import app.dispatch6.m1_2;

/**
 * Implementing every interface lets one instance be handed to any of these APIs. Only the methods
 * whose branch matches the payload's type can run without a cast failure.
 */
public final class SwitchCallback implements ResultResolver, t0.b_2.c_2, androidx.camera.core.e.a_2, x2.j_2.a_2, o7.s_2, OnSuccessListener, kd.m_2.c_2, kd.m_2.a_2, c0_2.e, ef.l_2.a_2, xk.a_2.a_3, SuccessContinuation, y_2, io.flutter.plugins.camera.m_2.b_2, ar.b_2.c_2 {
    /**
     * Any kind not matched by an explicit case falls to the default branch. For example, a kind of
     * 3 passed to apply takes the cursor-grouping path, and in resolve any kind other than 0
     * delegates to FirebasePerfRegistrar.
     */
    public final int kind;
    /**
     * Shared by every method, and cast afresh on each call to whatever the active branch expects.
     */
    public final Object payload;

    /**
     * Note the argument order: the payload comes first and the kind second, the reverse of the
     * field declarations.
     */
    public SwitchCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * A no-op; calling it has no effect on the payload.
     */
    @Override
    public void a() {
    }

    /**
     * Kind 11 performs an HTTP POST and returns a bd.b_2.b_3 holding the status, an optional
     * redirect URL and a long value. Every other kind drains a Cursor into the payload map and
     * returns null. Any throwable, checked or not, leaves through sneakyThrow unwrapped.
     */
    @Override
    public Object apply(Object result) {
        try {
            switch (this.kind) {
                case 11:
                    bd.b_2.a_2 request = (bd.b_2.a_2) result;
                    bd.b_2 backend = (bd.b_2) this.payload;
                    // Calling getClass on the payload throws NullPointerException if the payload
                    // is null, before any connection is opened.
                    backend.getClass();
                    URL url = request.a;
                    // Level 4 is Log.INFO, so the message is built only when INFO logging is
                    // enabled for the tag.
                    if (Log.isLoggable(hd.a_2.b("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", (Object) url);
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from
                    // the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // redirect branch below along with their Location header.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
                    // The header must match the GZIPOutputStream used for the body.
                    // Accept-Encoding allows a gzip reply, which is decoded further down only when
                    // the server says so.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries a key; a null key
                    // means no header at all.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Each stream is closed on both the success and failure paths. If closing
                    // fails after an earlier error, the close error is attached as suppressed so
                    // the first error is the one that propagates.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The encoder in backend.a serializes request.b as text through
                                // the writer chain: writer, then gzip, then the connection's
                                // output stream.
                                backend.a.b(new BufferedWriter(new OutputStreamWriter(gzipOutputStream)), request.b);
                            } catch (Throwable writeError) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            // Closing the gzip stream writes its remaining compressed data and
                            // trailer. Without it the server would receive a truncated body before
                            // the response code is read.
                            gzipOutputStream.close();
                        } catch (Throwable outputError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    outputError.addSuppressed(closeError);
                                }
                            }
                            throw outputError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        Log.isLoggable(hd.a_2.b("CctTransportBackend"), 6);
                        return new bd.b_2.b_3(500, null, 0L);
                    } catch (nk.b_2 | IOException encodeError) {
                        Log.isLoggable(hd.a_2.b("CctTransportBackend"), 6);
                        return new bd.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer statusCode = Integer.valueOf(responseCode);
                    if (Log.isLoggable(hd.a_2.b("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", new Object[]{statusCode});
                    }
                    hd.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    hd.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // For a redirect, the value stays 0 and the Location header becomes the URL.
                    // If that header is absent, new URL(null) throws MalformedURLException, which
                    // is rethrown.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new bd.b_2.b_3(responseCode, new URL(headerField), 0L);
                    }
                    // Any other non-200 code is returned as is. For example, 404 yields (404,
                    // null, 0) and the body is never read.
                    if (responseCode != 200) {
                        return new bd.b_2.b_3(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    bd.b_2.b_3 response;
                    try {
                        // The body is decompressed only when the response's Content-Encoding is
                        // exactly "gzip"; otherwise the raw stream is read.
                        InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // The body is parsed by cd.n_2.a, and the field a of the parsed result
                            // becomes the long value of the response.
                            long responseValue = cd.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                            response = new bd.b_2.b_3(responseCode, null, responseValue);
                        } catch (Throwable readError) {
                            if (responseStream != null) {
                                try {
                                    responseStream.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                            }
                            throw readError;
                        }
                        if (responseStream != null) {
                            responseStream.close();
                        }
                    } catch (Throwable inputError) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                inputError.addSuppressed(closeError);
                            }
                        }
                        throw inputError;
                    }
                    // The outer connection stream is closed after the wrapping stream, mirroring
                    // the order in which they were opened.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                default:
                    // The payload is a map from a long key (boxed as Long) to a Set of entries,
                    // filled in place. Existing sets are extended, not replaced.
                    Map map = (Map) this.payload;
                    ad.c_2 unusedEncoding = kd.m_2.f;
                    Cursor cursor = (Cursor) result;
                    // Column 0 is the key, and columns 1 and 2 build each entry. For example, rows
                    // (7,a,b), (7,c,d) and (9,e,f) give 7 mapped to a set of two entries and 9
                    // mapped to a set of one. An empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set set = (Set) map.get(key);
                        // A set is created and stored only on the first row seen for a key.
                        if (set == null) {
                            set = new HashSet();
                            map.put(key, set);
                        }
                        set.add(new kd.m_2.b_2(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as is, so callers see the original IOException or runtime
            // error rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(y0 value) {
        // Forwards the value unchanged to the listener held as the payload.
        androidx.camera.core.e.a_2 listener = (androidx.camera.core.e.a_2) this.payload;
        androidx.camera.core.e.d_2 unusedDefaults = androidx.camera.core.e.p;
        listener.b(value);
    }

    @Override
    public void e(Location location) {
        ((ar.d_2.a_2) this.payload).success(o7.m_2.a(location));
    }

    /**
     * Kind 17 connects a crash-reporting registry to the provided connector. Kinds 18 and 19, and
     * the default, store the provided value into a holder on the payload.
     */
    @Override
    public void f(Provider provider) {
        switch (this.kind) {
            case 17:
                // The connector is fetched from the provider only when this callback runs.
                jj.a_2 registry = (jj.a_2) this.payload;
                registry.getClass();
                Log.isLoggable("FirebaseCrashlytics", 3);
                zi.a_2 connector = (zi.a_2) provider.get();
                z_2 connectorWrapper = new z_2(connector);
                jj.b_2 listener = new jj.b_2();
                // The listener is registered under "clx" first, and under "crash" only if that
                // returns null. If both return null, nothing is wired and the registry keeps its
                // previous collector and logger.
                zi.b_2 handle = connector.g("clx", listener);
                if (handle == null) {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    handle = connector.g("crash", listener);
                }
                if (handle != null) {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    lj.d_2 collector = new lj.d_2();
                    lj.c_2 eventLogger = new lj.c_2(connectorWrapper, TimeUnit.MILLISECONDS);
                    // Holding the registry's lock, every entry queued in registry.d is replayed
                    // into the new collector before the collector and logger are published. Code
                    // that also locks the registry therefore sees either the old pair or a
                    // complete new one.
                    synchronized (registry) {
                        for (mj.a_2 pending : (ArrayList<mj.a_2>) registry.d) {
                            collector.f(pending);
                        }
                        listener.b = collector;
                        listener.a = eventLogger;
                        registry.c = collector;
                        registry.b = eventLogger;
                    }
                }
                return;
            case 18:
                wj.c_2 firstTarget = (wj.c_2) this.payload;
                firstTarget.getClass();
                dj.a_2 firstValue = (dj.a_2) provider.get();
                // Kinds 18 and 19 only store the provided value; nothing is called on it.
                firstTarget.b.set(firstValue);
                return;
            case 19:
                wj.f_2 secondTarget = (wj.f_2) this.payload;
                secondTarget.getClass();
                fj.a_2 secondValue = (fj.a_2) provider.get();
                secondTarget.b.set(secondValue);
                return;
            default:
                com.google.firebase.functions.a_2 functionsTarget = (com.google.firebase.functions.a_2) this.payload;
                functionsTarget.getClass();
                dj.a_2 functionsValue = (dj.a_2) provider.get();
                functionsTarget.c.set(functionsValue);
                // Unlike kinds 18 and 19, the default also calls b() on the value, and only after
                // it has been stored in the target's holder.
                functionsValue.b();
                return;
        }
    }

    @Override
    public Object g() {
        // Starts a transaction on the payload database and returns null. As with any
        // SQLiteDatabase transaction, it must later be closed with endTransaction on the same
        // thread.
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.payload;
        ad.c_2 unusedEncoding = kd.m_2.f;
        sQLiteDatabase.beginTransaction();
        return null;
    }

    @Override
    public Object i(t0.b_2.a_2 completer) {
        // Each branch returns a descriptive label for the completer. Kind 0 may complete it
        // immediately, while the default only stores it.
        switch (this.kind) {
            case 0:
                d0_2.a_2 step = (d0_2.a_2) this.payload;
                m1_2 controller = step.a.h;
                // When the controller is active, a single capture request is queued with the AE
                // precapture trigger set to 1 (CONTROL_AE_PRECAPTURE_TRIGGER_START), and l1_2
                // receives the completer for the result. Otherwise the completer fails at once
                // with "Camera is not active."
                if (controller.d) {
                    h0_2.a_2 builder = new h0_2.a_2();
                    builder.c = controller.e;
                    builder.e = true;
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer trigger = 1;
                    f1_2 options = f1_2.B();
                    options.E(x.a_2.A(key), trigger);
                    builder.c(new x.a_2(i1_2.A(options)));
                    l1_2 callback = new l1_2(completer);
                    builder.b(callback);
                    controller.a.q(Collections.singletonList(builder.d()));
                } else {
                    completer.b(new e0.i_2.a_2("Camera is not active."));
                }
                // This flag is set whether or not the precapture request was sent.
                step.b.b = true;
                return "AePreCapture";
            default:
                c0.r_2 request = (c0.r_2) this.payload;
                // Stores the completer on the request; this method itself never completes it.
                request.d = completer;
                return "WaitForRepeatingRequestStart[" + request + "]";
        }
    }

    @Override
    public void invoke(Object obj) {
        // Each branch casts the incoming listener to its own type and fires one event built from
        // the payload. Kinds 5 to 8 use x_2.b_2 or c3.b_2 listeners, while kind 15 and the default
        // use x0_2.c_2.
        switch (this.kind) {
            case 5:
                z0_2 state = (z0_2) this.payload;
                x_2.b_2 listener = (x_2.b_2) obj;
                int unusedField = f0_2.e0;
                boolean isLoading = state.g;
                // Calls o() first, then reports state.g as the loading flag, in that order.
                listener.o();
                listener.onIsLoadingChanged(state.g);
                return;
            case 6:
                f0_2 player = (f0_2) this.payload;
                ((x_2.b_2) obj).P(player.K);
                return;
            case 7:
                u2.s_2 value = (u2.s_2) this.payload;
                ((x_2.b_2) obj).p(value);
                return;
            case 8:
                ((c3.b_2) obj).f0();
                return;
            case 15:
                v0_2 playbackState = (v0_2) this.payload;
                x0_2.c_2 eventListener = (x0_2.c_2) obj;
                int unusedFlag = od.z_2.l0;
                // Passes the payload's fields l and e as the two arguments of the state change.
                eventListener.onPlayerStateChanged(playbackState.l, playbackState.e);
                return;
            default:
                od.z_2.b_2 owner = (od.z_2.b_2) this.payload;
                ((x0_2.c_2) obj).onMediaMetadataChanged(owner.this$0.O);
                return;
        }
    }

    @Override
    public void onError(String code, String description) {
        // The incoming code is not forwarded. Every error is reported to camera.h under the fixed
        // code "cameraAccess" with the given description and target camera.z.
        io.flutter.plugins.camera.e camera = (io.flutter.plugins.camera.e) this.payload;
        o0_2.r_2<String> target = camera.z;
        camera.h.a(target, "cameraAccess", description);
    }

    /**
     * Converts the billing result with a0_2.a and sends it as a success through the payload's
     * reply.
     */
    public void c(com.android.billingclient.api.a_2 billingResult) {
        ((io.flutter.plugins.inapppurchase.e.z_2) this.payload).success(a0_2.a(billingResult));
    }

    /**
     * Casts the task result to Location and hands it to the payload's e method, which for a
     * SwitchCallback payload sends the converted location as a success.
     */
    @Override
    public void onSuccess(Object obj) {
        ((o7.s_2) this.payload).e((Location) obj);
    }

    @Override
    public Task then(Object obj) {
        // The payload is the name used to build the "S" operation queued on the store.
        String name = (String) this.payload;
        i0_2 store = (i0_2) obj;
        com.google.firebase.messaging.a_2 unusedInstance = FirebaseMessaging.m;
        store.getClass();
        el.f0_2 operation = new el.f0_2("S", name);
        // Records operation.c under the store's lock before the operation is handed to the store,
        // so the record exists before any work on it can start.
        g0_2 lock = store.h;
        synchronized (lock) {
            lock.b.a(operation.c);
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The returned Task is tied to the source passed to store.a here. It finishes only when
        // that source is completed, and store.g() is called after registration.
        store.a(operation, taskCompletionSource);
        Task task = taskCompletionSource.getTask();
        store.g();
        return task;
    }

    @Override
    public void d(Object obj, ar.a_2 reply) {
        ArrayList wrapped;
        switch (this.kind) {
            case 24:
                io.flutter.plugins.firebase.auth.t_2.l_2 authApi = (io.flutter.plugins.firebase.auth.t_2.l_2) this.payload;
                wrapped = new ArrayList();
                ArrayList arguments = (ArrayList) obj;
                // Expects a list with a String key at index 0 and a String value at index 1. The
                // key selects an entry from r_2.a, whose i method receives the value.
                String key = (String) arguments.get(0);
                String value = (String) arguments.get(1);
                ((io.flutter.plugins.firebase.auth.s_2) authApi).getClass();
                ((ej.p_2) io.flutter.plugins.firebase.auth.r_2.a.get(key)).i(value);
                // A single null element signals success with no result.
                wrapped.add(0, null);
                reply.e(wrapped);
                return;
            case 25:
                io.flutter.plugins.firebase.auth.t_2.m_2 multiFactorApi = (io.flutter.plugins.firebase.auth.t_2.m_2) this.payload;
                wrapped = new ArrayList();
                io.flutter.plugins.firebase.auth.t_2.b_2 appArgument = (io.flutter.plugins.firebase.auth.t_2.b_2) ((ArrayList) obj).get(0);
                ((io.flutter.plugins.firebase.auth.q_2) multiFactorApi).getClass();
                MultiFactor multiFactor;
                // An authentication error is converted by t_2.a and sent as the reply, and the
                // method returns without building a success list.
                try {
                    multiFactor = io.flutter.plugins.firebase.auth.q_2.a(appArgument);
                } catch (dl.a_2 authError) {
                    reply.e(io.flutter.plugins.firebase.auth.t_2.a(authError));
                    return;
                }
                wrapped.add(0, t1_2.d(multiFactor.b()));
                reply.e(wrapped);
                return;
            case 28:
                io.flutter.plugins.pathprovider.a_2.b_2 pathApi = (io.flutter.plugins.pathprovider.a_2.b_2) this.payload;
                wrapped = new ArrayList();
                try {
                    Context context = ((io.flutter.plugins.pathprovider.c_2) pathApi).a_7;
                    File filesDir = context.getFilesDir();
                    // When getFilesDir returns null, the path falls back to a "files" directory
                    // under the location given by fs.a_2.a. Any throwable is turned into an error
                    // reply rather than propagating.
                    if (filesDir == null) {
                        filesDir = new File(fs.a_2.a(context), "files");
                    }
                    wrapped.add(0, filesDir.getPath());
                } catch (Throwable pathError) {
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(pathError);
                }
                reply.e(wrapped);
                return;
            default:
                bs.b_2.b_3 prefsApi = (bs.b_2.b_3) this.payload;
                wrapped = new ArrayList();
                ArrayList prefArguments = (ArrayList) obj;
                String prefKey = (String) prefArguments.get(0);
                Double number = (Double) prefArguments.get(1);
                try {
                    bs.a_2 prefs = (bs.a_2) prefsApi;
                    prefs.getClass();
                    Double boxed = Double.valueOf(number.doubleValue());
                    // The double is stored as text: a fixed prefix followed by Double.toString.
                    // For example, 1.5 is stored as the prefix plus "1.5", and NaN as the prefix
                    // plus "NaN".
                    String encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + Double.toString(boxed.doubleValue());
                    // commit writes synchronously and returns whether the write succeeded, and
                    // that Boolean is the reply value. A null number throws on unboxing and is
                    // sent as an error reply.
                    Boolean committed = Boolean.valueOf(prefs.a.edit().putString(prefKey, encoded).commit());
                    wrapped.add(0, committed);
                } catch (Throwable prefsError) {
                    wrapped = bs.b_2.a(prefsError);
                }
                reply.e(wrapped);
                return;
        }
    }

    @Override
    public final Object resolve(t_2 container) {
        // Kind 0 returns the payload itself without using the container. Every other kind treats
        // the payload as an s_2 and lets FirebasePerfRegistrar.b build the value from it and the
        // container.
        switch (this.kind) {
            case 0:
                return this.payload;
            default:
                return FirebasePerfRegistrar.b((s_2) this.payload, container);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does not change the object and never fails. The method
        // never returns normally, and its RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
