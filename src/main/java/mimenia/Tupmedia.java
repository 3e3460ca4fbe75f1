/*
 * Exposes four native video methods through one shared instance that getInstance creates lazily
 * under the class lock, so concurrent first calls get the same object.
 */
package mimenia;

import android.graphics.Bitmap;

/**
 * Video rendering of the media library: the Android objects it draws with, the scene, the shared
 * bitmap and the remote view's zoom. The work is done natively.
 */
public class Tupmedia {
    private static Tupmedia instance;

    public static synchronized Tupmedia getInstance() {
        if (instance == null) {
            instance = new Tupmedia();
        }
        return instance;
    }

    public native void SetAndroidObjectsForVideo();

    /**
     * 0: watching video; 1: video call.
     */
    public native int SetSceneMode(int mode);

    public native void SetShowBitmap(Bitmap bitmap, int width, int height);

    /**
     * rate and the two offsets go to the native side unchecked, and isData is passed as given.
     */
    public native void controlRemoteRender(float rate, float transX, float transY, boolean isData);
}
