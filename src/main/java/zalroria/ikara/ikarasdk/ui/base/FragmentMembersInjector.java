package zalroria.ikara.ikarasdk.ui.base;

/**
 * Fills in InjectableFragment.fragmentInjector. The field is assigned directly, so it must stay
 * visible to this package and must not be final.
 */
public final class FragmentMembersInjector implements dagger.MembersInjector<InjectableFragment> {
    private final javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

    public FragmentMembersInjector(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    public static dagger.MembersInjector<InjectableFragment> create(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
        return new FragmentMembersInjector(fragmentInjectorProvider);
    }

    /**
     * Static so the field can be set without building an injector instance.
     */
    public static void injectFragmentInjector(InjectableFragment injectableFragment, dagger.android.DispatchingAndroidInjector<Object> fragmentInjector) {
        injectableFragment.fragmentInjector = fragmentInjector;
    }

    @Override
    public void injectMembers(InjectableFragment injectableFragment) {

        // Asks the provider on every injection, so each fragment gets whatever the provider
        // returns at that moment.
        injectFragmentInjector(injectableFragment, fragmentInjectorProvider.get());
    }
}
