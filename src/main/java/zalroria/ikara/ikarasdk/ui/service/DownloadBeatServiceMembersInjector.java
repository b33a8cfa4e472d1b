/*
 * Sets the repository field of an already-created DownloadBeatService. injectMembers takes a value
 * from the provider at the moment it is called, and injectRepository does the plain assignment.
 * Injection has to happen before the service first reads the field.
 */
package zalroria.ikara.ikarasdk.ui.service;

import dagger.MembersInjector;
import javax.inject.Provider;

import zalroria.ikara.ikarasdk.core.repository.Repository;

/**
 * Fills in DownloadBeatService.repository.
 */
public final class DownloadBeatServiceMembersInjector implements MembersInjector<DownloadBeatService> {
    /**
     * The provider is read only when injection runs, not when this injector is built.
     */
    private final Provider<Repository> repositoryProvider;

    public DownloadBeatServiceMembersInjector(Provider<Repository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<DownloadBeatService> create(Provider<Repository> repositoryProvider) {
        return new DownloadBeatServiceMembersInjector(repositoryProvider);
    }

    public static void injectRepository(DownloadBeatService instance, Repository repository) {
        // Assigns the field directly, which works only because repository is reachable from this
        // package.
        instance.repository = repository;
    }

    @Override
    public void injectMembers(DownloadBeatService instance) {
        // Each call fetches from the provider again and replaces any repository already set.
        injectRepository(instance, repositoryProvider.get());
    }
}
