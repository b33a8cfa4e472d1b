/*
 * Callback contract through which recording code reports setup success, errors, effect resets, a
 * delay value, visibility changes and audio or video completion to its listener.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import app.model.Effect;

public interface RecordCallback {
    void onInitSuccess();

    void onErrorRecordVideo();

    void onErrorBrareLio();

    void onResetSubBeautySuccess(Effect effect);

    void onHideTypeView(boolean isHide);

    void onDelayValue(int delay);

    void onRecordAudio();

    void onCancelAudio();

    void onFinishVideo();

    void onFailedVideo();
}
