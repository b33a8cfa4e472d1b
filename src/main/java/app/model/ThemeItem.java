/*
 * Represents one theme read from a string-keyed map and written back to one, with identity decided
 * by _id. The constructor accepts a field only when its value has the exact expected Java type and
 * stores null otherwise. toJson writes every key back.
 */
package app.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.effect.ColorFilter;

public final class ThemeItem implements Serializable {
    public String _id;
    public String name;
    public String thumbnailUrl;
    public String resourceUrl;
    public Boolean enable;
    public Integer minVipLevel;
    public Integer minLevel;
    public Integer order;
    public ColorFilter colorFilter;

    public ThemeItem(Map<String, Object> data){
        super();

        // Each lookup tests the type first, so a missing key or a wrong type yields null instead
        // of a ClassCastException.
        _id = data.get("_id") instanceof String ? (String)data.get("_id") : null;
        name = data.get("name") instanceof String ? (String)data.get("name") : null;
        thumbnailUrl = data.get("thumbnailUrl") instanceof String ? (String)data.get("thumbnailUrl") : null;
        resourceUrl = data.get("resourceUrl") instanceof String ? (String)data.get("resourceUrl") : null;
        enable = data.get("enable") instanceof Boolean ? (Boolean)data.get("enable") : null;
        // Only an Integer passes, so a number stored as a Long or Double, for example 3L or 3.0,
        // becomes null.
        minVipLevel = data.get("minVipLevel") instanceof Integer ? (Integer)data.get("minVipLevel") : null;
        minLevel = data.get("minLevel") instanceof Integer ? (Integer)data.get("minLevel") : null;
        order = data.get("order") instanceof Integer ? (Integer)data.get("order") : null;
        // A nested map becomes a ColorFilter, and any other value leaves colorFilter null.
        colorFilter = data.get("colorFilter") instanceof Map ? new ColorFilter((Map<String, Object>) data.get("colorFilter")) : null;
    }

    /**
     * Null fields are still put as keys with null values, except colorFilter, which is left out
     * when it is null.
     */
    public Map<String, Object> toJson(){
        Map<String, Object> data = new HashMap<String, Object>();

        data.put("_id", _id);
        data.put("name", name);
        data.put("thumbnailUrl", thumbnailUrl);
        data.put("resourceUrl", resourceUrl);
        data.put("enable", enable);
        data.put("minVipLevel", minVipLevel);
        data.put("minLevel", minLevel);
        data.put("order", order);
        if(colorFilter != null){
            data.put("colorFilter", colorFilter.toJson());
        }

        return data;
    }

    @Override
    public boolean equals(Object src) {
        if(src instanceof ThemeItem && _id != null && ((ThemeItem)src)._id != null){
            return _id.compareTo(((ThemeItem)src)._id) == 0;
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }
}
