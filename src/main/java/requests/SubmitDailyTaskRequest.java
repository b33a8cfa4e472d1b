/*
 * Extends CommonRequest with a single fromAPI string and no other fields.
 */
package requests;

import app.request2.CommonRequest;

/**
 * Body of v11-SubmitDailyTaskTimer.
 */
public class SubmitDailyTaskRequest extends CommonRequest {
    public String fromAPI;
}
