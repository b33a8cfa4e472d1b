/*
 * Predicate bound to one target class that accepts a callable descriptor only when its visibility
 * is not invisible and DescriptorUtils.findOverridden, run in checkMode against that target,
 * returns null.
 */
package app.resolve;

import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;
import descriptors.DescriptorUtils;

import functions.Function1;

public final class VisibilityFilter implements Function1<CallableDescriptor, Boolean> {

    public final ClassDescriptor target;

    public VisibilityFilter(ClassDescriptor classDescriptor) {
        this.target = classDescriptor;
    }

    @Override
    public final Boolean invoke(CallableDescriptor callableDescriptor) {
        CallableDescriptor it = callableDescriptor;
        // The visibility check runs first, so findOverridden is skipped for invisible members.
        return !DescriptorUtils.isInvisible(it.getVisibility())
                && DescriptorUtils.findOverridden(DescriptorUtils.checkMode, it, this.target) == null;
    }
}
