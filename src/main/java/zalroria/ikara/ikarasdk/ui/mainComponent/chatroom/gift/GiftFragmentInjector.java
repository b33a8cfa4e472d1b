/*
 * Fills the factory field of a GiftGridFragment with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on every call and passes it to the static injectFactory, which
 * assigns it; create and the constructor only keep the provider.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift;

import androidx.lifecycle.ViewModelProvider;

public final class GiftFragmentInjector implements dagger.MembersInjector<GiftGridFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public GiftFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<GiftGridFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new GiftFragmentInjector(factoryProvider);
  }

  /**
   * Plain assignment with no null check, so any earlier factory is overwritten.
   */
  public static void injectFactory(GiftGridFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(GiftGridFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
