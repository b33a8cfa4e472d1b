/*
 * Orders descriptors by a fixed kind rank, highest first, and then by name text, so a sorted list
 * groups descriptors by kind and reads alphabetically within each kind.
 */
package app.resolve;

import descriptors.ClassDescriptor;
import descriptors.Descriptor;
import descriptors.FunctionDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.PackageDescriptor;
import descriptors.PropertyDescriptor;

import java.util.Comparator;

public final class DescriptorComparator implements Comparator<Descriptor> {
    public static final DescriptorComparator INSTANCE = new DescriptorComparator();

    @Override
    public int compare(Descriptor first, Descriptor second) {
        // Subtracting the first rank from the second puts higher ranks earlier: a module (7)
        // against a class (2) gives 2 - 7 = -5, so the module sorts first.
        int comparison = rankOf(second) - rankOf(first);
        if (comparison != 0) {
            return comparison;
        }

        // Two descriptors that both match PointerFilterTwo tie outright, with no name comparison.
        if (PointerFilterTwo.matches(first) && PointerFilterTwo.matches(second)) {
            return 0;
        }

        comparison = first.getName().value.compareTo(second.getName().value);
        return comparison != 0 ? comparison : 0;
    }

    // Higher ranks sort first.
    public static int rankOf(Descriptor descriptor) {
        if (PointerFilterTwo.matches(descriptor)) {
            return 8;
        }
        if (descriptor instanceof ModuleDescriptor) {
            return 7;
        }
        if (descriptor instanceof PropertyDescriptor) {
            // Among properties, and likewise among functions, ones with no receiver outrank ones
            // with a receiver, e.g. property 6 versus 5.
            return ((PropertyDescriptor) descriptor).getReceiver() == null ? 6 : 5;
        }
        if (descriptor instanceof FunctionDescriptor) {
            return ((FunctionDescriptor) descriptor).getReceiver() == null ? 4 : 3;
        }
        if (descriptor instanceof ClassDescriptor) {
            return 2;
        }
        if (descriptor instanceof PackageDescriptor) {
            return 1;
        }
        return 0;
    }
}
