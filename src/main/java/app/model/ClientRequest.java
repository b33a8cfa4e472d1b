/*
 * Plain request payload bundling the user, live room, device info, app language and text scale
 * with a list of YtPatternRequest entries.
 */
package app.model;

import java.util.ArrayList;
import app.youtube.YtPatternRequest;

public final class ClientRequest {

    public User user;
    public Room liveRoom;
    public String version;
    public DeviceInfo deviceInfo;
    public Boolean isHaveGame;
    public String appLanguage;
    public Float textScaleFactor;
    public Boolean isOpenRoomLiveNew;
    public String tokenWebView;
    public String currentLiveRoomPlayId;
    public ArrayList<YtPatternRequest> yTPatternRequests;

}
