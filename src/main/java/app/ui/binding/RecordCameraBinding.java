/*
 * Gives typed access to the gradient overlay and camera surface of the view_record_camera layout.
 * inflate adds the layout's views directly into the supplied parent and binds against that parent,
 * which also becomes getRoot's value. bind can also be called on any view that already contains
 * both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RecordCameraBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout gradientCamera;

    @NonNull
    public final SurfaceView surfaceBrarelio;

    private RecordCameraBinding(@NonNull View rootView, @NonNull LinearLayout gradientCamera,
        @NonNull SurfaceView surfaceBrarelio) {
        this.rootView = rootView;
        this.gradientCamera = gradientCamera;
        this.surfaceBrarelio = surfaceBrarelio;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordCameraBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // Rejected explicitly because inflate attaches the views into parent and bind then
        // searches it; there is no detached variant.
        if (parent == null) { throw new NullPointerException("parent"); }

        inflater.inflate(zalroria.ikara.ikarasdk.R.layout.view_record_camera, parent);
        return bind(parent);
    }

    @NonNull
    public static RecordCameraBinding bind(@NonNull View rootView) {

        int id;
        // gradientCamera is looked up before surfaceBrarelio, and a missing view breaks out with
        // id still set to its id. The casts throw ClassCastException if a view with the right id
        // has a different type.
        missingId: {
            id = zalroria.ikara.ikarasdk.R.id.gradientCamera;
            LinearLayout gradientCamera = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (gradientCamera == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.surfaceBrarelio;
            SurfaceView surfaceBrarelio = (SurfaceView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (surfaceBrarelio == null) { break missingId; }

            return new RecordCameraBinding(rootView, gradientCamera, surfaceBrarelio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
