/*
 * Function object that pairs a fixed descriptor with each descriptor it is given, passes both to
 * the resolver's h method, and returns Unit.
 */
package app.resolve;

import com.google.common.reflect.a_2;

import core.Unit;

import descriptors.CallableDescriptor;

import functions.Function1;

public final class ResolveAction implements Function1<Object, Unit> {
    public final a_2 resolver;
    public final CallableDescriptor descriptor;

    public ResolveAction(DescriptorPairHandler handler, CallableDescriptor callableDescriptor) {
        this.resolver = handler;
        this.descriptor = callableDescriptor;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument must be a callable descriptor; anything else throws ClassCastException
        // before h runs.
        CallableDescriptor descriptor = (CallableDescriptor) obj;
        this.resolver.h(this.descriptor, descriptor);
        return Unit.INSTANCE;
    }
}
