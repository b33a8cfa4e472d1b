/*
 * Declares the data-binding type for the item_lucky_gift layout: seven typed view references plus
 * static factories that inflate or bind that layout through ViewDataBinding. The non-deprecated
 * entry points delegate to the deprecated overloads with a null component. Those overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for item_lucky_gift, and each result is
 * cast to this type. A concrete subclass supplies the located views and the rebind logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LuckyGiftItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgLuckyGift;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout lnIcoin;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final TextView sumIcoin;

    @NonNull
    public final TextView title;

    /**
     * Receives views already located by the subclass. _localFieldCount is forwarded to
     * ViewDataBinding as the number of observable local fields it must track.
     */
    public LuckyGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bgLuckyGift, TextView description, LinearLayout lnIcoin, TextView name,
        RecyclerView rvGifts, TextView sumIcoin, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLuckyGift = bgLuckyGift;
        this.description = description;
        this.lnIcoin = lnIcoin;
        this.name = name;
        this.rvGifts = rvGifts;
        this.sumIcoin = sumIcoin;
        this.title = title;
    }

    @NonNull
    public static LuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        // loads the data binding mapper before inflating
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Resolves to the (LayoutInflater, Object) overload with a null component, so the item is
        // inflated with no parent and is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    public static LuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // loads the data binding mapper before inflating
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Forwards to the four-argument overload with a null component, keeping root and
        // attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root receives the inflated item. The result is cast to this
        // type, so the layout id must map to a LuckyGiftItemBinding.
        return (LuckyGiftItemBinding)ViewDataBinding.inflateInternal(inflater, zalroria.ikara.ikarasdk.R.layout.item_lucky_gift, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (LuckyGiftItemBinding)ViewDataBinding.inflateInternal(inflater, zalroria.ikara.ikarasdk.R.layout.item_lucky_gift, null, false, component);
    }

    @NonNull
    public static LuckyGiftItemBinding bind(@NonNull View view) {
        // loads the data binding mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LuckyGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view as an item_lucky_gift layout, using the given component,
        // or none when it is null.
        return (LuckyGiftItemBinding)ViewDataBinding.bind(component, view, zalroria.ikara.ikarasdk.R.layout.item_lucky_gift);
    }
}
