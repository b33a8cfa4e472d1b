/*
 * Dagger members injector that writes a ViewModelProvider.Factory into the factory field of a
 * LyricEditorFragment. injectMembers asks the provider for a factory and passes it to the static
 * injectFactory, which callers may also use directly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LyricFragmentInjector implements MembersInjector<LyricEditorFragment> {

    private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

    public LyricFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<LyricEditorFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LyricFragmentInjector(factoryProvider);
    }

    public static void injectFactory(LyricEditorFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(LyricEditorFragment instance) {
        // Nothing is injected besides the factory field; other fields of the fragment are left
        // untouched.
        injectFactory(instance, factoryProvider.get());
    }
}
