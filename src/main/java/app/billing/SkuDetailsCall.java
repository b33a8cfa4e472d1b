/*
 * Holds the arguments for one zzg request on a billing client's service so the request can be
 * submitted as a Callable. call adds the client's package name and a null argument, returns
 * whatever the service returns, and lets a RemoteException propagate to the caller.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class SkuDetailsCall implements Callable {
    public final BillingClientCore client;
    public final int apiVersion;
    public final String type;
    public final String skuType;
    public final Bundle extras;
    public SkuDetailsCall(BillingClientCore handler, int max_u_off, String prod, String skuList, RequestOptions str, Bundle sk) {
        this.client = handler;
        this.apiVersion = max_u_off;
        this.type = prod;
        this.skuType = skuList;
        this.extras = sk;
    }

    @Override
    public final Object call() throws RemoteException {
        final BillingClientCore client = this.client;
        final int apiVersion = this.apiVersion;
        final String type = this.type;
        final String skuType = this.skuType;
        final Bundle bundle = this.extras;
        return client.service.zzg(apiVersion, client.context.getPackageName(), type, skuType, null, bundle);
    }
}
