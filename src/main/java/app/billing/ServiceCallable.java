/*
 * Makes one billing-service call with the package name, a product type and a token, and returns
 * whatever the service returns. Unlike the other callables it catches nothing, so a
 * RemoteException propagates to whoever runs call.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final BillingClientImpl service;
    public final String productType;
    public final String token;

    public ServiceCallable(BillingClientImpl service, String productType,
                           String token) {
        this.service = service;
        this.productType = productType;
        this.token = token;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl service = this.service;
        String productType = this.productType;
        String token = this.token;
        // The leading argument is 3 here, where the other callables pass 21, and the last argument
        // is null.
        return service.billingService.zzf(3, service.context.getPackageName(), productType, token, null);
    }
}
