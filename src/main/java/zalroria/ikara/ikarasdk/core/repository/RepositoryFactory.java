/*
 * Dagger factory that builds a Repository from a RemoteDataSource supplied by an injected
 * provider.
 */
package zalroria.ikara.ikarasdk.core.repository;

import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<Repository> {
    private final javax.inject.Provider<RemoteDataSource> remoteSourceProvider;

    public RepositoryFactory(javax.inject.Provider<RemoteDataSource> remoteSourceProvider) {

        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider<RemoteDataSource> remoteSourceProvider) {

        return new RepositoryFactory(remoteSourceProvider);
    }

    public static Repository newInstance(RemoteDataSource remoteSource) {
        return new Repository(remoteSource);
    }

    @Override
    public Repository get() {

        // The provider is queried on every call and a new Repository is made each time, so any
        // reuse happens outside this class.
        return newInstance(remoteSourceProvider.get());
    }
}
