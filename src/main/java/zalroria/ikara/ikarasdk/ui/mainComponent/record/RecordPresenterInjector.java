package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import androidx.lifecycle.ViewModelProvider;

public final class RecordPresenterInjector implements xp.a_2<RecordFragment2> {

    private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

    public RecordPresenterInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static xp.a_2<RecordFragment2> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
        return new RecordPresenterInjector(factoryProvider);
    }

    public static void injectFactory(RecordFragment2 instance, ViewModelProvider.Factory factory) {
        // A direct field write. It only compiles while factory in RecordFragment2 stays
        // package-visible and non-final.
        instance.factory = factory;
    }

    @Override
    public void injectMembers(RecordFragment2 instance) {
        // The provider is asked again for each injected instance.
        injectFactory(instance, factoryProvider.get());
    }
}
