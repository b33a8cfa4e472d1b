/*
 * Dagger factory that builds a RemoteDataSource from a RetrofitService and a FirebaseDatabase,
 * each taken from its own injected provider when get is called.
 */
package zalroria.ikara.ikarasdk.core.repository.remote;

import com.google.firebase.database.FirebaseDatabase;

import zalroria.ikara.ikarasdk.core.api.RetrofitService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
    private final Provider<RetrofitService> serviceProvider;
    private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

    public RemoteDataSourceFactory(Provider<RetrofitService> retrofitServiceProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider) {
        this.serviceProvider = retrofitServiceProvider;
        this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    }

    public static RemoteDataSourceFactory create(Provider<RetrofitService> retrofitServiceProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider) {
        return new RemoteDataSourceFactory(retrofitServiceProvider, firebaseDatabaseProvider);
    }

    public static RemoteDataSource newInstance(RetrofitService retrofitService, FirebaseDatabase firebaseDatabase) {
        return new RemoteDataSource(retrofitService, firebaseDatabase);
    }

    @Override
    public RemoteDataSource get() {

        // Both providers are read on each call, the service provider before the database provider,
        // and a new RemoteDataSource is returned every time.
        return newInstance(serviceProvider.get(), firebaseDatabaseProvider.get());
    }
}
