/*
 * Fills the factory field of a ChatRoomFragment with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on every call and passes it to the static injectFactory, which
 * assigns it; nothing is fetched when the injector is created.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.ViewModelProvider;

public final class GFragmentInjector implements dagger.MembersInjector<ChatRoomFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public GFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<ChatRoomFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new GFragmentInjector(factoryProvider);
  }

  /**
   * Plain assignment with no null check, so any earlier factory is overwritten.
   */
  public static void injectFactory(ChatRoomFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(ChatRoomFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
