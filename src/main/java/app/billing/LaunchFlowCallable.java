/*
 * Asks the billing service to start a flow and passes it a receiver that holds the activity only
 * through a weak reference. If the remote call throws, the failure is logged with codes 74 and 16,
 * and a fixed billing result is converted and sent to the Flutter callback instead. call always
 * returns null.
 */
package app.billing;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import io.flutter.plugins.inapppurchase.a0_2;
import io.flutter.plugins.inapppurchase.e.j_2;
import io.flutter.plugins.inapppurchase.w_2;

public final class LaunchFlowCallable implements Callable {
    public final BillingClientImpl service;
    public final Activity activity;
    public final ResultReceiver receiver;
    public final w_2 listener;

    /**
     * The b_2 argument is stored in a ResultReceiver field, so b_2 must be a ResultReceiver
     * subtype.
     */
    public LaunchFlowCallable(BillingClientImpl service, Activity activity, b_2 receiver,
                              w_2 listener) {
        this.service = service;
        this.activity = activity;
        this.receiver = receiver;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        {
            var service = this.service;
            final var activity = this.activity;

            final var resultReceiver = this.receiver;
            var callback = this.listener;
            try {
                // The WeakReference keeps the result receiver from holding the activity strongly
                // while the remote call is pending.
                service.billingService.zzo(21,
                        service.context.getPackageName(), zzb.zze(service.version), new LaunchFlowResultReceiver(new WeakReference<>(activity), resultReceiver));
            } catch (Exception e) {
                var eventLogger = service.logger;
                var billingResult = d_2.i;
                var logEvent = LoggingEventFactory.create(74, 16, billingResult);
                ((EventLogSink) eventLogger).log(logEvent);
                callback.getClass();
                j_2 result = a0_2.a(billingResult);
                callback.a.success(result);
            }
        }
        return null;
    }
}
