// Stand-in for the Flutter embedding's FlutterLoader: maps a Flutter asset path to its key in the
// APK assets (Flutter packs its assets under "flutter_assets/").
package io.flutter.embedding.engine.loader;

import java.io.File;

public class FlutterLoader {
    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets" + File.separator + asset;
    }

    public String getLookupKeyForAsset(String asset, String packageName) {
        return getLookupKeyForAsset("packages" + File.separator + packageName + File.separator + asset);
    }
}
