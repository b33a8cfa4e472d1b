/*
 * Carries a list of ThemeItem entries plus a message, without extending BaseResponse.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.ThemeItem;

public final class EffectsResponse implements Serializable {
    public ArrayList<ThemeItem> brareLioEffectModels;
    public String message;
}
