/*
 * Packs one of several small deferred actions into a single Runnable, and the integer type chooses
 * what run does with the untyped target and payload fields. Types 0 and 1 log a failure event
 * through a billing client's event logger and pass d_2.l to a plugin callback. Type 2 merges a
 * bundle into the analytics default event parameters and posts them to the event service. Type 3
 * finishes a service connection under the holder's lock, type 4 forces a Firebase token refresh
 * and type 5 reports a phone verification failure. Any other type resumes a suspended task.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Iterator;
import java.util.TreeSet;

import app.auth.internal.TokenRefresher;
import app.common.EmptyResult;
import app.coroutines.ResumableTask;
import app.coroutines.TaskDispatcher;
import app.measurement.AnalyticsContext;
import app.measurement.AnalyticsHost;
import app.measurement.EventService;
import app.measurement.EventUtils;
import app.measurement.ServiceBinder;
import app.measurement.ServiceConfig;
import app.measurement.ServiceConnectionHolder;
import app.service.ServiceRunnable;
import app.tasks.TaskCallback;

public final class ActionRunnable implements Runnable {
    /**
     * Branch selector for run. The runtime classes of target and payload depend on it, so a type
     * paired with the wrong objects fails with a ClassCastException inside run.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ActionRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a type 4 action. The app name goes in target, where run uses it to look up the
     * FirebaseApp, and the refresher is kept in payload.
     */
    public ActionRunnable(TokenRefresher refresher, String appName) {
        this.type = 4;
        this.payload = refresher;
        Preconditions.f(appName);
        this.target = appName;
    }

    /**
     * Builds a type 3 action, with the binder as target and the holder as payload, which is the
     * order of the casts in case 3.
     */
    public ActionRunnable(ServiceConnectionHolder holder, ServiceBinder binder) {
        this.type = 3;
        this.target = binder;
        this.payload = holder;
    }


    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BillingClientCore client = (BillingClientCore) target;
                io.flutter.plugins.inapppurchase.w_2 p2 = (io.flutter.plugins.inapppurchase.w_2) payload;
                EventLogger eventLogger = client.eventLogger;
                // Cases 0 and 1 differ only in the second event code (11 here, 3 below) and in
                // which callback method receives the result. Both log the event before they notify
                // the callback.
                BillingResult fail = com.android.billingclient.api.d_2.l;

                zzgh createEvent = LoggingEventFactory.createEvent(24, 11, fail);
                ((EventLoggerImpl) eventLogger).log(createEvent);

                p2.a(fail, null);

                return;
            }
            case 1: {
                BillingClientCore client = (BillingClientCore) target;
                io.flutter.plugins.inapppurchase.v_2 p2 = (io.flutter.plugins.inapppurchase.v_2) payload;
                EventLogger eventLogger = client.eventLogger;
                BillingResult fail = com.android.billingclient.api.d_2.l;

                zzgh createEvent = LoggingEventFactory.createEvent(24, 3, fail);
                ((EventLoggerImpl) eventLogger).log(createEvent);

                p2.b(fail);

                return;
            }
            case 2: {
                final AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
                final Bundle bundle = (Bundle) this.payload;
                if (bundle != null) {
                    final Bundle defaults = analyticsHost.context().defaultParameters.get();
                    final Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        final String name = iterator.next();
                        Object value = bundle.get(name);
                        // Only String, Long and Double values are accepted. Any other non-null
                        // type is warned about and skipped, and it is reported with code 27 only
                        // when shouldReportType returns true. A null value passes this test and
                        // reaches the removal below.
                        if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                            analyticsHost.utils();
                            if (EventUtils.shouldReportType(value)) {
                                analyticsHost.utils();
                                EventUtils.reportError(analyticsHost.callbacks, null, 27, null, null, 0);
                            }
                            analyticsHost.log().warning.log("Invalid default event parameter type. Name, value", name, value);
                        }
                        else if (EventUtils.isInvalidName(name)) {
                            analyticsHost.log().warning.log("Invalid default event parameter name. Name", name);
                        }
                        else {
                            // A null value deletes the existing default of that name, so a caller
                            // clears one parameter by mapping it to null.
                            if (value == null) {
                                defaults.remove(name);
                            }
                            else if (analyticsHost.utils().isValidParameter("param", name, analyticsHost.runtime.config.getIntValue(null, false), value)) {
                                analyticsHost.utils().putValue(defaults, name, value);
                            }
                        }
                    }
                    analyticsHost.utils();
                    // The cap is 25 parameters, and it rises to 100 when the configured version is
                    // at least 201500000.
                    int limit = 25;
                    if (analyticsHost.runtime.config.versionInfo().isAtLeast(201500000)) {
                        limit = 100;
                    }
                    final boolean overLimit = defaults.size() > limit;
                    if (overLimit) {
                        // Keep the first parameters in key order and drop the rest.
                        int count = 0;
                        // Sorting the keys makes the kept set independent of insertion order. With
                        // limit 25 and 30 entries, the keys ranked 26 to 30 in string order are
                        // removed. Iterating the TreeSet rather than the bundle's own key set
                        // allows removal from defaults during the loop.
                        final Iterator<String> iterator2 = new TreeSet<String>(defaults.keySet()).iterator();
                        while (iterator2.hasNext()) {
                            final String key = iterator2.next();
                            if (++count > limit) {
                                defaults.remove(key);
                            }
                        }
                    }
                    if (overLimit) {
                        analyticsHost.utils();
                        EventUtils.reportError(analyticsHost.callbacks, null, 26, null, null, 0);
                        analyticsHost.log().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    // The pruned bundle is stored back before the same bundle is handed to the
                    // service runnable.
                    analyticsHost.context().defaultParameters.set(defaults);
                    final EventService service = analyticsHost.eventService();
                    // The thread and initialization checks run before the config is built and the
                    // ServiceRunnable is posted with 2.
                    service.checkThread();
                    service.checkInitialized();
                    final ServiceConfig config = service.createConfig(false);
                    service.post(new ServiceRunnable(service, config, defaults, 2));
                    return;
                }
                // A null bundle clears all defaults by storing a fresh empty Bundle, and nothing
                // is posted to the event service in that case.
                final AnalyticsContext context = analyticsHost.context();
                final Bundle bundle2 = new Bundle();
                context.defaultParameters.set(bundle2);
                return;
            }
            case 3: {
                    // Under the holder's lock the connecting flag is always cleared. If the
                    // service already reports a connection, this binder is dropped and nothing
                    // else happens.
                    synchronized ((ServiceConnectionHolder) payload) {
                        ((ServiceConnectionHolder) payload).connecting = false;
                        if (!((ServiceConnectionHolder) payload).service.isConnected()) {
                            ((ServiceConnectionHolder) payload).service.log().verbose.log("Connected to service");
                            EventService service = ((ServiceConnectionHolder) payload).service;
                            ServiceBinder binder = (ServiceBinder) target;
                            service.checkThread();
                            Preconditions.checkNotNull(binder);
                            service.binder = binder;
                            // The binder is stored first, then afterConnect runs, then runPending
                            // runs last.
                            service.afterConnect();
                            service.runPending();
                        }
                        return;
                    }
                }
            case 4: {
                FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) this.target));

                // Without a signed-in user nothing is requested. Otherwise getAccessToken(true)
                // forces a fresh token instead of a cached one. Only failures are observed,
                // through a TaskCallback of type 3 that holds this action.
                if (instance.getCurrentUser() != null) {
                    Task<GetTokenResult> accessToken = instance.getAccessToken(true);
                    TokenRefresher.logger.log("Token refreshing started");
                    accessToken.addOnFailureListener(new TaskCallback(this, 3));
                }

                return;
            }
            case 5: {
                    ((PhoneAuthProvider.OnVerificationStateChangedCallbacks) this.target).onVerificationFailed((FirebaseException) this.payload);
                    return;
            }
            default: {
                    ((ResumableTask) payload).resumeOn((TaskDispatcher) target, EmptyResult.INSTANCE);
                return;
            }
        }
    }
}
