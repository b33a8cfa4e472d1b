package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import xp.a_2;

public final class LyricFragmentInjector implements a_2<LyricEditorFragment> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public LyricFragmentInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2<LyricEditorFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new LyricFragmentInjector(factoryProvider);
    }

    /**
     * Writes the field directly, so factory must stay visible to this package and must not be
     * final.
     */
    public static void injectFactory(LyricEditorFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricEditorFragment instance) {
        // Asks factoryProvider for a value on every injection, not once at construction.
        injectFactory(instance, factoryProvider.get());
    }
}
