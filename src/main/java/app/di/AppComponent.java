package app.di;

import android.app.Application;
import retrofit2.Retrofit;
import zalroria.ikara.ikarasdk.core.repository.Repository;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomFragmentNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameFishRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.PassWordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.SelvoZaTalkRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftGridFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.GiftListFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.EditActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricLinesFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPreviewFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSubmitFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.lyric.RecordWithLyricFragmentNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.mp4.brarelio.PrepAndRecordWithBrarelioFlutterFragment;
import zalroria.ikara.ikarasdk.ui.service.DownloadBeatService;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService;
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalVideoService;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

/**
 * The SDK's object graph: the shared repository, preferences and Retrofit, and the member
 * injection of the activities, fragments and services that take a view model factory or the
 * repository. DaggerAppComponent implements it; AppContainer builds one per process.
 */
public interface AppComponent {
  Repository getRepository();

  SdkPreferences getSpUtils();

  Retrofit getRetrofit();

  void inject(EditActivity activity);

  void inject(LyricEditorActivity activity);

  void inject(LyricLinesFragment fragment);

  void inject(RecordActivity activity);

  void inject(RecordWithLyricFragmentNew rwlfn);

  void inject(LyricEditorFragment fragment);

  void inject(LyricSyncFragment fragment);

  void inject(LyricPreviewFragment fragment);

  void inject(LyricSubmitFragment fragment);

  void inject(ChatRoomActivity activity);

  void inject(ChatRoomFragmentNew crfn);

  void inject(GameFishRoomFragment fragment);

  void inject(GameRoomFragment fragment);

  void inject(SelvoZaTalkRoomFragment fragment);

  void inject(DownloadBeatService service);

  void inject(MixBeatAudioWithVocalAudioService service);

  void inject(MixBeatAudioWithVocalVideoService service);

  void inject(PrepAndRecordWithBrarelioFlutterFragment fragment);

  void inject(GiftGridFragment fragment);

  void inject(GiftListFragment fragment);

  void inject(LuckyGiftFragment fragment);

  void inject(KaraokeEffectFragment fragment);

  void inject(PassWordFragment fragment);

  interface ComponentBuilder {
    ComponentBuilder application(Application app);

    AppComponent build();
  }
}
