/*
 * Dagger members injector that writes a ViewModelProvider.Factory into the factory field of a
 * RecordFragment2. injectMembers reads the provider and calls the static injectFactory, which
 * callers can also use with a factory already in hand.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import androidx.lifecycle.ViewModelProvider;

public final class RecordPresenterInjector implements dagger.MembersInjector<RecordFragment2> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public RecordPresenterInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static dagger.MembersInjector<RecordFragment2> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new RecordPresenterInjector(factoryProvider);
    }

    public static void injectFactory(RecordFragment2 instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(RecordFragment2 instance) {
        // Reinjecting the same fragment replaces its factory with whatever the provider returns at
        // that time.
        injectFactory(instance, factoryProvider.get());
    }
}
