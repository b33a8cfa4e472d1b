/*
 * Supplies the built-in effect presets: three fixed presets plus a custom entry (id 4) whose
 * effect values repeat preset 1's. Each call to getPresetEffect builds a new fixed-size list.
 */
package zalroria.ikara.ikarasdk.utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.model.ItemPreset;
import app.model.PresetEffect;
import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.StringResources;

public final class EffectPresets {
    /**
     * The one shared instance; the private constructor keeps other code from creating more.
     */
    public static final EffectPresets INSTANCE = new EffectPresets();

    @NotNull
    public final List<ItemPreset> getPresetEffect() {
        return java.util.Arrays.asList(new ItemPreset[]{new ItemPreset(1, DrawableIds.img_preset_1, StringResources.preset_1, new PresetEffect(70, 10, 30, 55)), new ItemPreset(2, DrawableIds.img_preset_2, StringResources.preset_2, new PresetEffect(50, 20, 50, 50)), new ItemPreset(3, DrawableIds.img_preset_3, StringResources.preset_3, new PresetEffect(50, 40, 50, 50)), new ItemPreset(4, DrawableIds.img_preset_option, StringResources.preset_custom, new PresetEffect(70, 10, 30, 55))});
    }

    public final void resetToDefault() {
    }

    private EffectPresets() {
    }
}
