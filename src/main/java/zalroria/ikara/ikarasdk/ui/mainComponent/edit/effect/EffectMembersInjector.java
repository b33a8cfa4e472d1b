package zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class EffectMembersInjector implements a_2<KaraokeEffectFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public EffectMembersInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<KaraokeEffectFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new EffectMembersInjector(factoryProvider);
    }

    /**
     * Assigns the field directly, so factory must stay visible to this package and not be final.
     */
    public static void injectFactory(KaraokeEffectFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(KaraokeEffectFragment instance) {
        // get() is called on every injection, so each instance asks the provider again instead of
        // sharing an earlier result.
        injectFactory(instance, factoryProvider.get());
    }
}
