/*
 * A Runnable that picks one of four jobs by kind. It delivers the constant d_2.l to a listener
 * after logging it, fills an AtomicReference with a double setting for a waiting thread, sends
 * measurementEnabled metadata to the remote service, or handles a disconnect by dropping the
 * service and reconnecting. first and second are untyped and must hold the types that the chosen
 * kind casts them to.
 */
package app.billing;

import android.content.ComponentName;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzgh;

import java.util.concurrent.atomic.AtomicReference;

import measurement.AnalyticsFrontend;
import measurement.AppMetadata;
import measurement.Flag;
import measurement.Flags;
import measurement.MeasurementConfig;
import measurement.MeasurementConnection;
import measurement.RemoteService;
import measurement.ServiceClient;

public final class ServiceTask implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;

    /**
     * Takes the second payload before the first, so ServiceTask(k, a, b) stores b as first and a
     * as second.
     */
    public ServiceTask(int type, Object secondValue, Object firstValue){
        kind=type;
        first = firstValue;
        second = secondValue;
    }

    /**
     * A shortcut for kind 0, with the billing client in first and the listener in second.
     */
    public ServiceTask(BillingClientImpl billingClient, io.flutter.plugins.imagepicker.f_2 productDetailsResponseListener){
        kind=0;
        first = billingClient;
        second = productDetailsResponseListener;
    }

    @Override
    public final void run(){
        switch (kind){
            case 0: {
                BillingClientImpl billingClient = (BillingClientImpl) first;
                io.flutter.plugins.imagepicker.f_2 listener = (io.flutter.plugins.imagepicker.f_2) second;

                EventLogger eventLogger = billingClient.logger;
                com.android.billingclient.api.a_2 removePurchaseHistoryListener = com.android.billingclient.api.d_2.l;
                // The event is built from codes 24 and 15 with d_2.l, and that same constant is
                // then passed to listener.e.
                zzgh event = LoggingEventFactory.create(24, 15, removePurchaseHistoryListener);
                ((EventLogSink) eventLogger).log(event);
                listener.e(removePurchaseHistoryListener);
                return;
            }
            case 1: {
                // The reference is both the monitor and the result holder. The notify in finally
                // wakes a waiting thread even when the lookup throws.
                synchronized (((AtomicReference) first)) {
                    try {
                        AtomicReference reference = (AtomicReference) first;
                        AnalyticsFrontend frontend = (AnalyticsFrontend) second;
                        MeasurementConfig config = frontend.runtime.config;
                        String packageName = frontend.getIdProvider().getPackageName();
                        Flag flag = Flags.DOUBLE_SETTING;
                        double value;
                        // A per-package override wins when it parses as a number
                        lookup: {
                            // For example, the override "2.5" yields flag.get(2.5), while "abc"
                            // throws NumberFormatException and falls through to flag.get(null). A
                            // null package or an empty override also uses flag.get(null).
                            if (packageName != null) {
                                String override = config.overrides.get(packageName, flag.key);
                                if (!TextUtils.isEmpty(override)) {
                                    try {
                                        value = (Double) flag.get(Double.parseDouble(override));
                                        break lookup;
                                    } catch (NumberFormatException e1) {
                                        // fall back to the default value
                                    }
                                }
                            }
                            value = (Double) flag.get(null);
                        }
                        reference.set(value);
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            case 2: {
                Object metadata = first;
                ServiceClient client = (ServiceClient) second;
                RemoteService service = client.service;
                // Without a service the call is only logged. Unlike the reset job in MultiTask,
                // the idle timer is reset here only after a successful call.
                if (service == null) {
                    client.zzj().error.log("Failed to send measurementEnabled to service");
                }
                else {
                    try {
                        com.google.android.gms.common.internal.n_2.j((AppMetadata) metadata);
                        service.setMeasurementEnabled((AppMetadata) metadata);
                        ((ServiceClient) second).resetIdleTimer();
                    } catch (RemoteException e2) {
                        client.zzj().error.logArg("Failed to send measurementEnabled to the service", e2);
                    }
                }
                return;
            }
            default: {
                ServiceClient client = ((MeasurementConnection) second).client;
                ComponentName componentName = (ComponentName) first;
                client.checkOnWorkerThread();
                // A disconnect matters only if a service was set: the service is cleared, logged
                // with the component name, and connect is called to bind again. A disconnect with
                // no service set does nothing.
                if (client.service != null) {
                    client.service = null;
                    client.zzj().verbose.logArg("Disconnected from device MeasurementService", componentName);
                    client.checkOnWorkerThread();
                    client.connect();
                }
                return;
            }
        }
    }

}
