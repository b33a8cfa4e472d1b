package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds EffectViewModel, despite the class name, from a Repository and SdkPreferences taken from
 * providers.
 */
public final class ChatProfileViewModelFactory implements zp.c_2<EffectViewModel> {
  private final xs.a_2<Repository> repositoryProvider;

  private final xs.a_2<SdkPreferences> spUtilsProvider;

  public ChatProfileViewModelFactory(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatProfileViewModelFactory create(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    return new ChatProfileViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null check.
   */
  public static EffectViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new EffectViewModel(repository, spUtils);
  }

  @Override
  public EffectViewModel get() {
    // Each call queries both providers again and constructs a new view model. Nothing is cached
    // here.
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
