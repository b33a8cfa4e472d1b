/*
 * Declares five recording callbacks, each taking only String arguments: paths, a progress key and
 * value, an error, or a single string.
 */
package zalroria.ikara.ikarasdk;

public interface RecordEvents {
    public void recordReadyToPublic(String path);
    public void getMixingProgress(String key, String progress);
    public void recordFinish(String path);

    void recordFailWithError(String error);

    void closeNativeView(String s);
}
