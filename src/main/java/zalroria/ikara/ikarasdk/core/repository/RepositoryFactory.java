package zalroria.ikara.ikarasdk.core.repository;

import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource;

import zp.c_2;

/**
 * Builds a new Repository on every get(). Nothing is cached, so any sharing of instances is up to
 * the caller.
 */
public final class RepositoryFactory implements c_2<Repository> {
    private final xs.a_2<RemoteDataSource> remoteSourceProvider;

    public RepositoryFactory(xs.a_2<RemoteDataSource> remoteSourceProvider) {

        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static RepositoryFactory create(xs.a_2<RemoteDataSource> remoteSourceProvider) {

        return new RepositoryFactory(remoteSourceProvider);
    }

    /**
     * Lets a caller that already holds a RemoteDataSource build a Repository without a provider.
     */
    public static Repository newInstance(RemoteDataSource remoteSource) {
        return new Repository(remoteSource);
    }

    @Override
    public Repository get() {

        return newInstance(remoteSourceProvider.get());
    }
}
