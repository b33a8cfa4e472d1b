/*
 * Describes one selectable virtual background and builds the fixed catalogue of them. Each entry
 * pairs a numeric id with a string resource, a thumbnail drawable, an image file name and a
 * drawable for the full background. isSelectedBackground is the one field the catalogue leaves for
 * callers to change.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.StringResources;

public final class BackgroundOption implements Serializable {
    public Integer idBackground;
    public Integer nameBackground;
    public Integer itemBackground;
    public String fileNameBackground;
    public Integer effectBackground;
    /**
     * Starts false for every entry, and getBackgroundList never sets it, so selection state lives
     * only on the objects a caller holds.
     */
    public boolean isSelectedBackground = false;

    public BackgroundOption() {
        super();
    }

    public BackgroundOption(Integer idBackground, Integer nameBackground, Integer itemBackground, String fileNameBackground, Integer effectBackground) {
        super();
        this.idBackground = idBackground;
        this.nameBackground = nameBackground;
        this.itemBackground = itemBackground;
        this.fileNameBackground = fileNameBackground;
        this.effectBackground = effectBackground;
    }

    /**
     * Builds a new list on every call, so flags set on one result never show in another. The
     * method reads no instance fields, so any instance returns the same eight entries, even one
     * made by the empty constructor. Their ids run 0 through 7 and match their list positions.
     */
    public ArrayList<BackgroundOption> getBackgroundList() {
        ArrayList<BackgroundOption> backgroundList = new ArrayList<>();

        // Entry 0 alone has an empty file name and an effect value of 0 instead of a background
        // drawable.
        backgroundList.add(new BackgroundOption(0, StringResources.text_virtual_background_0, DrawableIds.virtual_item_0, "", 0));
        backgroundList.add(new BackgroundOption(1, StringResources.text_virtual_background_1, DrawableIds.virtual_item_1, "virtual_background_1.png", DrawableIds.virtual_background_1));
        backgroundList.add(new BackgroundOption(2, StringResources.text_virtual_background_2, DrawableIds.virtual_item_2, "virtual_background_2.png", DrawableIds.virtual_background_2));
        backgroundList.add(new BackgroundOption(3, StringResources.text_virtual_background_3, DrawableIds.virtual_item_3, "virtual_background_3.png", DrawableIds.virtual_background_3));
        backgroundList.add(new BackgroundOption(4, StringResources.text_virtual_background_4, DrawableIds.virtual_item_4, "virtual_background_4.png", DrawableIds.virtual_background_4));
        backgroundList.add(new BackgroundOption(5, StringResources.text_virtual_background_5, DrawableIds.virtual_item_5, "virtual_background_5.png", DrawableIds.virtual_background_5));
        backgroundList.add(new BackgroundOption(6, StringResources.text_virtual_background_6, DrawableIds.virtual_item_6, "virtual_background_6.png", DrawableIds.virtual_background_6));
        backgroundList.add(new BackgroundOption(7, StringResources.text_virtual_background_7, DrawableIds.virtual_item_7, "virtual_background_7.png", DrawableIds.virtual_background_7));

        return backgroundList;
    }
}
