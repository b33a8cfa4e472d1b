/*
 * Dagger members injector that gives a LyricSyncFragment its ViewModelProvider.Factory. The
 * provider is read inside injectMembers, which hands the result to the static injectFactory that
 * assigns the field.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LyricHostInjector implements MembersInjector<LyricSyncFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public LyricHostInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LyricSyncFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LyricHostInjector(factoryProvider);
    }

    public static void injectFactory(LyricSyncFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricSyncFragment instance) {
        // Each call queries the provider again, so injecting the same fragment twice overwrites
        // the field with the latest result.
        injectFactory(instance, factoryProvider.get());
    }
}
