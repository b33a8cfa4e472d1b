/*
 * Binds a layout inflated directly into a caller's parent and exposes its single ViewPager2.
 * inflate adds the layout to parent and binds against parent, so the binding's root is the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class RecordTipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewPager2 viewPager;

    private RecordTipBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordTipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check, because @NonNull is only an annotation and both the inflation and the
        // binding below use parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_record_tip, parent);
        return bind(parent);
    }

    @NonNull
    public static RecordTipBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if replaces the labeled block. A missing pager
        // throws with its resource name.
        int id = R.id.viewPager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
        if (viewPager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RecordTipBinding(rootView, viewPager);
    }
}
