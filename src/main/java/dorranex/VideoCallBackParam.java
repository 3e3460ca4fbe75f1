/*
 * Carries a frame width, height and frame rate. The constructor sets all three once, and they can
 * later be replaced either through the setters or by writing the public fields directly.
 */
package dorranex;

public class VideoCallBackParam {
    public int framewidth;
    public int frameheight;
    public int framerate;

    /**
     * Package-private constructor, so only code in dorranex can create instances.
     */
    VideoCallBackParam(int width, int height, int frameRate) {
        framewidth = width;
        frameheight = height;
        framerate = frameRate;
    }

    public void setFramewidth(int width)
    {
        framewidth = width;
    }
    public void setFrameheight(int height)
    {
        frameheight = height;
    }
    public void setFrameRate(int frameRate)
    {
        framerate = frameRate;
    }
}
