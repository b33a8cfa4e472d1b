package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class LyricHostInjector implements a_2<LyricSyncFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public LyricHostInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<LyricSyncFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new LyricHostInjector(factoryProvider);
    }

    /**
     * A direct field write. It requires factory to remain package-visible and non-final in
     * LyricSyncFragment.
     */
    public static void injectFactory(LyricSyncFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricSyncFragment instance) {
        // get() is called for each injected instance rather than once at construction.
        injectFactory(instance, factoryProvider.get());
    }
}
