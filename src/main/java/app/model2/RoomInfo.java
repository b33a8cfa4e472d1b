/*
 * Adds domain, port, dateTime and two room flags to the inherited status and message.
 */
package app.model2;

public final class RoomInfo extends BaseResponse {
    public String domain;


    public long dateTime;
    public String roomUserType;
    public boolean roomIsExpired;
    public boolean isCandidates;
    public int port;
}
