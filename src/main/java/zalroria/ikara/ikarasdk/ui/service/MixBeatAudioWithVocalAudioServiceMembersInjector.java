/*
 * Fills in the repository of an existing MixBeatAudioWithVocalAudioService. injectMembers asks the
 * provider for a repository and passes it to injectRepository, which writes the field. The service
 * has to be injected this way before anything in it touches repository.
 */
package zalroria.ikara.ikarasdk.ui.service;

import dagger.MembersInjector;
import javax.inject.Provider;

import zalroria.ikara.ikarasdk.core.repository.Repository;

/**
 * Fills in MixBeatAudioWithVocalAudioService.repository.
 */
public final class MixBeatAudioWithVocalAudioServiceMembersInjector implements MembersInjector<MixBeatAudioWithVocalAudioService> {
    /**
     * The provider is held and read only when injectMembers runs.
     */
    private final Provider<Repository> repositoryProvider;

    public MixBeatAudioWithVocalAudioServiceMembersInjector(Provider<Repository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<MixBeatAudioWithVocalAudioService> create(Provider<Repository> repositoryProvider) {
        return new MixBeatAudioWithVocalAudioServiceMembersInjector(repositoryProvider);
    }

    public static void injectRepository(MixBeatAudioWithVocalAudioService instance, Repository repository) {
        // A direct field write with no checks, so passing null leaves the field null.
        instance.repository = repository;
    }

    @Override
    public void injectMembers(MixBeatAudioWithVocalAudioService instance) {
        // Calling this again fetches a new value from the provider and overwrites the earlier one.
        injectRepository(instance, repositoryProvider.get());
    }
}
