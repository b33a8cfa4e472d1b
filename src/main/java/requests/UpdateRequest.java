package requests;

import app.effect.AudioEffects;

/**
 * Body of the mix server's UPDATE action: new effects from a sample-frame position.
 */
public class UpdateRequest {
    public String streamName;
    public AudioEffects effects;
    public Long position;
}
