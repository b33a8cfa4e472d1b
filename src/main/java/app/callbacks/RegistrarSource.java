/*
 * Turns a ComponentRegistrar into the list of b_2 entries it yields.
 */
package app.callbacks;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarSource {
    List<b_2<?>> getComponents(ComponentRegistrar registrar);
}
