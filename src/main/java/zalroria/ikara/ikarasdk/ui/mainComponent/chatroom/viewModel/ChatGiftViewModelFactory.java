package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel;

import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * Builds FirebaseViewModel, despite the class name, from a Repository and SdkPreferences taken
 * from providers.
 */
public final class ChatGiftViewModelFactory implements zp.c_2<FirebaseViewModel> {
  private final xs.a_2<Repository> repositoryProvider;

  private final xs.a_2<SdkPreferences> spUtilsProvider;

  public ChatGiftViewModelFactory(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  public static ChatGiftViewModelFactory create(xs.a_2<Repository> repositoryProvider,
      xs.a_2<SdkPreferences> spUtilsProvider) {
    return new ChatGiftViewModelFactory(repositoryProvider, spUtilsProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null check.
   */
  public static FirebaseViewModel newInstance(Repository repository, SdkPreferences spUtils) {
    return new FirebaseViewModel(repository, spUtils);
  }

  @Override
  public FirebaseViewModel get() {
    // Each call queries both providers again and constructs a new view model. Nothing is cached
    // here.
    return newInstance(repositoryProvider.get(), spUtilsProvider.get());
  }
}
