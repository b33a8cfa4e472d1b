/*
 * Runs one deferred action picked by an integer code, casting the two untyped argument fields to
 * what that action expects. Codes 0 to 2 report billing outcomes to purchase, update and
 * product-detail listeners. Code 3 fails a timed-out IPC request, 4 notifies a listener holder,
 * and 5 finishes sign-in by wiring an account accessor or reporting a connection failure. Codes 6
 * to 12 are measurement tasks covering triggers, flags, conditional properties, sessions, consent,
 * screens and collection state, 13 queues a runnable, and any other code builds a response
 * handler's upload components.
 */
package app.billing;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.h0_2;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.CallbackDispatcher;
import app.clock.WallClock;
import app.ipc.RequestFailedException;
import app.measurement.ConditionalProperty;
import app.measurement.ConsentPrecedence;
import app.measurement.DataStore;
import app.measurement.DmaConsentSettings;
import app.measurement.EventParcel;
import app.measurement.Flags;
import app.measurement.MeasurementApi;
import app.measurement.MeasurementRuntime;
import app.measurement.NetworkComponent;
import app.measurement.ResponseHandler;
import app.measurement.ScreenInfo;
import app.measurement.ServiceClient;
import app.measurement.ServiceMonitor;
import app.measurement.TriggerEntry;
import app.measurement.UploadDispatcher;
import app.measurement.UploadQueue;
import app.measurement.UploadScheduler;
import app.measurement.UploadState;
import app.measurement.UserProperty;
import app.signin.SignInResult;
import app.tasks.IndexedTask;
import app.tasks.IpcConnection;
import app.tasks.IpcRequest;

/**
 * Runs one of several deferred tasks; {@code taskId} selects the task and
 * {@code owner} and {@code payload} carry its arguments.
 */
public final class SwitchRunnable implements Runnable {
    public final int taskId;
    public final Object owner;
    public final Object payload;

    /**
     * Stores its first argument as payload and its second as owner, the reverse of the parameter
     * names; each branch casts according to the stored fields.
     */
    public SwitchRunnable(Object owner, Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = owner;
        this.owner = payload;
    }

    public SwitchRunnable(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload =payload;
    }

    /**
     * Fixes taskId at 13, the branch that appends payload to the handler's pending tasks.
     */
    public SwitchRunnable(ResponseHandler owner, Runnable payload) {
        this.taskId = 13;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Stores a flag looked up for the current app id in the AtomicReference, then calls notify
     * while holding its monitor so a thread waiting on it wakes. The finally block wakes waiters
     * even if the lookup throws; in that case the reference is left unchanged.
     */
    private void setResultAndNotify() {
        {
            synchronized ((AtomicReference) owner) {
                try {
                    ((AtomicReference) owner).set(((MeasurementApi) payload).runtime.config.isFlagEnabled((((MeasurementApi) payload).identity().getAppId()), Flags.APP_SCOPED_FEATURE));
                } finally {

                    ((AtomicReference) owner).notify();
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                {
                    var service = (BillingClientImpl) owner;
                    var callback = (PurchasesListener) payload;
                    var eventLogger = service.logger;
                    var billingResult = d_2.l;
                    // The same fixed result used by the other code-24 events, here paired with 9;
                    // the listener gets it together with zzai.zzk().
                    var logEvent = LoggingEventFactory.create(24, 9, billingResult);
                    ((EventLogSink) eventLogger).log(logEvent);
                    callback.onPurchasesResult(billingResult, zzai.zzk());
                }
                return;
            }
            /**
             * Passes the result to the listener registered with the broadcast manager.
             */
            case 1: {
                var service = (BillingClientImpl) owner;
                final var payload = (BillingResult) (this.payload);
                // With no listener registered the result is dropped, and only a log line records
                // it.
                if (service.broadcastManager.listener != null) {
                    service.broadcastManager.listener.onPurchasesUpdated(payload,
                            null);
                } else {
                    zzb.zzl("BillingClient",
                            "No valid listener is set in BroadcastManager"
                    );
                }
                return;
            }
            case 2: {
               {
                    var service = (BillingClientImpl) owner;
                    final var dispatcher = (CallbackDispatcher) payload;
                    var eventLogger = service.logger;
                    var billingResult = d_2.l;
                    var logEvent = LoggingEventFactory.create(24, 8, billingResult);
                    ((EventLogSink) eventLogger).log(logEvent);
                    // The detail list is passed as null, so the dispatcher must accept null with
                    // this result.
                    dispatcher.onSkuDetails(billingResult, null);
                    return;
                }
            }

            case 3: {
                var service = (IpcConnection) owner;
                var entry = (IpcRequest) (payload);
                var reqId = entry.requestId;
                // The lookup and removal happen under the connection's lock; if another path has
                // already removed the request, this timeout does nothing.
                synchronized (service) {
                    var entry2 = (IpcRequest) service.pendingRequests.get(reqId);
                    if (entry2 != null) {
                        service.pendingRequests.remove(reqId);
                        entry2.fail(new RequestFailedException(
                                "Timed out waiting for response", null));
                        // Runs only when this timeout actually removed and failed a pending
                        // request.
                        service.onRequestFinished();
                    }
                }
                return;
            }
            case 4: {
                var balance = (ListenerHolder) owner;
                ListenerHolder.Notifier listener =
                        (ListenerHolder.Notifier) payload;
                Object result = balance.b;
                // A null held value counts as a failure. If the listener throws, it is told of the
                // failure and the exception is rethrown.
                if (result == null) {
                    listener.onNotifyListenerFailed();
                } else {
                    try {
                        listener.notifyListener(result);
                    } catch (RuntimeException e) {
                        listener.onNotifyListenerFailed();
                        throw e;
                    }
                }
                return;
            }
            case 5: {
                var service = (zact) (payload);
                var getSignInResponse = (SignInResult) owner;
                var gstatus = getSignInResponse.connectionResult;
                // There are two status checks: the sign-in status first, then the status inside
                // the account response. A failure at either stage goes to the resolver's b, and
                // disconnect runs afterwards on every path.
                if (gstatus.isSuccess()) {
                    var getSignInResponse1 = getSignInResponse.accountResponse;
                    Preconditions.checkNotNull(getSignInResponse1);
                    gstatus = getSignInResponse1.c;
                    if (gstatus.isSuccess()) {

                        IAccountAccessor sInterface = null;
                        var resolvedAccount = (h0_2) service.r;
                        var getter = getSignInResponse1.b;
                        if (getter != null) {
                            sInterface = IAccountAccessor.Stub.asInterface(getter);
                        }
                        final IAccountAccessor accountAccessor = sInterface;
                        Set scopes;
                        // Both an accessor and a scope set are required; if either is null, the
                        // resolver gets a ConnectionResult built with 4.
                        if (accountAccessor != null && (scopes = service.o) != null) {
                            resolvedAccount.c = accountAccessor;
                            resolvedAccount.d = scopes;
                            // The remote service is requested now only when e is set; otherwise
                            // only c and d are updated.
                            if (resolvedAccount.e) {
                                resolvedAccount.a.getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf(
                                    "GoogleApiManager",
                                    "Received null response from onSignInSuccess",
                                    new Exception()
                            );
                            resolvedAccount.b(new ConnectionResult(4));
                        }
                    } else {
                        var failure = String.valueOf(gstatus);
                        var exception = new Exception();
                        Log.wtf("SignInCoordinator",
                                "Sign-in succeeded with resolve account failure: ".concat(failure),
                                exception
                        );

                        ((h0_2) (service.r)).b(gstatus);
                    }
                } else {
                    ((h0_2) (service.r)).b(gstatus);
                }
                service.q.disconnect();
                return;
            }

            case 6: {
                var service = (MeasurementApi) (owner);
                var payload = (List) (this.payload);
                service.checkOnWorkerThread();
                var sdkVersion = Build.VERSION.SDK_INT;
                // Triggers are handled only on SDK 30 and later; on older devices the list is
                // ignored.
                if (sdkVersion >= 30) {
                    var sparseArray = service.prefs().getLatestTimestamps();
                    for (var event : (List<TriggerEntry>) payload) {

                        // A trigger is queued when its source has no recorded timestamp or its
                        // timestamp is newer. For example, with 100 stored for source 2, a trigger
                        // at 150 is kept and one at 100 is dropped.
                        if (!sparseArray.contains(event.source)
                                || sparseArray.get((event.source)) < event.timestamp) {
                            service.pendingTriggers().add(event);
                        }
                    }
                    // Pending triggers are processed even when nothing new was queued.
                    service.processPendingTriggers();
                }
                return;
            }
            case 7: {
                setResultAndNotify();

                return;
            }
            case 8: {
                var service = (MeasurementApi) (payload);
                // In this branch owner holds the Bundle and payload holds the API.
                var payload = (Bundle) (this.owner);
                service.checkOnWorkerThread();
                service.checkInitialized();
                Preconditions.checkNotNull(payload);
                var mKey = payload.getString("name");
                // A missing or empty name makes the precondition throw before the enabled check.
                Preconditions.checkNotEmpty(mKey);
                if (!service.runtime.isEnabled()) {
                    service.zzj().debug.log(
                            "Conditional property not cleared since app measurement is disabled"
                    );
                } else {

                    final var mAction = "";
                    final var m5 = new UserProperty(mKey, "", 0L, null);
                    EventParcel expiredEventParams;
                    try {
                        payload.getString("app_id");
                        final var mName = payload.getString("expired_event_name");
                        final var expiredEventBundle = payload.getBundle(
                                "expired_event_params");
                        final var timestamp = payload.getLong("creation_timestamp");
                        final var extraInfo = "";

                        // If createEvent throws IllegalArgumentException, the task ends without
                        // sending anything.
                        expiredEventParams = service.utils().createEvent(mName, expiredEventBundle,
                                extraInfo, timestamp, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // Bundle.getLong returns 0 for a missing key, so absent timestamps, timeout
                    // and time to live are sent as 0.
                    var m4 = new ConditionalProperty(
                            payload.getString("app_id"),
                            mAction,
                            m5,
                            payload.getLong("creation_timestamp"),
                            payload.getBoolean("active"),
                            payload.getString("trigger_event_name"),
                            null, payload.getLong("trigger_timeout"),
                            null, payload.getLong("time_to_live"),
                            expiredEventParams
                    );
                    service.serviceClient().sendConditionalProperty(m4);
                }
                return;
            }
            case 9: {
                var service = (MeasurementApi) (payload);
                var sessions = service.sessionManager();
                Long l;
                // No id is sent when analytics storage consent is denied, when the session has
                // timed out, or when the stored id is 0; zza(null) is called instead.
                if (!sessions.prefs().getConsent().isAnalyticsStorageGranted()) {
                    sessions.zzj().info.log("Analytics storage consent denied; will not get session id");
                    l = null;
                } else {
                    var prefs = sessions.prefs();
                    // The clock is only null-checked through getClass; the time itself comes from
                    // System.currentTimeMillis.
                    sessions.runtime.clock.getClass();
                    if (!prefs.isSessionTimedOut(System.currentTimeMillis())
                            && sessions.prefs().sessionIdPref.get() != 0L) {
                        l = sessions.prefs().sessionIdPref.get();
                    } else {
                        l = null;
                    }
                }
                if (l == null) {
                    try {
                        ((zzdd) owner).zza(null);
                    } catch (RemoteException remoteException) {
                        var logger = service.runtime.logger;
                        MeasurementRuntime.requireInitialized(logger);
                        logger.error.log(
                                "getSessionId failed with exception", remoteException);
                    }
                } else {
                    var utils = service.runtime.utils;
                    MeasurementRuntime.requireComponent(utils);
                    utils.sendLong((zzdd) owner, l);
                }
                return;
            }
            case 10: {
                var service = (MeasurementApi) (payload);
                var prefs = service.prefs();
                final var consentSettings = (DmaConsentSettings) (owner);
                prefs.checkOnWorkerThread();
                final var current = prefs.getDmaConsent();
                var updated = false;
                // The settings are written only if their source may replace the stored source by
                // precedence; apply writes them asynchronously.
                if (ConsentPrecedence.canReplace(consentSettings.source, current.source)) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString(
                            "dma_consent_settings",
                            consentSettings.settings
                    );
                    editor.apply();
                    updated = true;
                }
                if (updated) {
                    service.zzj().debug.log("Setting DMA consent. consent",
                            consentSettings
                    );
                    // With the flag on and canSendConsent true, an IndexedTask with index 3 is
                    // queued on the service; otherwise the client resyncs with false.
                    if (service.runtime.config.isFlagEnabled(
                            null,
                            Flags.DMA_CONSENT_VIA_SERVICE
                    ) && service.serviceClient().canSendConsent()) {
                        var client = service.serviceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        client.runOnService(new IndexedTask(client, 3));
                    } else {
                        service.serviceClient().resync(false);
                    }
                } else {
                    service.zzj().warning.log(
                            "Lower precedence consent source ignored, proposed source",
                            consentSettings.source
                    );
                }
                return;
            }
            case 11: {
                var service = (ServiceClient) (payload);
                var callback = service.remoteService;
                // When remoteService is null, the screen is not sent and only an error is logged.
                if (callback == null) {
                    service.zzj().error.log(
                            "Failed to send current screen to service");
                } else {
                    try {
                        var event = (ScreenInfo) (owner);
                        // A null ScreenInfo sends id 0 with a null name and class, plus the
                        // package name.
                        if (event == null) {
                            callback.setCurrentScreen(0, null,
                                    null, service.runtime.context.getPackageName()
                            );
                        } else {
                            var entry = event.screenId;
                            var maxAge = event.screenName;
                            var value = event.screenClass;
                            var uri = service.runtime.context;
                            callback.setCurrentScreen(entry, maxAge,
                                    value,
                                    uri.getPackageName());
                        }
                        // Runs only after a successful send; a RemoteException skips it and is
                        // logged instead.
                        service.onServiceCallComplete();
                    } catch (RemoteException exception) {
                        service.zzj().error.log(
                                "Failed to send current screen to the service", exception);
                    }
                }
                return;
            }

            case 12: {
                var call = (AppMeasurementDynamiteService) payload;
                var l = call.a.utils;
                MeasurementRuntime.requireComponent(l);
                var callback = (zzdd) (owner);
                l.sendBoolean(callback,
                        call.a.collectionEnabled != null && call.a.collectionEnabled);
                return;
            }
            case 13: {
                var contextAware = (ResponseHandler) owner;
                // The handler must be started and on its worker thread. The list is created on
                // first use, and processQueue runs after every add.
                contextAware.checkStarted();
                var sDispatch = (Runnable) payload;
                contextAware.zzl().checkOnWorkerThread();
                if (contextAware.pendingTasks == null) {
                    contextAware.pendingTasks = new ArrayList<>();
                }
                contextAware.pendingTasks.add(sDispatch);
                contextAware.processQueue();
                return;
            }
            // Components are created and initialized in a fixed order: monitor, data store,
            // metadata wiring, upload state, scheduler, network, queue, dispatcher. The handler is
            // marked initialized even when the created and initialized counts differ; the mismatch
            // is only logged.
            default: {
                var contextAware = (ResponseHandler) payload;
                contextAware.zzl().checkOnWorkerThread();
                contextAware.monitor = new ServiceMonitor(contextAware);
                var dataStore = new DataStore(contextAware);
                dataStore.initialize();
                contextAware.dataStore = dataStore;
                var config = contextAware.config();
                var metadataProvider = contextAware.metadataProvider;
                // metadataProvider must already be set on the handler, or checkNotNull throws
                // here.
                Preconditions.checkNotNull(metadataProvider);
                config.metadataProvider = metadataProvider;
                var uploadState = new UploadState(contextAware);
                uploadState.initialize();
                contextAware.uploadState = uploadState;
                var uploadScheduler = new UploadScheduler(contextAware);
                uploadScheduler.initialize();
                contextAware.uploadScheduler = uploadScheduler;
                var networkComponent = new NetworkComponent(contextAware);
                networkComponent.initialize();
                contextAware.networkComponent = networkComponent;
                var uploadQueue = new UploadQueue(contextAware);
                uploadQueue.initialize();
                contextAware.uploadQueue = uploadQueue;
                contextAware.uploadDispatcher = new UploadDispatcher(contextAware);
                if (contextAware.componentsCreated != contextAware.componentsInitialized) {
                    contextAware.zzj().error.log(
                            "Not all upload components initialized", contextAware.componentsCreated,
                            contextAware.componentsInitialized);
                }
                contextAware.initialized = true;
                contextAware.zzl().checkOnWorkerThread();
                var store = contextAware.dataStore;
                ResponseHandler.checkComponent(store);
                store.prepare();
                // The first run time is written only while it is still 0, so later startups keep
                // the first value.
                if (contextAware.uploadState.firstRunTime.get() == 0L) {
                    var firstRunTime = contextAware.uploadState.firstRunTime;
                    ((WallClock) contextAware.zzb()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                // Called last, after the store is prepared and the first run time is set.
                contextAware.onInitialized();
                return;
            }
        }
    }
}
