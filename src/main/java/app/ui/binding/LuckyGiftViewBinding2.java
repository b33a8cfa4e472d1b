/*
 * Binds btnLuckyGift and lnLuckyGift from talk_view_lucky_gift. inflate places the layout inside
 * the given parent and binds that parent, so getRoot returns the parent rather than a new view.
 * bind fails with a named ID if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

// Binding for layout talk_view_lucky_gift.
public final class LuckyGiftViewBinding2 implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final ImageView btnLuckyGift;
    @NonNull public final LinearLayout lnLuckyGift;

    private LuckyGiftViewBinding2(@NonNull View rootView,
            @NonNull ImageView btnLuckyGift,
            @NonNull LinearLayout lnLuckyGift) {
        this.rootView = rootView;
        this.btnLuckyGift = btnLuckyGift;
        this.lnLuckyGift = lnLuckyGift;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGiftViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates into parent with attaching, which is why bind below takes parent and not the
        // inflater's return value.
        inflater.inflate(R.layout.talk_view_lucky_gift, parent);
        return bind(parent);
    }

    @NonNull
    public static LuckyGiftViewBinding2 bind(@NonNull View rootView) {
        // If btnLuckyGift is missing, id still holds R.id.btnLuckyGift and lnLuckyGift is never
        // searched; the message then names btnLuckyGift.
        int id;
        id = R.id.btnLuckyGift;
        ImageView btnLuckyGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
        if (btnLuckyGift != null) {
            id = R.id.lnLuckyGift;
            LinearLayout lnLuckyGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnLuckyGift != null) {
                return new LuckyGiftViewBinding2(rootView, btnLuckyGift, lnLuckyGift);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
