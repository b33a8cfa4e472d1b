/*
 * Runs one deferred action picked by an integer code, casting the two untyped argument fields to
 * the types that action needs. Codes 0 to 4 have their own branches, and any other value falls to
 * the default branch, which sets measurement collection from a Boolean. Branch 0 logs a billing
 * event and then sends a fixed billing result to a Flutter in-app-purchase callback. Branches 1 to
 * 4 work on the measurement service: they queue a service call, forward app data, set or clear a
 * conditional property, and store an app identifier.
 */
package app.billing;

import com.android.billingclient.api.d_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzhn;

import app.measurement.AppData;
import app.measurement.ConditionalProperty;
import app.measurement.MeasurementApi;
import app.measurement.ServiceCallTask;
import io.flutter.plugins.inapppurchase.a0_2;
import io.flutter.plugins.inapppurchase.e.j_2;
import io.flutter.plugins.inapppurchase.w_2;

/**
 * Runs one of several deferred tasks; {@code taskId} selects the task and
 * {@code owner} and {@code payload} carry its arguments.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(int taskId, Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Same as the other constructor with the parameters in a different order; both store taskId,
     * owner and payload the same way.
     */
    public DispatchRunnable(Object payload, Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // If taskId does not match the runtime types of owner and payload, the cast in that branch
        // throws ClassCastException.
        switch (taskId) {
            case 0: {
                {
                    var service = (BillingClientImpl) owner;
                    var callback = (w_2) payload;
                    var eventLogger = service.logger;
                    var billingResult = d_2.l;
                    // The event is logged before the callback is answered, so the log entry is
                    // written even if converting or sending the result throws.
                    var logEvent = LoggingEventFactory.create(24, 16, billingResult);
                    ((EventLogSink) eventLogger).log(logEvent);
                    // getClass() throws NullPointerException when callback is null, so a null
                    // callback fails before any result is converted.
                    callback.getClass();
                    j_2 result = a0_2.a(billingResult);
                    callback.a.success(result);
                    return;
                }
            }
            case 1: {
                {
                    var service = ((AppMeasurementDynamiteService) payload).a.serviceClient();
                    var object = (zzdd) owner;
                    service.checkOnWorkerThread();
                    service.checkInitialized();
                    // Both checks run before the app data is built with false and handed to the
                    // queued ServiceCallTask.
                    var appData = service.buildAppData(false);
                    service.runOnService(
                            new ServiceCallTask(service,
                                    appData, (zzdd) object));
                    return;
                }
            }
            case 2: {
                zzhn v = (zzhn) owner;
                var payload = (AppData) (this.payload);
                v.a.checkStarted();
                v.a.onAppDataReceived(payload);
                return;
            }
            case 3: {
                {
                    var payload = (zzhn) this.payload;
                    payload.a.checkStarted();
                    var owner = (ConditionalProperty) (this.owner);
                    // A null property value means clear and a non-null value means set. In both
                    // paths checkNotNull throws on a null app id, and nothing happens when no app
                    // data is found for that id.
                    if (owner.property.getValue() == null) {
                        var scene = owner.appId;
                        Preconditions.checkNotNull(scene);
                        var user = payload.a.getAppData(scene);
                        if (user != null) {
                            payload.a.clearConditionalProperty(owner,
                                    user);
                        }
                    } else {
                        var scene = owner.appId;
                        Preconditions.checkNotNull(scene);
                        var user = payload.a.getAppData(scene);
                        if (user != null) {
                            payload.a.setConditionalProperty(owner, user);
                        }
                    }
                    return;
                }
            }
            case 4: {
                {
                    var service = (MeasurementApi) owner;
                    var id = (String) this.payload;
                    final var settings = service.identity();
                    final var previousId = settings.identifier;
                    // changed is 1 only when an earlier id existed and differs from the new one;
                    // for example, null to "a" gives 0, "a" to "a" gives 0, and "a" to "b" gives
                    // 1.
                    var changed = previousId == null || previousId.equals(id) ? 0 : 1;
                    settings.identifier = id;
                    // The new id has already been stored in every case; the reset runs only on a
                    // real change.
                    if(changed != 0) {
                        service.identity().resetIdentifiers();
                    }
                    return;
                }
            }
            // Any taskId other than 0 to 4 lands here, with owner read as a Boolean and payload as
            // the API; unboxing throws if owner is null.
            default: {
                ((MeasurementApi) payload).setCollectionEnabled(((Boolean) owner), true);
            }
        }
    }
}
