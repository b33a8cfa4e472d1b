package zalroria.ikara.ikarasdk.ui.base;

/**
 * Fills in InjectableFragment.fragmentInjector. The field is assigned directly, so it must stay
 * visible to this package and must not be final.
 */
public final class FragmentMembersInjector implements xp.a_2<InjectableFragment> {
    private final xs.a_2<yp.b_2<Object>> fragmentInjectorProvider;

    public FragmentMembersInjector(xs.a_2<yp.b_2<Object>> fragmentInjectorProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    public static xp.a_2<InjectableFragment> create(xs.a_2<yp.b_2<Object>> fragmentInjectorProvider) {
        return new FragmentMembersInjector(fragmentInjectorProvider);
    }

    /**
     * Static so the field can be set without building an injector instance.
     */
    public static void injectFragmentInjector(InjectableFragment injectableFragment, yp.b_2<Object> fragmentInjector) {
        injectableFragment.fragmentInjector = fragmentInjector;
    }

    @Override
    public void injectMembers(InjectableFragment injectableFragment) {

        // Asks the provider on every injection, so each fragment gets whatever the provider
        // returns at that moment.
        injectFragmentInjector(injectableFragment, fragmentInjectorProvider.get());
    }
}
