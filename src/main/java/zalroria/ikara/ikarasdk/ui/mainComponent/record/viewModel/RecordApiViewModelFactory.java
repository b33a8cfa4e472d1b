/*
 * Supplies LatencyViewModel through Dagger's Factory interface. Each get() reads the repository
 * and preferences providers and passes them to newInstance, so every call returns a new view
 * model. create and newInstance are static ways to build the factory or the view model directly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel;

import javax.inject.Provider;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds a new LatencyViewModel from the shared repository and preferences on every get().
 */
public final class RecordApiViewModelFactory implements dagger.internal.Factory<LatencyViewModel> {

    /**
     * Both providers are read on each get(), not at construction, so whether the instances are
     * shared depends on the providers.
     */
    private final Provider<Repository> repositoryProvider;
    private final Provider<SdkPreferences> spUtilsProvider;

    public RecordApiViewModelFactory(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.spUtilsProvider = spUtilsProvider;
    }

    public static RecordApiViewModelFactory create(Provider<Repository> repositoryProvider, Provider<SdkPreferences> spUtilsProvider) {
        return new RecordApiViewModelFactory(repositoryProvider, spUtilsProvider);
    }

    /**
     * Builds the view model straight from ready values, with no providers involved.
     */
    public static LatencyViewModel newInstance(Repository repository, SdkPreferences spUtils) {
        return new LatencyViewModel(repository, spUtils);
    }

    @Override
    public LatencyViewModel get() {
        // Reads the repository first and the preferences second, matching the constructor's
        // argument order.
        return newInstance(repositoryProvider.get(), spUtilsProvider.get());
    }
}
