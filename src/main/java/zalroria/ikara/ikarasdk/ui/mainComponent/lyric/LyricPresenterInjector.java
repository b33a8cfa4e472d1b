package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class LyricPresenterInjector implements a_2<LyricPreviewFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public LyricPresenterInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<LyricPreviewFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new LyricPresenterInjector(factoryProvider);
    }

    /**
     * Assigns the field directly, so factory must stay visible to this package and not be declared
     * final.
     */
    public static void injectFactory(LyricPreviewFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricPreviewFragment instance) {
        // get() runs on every injection call, not once when this injector is created.
        injectFactory(instance, factoryProvider.get());
    }
}
