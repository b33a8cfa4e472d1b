package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds MicMcViewModel, despite the class name, from a Repository and SdkPreferences taken from
 * providers.
 */
public final class ChatSettingsViewModelFactory implements zp.c_2<MicMcViewModel> {
  private final xs.a_2<Repository> repositoryProvider;

  private final xs.a_2<SdkPreferences> spUtilsProvider;

  public ChatSettingsViewModelFactory(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatSettingsViewModelFactory create(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    return new ChatSettingsViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null check.
   */
  public static MicMcViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new MicMcViewModel(repository, spUtils);
  }

  @Override
  public MicMcViewModel get() {
    // Each call queries both providers again and constructs a new view model. Nothing is cached
    // here.
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
