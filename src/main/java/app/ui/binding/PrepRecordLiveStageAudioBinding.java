/*
 * Binds the live-stage audio prep layout, which is inflated straight into a container the caller
 * supplies rather than into a root of its own. inflate adds the layout's views to that parent and
 * then binds against the parent itself, so getRoot returns the caller's container, not a view
 * created here. bind searches the root for nineteen children in a fixed order: six avatar images
 * and thirteen containers, most paired with a Tablet-suffixed twin. The binding is built only when
 * every one is present. The first lookup that returns null aborts with a NullPointerException that
 * names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class PrepRecordLiveStageAudioBinding implements ViewBinding {
    /**
     * Typed as a plain View, not a layout class, because it is whatever view was passed to bind,
     * normally the caller's container; bind applies no cast to it.
     */
    @NonNull
    private final View rootView;

    /**
     * Each Tablet-suffixed field is a separate view with its own ID; bind requires both members of
     * every pair, so neither variant can be removed from the layout on its own.
     */
    @NonNull
    public final ImageView imvAvtUserDuetUser1;

    @NonNull
    public final ImageView imvAvtUserDuetUser1Tablet;

    @NonNull
    public final ImageView imvAvtUserDuetUser2;

    @NonNull
    public final ImageView imvAvtUserDuetUser2Tablet;

    @NonNull
    public final ImageView imvAvtUserSolo;

    @NonNull
    public final ImageView imvAvtUserSoloTablet;

    /**
     * Both device containers are always bound; the binding itself does not pick one, so any
     * phone-or-tablet choice happens in the code that uses these fields.
     */
    @NonNull
    public final RelativeLayout rlLayOutDevicePhone;

    @NonNull
    public final RelativeLayout rlLayOutDeviceTablet;

    /**
     * The only container here without a Tablet twin.
     */
    @NonNull
    public final RelativeLayout rlLiveStageRecord;

    @NonNull
    public final RelativeLayout rlRecordDuet;

    @NonNull
    public final RelativeLayout rlRecordDuetLayerUser1;

    @NonNull
    public final RelativeLayout rlRecordDuetLayerUser1Tablet;

    @NonNull
    public final RelativeLayout rlRecordDuetTablet;

    @NonNull
    public final RelativeLayout rlRecordDuetUser1;

    @NonNull
    public final RelativeLayout rlRecordDuetUser1Tablet;

    @NonNull
    public final RelativeLayout rlRecordDuetUser2;

    @NonNull
    public final RelativeLayout rlRecordDuetUser2Tablet;

    @NonNull
    public final RelativeLayout rlRecordSolo;

    @NonNull
    public final RelativeLayout rlRecordSoloTablet;

    /**
     * Private, so only bind creates instances, after all nineteen lookups have succeeded.
     */
    private PrepRecordLiveStageAudioBinding(@NonNull View rootView, @NonNull ImageView imvAvtUserDuetUser1,
            @NonNull ImageView imvAvtUserDuetUser1Tablet, @NonNull ImageView imvAvtUserDuetUser2,
            @NonNull ImageView imvAvtUserDuetUser2Tablet, @NonNull ImageView imvAvtUserSolo,
            @NonNull ImageView imvAvtUserSoloTablet, @NonNull RelativeLayout rlLayOutDevicePhone,
            @NonNull RelativeLayout rlLayOutDeviceTablet, @NonNull RelativeLayout rlLiveStageRecord,
            @NonNull RelativeLayout rlRecordDuet, @NonNull RelativeLayout rlRecordDuetLayerUser1,
            @NonNull RelativeLayout rlRecordDuetLayerUser1Tablet,
            @NonNull RelativeLayout rlRecordDuetTablet, @NonNull RelativeLayout rlRecordDuetUser1,
            @NonNull RelativeLayout rlRecordDuetUser1Tablet, @NonNull RelativeLayout rlRecordDuetUser2,
            @NonNull RelativeLayout rlRecordDuetUser2Tablet, @NonNull RelativeLayout rlRecordSolo,
            @NonNull RelativeLayout rlRecordSoloTablet) {
        this.rootView = rootView;
        this.imvAvtUserDuetUser1 = imvAvtUserDuetUser1;
        this.imvAvtUserDuetUser1Tablet = imvAvtUserDuetUser1Tablet;
        this.imvAvtUserDuetUser2 = imvAvtUserDuetUser2;
        this.imvAvtUserDuetUser2Tablet = imvAvtUserDuetUser2Tablet;
        this.imvAvtUserSolo = imvAvtUserSolo;
        this.imvAvtUserSoloTablet = imvAvtUserSoloTablet;
        this.rlLayOutDevicePhone = rlLayOutDevicePhone;
        this.rlLayOutDeviceTablet = rlLayOutDeviceTablet;
        this.rlLiveStageRecord = rlLiveStageRecord;
        this.rlRecordDuet = rlRecordDuet;
        this.rlRecordDuetLayerUser1 = rlRecordDuetLayerUser1;
        this.rlRecordDuetLayerUser1Tablet = rlRecordDuetLayerUser1Tablet;
        this.rlRecordDuetTablet = rlRecordDuetTablet;
        this.rlRecordDuetUser1 = rlRecordDuetUser1;
        this.rlRecordDuetUser1Tablet = rlRecordDuetUser1Tablet;
        this.rlRecordDuetUser2 = rlRecordDuetUser2;
        this.rlRecordDuetUser2Tablet = rlRecordDuetUser2Tablet;
        this.rlRecordSolo = rlRecordSolo;
        this.rlRecordSoloTablet = rlRecordSoloTablet;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the container the views were merged into (the parent given to inflate), which
        // the caller already owns.
        return rootView;
    }

    /**
     * There is no standalone overload: this layout can only be inflated into an existing parent.
     */
    @NonNull
    public static PrepRecordLiveStageAudioBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so this explicit check makes a null parent fail here
        // with the message "parent" instead of somewhere inside inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated content to parent,
        // so the layout's children become children of parent.
        inflater.inflate(zalroria.ikara.ikarasdk.R.layout.view_prep_record_live_stage_audio, parent);
        // Binding parent, rather than a separately inflated root, is what lets the lookups find
        // the children just added to it.
        return bind(parent);
    }

    @NonNull
    public static PrepRecordLiveStageAudioBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being searched so that the throw after the block can name it.
        int id;
        // Labeled block: a missing view breaks out to the error path, and only the full success
        // path returns.
        missingId: {
            id = R.id.imvAvtUserDuetUser1;
            ImageView imvAvtUserDuetUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserDuetUser1 == null) {
                break missingId;
            }

            id = R.id.imvAvtUserDuetUser1Tablet;
            ImageView imvAvtUserDuetUser1Tablet = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserDuetUser1Tablet == null) {
                break missingId;
            }

            id = R.id.imvAvtUserDuetUser2;
            ImageView imvAvtUserDuetUser2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserDuetUser2 == null) {
                break missingId;
            }

            id = R.id.imvAvtUserDuetUser2Tablet;
            ImageView imvAvtUserDuetUser2Tablet = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserDuetUser2Tablet == null) {
                break missingId;
            }

            id = R.id.imvAvtUserSolo;
            ImageView imvAvtUserSolo = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserSolo == null) {
                break missingId;
            }

            id = R.id.imvAvtUserSoloTablet;
            ImageView imvAvtUserSoloTablet = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imvAvtUserSoloTablet == null) {
                break missingId;
            }

            // The device containers are checked after all six avatar images; this order only
            // decides which ID is reported when several are missing.
            id = R.id.rlLayOutDevicePhone;
            RelativeLayout rlLayOutDevicePhone = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlLayOutDevicePhone == null) {
                break missingId;
            }

            id = R.id.rlLayOutDeviceTablet;
            RelativeLayout rlLayOutDeviceTablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlLayOutDeviceTablet == null) {
                break missingId;
            }

            // The order continues through the duet and solo containers; the position of each
            // lookup matters only for the error message.
            id = R.id.rlLiveStageRecord;
            RelativeLayout rlLiveStageRecord = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlLiveStageRecord == null) {
                break missingId;
            }

            id = R.id.rlRecordDuet;
            RelativeLayout rlRecordDuet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuet == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetLayerUser1;
            RelativeLayout rlRecordDuetLayerUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetLayerUser1 == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetLayerUser1Tablet;
            RelativeLayout rlRecordDuetLayerUser1Tablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetLayerUser1Tablet == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetTablet;
            RelativeLayout rlRecordDuetTablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetTablet == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetUser1;
            RelativeLayout rlRecordDuetUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetUser1 == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetUser1Tablet;
            RelativeLayout rlRecordDuetUser1Tablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetUser1Tablet == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetUser2;
            RelativeLayout rlRecordDuetUser2 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetUser2 == null) {
                break missingId;
            }

            id = R.id.rlRecordDuetUser2Tablet;
            RelativeLayout rlRecordDuetUser2Tablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordDuetUser2Tablet == null) {
                break missingId;
            }

            id = R.id.rlRecordSolo;
            RelativeLayout rlRecordSolo = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordSolo == null) {
                break missingId;
            }

            id = R.id.rlRecordSoloTablet;
            RelativeLayout rlRecordSoloTablet = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlRecordSoloTablet == null) {
                break missingId;
            }

            // rootView is passed uncast, so any View type is accepted as long as it contains all
            // nineteen children.
            return new PrepRecordLiveStageAudioBinding(rootView, imvAvtUserDuetUser1, imvAvtUserDuetUser1Tablet,
                    imvAvtUserDuetUser2, imvAvtUserDuetUser2Tablet, imvAvtUserSolo, imvAvtUserSoloTablet,
                    rlLayOutDevicePhone, rlLayOutDeviceTablet, rlLiveStageRecord, rlRecordDuet,
                    rlRecordDuetLayerUser1, rlRecordDuetLayerUser1Tablet, rlRecordDuetTablet,
                    rlRecordDuetUser1, rlRecordDuetUser1Tablet, rlRecordDuetUser2, rlRecordDuetUser2Tablet,
                    rlRecordSolo, rlRecordSoloTablet);
        }
        // Example: if both rlRecordSolo and rlRecordSoloTablet are missing, the search stops at
        // rlRecordSolo, and the message names only that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
