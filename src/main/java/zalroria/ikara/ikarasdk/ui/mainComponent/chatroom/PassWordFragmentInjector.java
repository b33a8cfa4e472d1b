package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fills PassWordFragment.factory. Until injectMembers or injectFactory runs, the fragment has no
 * factory to build its view models with.
 */
public final class PassWordFragmentInjector implements xp.a_2<PassWordFragment> {
  private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

  public PassWordFragmentInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static xp.a_2<PassWordFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    return new PassWordFragmentInjector(factoryProvider);
  }

  public static void injectFactory(PassWordFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(PassWordFragment instance) {
    // Reads the provider again on every call instead of keeping one value.
    injectFactory(instance, factoryProvider.get());
  }
}
