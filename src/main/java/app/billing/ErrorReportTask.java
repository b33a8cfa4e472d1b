/*
 * A Runnable that logs an event built from codes 24 and 4 with the constant d_2.l through the
 * owner's logger, then sends that same constant with the request's token to the listener.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzgh;

public final class ErrorReportTask implements Runnable {

    public final BillingClientImpl owner;
    public final TokenRequest callback;
    public final ReportSender listener;

    /**
     * The parameter order differs from the field order: the listener comes before the callback.
     */
    public ErrorReportTask(BillingClientImpl owner, ReportSender listener, TokenRequest callback){
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
    }


    @Override
    public final void run(){
        EventLogger eventLogger = this.owner.logger;
        com.android.billingclient.api.a_2 removeProductsCallback = com.android.billingclient.api.d_2.l;
        zzgh event = LoggingEventFactory.create(24, 4, removeProductsCallback);
        ((EventLogSink) eventLogger).log(event);
        String key = this.callback.token;
        this.listener.send(removeProductsCallback, key);
    }

}
