// Stand-in for the Zalo SDK's share result listener (the SDK is not served): told whether the
// share went through, with the SDK's code and message.
package vp;

public interface ZaloShareListener {
    void onShareResult(boolean shared, int code, String message);
}
