/*
 * Fills the factory field of a LuckyGiftFragment with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on every call and passes it to the static injectFactory, which
 * assigns it; create and the constructor only keep the provider.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift;

import androidx.lifecycle.ViewModelProvider;

public final class LuckyGiftFragmentInjector implements dagger.MembersInjector<LuckyGiftFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public LuckyGiftFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<LuckyGiftFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new LuckyGiftFragmentInjector(factoryProvider);
  }

  /**
   * Plain assignment with no null check, so any earlier factory is overwritten.
   */
  public static void injectFactory(LuckyGiftFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(LuckyGiftFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
