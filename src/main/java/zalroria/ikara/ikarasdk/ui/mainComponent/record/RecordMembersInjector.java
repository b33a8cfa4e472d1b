/*
 * Dagger members injector that sets the factory field of a RecordFragment from a
 * ViewModelProvider.Factory provider. injectMembers fetches the factory and delegates to the
 * static injectFactory, which does the assignment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import androidx.lifecycle.ViewModelProvider;

public final class RecordMembersInjector implements dagger.MembersInjector<RecordFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public RecordMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static dagger.MembersInjector<RecordFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new RecordMembersInjector(factoryProvider);
    }

    public static void injectFactory(RecordFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(RecordFragment instance) {
        // The provider is queried on each injection, so this injector holds no factory of its own.
        injectFactory(instance, factoryProvider.get());
    }
}
