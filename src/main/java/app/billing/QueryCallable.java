/*
 * Sends one query request to the billing service with a result callback built from the given
 * SwitchCallback and the service logger. If the remote call throws, it logs codes 69 and 14 and
 * reports a fixed billing result through onPurchaseResult. call always returns null.
 */
package app.billing;

import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

import app.callbacks.SwitchCallback;

public final class QueryCallable implements Callable {
    public final BillingClientImpl service;
    public final SwitchCallback callback;

    public QueryCallable(BillingClientImpl service, SwitchCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        {
            var service = this.service;
            final var callback = this.callback;
            try {
                service.billingService.zzr(21,
                        service.context.getPackageName(), zzb.zze(service.version), new QueryResultCallback(callback, service.logger));
            } catch (Exception e) {
                var eventLogger = service.logger;
                var billingResult = d_2.i;
                // The code pair 69/14 sets this failure apart in the log from the picker (70/15)
                // and launch-flow (74/16) failures.
                var logEvent = LoggingEventFactory.create(69, 14, billingResult);
                ((EventLogSink) eventLogger).log(logEvent);
                callback.onPurchaseResult(billingResult);
            }
        }
        return null;
    }
}
