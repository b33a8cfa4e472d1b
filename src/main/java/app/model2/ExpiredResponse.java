/*
 * Adds a boxed Long expiredDate to the inherited status and message.
 */
package app.model2;

public final class ExpiredResponse extends BaseResponse {
    public Long expiredDate;
}
