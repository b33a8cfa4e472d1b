/*
 * Status, message and token strings, declared directly rather than inherited from BaseResponse.
 */
package app.model2;

import java.io.Serializable;

public final class TokenResponse implements Serializable {
    public String status;
    public String message;
    public String token;
}
