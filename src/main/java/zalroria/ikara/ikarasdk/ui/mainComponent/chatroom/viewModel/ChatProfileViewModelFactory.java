/*
 * Dagger Factory that builds an EffectViewModel from a Repository and an SdkPreferences. create
 * and the constructor only store the two providers. get asks each provider for a value and hands
 * both to newInstance, which calls the constructor, so every call to get returns a new view model.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

public final class ChatProfileViewModelFactory implements dagger.internal.Factory<EffectViewModel> {
  private final javax.inject.Provider<Repository> repositoryProvider;

  private final javax.inject.Provider<SdkPreferences> spUtilsProvider;

  public ChatProfileViewModelFactory(javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatProfileViewModelFactory create(javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<SdkPreferences> spUtilsProvider) {
    return new ChatProfileViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without any
   * provider.
   */
  public static EffectViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new EffectViewModel(repository, spUtils);
  }

  @Override
  public EffectViewModel get() {
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
