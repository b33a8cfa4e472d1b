// Stand-in for the APNG decoder library's ApngDecoder (not served on Maven Central): decodes the
// file's default image (every APNG is also a plain PNG) off the main thread into a one-frame,
// play-once AnimationDrawable, shows it in the ImageView and reports it; a file that can't be read
// is reported through onError. Only the members CommonUtils calls.
package oupson.apng.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;

public final class ApngDecoder {
    public interface Callback {
        void onSuccess(Drawable drawable);

        void onError(Exception error);
    }

    private ApngDecoder() {
    }

    public static void decodeApngAsyncInto(Context context, Uri uri, ImageView imageView, float speed,
                                           Bitmap.Config config, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap == null) throw new IllegalArgumentException("not a PNG: " + uri);
                main.post(() -> {
                    AnimationDrawable drawable = new AnimationDrawable();
                    drawable.addFrame(new BitmapDrawable(context.getResources(), bitmap), Math.max(1, (int) (100 / speed)));
                    drawable.setOneShot(true);
                    imageView.setImageDrawable(drawable);
                    drawable.start();
                    if (callback != null) callback.onSuccess(drawable);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        }, "apng-decoder").start();
    }
}
