package request;

import app.request2.CommonRequest;

/**
 * Frees the chair named chair of the talk room roomId.
 */
public class RemoveChairRequest extends CommonRequest {
    public String chair;
}
