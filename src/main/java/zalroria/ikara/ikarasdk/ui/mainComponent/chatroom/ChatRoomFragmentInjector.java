/*
 * Fills the factory field of a ChatRoomFragment2 with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on each call and hands it to the static injectFactory, which
 * assigns it, so the field stays unset until one of those two runs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.ViewModelProvider;

public final class ChatRoomFragmentInjector implements dagger.MembersInjector<ChatRoomFragment2> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public ChatRoomFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<ChatRoomFragment2> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ChatRoomFragmentInjector(factoryProvider);
  }

  /**
   * Writes the field directly, so a null factory is stored as given and the field cannot be
   * private in ChatRoomFragment2.
   */
  public static void injectFactory(ChatRoomFragment2 instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(ChatRoomFragment2 instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
