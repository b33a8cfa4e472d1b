package requests;

import app.request2.CommonRequest;

/**
 * Body of v1_RemoveMC: the room whose MC leaves.
 */
public class RemoveMcRequest extends CommonRequest {
}
