package zalroria.ikara.ikarasdk.ui.mainComponent.lyric;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

import xs.a_2;

/**
 * Builds AddLyricViewModel. get() reads both providers on each call and always constructs a new
 * view model.
 */
public final class LyricsFactory implements zp.c_2<AddLyricViewModel> {

    private final a_2<Repository> repositoryProvider;
    private final a_2<SdkPreferences> spUtilsProvider;

    public LyricsFactory(a_2<Repository> repositoryProvider, a_2<SdkPreferences> spUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    public static LyricsFactory create(a_2<Repository> repositoryProvider, a_2<SdkPreferences> spUtilsProvider) {
        return new LyricsFactory(repositoryProvider, spUtilsProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the view model without providers. The
     * order is repository, then preferences.
     */
    public static AddLyricViewModel newInstance(Repository repository, SdkPreferences spUtils) {
        return new AddLyricViewModel(repository, spUtils);
    }

    @Override
    public AddLyricViewModel get() {
        return newInstance(repositoryProvider.get(), spUtilsProvider.get());
    }
}
