/*
 * Dagger members injector that fills the factory field of a KaraokeEffectFragment with a
 * ViewModelProvider.Factory taken from the stored provider. The static injectFactory can also set
 * the field directly when a factory is already at hand.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class EffectMembersInjector implements MembersInjector<KaraokeEffectFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public EffectMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<KaraokeEffectFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new EffectMembersInjector(factoryProvider);
    }

    public static void injectFactory(KaraokeEffectFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(KaraokeEffectFragment instance) {
        // The provider is queried on each call, so each injected fragment gets whatever instance
        // the provider yields at that moment.
        injectFactory(instance, factoryProvider.get());
    }
}
