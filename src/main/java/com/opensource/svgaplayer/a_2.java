/*
 * Holds an SVGA image view only weakly; when a load completes and the view still exists, a
 * runnable with the item and view is posted to it.
 */
package com.opensource.svgaplayer;

import android.view.View;

import java.lang.ref.WeakReference;

public final class a_2 implements c_2.b_2 {
    public final WeakReference<SVGAImageView> a;

    public a_2(WeakReference<SVGAImageView> viewRef) {
        this.a = viewRef;
    }

    @Override
    public final void onComplete(g_2 videoItem) {
        SVGAImageView view = a.get();
        if (view != null) {
            view.post(new tasks.CheckIntoRoomRunnable(2, videoItem, view));
        }
    }

    @Override
    public final void onError() { }
}
