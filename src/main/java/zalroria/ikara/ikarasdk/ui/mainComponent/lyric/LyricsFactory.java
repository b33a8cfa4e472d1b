/*
 * Dagger factory that builds an AddLyricViewModel from a Repository and SdkPreferences, each drawn
 * from its own provider. get() resolves both providers on every call and passes them to
 * newInstance, which can also be called directly with ready dependencies.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

import javax.inject.Provider;

public final class LyricsFactory implements dagger.internal.Factory<AddLyricViewModel> {

    private final Provider<Repository> repositoryProvider;
    private final Provider<SdkPreferences> spUtilsProvider;

    public LyricsFactory(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    public static LyricsFactory create(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        return new LyricsFactory(repositoryProvider, spUtilsProvider);
    }

    public static AddLyricViewModel newInstance(Repository repository, SdkPreferences spUtils) {
        return new AddLyricViewModel(repository, spUtils);
    }

    @Override
    public AddLyricViewModel get() {
        // The repository is resolved and passed first and the preferences second, matching the
        // parameter order of newInstance and the AddLyricViewModel constructor.
        return newInstance(repositoryProvider.get(), spUtilsProvider.get());
    }
}
