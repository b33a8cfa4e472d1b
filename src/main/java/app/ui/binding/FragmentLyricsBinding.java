/*
 * Binds the fragment_lyrics layout, whose root is a RelativeLayout, to typed fields for a TextView
 * and an EditText. Inflate creates the view, and bind checks for two required children by ID,
 * throwing when either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewBindings;

import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class FragmentLyricsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Not looked up as a child: bind sets it to the same root view as rootView.
     */
    public final RelativeLayout contentView;
    public final TextView fromFileButton;
    public final EditText lyricsEditText;

    private FragmentLyricsBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, EditText editText) {
        this.rootView = relativeLayout;
        this.contentView = relativeLayout2;
        this.fromFileButton = textView;
        this.lyricsEditText = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLyricsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLyricsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false here so bind gets the inflated view; a true attachToParent needs a
        // non-null parent.
        View view = layoutInflater.inflate(R.layout.fragment_lyrics, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static FragmentLyricsBinding bind(View view) {
        // Because the root is cast before any lookup, a root that is not a RelativeLayout fails
        // with ClassCastException first.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.fromFileButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(id, view);
        if (textView != null) {
            id = R.id.lyricsEditText;
            EditText editText = (EditText) ViewBindings.findChildViewById(id, view);
            if (editText != null) {
                return new FragmentLyricsBinding(relativeLayout, relativeLayout, textView, editText);
            }
        }
        // id holds the first ID whose lookup returned null, e.g. the lyricsEditText ID when only
        // the EditText is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
