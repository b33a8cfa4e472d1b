/*
 * Dagger members injector that sets the factory field of a LyricLinesFragment from a
 * ViewModelProvider.Factory provider. injectMembers resolves the provider and delegates to the
 * static injectFactory, which writes the field directly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LyricActivityInjector implements MembersInjector<LyricLinesFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public LyricActivityInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LyricLinesFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LyricActivityInjector(factoryProvider);
    }

    public static void injectFactory(LyricLinesFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricLinesFragment instance) {
        // The factory is fetched at injection time, not when the injector is built, so the
        // provider may still change what it returns.
        injectFactory(instance, factoryProvider.get());
    }
}
