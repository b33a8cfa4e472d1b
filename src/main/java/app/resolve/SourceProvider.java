/*
 * Declares one accessor that yields the source element of an implementer.
 */
package app.resolve;

import descriptors.SourceElement;

public interface SourceProvider {
    SourceElement getSource();
}
