package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class LyricActivityInjector implements a_2<LyricLinesFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public LyricActivityInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<LyricLinesFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new LyricActivityInjector(factoryProvider);
    }

    /**
     * A direct field write. It only compiles while factory stays package-visible and non-final in
     * LyricLinesFragment.
     */
    public static void injectFactory(LyricLinesFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricLinesFragment instance) {
        // The provider is read at each injection, so instances injected at different times may get
        // different factories.
        injectFactory(instance, factoryProvider.get());
    }
}
