/*
 * Maps inclusive level ranges to background drawable ids held in DrawableIds. Each instance stands
 * for one range. Calling getArrList on any instance returns a freshly built table of all ranges,
 * which callers can scan for the entry whose minLevel..maxLevel contains a given level.
 */
package app.model;

import java.util.ArrayList;
import zalroria.ikara.ikarasdk.DrawableIds;

public final class LevelBackground {

    /**
     * The bounds are inclusive: an entry covers level L when minLevel <= L <= maxLevel.
     */
    public Integer minLevel;
    public Integer maxLevel;
    public Integer bgLevel;

    /**
     * Stores the values as given and does not check that minLevel <= maxLevel.
     */
    public LevelBackground(Integer minLevel, Integer maxLevel, Integer bgLevel) {
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.bgLevel = bgLevel;
    }

    /**
     * Leaves all three fields null, so such an instance is useful only for calling getArrList.
     */
    public LevelBackground() {}

    /**
     * Builds twenty consecutive ranges, each ten levels wide, from 0..9 up to 190..199, with no
     * gaps or overlaps. For levels 0 to 199 the list index equals level / 10; for example, level
     * 57 gives index 5, the 50..59 entry. Levels below 0 or above 199 fall in no range. A new list
     * is allocated on every call, so changing a returned list does not affect later calls.
     */
    public ArrayList<LevelBackground> getArrList()
    {
        ArrayList<LevelBackground> levelBackgrounds = new ArrayList<>();
        levelBackgrounds.add(new LevelBackground(0, 9, DrawableIds.bg_level_0_to_9));
        levelBackgrounds.add(new LevelBackground(10, 19, DrawableIds.bg_level_10_to_19));
        levelBackgrounds.add(new LevelBackground(20, 29, DrawableIds.bg_level_20_to_29));
        levelBackgrounds.add(new LevelBackground(30, 39, DrawableIds.bg_level_30_to_39));
        levelBackgrounds.add(new LevelBackground(40, 49, DrawableIds.bg_level_40_to_49));
        levelBackgrounds.add(new LevelBackground(50, 59, DrawableIds.bg_level_50_to_59));
        levelBackgrounds.add(new LevelBackground(60, 69, DrawableIds.bg_level_60_to_69));
        levelBackgrounds.add(new LevelBackground(70, 79, DrawableIds.bg_level_70_to_79));
        levelBackgrounds.add(new LevelBackground(80, 89, DrawableIds.bg_level_80_to_89));
        levelBackgrounds.add(new LevelBackground(90, 99, DrawableIds.bg_level_90_to_99));
        levelBackgrounds.add(new LevelBackground(100, 109, DrawableIds.bg_level_100_to_109));
        levelBackgrounds.add(new LevelBackground(110, 119, DrawableIds.bg_level_110_to_119));
        levelBackgrounds.add(new LevelBackground(120, 129, DrawableIds.bg_level_120_to_129));
        levelBackgrounds.add(new LevelBackground(130, 139, DrawableIds.bg_level_130_to_139));
        levelBackgrounds.add(new LevelBackground(140, 149, DrawableIds.bg_level_140_to_149));
        levelBackgrounds.add(new LevelBackground(150, 159, DrawableIds.bg_level_150_to_159));
        levelBackgrounds.add(new LevelBackground(160, 169, DrawableIds.bg_level_160_to_169));
        levelBackgrounds.add(new LevelBackground(170, 179, DrawableIds.bg_level_170_to_179));
        levelBackgrounds.add(new LevelBackground(180, 189, DrawableIds.bg_level_180_to_189));
        levelBackgrounds.add(new LevelBackground(190, 199, DrawableIds.bg_level_190_to_max));
        return levelBackgrounds;
    }
}
