package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift;

import androidx.lifecycle.ViewModelProvider;

/**
 * Injects into GiftListFragment. Its factory field stays unset until injectMembers or
 * injectFactory runs.
 */
public final class GiftDialogInjector implements xp.a_2<GiftListFragment> {
  private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

  public GiftDialogInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static xp.a_2<GiftListFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    return new GiftDialogInjector(factoryProvider);
  }

  public static void injectFactory(GiftListFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(GiftListFragment instance) {
    // Reads the provider again on every call instead of keeping one value.
    injectFactory(instance, factoryProvider.get());
  }
}
