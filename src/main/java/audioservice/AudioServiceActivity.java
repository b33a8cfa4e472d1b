/*
 * Flutter fragment activity whose engine comes from a_2.i: provideFlutterEngine returns
 * a_2.i(context), while getCachedEngineId and onCreate call a_2.i on this activity first, onCreate
 * doing so before the superclass setup runs.
 */
package audioservice;

import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public final class AudioServiceActivity extends FlutterFragmentActivity {
    @Override
    public final String getCachedEngineId() {
        com.ryanheise.audioservice.a_2.i(this);
        return "audio_service_engine";
    }

    @Override
    public final String m() {
        return super.m();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        com.ryanheise.audioservice.a_2.i(this);
        super.onCreate(bundle);
    }

    @Override
    public final FlutterEngine provideFlutterEngine(Context context) {
        return com.ryanheise.audioservice.a_2.i(context);
    }

    @Override
    public final boolean v() {
        return super.v();
    }

    @Override
    public final boolean C() {
        // C is overridden to report false unconditionally.
        return false;
    }
}
