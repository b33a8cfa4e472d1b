/*
 * Assembles the app's object graph by hand: a builder takes the Application, the constructor
 * builds a chain of providers once, and the public methods hand out or inject the resulting
 * objects. Network, database and preference singletons feed one shared Repository. That
 * Repository, with SdkPreferences, feeds nine ViewModel providers, which are collected into a
 * class-keyed map behind a single ViewModelFactory. Fragments receive that factory, services
 * receive the Repository, and activities receive a newly built DispatchingAndroidInjector. Every
 * provider field is set in initialize, so each getter and inject call relies on construction
 * having finished.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.Objects;

import retrofit2.Retrofit;

import zalroria.ikara.ikarasdk.core.api.RetrofitService;
import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.core.repository.RepositoryFactory;
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource;
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSourceFactory;
import zalroria.ikara.ikarasdk.ui.base.InjectableActivityMembersInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomFragmentNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameFishRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.PassWordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.PassWordFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.SelvoZaTalkRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftDialogInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftGridFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftListFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatGiftViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatLuckyGiftViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatProfileViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatSettingsViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.FirebaseViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.LiveStreamViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.MicMcViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.EditActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.EffectMembersInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.AddLyricViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricActivityInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricFragmentInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricHostInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricLinesFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPreviewFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPresenterInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSubmitFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricViewInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricsFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordMembersInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordPresenterInjector;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.lyric.RecordWithLyricFragmentNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.mp4.brarelio.PrepAndRecordWithBrarelioFlutterFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.LatencyViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.RecordApiViewModelFactory;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.RecordPlayerViewModel;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.RecordPlayerViewModelFactory;
import zalroria.ikara.ikarasdk.ui.service.DownloadBeatService;
import zalroria.ikara.ikarasdk.ui.service.DownloadBeatServiceMembersInjector;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioServiceMembersInjector;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalVideoService;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalVideoServiceMembersInjector;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;

/**
 * Implements AppComponent. Instances come only from builder(), because the constructor is private,
 * and each instance keeps its own set of memoized singletons.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder. It is passed to the Retrofit and SdkPreferences
   * providers when they are created.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so one RetrofitService is built per component from the shared Retrofit
   * provider below.
   */
  private Provider<RetrofitService> provideService$ikara_sdk_selvozaReleaseProvider;

  /**
   * Assigned inline while the service provider is built in initialize, so getRetrofit and the
   * RetrofitService draw on the same memoized Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * One FirebaseDatabase per component, memoized through DoubleCheck.
   */
  private Provider<FirebaseDatabase> provideFirebaseDatabase$ikara_sdk_selvozaReleaseProvider;

  /**
   * Not wrapped in DoubleCheck. In this class it is read only by the memoized Repository provider,
   * so in practice one RemoteDataSource is built per component.
   */
  private Provider<RemoteDataSource> remoteDataSourceProvider;

  /**
   * Memoized. The single Repository is shared by getRepository, the three services and every
   * ViewModel provider.
   */
  private Provider<Repository> repositoryProvider;

  /**
   * Memoized SdkPreferences, built from the network module and the Application.
   */
  private Provider<SdkPreferences> provideSpUtil$ikara_sdk_selvozaReleaseProvider;

  /**
   * Nine ViewModel providers follow, none wrapped in DoubleCheck here. Each is keyed in the map
   * below by its declared element type, not by its field name.
   */
  private Provider<LatencyViewModel> recordAPIViewModelProvider;

  private Provider<MicMcViewModel> chatRoomViewModelProvider;

  private Provider<ChatRoomViewModel> baseRoomViewModelProvider;

  private Provider<AddLyricViewModel> lyricEditorModelProvider;

  private Provider<FirebaseViewModel> firebaseViewModelProvider;

  private Provider<LiveStreamViewModel> liveStreamViewModelProvider;

  private Provider<TalkRoomViewModel> selvoZaTalkRoomViewModelProvider;

  private Provider<RecordPlayerViewModel> recordPlayerViewModelProvider;

  private Provider<EffectViewModel> effectViewModelProvider;

  /**
   * Class-to-provider map holding the nine ViewModel providers; it is built once at the end of
   * initialize.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized, so every fragment injected by this component receives the same ViewModelFactory
   * instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Called only by the nested builder. networkModuleParam is not null-checked here, and the
   * builder always passes a new NetworkModule.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam, Application applicationParam) {

    initialize(networkModuleParam, applicationParam);
  }

  /**
   * Entry point for building the component; application must be called on the returned builder
   * before build.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Builds a new object on every call, passing an empty map as both arguments, so each activity
   * injection gets its own instance.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // ImmutableMap.of() with no arguments returns an empty map, and this one raw-typed instance
    // fills both map arguments of the dispatching injector.
    ImmutableMap injectorFactories = ImmutableMap.of();
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injectorFactories);
  }

  /**
   * Unchecked because the map builder and ImmutableMap are used without type arguments.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final Application applicationParam) {
    // Repeats the builder's non-null check, so a null Application never reaches InstanceFactory.
    if (applicationParam == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // Wraps the existing Application object, so every get returns that same instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Order matters here. Each create call receives a field's current value, so a provider must be
    // assigned before a later line passes it on; moving the Repository line above the
    // RemoteDataSource line, for example, would hand it null. The Retrofit provider is built
    // inside this expression, so the service wraps the same memoized instance.
    this.provideService$ikara_sdk_selvozaReleaseProvider =
     DoubleCheck.provider(
        RetrofitServiceProvider.create(
            networkModuleParam,
            provideRetrofitProvider =
                DoubleCheck.provider(RetrofitProvider.create(networkModuleParam, applicationProvider))));
    // Built from the network module alone; it needs no Application.
    this.provideFirebaseDatabase$ikara_sdk_selvozaReleaseProvider =
     DoubleCheck.provider(FirebaseDatabaseProvider.create(networkModuleParam));
    // Combines the RetrofitService and FirebaseDatabase providers into the remote source the
    // Repository is built from.
    this.remoteDataSourceProvider =
     RemoteDataSourceFactory.create(
                provideService$ikara_sdk_selvozaReleaseProvider,
                provideFirebaseDatabase$ikara_sdk_selvozaReleaseProvider);
    // The DoubleCheck wrapper means the Repository is created on the first get and then reused,
    // and the remote source is created along with it.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(remoteDataSourceProvider));
    // Memoized through DoubleCheck, so every ViewModel provider below shares one preferences
    // object.
    this.provideSpUtil$ikara_sdk_selvozaReleaseProvider =
     DoubleCheck.provider(SpUtilProvider.create(networkModuleParam, applicationProvider));
    // This and the eight providers after it take the same two inputs, Repository and
    // SdkPreferences. As a result, all ViewModels work against one repository and one preferences
    // object.
    this.recordAPIViewModelProvider =
     RecordApiViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.chatRoomViewModelProvider =
     ChatSettingsViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.baseRoomViewModelProvider =
     ChatViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.lyricEditorModelProvider =
     LyricsFactory.create(repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.firebaseViewModelProvider =
     ChatGiftViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.liveStreamViewModelProvider =
     ChatLuckyGiftViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.selvoZaTalkRoomViewModelProvider =
     ChatRoomViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.recordPlayerViewModelProvider =
     RecordPlayerViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    this.effectViewModelProvider =
     ChatProfileViewModelFactory.create(
                repositoryProvider, provideSpUtil$ikara_sdk_selvozaReleaseProvider);
    // The 9 is the expected size and matches the nine put calls below. Adding a ViewModel needs a
    // field, a provider assignment above and a put here.
    MapProviderFactory.Builder viewModelProviders = MapProviderFactory.builder(9);
    // Keys are ViewModel classes. The provider stored under LatencyViewModel is the one
    // RecordApiViewModelFactory created, and so on down the list, so a factory class name and its
    // key can differ.
    viewModelProviders.put(LatencyViewModel.class, recordAPIViewModelProvider);
    viewModelProviders.put(MicMcViewModel.class, chatRoomViewModelProvider);
    viewModelProviders.put(ChatRoomViewModel.class, baseRoomViewModelProvider);
    viewModelProviders.put(AddLyricViewModel.class, lyricEditorModelProvider);
    viewModelProviders.put(FirebaseViewModel.class, firebaseViewModelProvider);
    viewModelProviders.put(LiveStreamViewModel.class, liveStreamViewModelProvider);
    viewModelProviders.put(TalkRoomViewModel.class, selvoZaTalkRoomViewModelProvider);
    viewModelProviders.put(RecordPlayerViewModel.class, recordPlayerViewModelProvider);
    viewModelProviders.put(EffectViewModel.class, effectViewModelProvider);
    // Turns the nine entries into a single provider of the whole map.
    this.mapOfClassOfAndProviderOfViewModelProvider = viewModelProviders.build();
    // Built last because it needs the finished map provider; DoubleCheck keeps one
    // ViewModelFactory per component.
    this.viewModelFactoryProvider =
     DoubleCheck.provider(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Returns the memoized Repository, so repeated calls give the same object.
   */
  @Override
  public Repository getRepository() {
    return repositoryProvider.get();
  }

  /**
   * Returns the memoized SdkPreferences shared with the ViewModel providers.
   */
  @Override
  public SdkPreferences getSpUtils() {
    return provideSpUtil$ikara_sdk_selvozaReleaseProvider.get();
  }

  /**
   * Returns the same Retrofit instance that backs RetrofitService.
   */
  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Each public inject method forwards to a private helper that sets one member on the target. The
   * helper returns the target, and that return value is discarded here.
   */
  @Override
  public void inject(EditActivity activity) {
    injectEditActivity(activity);
  }

  @Override
  public void inject(LyricEditorActivity activity) {
    injectLyricEditorActivity(activity);
  }

  @Override
  public void inject(LyricLinesFragment fragment) {
    injectMFDFragment(fragment);
  }

  @Override
  public void inject(RecordActivity activity) {
    injectRecordActivity(activity);
  }

  @Override
  public void inject(RecordWithLyricFragmentNew rwlfn) {
    injectRecordWithLyricFragmentNew(rwlfn);
  }

  @Override
  public void inject(LyricEditorFragment fragment) {
    injectLyricsFragment(fragment);
  }

  @Override
  public void inject(LyricSyncFragment fragment) {
    injectSyncFragment(fragment);
  }

  @Override
  public void inject(LyricPreviewFragment fragment) {
    injectPreviewFragment(fragment);
  }

  @Override
  public void inject(LyricSubmitFragment fragment) {
    injectSubmitFragment(fragment);
  }

  @Override
  public void inject(ChatRoomActivity activity) {
    injectChatRoomActivity(activity);
  }

  @Override
  public void inject(ChatRoomFragmentNew crfn) {
    injectChatRoomFragmentNew(crfn);
  }

  @Override
  public void inject(GameFishRoomFragment fragment) {
    injectGameFishRoomFragment(fragment);
  }

  @Override
  public void inject(GameRoomFragment fragment) {
    injectGameRoomFragment(fragment);
  }

  @Override
  public void inject(SelvoZaTalkRoomFragment fragment) {
    injectSelvoZaTalkRoomFragment(fragment);
  }

  /**
   * Services receive the shared Repository rather than the ViewModelFactory.
   */
  @Override
  public void inject(DownloadBeatService service) {
    injectDownloadBeatService(service);
  }

  @Override
  public void inject(MixBeatAudioWithVocalAudioService service) {
    injectMixBeatAudioWithVocalAudioService(service);
  }

  @Override
  public void inject(MixBeatAudioWithVocalVideoService service) {
    injectMixBeatAudioWithVocalVideoService(service);
  }

  @Override
  public void inject(PrepAndRecordWithBrarelioFlutterFragment fragment) {
    injectPrepAndRecordWithBrarelioFlutterFragment(fragment);
  }

  @Override
  public void inject(GiftGridFragment fragment) {
    injectGiftsFragment(fragment);
  }

  @Override
  public void inject(GiftListFragment fragment) {
    injectGiftsSelvozaFragment(fragment);
  }

  @Override
  public void inject(LuckyGiftFragment fragment) {
    injectItemLuckyGiftFragment(fragment);
  }

  @Override
  public void inject(KaraokeEffectFragment fragment) {
    injectEffectKaraokeFragment(fragment);
  }

  @Override
  public void inject(PassWordFragment fragment) {
    injectPassWordFragment(fragment);
  }

  /**
   * Fragment helpers call viewModelFactoryProvider.get(), which returns the same ViewModelFactory
   * after the first call, and pass it to the fragment's own injector class.
   */
  private LyricLinesFragment injectMFDFragment(LyricLinesFragment instance) {
    LyricActivityInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LyricEditorFragment injectLyricsFragment(LyricEditorFragment instance) {
    LyricFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private RecordWithLyricFragmentNew injectRecordWithLyricFragmentNew(
      RecordWithLyricFragmentNew instance) {
    RecordMembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Activity helpers inject a newly built DispatchingAndroidInjector as the fragment injector. The
   * same empty-map construction is used for each activity class.
   */
  private EditActivity injectEditActivity(EditActivity instance) {
    InjectableActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Sets the Repository on the download service through its members injector; nothing else is
   * injected into it.
   */
  private DownloadBeatService injectDownloadBeatService(DownloadBeatService instance) {
    DownloadBeatServiceMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  private SelvoZaTalkRoomFragment injectSelvoZaTalkRoomFragment(SelvoZaTalkRoomFragment instance) {
    ChatRoomFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private KaraokeEffectFragment injectEffectKaraokeFragment(KaraokeEffectFragment instance) {
    EffectMembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MixBeatAudioWithVocalAudioService injectMixBeatAudioWithVocalAudioService(
      MixBeatAudioWithVocalAudioService instance) {
    MixBeatAudioWithVocalAudioServiceMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * GFragmentInjector is shared by ChatRoomFragmentNew, GameRoomFragment and GameFishRoomFragment,
   * so a change to its signature affects all three helpers.
   */
  private ChatRoomFragmentNew injectChatRoomFragmentNew(ChatRoomFragmentNew instance) {
    GFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private GameRoomFragment injectGameRoomFragment(GameRoomFragment instance) {
    GFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LyricPreviewFragment injectPreviewFragment(LyricPreviewFragment instance) {
    LyricPresenterInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private RecordActivity injectRecordActivity(RecordActivity instance) {
    InjectableActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private GiftGridFragment injectGiftsFragment(GiftGridFragment instance) {
    GiftFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ChatRoomActivity injectChatRoomActivity(ChatRoomActivity instance) {
    InjectableActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private PrepAndRecordWithBrarelioFlutterFragment injectPrepAndRecordWithBrarelioFlutterFragment(
      PrepAndRecordWithBrarelioFlutterFragment instance) {
    RecordPresenterInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LyricEditorActivity injectLyricEditorActivity(LyricEditorActivity instance) {
    InjectableActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private GameFishRoomFragment injectGameFishRoomFragment(GameFishRoomFragment instance) {
    GFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LuckyGiftFragment injectItemLuckyGiftFragment(LuckyGiftFragment instance) {
    LuckyGiftFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private GiftListFragment injectGiftsSelvozaFragment(GiftListFragment instance) {
    GiftDialogInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LyricSubmitFragment injectSubmitFragment(LyricSubmitFragment instance) {
    LyricViewInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LyricSyncFragment injectSyncFragment(LyricSyncFragment instance) {
    LyricHostInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MixBeatAudioWithVocalVideoService injectMixBeatAudioWithVocalVideoService(
      MixBeatAudioWithVocalVideoService instance) {
    MixBeatAudioWithVocalVideoServiceMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  private PassWordFragment injectPassWordFragment(PassWordFragment instance) {
    PassWordFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Holds the Application until build. One builder can build several components, and each has its
   * own singletons.
   */
  public static final class ComponentBuilder implements AppComponent.ComponentBuilder {
    private Application application;

    private ComponentBuilder() {}

    @Override
    public ComponentBuilder application(Application app) {
      // requireNonNull throws NullPointerException at once on null; a later call replaces the
      // stored value.
      this.application = Objects.requireNonNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // Reached when application was never called on this builder.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Supplies a new NetworkModule for each component; callers cannot pass in a module of their
      // own.
      return new DaggerAppComponent(new NetworkModule(), application);
    }
  }
}
