package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fills LuckyGiftFragment.factory. Until injectMembers or injectFactory runs, the fragment has no
 * factory to build its view models with.
 */
public final class LuckyGiftFragmentInjector implements xp.a_2<LuckyGiftFragment> {
  private final xs.a_2<ViewModelProvider.Factory> factoryProvider;

  public LuckyGiftFragmentInjector(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static xp.a_2<LuckyGiftFragment> create(xs.a_2<ViewModelProvider.Factory> factoryProvider) {
    return new LuckyGiftFragmentInjector(factoryProvider);
  }

  public static void injectFactory(LuckyGiftFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(LuckyGiftFragment instance) {
    // Reads the provider again on every call instead of keeping one value.
    injectFactory(instance, factoryProvider.get());
  }
}
