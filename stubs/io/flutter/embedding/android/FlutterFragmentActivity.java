// Stand-in for the Flutter embedding's FlutterFragmentActivity: a FragmentActivity that hosts a
// FlutterEngine. onCreate makes the engine (provideFlutterEngine, else a new one), attaches it to
// this activity and calls configureFlutterEngine. The Flutter view is an empty FrameLayout: the
// Dart UI does not run here.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout flutterView = new FrameLayout(this);
        flutterView.setBackgroundColor(Color.WHITE);
        flutterView.setContentDescription("flutter_view");
        setContentView(flutterView);
        flutterEngine = provideFlutterEngine(this);
        ownsEngine = flutterEngine == null;
        if (ownsEngine) flutterEngine = new FlutterEngine(this);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {}

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
            flutterEngine.getActivityControlSurface().detachFromActivity();
            if (ownsEngine) flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }
}
