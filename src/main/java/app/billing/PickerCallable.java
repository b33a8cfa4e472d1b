/*
 * Sends one billing-service request and routes its answer through a result callback built from the
 * image-picker object and the service logger. On any exception it logs codes 70 and 15 and passes
 * a fixed billing result straight to the picker's e method; call always returns null.
 */
package app.billing;

import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

import io.flutter.plugins.imagepicker.f_2;

public final class PickerCallable implements Callable {
    public final BillingClientImpl service;
    public final f_2 picker;

    public PickerCallable(BillingClientImpl service, f_2 picker) {
        this.service = service;
        this.picker = picker;
    }

    @Override
    public final Object call() {
        {
            var service = this.service;
            final var picker = this.picker;

            try {
                service.billingService.zzm(21,
                        service.context.getPackageName(), zzb.zze(service.version), new PickerResultCallback(picker, service.logger));
            } catch (Exception exception) {
                var eventLogger = service.logger;
                var billingResult = d_2.i;
                var logEvent = LoggingEventFactory.create(70, 15, billingResult);
                ((EventLogSink) eventLogger).log(logEvent);
                picker.e(billingResult);
            }
        }
        return null;
    }
}
