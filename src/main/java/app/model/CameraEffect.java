/*
 * Plain holder pairing a slot and a path with a list of parameters.
 */
package app.model;

import java.util.List;

public final class CameraEffect {
    public String slot;
    public String path;
    public List<EffectToNativeParameter> params;
}
