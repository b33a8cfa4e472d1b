/*
 * Data-binding class for the fragment_giftitem layout, exposing a RecyclerView and a
 * RelativeLayout as fields. Being abstract, it is never built directly. The non-deprecated inflate
 * and bind overloads pass a null binding component on to the deprecated overloads, which go
 * through ViewDataBinding to create the instance for the layout ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import zalroria.ikara.ikarasdk.R;

public abstract class GiftItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView gridViewItem;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Called by the concrete subclass the library creates; _localFieldCount is handed to
     * ViewDataBinding unchanged, and both view references are stored as given with no check.
     */
    public GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView gridViewItem, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridViewItem = gridViewItem;
        this.rootView = rootView;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Reading the mapper makes sure DataBindingUtil is initialised.
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure DataBindingUtil is initialised.
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @NonNull
    public static GiftItemBinding bind(@NonNull View view) {
        // Reading the mapper makes sure DataBindingUtil is initialised.
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic and its result is taken as GiftItemBinding here, so
        // fragment_giftitem must map to a GiftItemBinding subclass or the assignment fails at run
        // time.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_giftitem, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_giftitem, null, false, component);
    }

    @Deprecated
    @NonNull
    public static GiftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind inherited from ViewDataBinding returns a ViewDataBinding for the view
        // and layout ID, and the cast narrows it to this type.
        return (GiftItemBinding) bind(component, view, R.layout.fragment_giftitem);
    }
}
