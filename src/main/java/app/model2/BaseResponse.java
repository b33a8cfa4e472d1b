/*
 * Holds status and message strings, inherited by ExpiredResponse, GiftResponse and RoomInfo.
 */
package app.model2;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public String status;
    public String message;
}
