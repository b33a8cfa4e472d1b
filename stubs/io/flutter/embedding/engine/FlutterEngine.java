// Stand-in for the Flutter embedding's FlutterEngine: holds the DartExecutor (the binary messenger)
// and the registry of plugins attached to it. No Dart code runs.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry plugins;

    public FlutterEngine(Context context) {
        Context appContext = context.getApplicationContext();
        plugins = new FlutterEngineConnectionRegistry(appContext == null ? context : appContext, this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** The activity side of the plugin registry, used by the host activity. */
    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return plugins;
    }

    public void destroy() {
        plugins.detachFromActivity();
        plugins.removeAll();
    }
}
