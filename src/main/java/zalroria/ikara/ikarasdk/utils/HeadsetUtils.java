/*
 * Reports whether a wired or USB audio output is connected by scanning the output devices from
 * AudioManager. The helper is reached through a lazily created shared instance.
 */
package zalroria.ikara.ikarasdk.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class HeadsetUtils {

    private HeadsetUtils() {
    }

    private static HeadsetUtils headsetUtils;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HeadsetUtils getHeadsetUtils() {
        if (headsetUtils == null) {
            headsetUtils = new HeadsetUtils();
        }
        return headsetUtils;
    }


    public boolean isHeadsetPlug(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service is treated as no headset.
        if (audioManager == null) return false;


        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

        for (AudioDeviceInfo deviceInfo : audioDevices) {
            // Only wired headphones, wired headsets, USB headsets and USB audio devices count; any
            // other output type, Bluetooth included, is skipped.
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE) {
                return true;
            }
        }

        return false;
    }

}
