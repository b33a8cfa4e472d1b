/*
 * Fills the factory field of a GiftListFragment with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on every call and passes it to the static injectFactory, which
 * assigns it; create and the constructor only keep the provider.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift;

import androidx.lifecycle.ViewModelProvider;

public final class GiftDialogInjector implements dagger.MembersInjector<GiftListFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public GiftDialogInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<GiftListFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new GiftDialogInjector(factoryProvider);
  }

  /**
   * Plain assignment with no null check, so any earlier factory is overwritten.
   */
  public static void injectFactory(GiftListFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(GiftListFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
