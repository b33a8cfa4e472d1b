// Stand-in for the Zalo SDK's share service (obfuscated vp.e; the SDK is not served): hands the
// post to the Zalo app with a plain ACTION_SEND of its link, and reports failure when no Zalo app
// is installed.
package vp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class e {
    public static final String ZALO_PACKAGE = "com.zing.zalo";

    public void a(Activity activity, a_2 content, ZaloShareListener listener, String target, boolean viaApp) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.setPackage(ZALO_PACKAGE);
        if (content.a != null) send.putExtra(Intent.EXTRA_SUBJECT, content.a);
        send.putExtra(Intent.EXTRA_TEXT, content.c != null ? content.c : content.b);
        try {
            activity.startActivity(send);
            if (listener != null) listener.onShareResult(true, 0, target);
        } catch (ActivityNotFoundException ex) {
            if (listener != null) listener.onShareResult(false, -1, "Zalo is not installed");
        }
    }
}
