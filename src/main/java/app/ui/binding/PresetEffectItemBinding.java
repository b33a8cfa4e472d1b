/*
 * Binds the item_preset_effect layout, exposing an avatar image, a content container, a selection
 * image and a preset label. The inflate overloads feed bind, which checks four child ids in order
 * and builds the binding only when every one resolves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class PresetEffectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imvItemSelect;

  @NonNull
  public final TextView tvPreset;

  private PresetEffectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout content, @NonNull ImageView imvItemSelect, @NonNull TextView tvPreset) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.imvItemSelect = imvItemSelect;
    this.tvPreset = tvPreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's own layout attributes get no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the view stays detached and only takes layout params from
    // parent, so the caller can add it later.
    View root = inflater.inflate(R.layout.item_preset_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetEffectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.imvItemSelect;
      ImageView imvItemSelect = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvItemSelect == null) {
        break missingId;
      }

      id = R.id.tvPreset;
      TextView tvPreset = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPreset == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element has another type fails with
      // ClassCastException before the constructor runs.
      return new PresetEffectItemBinding((RelativeLayout) rootView, avatar, content, imvItemSelect,
          tvPreset);
    }
    // id is the last value assigned before the break; for a row missing only tvPreset the three
    // earlier lookups pass and the message ends in id/tvPreset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
