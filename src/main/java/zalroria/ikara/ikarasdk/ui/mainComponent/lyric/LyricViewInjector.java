package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class LyricViewInjector implements a_2<LyricSubmitFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public LyricViewInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<LyricSubmitFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new LyricViewInjector(factoryProvider);
    }

    /**
     * Writes the field directly, so factory must stay package-visible and non-final in
     * LyricSubmitFragment.
     */
    public static void injectFactory(LyricSubmitFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricSubmitFragment instance) {
        // The provider is consulted at each injection, never cached by this injector.
        injectFactory(instance, factoryProvider.get());
    }
}
