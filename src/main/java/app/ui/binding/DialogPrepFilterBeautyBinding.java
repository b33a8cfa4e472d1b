/*
 * Holds typed references to the views of the dialog_prep_record_filter_beauty layout, whose root
 * is a LinearLayout. The inflate methods create the layout and hand the view to bind. bind looks
 * up six required children by ID and throws if any of them is missing. As a result, a returned
 * binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;

import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.HeaderTabDialogPrepFilterBeauty;

public final class DialogPrepFilterBeautyBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot rather than as a public field.
     */
    private final LinearLayout rootView;
    public final ImageView imvResetBeauty;
    public final LinearLayout lnMenu;
    public final RecyclerView rcvBeautyFilter;
    public final RelativeLayout rlHeaderBarPrep;
    public final SeekBar seekBarEffect;
    public final HeaderTabDialogPrepFilterBeauty tabHeaderFilterBeauty;

    private DialogPrepFilterBeautyBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView, RelativeLayout relativeLayout, SeekBar seekBar, HeaderTabDialogPrepFilterBeauty headerTabDialogPrepFilterBeauty) {
        this.rootView = linearLayout;
        this.imvResetBeauty = imageView;
        this.lnMenu = linearLayout2;
        this.rcvBeautyFilter = recyclerView;
        this.rlHeaderBarPrep = relativeLayout;
        this.seekBarEffect = seekBar;
        this.tabHeaderFilterBeauty = headerTabDialogPrepFilterBeauty;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates the view without a parent and leaves it detached.
     */
    public static DialogPrepFilterBeautyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPrepFilterBeautyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards lets the parent supply layout
        // params while bind still receives the inflated root rather than the parent;
        // attachToParent true needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.dialog_prep_record_filter_beauty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static DialogPrepFilterBeautyBinding bind(View view) {
        int id = R.id.imvResetBeauty;
        // Lookups run in a fixed order and id always holds the ID being tried, so on failure it
        // names the first missing child.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.lnMenu;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (linearLayout != null) {
                id = R.id.rcvBeautyFilter;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(id, view);
                if (recyclerView != null) {
                    id = R.id.rlHeaderBarPrep;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                    if (relativeLayout != null) {
                        id = R.id.seekBarEffect;
                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(id, view);
                        if (seekBar != null) {
                            id = R.id.tabHeaderFilterBeauty;
                            HeaderTabDialogPrepFilterBeauty headerTabDialogPrepFilterBeauty = (HeaderTabDialogPrepFilterBeauty) ViewBindings.findChildViewById(id, view);
                            if (headerTabDialogPrepFilterBeauty != null) {
                                // The root must be a LinearLayout; any other root type throws
                                // ClassCastException here even when every child was found.
                                return new DialogPrepFilterBeautyBinding((LinearLayout) view, imageView, linearLayout, recyclerView, relativeLayout, seekBar, headerTabDialogPrepFilterBeauty);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name for that
        // ID, e.g. one ending in seekBarEffect when only the seek bar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
