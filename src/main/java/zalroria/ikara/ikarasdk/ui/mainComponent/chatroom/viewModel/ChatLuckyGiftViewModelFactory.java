/*
 * Dagger Factory that builds a LiveStreamViewModel from a Repository and an SdkPreferences. create
 * and the constructor only store the two providers. get asks each provider for a value and hands
 * both to newInstance, which calls the constructor, so every call to get returns a new view model.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

public final class ChatLuckyGiftViewModelFactory implements dagger.internal.Factory<LiveStreamViewModel> {
  private final javax.inject.Provider<Repository> repositoryProvider;

  private final javax.inject.Provider<SdkPreferences> spUtilsProvider;

  public ChatLuckyGiftViewModelFactory(javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatLuckyGiftViewModelFactory create(javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<SdkPreferences> spUtilsProvider) {
    return new ChatLuckyGiftViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without
   * going through any provider.
   */
  public static LiveStreamViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new LiveStreamViewModel(repository, spUtils);
  }

  @Override
  public LiveStreamViewModel get() {
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
