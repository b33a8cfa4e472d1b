/*
 * Dagger members injector that assigns a ViewModelProvider.Factory to the factory field of a
 * LyricSubmitFragment. injectMembers obtains it from the provider and passes it to the static
 * injectFactory, which writes the field.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LyricViewInjector implements MembersInjector<LyricSubmitFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public LyricViewInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LyricSubmitFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LyricViewInjector(factoryProvider);
    }

    public static void injectFactory(LyricSubmitFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricSubmitFragment instance) {
        // Only the factory field is set; the provider is consulted anew on every injection.
        injectFactory(instance, factoryProvider.get());
    }
}
