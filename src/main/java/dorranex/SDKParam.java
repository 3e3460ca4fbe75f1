/*
 * SDK-level constants: a fixed component identifier string and two numbered result codes.
 */
package dorranex;

public class SDKParam {
    public static final class SDK_COM_ID
    {
        public static final String SDK_COM_ID = "{D261AEED-E628-4046-8A6E-6D7E70C6D285}";

    }

    public static final class SDK_AUDIO_NEGO
    {
        /**
         * Each code is this base plus an offset. With the base at 0, SDK_AUDIO_NEGO is 1 and
         * SDK_VIDEO_CLOSE_FAIL is 2.
         */
        private static final int  SDK_AUDIO_NEGO_BASE			= 0;
        public static final int SDK_AUDIO_NEGO = SDK_AUDIO_NEGO_BASE + 0x001;			                //音讯域名协商结果
        public static final int SDK_VIDEO_CLOSE_FAIL = SDK_AUDIO_NEGO_BASE + 0x002;				        //停止视频失败;
    };

}
