/*
 * Declares a single lookup from a source element to its class descriptor.
 */
package app.resolve;

import descriptors.ClassDescriptor;
import descriptors.SourceElement;

public interface ClassFinder {
    ClassDescriptor findClass(SourceElement sourceElement);
}
