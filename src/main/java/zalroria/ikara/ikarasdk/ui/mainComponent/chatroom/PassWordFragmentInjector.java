/*
 * Fills the factory field of a PassWordFragment with a ViewModelProvider.Factory. injectMembers
 * asks the provider for a factory on every call and passes it to the static injectFactory, which
 * assigns it; create and the constructor only keep the provider.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom;

import androidx.lifecycle.ViewModelProvider;

public final class PassWordFragmentInjector implements dagger.MembersInjector<PassWordFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> factoryProvider;

  public PassWordFragmentInjector(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static dagger.MembersInjector<PassWordFragment> create(javax.inject.Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PassWordFragmentInjector(factoryProvider);
  }

  /**
   * Plain assignment with no null check, so any earlier factory is overwritten.
   */
  public static void injectFactory(PassWordFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(PassWordFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
