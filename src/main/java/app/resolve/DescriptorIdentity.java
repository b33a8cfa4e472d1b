/*
 * Function that returns its argument cast to a callable descriptor, failing with
 * ClassCastException for any other type.
 */
package app.resolve;

import descriptors.CallableDescriptor;

import functions.Function1;

public final class DescriptorIdentity implements Function1<Object, CallableDescriptor> {
    @Override
    public final CallableDescriptor invoke(Object obj) {
        return (CallableDescriptor) obj;
    }
}
