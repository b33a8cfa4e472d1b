package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds ChatRoomViewModel from a Repository and SdkPreferences, each taken from its provider.
 */
public final class ChatViewModelFactory implements zp.c_2<ChatRoomViewModel> {
  private final xs.a_2<Repository> repositoryProvider;

  private final xs.a_2<SdkPreferences> spUtilsProvider;

  public ChatViewModelFactory(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatViewModelFactory create(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    return new ChatViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null check.
   */
  public static ChatRoomViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new ChatRoomViewModel(repository, spUtils);
  }

  @Override
  public ChatRoomViewModel get() {
    // Each call queries both providers again and constructs a new view model. Nothing is cached
    // here.
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
