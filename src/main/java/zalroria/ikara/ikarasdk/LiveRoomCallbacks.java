/*
 * Declares the callbacks a live-room host implements. Every method returns nothing except
 * getAssetFileInputStream, which returns an InputStream for a path and may throw IOException.
 * Several methods receive User and Room objects, and the rest take IDs, flags, strings or no
 * arguments at all.
 */
package zalroria.ikara.ikarasdk;

import java.io.IOException;
import java.io.InputStream;

import app.model.User;
import app.model.Room;

public interface LiveRoomCallbacks {
  void getCurrentPosition(String songId);

  void openWaitingBeatForUser(User user, Room room);

  void openWaitingSong(User user, Room room);

  void getFirebaseToken();

  void onNotification(String message);

  void openWallet(boolean isIcoin);

  void openLoginView(Room room);

  void onHide(Room room, boolean isDownloading);

  InputStream getAssetFileInputStream(String path) throws IOException;

  void openPerson(User user);

  void openRoomFamilyDetail(long familyId);

  void openRoomInfo(User user, Room room, String from);

  void openChoiceSong(User finalCurrentUser, Room currentRoom);

  void openNewLiveRoom(Room room);

  void openListRankUsers(User room);

  void onRemoveDownloadSong(int songId);

  void deleteLiveRoom();

  void onStart();

  void onFinish();

  void onMessageLogcat(String message);
}
