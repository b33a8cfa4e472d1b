package zalroria.ikara.ikarasdk.ui.base;

/**
 * Fills in InjectableActivity.fragmentInjector. The field is assigned directly, so it must stay
 * visible to this package and must not be final.
 */
public final class InjectableActivityMembersInjector implements dagger.MembersInjector<InjectableActivity> {
    private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

    public InjectableActivityMembersInjector(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    public static dagger.MembersInjector<InjectableActivity> create(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
        return new InjectableActivityMembersInjector(fragmentInjectorProvider);
    }

    /**
     * Static so the field can be set without building an injector instance.
     */
    public static void injectFragmentInjector(InjectableActivity injectableActivity, dagger.android.DispatchingAndroidInjector<Object> fragmentInjector) {
        injectableActivity.fragmentInjector = fragmentInjector;
    }

    @Override
    public void injectMembers(InjectableActivity injectableActivity) {

        // Asks the provider on every injection, so each activity gets whatever the provider
        // returns at that moment.
        injectFragmentInjector(injectableActivity, fragmentInjectorProvider.get());
    }
}
