/*
 * Dagger members injector that fills the factory field of a LyricPreviewFragment. injectMembers
 * pulls a ViewModelProvider.Factory from the provider and delegates to the static injectFactory,
 * which performs the only assignment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LyricPresenterInjector implements MembersInjector<LyricPreviewFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public LyricPresenterInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LyricPreviewFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LyricPresenterInjector(factoryProvider);
    }

    public static void injectFactory(LyricPreviewFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricPreviewFragment instance) {
        // The factory is resolved per injected fragment rather than cached in this injector, so
        // the provider decides whether instances are shared.
        injectFactory(instance, factoryProvider.get());
    }
}
