/*
 * Fills in the repository of an existing MixBeatAudioWithVocalVideoService. injectMembers fetches
 * from the provider and passes the result to injectRepository, which writes the field. The field
 * is empty until injection runs, so it has to be done before the service uses repository.
 */
package zalroria.ikara.ikarasdk.ui.service;

import dagger.MembersInjector;
import javax.inject.Provider;

import zalroria.ikara.ikarasdk.core.repository.Repository;

/**
 * Fills in MixBeatAudioWithVocalVideoService.repository.
 */
public final class MixBeatAudioWithVocalVideoServiceMembersInjector implements MembersInjector<MixBeatAudioWithVocalVideoService> {
    /**
     * The provider is kept and read only when injectMembers runs.
     */
    private final Provider<Repository> repositoryProvider;

    public MixBeatAudioWithVocalVideoServiceMembersInjector(Provider<Repository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<MixBeatAudioWithVocalVideoService> create(Provider<Repository> repositoryProvider) {
        return new MixBeatAudioWithVocalVideoServiceMembersInjector(repositoryProvider);
    }

    public static void injectRepository(MixBeatAudioWithVocalVideoService instance, Repository repository) {
        // A direct field write with no checks, so a null repository is stored as null.
        instance.repository = repository;
    }

    @Override
    public void injectMembers(MixBeatAudioWithVocalVideoService instance) {
        // Each call asks the provider again and replaces the repository set by an earlier call.
        injectRepository(instance, repositoryProvider.get());
    }
}
