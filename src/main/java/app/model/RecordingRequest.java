/*
 * Request payload carrying the client version and language, device and user, camera choices and
 * effects, several feature flags, YtPatternRequest entries and an optional RecordingData. The
 * primitive boolean flags default to false, and the boxed fields default to null.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import app.youtube.YtPatternRequest;

public final class RecordingRequest {

    public String version;
    public String appLanguage;
    public Float textScaleFactor;
    public DeviceInfo deviceInfo;
    public User user;
    public Boolean isRecordVideo;
    public Long theVoiceId;
    public Long recordingIDLocal;
    public String performanceType;
    public boolean isOpenRecordNew;
    public List<CameraEffect> cameraEffects;
    public boolean isUsingFrontCamera;
    public boolean isUsingFlutterEditRecord;
    public boolean isUsingFlutterPrepareRecord;
    public ArrayList<YtPatternRequest> yTPatternRequests;
    public RecordingData nativeEditRecordModel;
}
