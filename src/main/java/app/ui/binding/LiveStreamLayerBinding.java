/*
 * Binds three ImageView children of view_selvoza_layer_live_stream. inflate attaches the inflated
 * layout to the supplied parent and then binds the parent itself, so the parent becomes the root
 * this binding returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

// Binding for layout view_selvoza_layer_live_stream.
public final class LiveStreamLayerBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final ImageView layerBottom;
    @NonNull public final ImageView layerTop;
    @NonNull public final ImageView layerTopIKara;

    private LiveStreamLayerBinding(@NonNull View rootView,
            @NonNull ImageView layerBottom,
            @NonNull ImageView layerTop,
            @NonNull ImageView layerTopIKara) {
        this.rootView = rootView;
        this.layerBottom = layerBottom;
        this.layerTop = layerTop;
        this.layerTopIKara = layerTopIKara;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamLayerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null, so this explicit check fails early with the
        // message "parent" before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent; its return value is
        // ignored because the lookups below run on parent.
        inflater.inflate(R.layout.view_selvoza_layer_live_stream, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveStreamLayerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.layerBottom;
        ImageView layerBottom = (ImageView) ViewBindings.findChildViewById(id, rootView);
        if (layerBottom != null) {
            id = R.id.layerTop;
            ImageView layerTop = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (layerTop != null) {
                id = R.id.layerTopIKara;
                ImageView layerTopIKara = (ImageView) ViewBindings.findChildViewById(id, rootView);
                if (layerTopIKara != null) {
                    // rootView is stored without a cast, so any View type can serve as the root.
                    return new LiveStreamLayerBinding(rootView, layerBottom, layerTop, layerTopIKara);
                }
            }
        }
        // Names the first missing view of layerBottom, layerTop and layerTopIKara, checked in that
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
