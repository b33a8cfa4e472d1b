/*
 * Adds a single GiftItem to the inherited status and message.
 */
package app.model2;

import app.model.GiftItem;

public final class GiftResponse extends BaseResponse {
    public GiftItem gift;
}
