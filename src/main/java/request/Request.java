package request;

import app.request2.CommonRequest;

/**
 * The common request fields with a payload of type T.
 */
public class Request<T> extends CommonRequest {
    public T data;
}
