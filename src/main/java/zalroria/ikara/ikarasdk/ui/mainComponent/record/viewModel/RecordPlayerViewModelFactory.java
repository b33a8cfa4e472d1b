/*
 * Supplies RecordPlayerViewModel through Dagger's Factory interface. Each get() pulls a repository
 * and preferences from their providers and hands them to newInstance, so no view model is cached
 * here and each call builds another. create wraps the constructor, and newInstance builds the view
 * model from values already at hand.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel;

import javax.inject.Provider;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds a new RecordPlayerViewModel from the shared repository and preferences on every get().
 */
public final class RecordPlayerViewModelFactory implements dagger.internal.Factory<RecordPlayerViewModel> {

    /**
     * The providers are only stored here; nothing is fetched from them until get() is called.
     */
    private final Provider<Repository> repositoryProvider;
    private final Provider<SdkPreferences> spUtilsProvider;

    public RecordPlayerViewModelFactory(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    public static RecordPlayerViewModelFactory create(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        return new RecordPlayerViewModelFactory(repositoryProvider, spUtilsProvider);
    }

    /**
     * Lets a caller that already holds both dependencies build the view model without providers.
     */
    public static RecordPlayerViewModel newInstance(Repository repository, SdkPreferences spUtils) {
        return new RecordPlayerViewModel(repository, spUtils);
    }

    @Override
    public RecordPlayerViewModel get() {
        // Each call asks both providers again, so whether instances repeat is decided by the
        // providers.
        return newInstance(repositoryProvider.get(), spUtilsProvider.get());
    }
}
