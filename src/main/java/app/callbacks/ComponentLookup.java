/*
 * Declares lookups of services keyed either by a Class or by an s_2 value. Each lookup returns the
 * instance itself, a Provider, an xk.a_2 wrapper, or a Set of all matching instances.
 */
package app.callbacks;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentLookup {
    <T> T get(Class<T> serviceClass);

    <T> xk.a_2<T> getDeferredService(s_2<T> type);

    <T> Set<T> getAllServices(s_2<T> type);

    <T> Provider<T> getServiceProvider(s_2<T> type);

    <T> xk.a_2<T> getDeferredOfClass(Class<T> serviceClass);

    <T> Provider<T> getProviderOfClass(Class<T> serviceClass);

    <T> T getService(s_2<T> type);
}
