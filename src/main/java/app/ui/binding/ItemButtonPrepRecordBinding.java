/*
 * Wraps the item_button_prep_record layout: a LinearLayout root holding an ImageView, a
 * ProgressBar, a RelativeLayout and a TextView. inflate builds the tree and passes it to bind,
 * which looks up the four children by id in a fixed order. bind either returns a binding holding
 * all four or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.R;

public final class ItemButtonPrepRecordBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imgChooseTypeRecord;

    /**
     * Private, and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    private final LinearLayout rootView;

    public final ProgressBar progressBarPrepareRecord;

    public final RelativeLayout rlBtnRecord;

    public final TextView tvTypeRecord;

    private ItemButtonPrepRecordBinding(LinearLayout rootView,
                                        ImageView imgChooseTypeRecord, ProgressBar progressBarPrepareRecord,
                                        RelativeLayout rlBtnRecord, TextView tvTypeRecord) {
        this.rootView = rootView;
        this.imgChooseTypeRecord = imgChooseTypeRecord;
        this.progressBarPrepareRecord = progressBarPrepareRecord;
        this.rlBtnRecord = rlBtnRecord;
        this.tvTypeRecord = tvTypeRecord;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemButtonPrepRecordBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ItemButtonPrepRecordBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the item's own root; a non-null parent still provides
        // matching layout params before the manual addView.
        View root = inflater.inflate(R.layout.item_button_prep_record, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemButtonPrepRecordBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id;
        // The lookups stop at the first miss, so only one missing view is reported even when
        // several are absent.
        id = R.id.imgChooseTypeRecord;
        ImageView imgChooseTypeRecord = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
        if (imgChooseTypeRecord != null) {
            id = R.id.progressBarPrepareRecord;
            ProgressBar progressBarPrepareRecord = (ProgressBar) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (progressBarPrepareRecord != null) {
                id = R.id.rlBtnRecord;
                RelativeLayout rlBtnRecord = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                if (rlBtnRecord != null) {
                    id = R.id.tvTypeRecord;
                    TextView tvTypeRecord = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
                    if (tvTypeRecord != null) {
                        // The layout's root must be a LinearLayout, or this cast fails.
                        return new ItemButtonPrepRecordBinding((LinearLayout) rootView,
                                imgChooseTypeRecord, progressBarPrepareRecord, rlBtnRecord,
                                tvTypeRecord);
                    }
                }
            }
        }
        // For example, if imgChooseTypeRecord and progressBarPrepareRecord are found but
        // rlBtnRecord is not, id is still R.id.rlBtnRecord and its resource name ends up in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
