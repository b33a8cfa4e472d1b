/*
 * Binds the activity_lyric_editor layout. Its root LinearLayout serves as both the root and
 * contentView, and three children are looked up by id and must all be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class LyricEditorBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout contentView;
    public final ImageView imgIconBack;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private LyricEditorBinding(LinearLayout rootView, LinearLayout contentView, ImageView imgIconBack, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.imgIconBack = imgIconBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static LyricEditorBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before any id is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the current lookup, so the thrown message names the first view that was not
        // found.
        int id = R.id.imgIconBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(id, view);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(id, view);
                if (viewPager2 != null) {
                    // The same LinearLayout is passed twice, so contentView and getRoot() return
                    // one object.
                    return new LyricEditorBinding(linearLayout, linearLayout, imageView, tabLayout, viewPager2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LyricEditorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LyricEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The resource name (activity_lyric_editor) does not follow the class name, so this id
        // must be changed by hand if the layout is renamed.
        View inflate = layoutInflater.inflate(R.layout.activity_lyric_editor, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
