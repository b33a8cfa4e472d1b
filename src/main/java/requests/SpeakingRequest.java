package requests;

import app.request2.CommonRequest;

/**
 * Body of v10-StartSpeaking / v10-StopSpeaking: the chair whose microphone changes.
 */
public class SpeakingRequest extends CommonRequest {
    public String chair;
}
