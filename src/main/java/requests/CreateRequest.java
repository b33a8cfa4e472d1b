package requests;

import app.effect.AudioEffects;

/**
 * Body of the mix server's CREATE action: the beat and vocal to mix and the effects to apply.
 */
public class CreateRequest {
    public String streamName;
    public String beatId;
    public String beatUrl;
    public String beatType;
    public String vocalUrl;
    public String key;
    public Long bpm;
    public AudioEffects effects;
    public String recordingType;
    public String language;
    public String fromServer;
    public String languagePersonal;
}
