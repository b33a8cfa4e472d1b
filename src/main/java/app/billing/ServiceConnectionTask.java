/*
 * Runs one of three follow-ups chosen by type. Types 0 and 1 log a failure event on a billing
 * client and send d_2.l either to a product details listener, with an empty product list, or to a
 * callback dispatcher. Any other type attaches a bound IBinder to a MessengerConnection under that
 * connection's lock.
 */
package app.billing;

import android.os.IBinder;
import android.os.RemoteException;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.ArrayList;

import app.dispatch6.CallbackDispatcher;
import app.service.ConnectionRunnable;
import app.service.MessengerConnection;
import app.service.MessengerProxy;

public final class ServiceConnectionTask implements Runnable {
    /**
     * Selects the branch in run and fixes the classes that target and payload must have.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ServiceConnectionTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final BillingClientCore client = (BillingClientCore) this.target;
                final ProductDetailsListener listener = (ProductDetailsListener) this.payload;
                final EventLogger eventLogger = client.eventLogger;
                final BillingResult fail = com.android.billingclient.api.d_2.l;
                final zzgh l = LoggingEventFactory.createEvent(24, 7, fail);
                ((EventLoggerImpl) eventLogger).log(l);
                listener.onProductDetailsResponse(fail, new ArrayList<>());
                break;
            }
            case 1: {
                final BillingClientCore client = (BillingClientCore) this.target;
                final CallbackDispatcher restoreCallbackDispatcher = (CallbackDispatcher) this.payload;
                final EventLogger eventLogger2 = client.eventLogger;
                final BillingResult fail2 = com.android.billingclient.api.d_2.l;
                final zzgh l2 = LoggingEventFactory.createEvent(24, 13, fail2);
                ((EventLoggerImpl) eventLogger2).log(l2);
                restoreCallbackDispatcher.sendBillingResult(fail2);
                break;
            }
            default: {
                MessengerConnection ctx = (MessengerConnection) this.target;
                final IBinder wrapper = (IBinder) this.payload;
                // The connection's lock guards proxy and state. A binder that cannot be wrapped,
                // or a null one, goes to handleFailure with code 0, and state is not changed here.
                synchronized (ctx) {
                    if (wrapper != null) {
                        try {
                            ctx.proxy = new MessengerProxy(wrapper);
                        }
                        catch (RemoteException ex) {
                            ctx.handleFailure(0, ex.getMessage());
                            return;
                        }
                        // State becomes 2 only after the proxy exists. The follow-up
                        // ConnectionRunnable of type 0 is handed to the client's executor instead
                        // of being run inline.
                        ctx.state = 2;
                        ctx.client.executor.execute(new ConnectionRunnable(ctx, 0));
                    }
                    else {
                        ctx.handleFailure(0, "Null service connection");
                    }
                }
                return;
            }
        }
    }
}
