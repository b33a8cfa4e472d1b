package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fills ChatRoomFragment2.factory. Until injectMembers or injectFactory runs, the fragment has no
 * factory to build its view models with.
 */
public final class ChatRoomFragmentInjector implements xp.a_2<ChatRoomFragment2> {
  private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

  public ChatRoomFragmentInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static xp.a_2<ChatRoomFragment2> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    return new ChatRoomFragmentInjector(factoryProvider);
  }

  public static void injectFactory(ChatRoomFragment2 instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(ChatRoomFragment2 instance) {
    // Reads the provider again on every call instead of keeping one value.
    injectFactory(instance, factoryProvider.get());
  }
}
