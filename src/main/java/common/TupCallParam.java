/*
 * Builds short XML-style request strings rooted at a tupCall element from int and String
 * arguments, and groups a large set of int constants into nested static classes that act as
 * enumerations for results, states, devices, configuration IDs and event codes. The five builder
 * methods are static, keep nothing between calls and share no state, so they may be called in any
 * order. Each writes its arguments with StringBuilder, in a fixed element order and with fixed
 * line breaks. Every constant is a compile-time int, so other classes get its value inlined when
 * they compile, and a changed value reaches them only when they are recompiled.
 */
package common;

/**
 * Every member is static. No builder reads or writes a field, so separate calls cannot affect one
 * another.
 */
public class TupCallParam {
    /**
     * Wraps the three ints in videoControl elements in the order callId, operation, module. Each
     * int is written in decimal through StringBuilder.append(int), with a leading minus sign if
     * negative. For example getVideoControl(3, 1, 2) returns
     * <tupCall><videoControl><callId>3</callId>, CRLF, <operation>1</operation>, CRLF,
     * <module>2</module>, CRLF, </videoControl>, CRLF, </tupCall>.
     */
    public static String getVideoControl(int callId, int operation, int module) {
        // A new builder is made on every call and stays local, so there is no leftover text from a
        // previous request.
        StringBuilder value = new StringBuilder();
        // CRLF comes only after each closing child tag and after the closing videoControl tag.
        // None follows the two opening tags or the final closing tupCall tag. Code that compares
        // or splits the output must allow for this exact layout.
        value.append("<tupCall>")
                .append("<videoControl>")
                .append("<callId>").append(callId).append("</callId>\r\n")
                .append("<operation>").append(operation).append("</operation>\r\n")
                .append("<module>").append(module).append("</module>\r\n")
                .append("</videoControl>\r\n")
                .append("</tupCall>");
        // The builder is turned into a new String and then dropped, so the caller gets the only
        // reference to the result.
        return value.toString();
    }

    /**
     * Same layout and argument order as getVideoControl, with dataControl as the wrapper element
     * instead of videoControl. For example getDataControl(5, 0, 1) yields
     * <tupCall><dataControl><callId>5</callId> and so on, down to </dataControl>, CRLF,
     * </tupCall>.
     */
    public static String getDataControl(int callId, int operation, int module) {
        StringBuilder value = new StringBuilder();
        // The CRLF placement matches the video variant, so the two outputs differ only in the
        // wrapper element name.
        value.append("<tupCall>")
                .append("<dataControl>")
                .append("<callId>").append(callId).append("</callId>\r\n")
                .append("<operation>").append(operation).append("</operation>\r\n")
                .append("<module>").append(module).append("</module>\r\n")
                .append("</dataControl>\r\n")
                .append("</tupCall>");
        return value.toString();
    }

    /**
     * Writes an initNet block with the children maxSize, fileCount, logLevel and logPath, in that
     * order. The three ints are written in decimal. logPath is appended as given, with no change
     * to its characters. A null logPath becomes the four letters null, because
     * StringBuilder.append(String) writes null references that way.
     */
    public static String getInitInfo(int maxSize, int fileCount, int logLevel, String logPath) {
        StringBuilder SZvalue = new StringBuilder();
        // For example getInitInfo(10, 3, 2, "/tmp/log") produces
        // <tupCall><initNet><maxSize>10</maxSize>, CRLF, <fileCount>3</fileCount>, CRLF,
        // <logLevel>2</logLevel>, CRLF, <logPath>/tmp/log</logPath>, CRLF, </initNet>, CRLF,
        // </tupCall>. The element names and their order are fixed here and do not depend on the
        // argument names.
        SZvalue.append("<tupCall>")
                .append("<initNet>")
                .append("<maxSize>").append(maxSize).append("</maxSize>\r\n")
                .append("<fileCount>").append(fileCount).append("</fileCount>\r\n")
                .append("<logLevel>").append(logLevel).append("</logLevel>\r\n")
                .append("<logPath>").append(logPath).append("</logPath>\r\n")
                .append("</initNet>\r\n")
                .append("</tupCall>");
        // Returns the built text. Nothing is cached, so equal arguments give equal but separate
        // String objects.
        return SZvalue.toString();
    }

    /**
     * Writes one fileFormat child inside an audioPlayFileAdditionInfo block. Any int is accepted
     * and written in decimal; the method does not check it against the CALL_E_FILE_FORMAT values.
     * For example, passing CALL_FILE_FORMAT_WAV, which is 1, gives <fileFormat>1</fileFormat>.
     */
    public static String getAudioPlayfileAdditioninfoData(int audioPlayfileAdditioninfoDataFormat) {
        StringBuilder generateString = new StringBuilder();
        // The element name audioPlayFileAdditionInfo uses capital F, A and I, unlike the method
        // name. The element name is what appears in the output.
        generateString.append("<tupCall>")
                .append("<audioPlayFileAdditionInfo>")
                .append("<fileFormat>").append(audioPlayfileAdditioninfoDataFormat).append("</fileFormat>\r\n")
                .append("</audioPlayFileAdditionInfo>\r\n")
                .append("</tupCall>");
        // The result has a single child line followed by the closing block tag and the tupCall
        // tag, with the same CRLF rule as the other builders.
        return generateString.toString();
    }

    /**
     * Writes four ints inside a videoOrient block, in the fixed order choice, portrait, landscape,
     * seascape. All four are always present, whatever their values.
     */
    public static String getVideoOrient(int choice, int portrait, int landscape, int seascape) {
        StringBuilder value = new StringBuilder();
        // For example getVideoOrient(1, 2, 3, 4) gives <choice>1</choice>, <portrait>2</portrait>,
        // <landscape>3</landscape>, <seascape>4</seascape>, each followed by CRLF, between
        // <tupCall><videoOrient> and </videoOrient>, CRLF, </tupCall>.
        value.append("<tupCall>")
                .append("<videoOrient>")
                .append("<choice>").append(choice).append("</choice>\r\n")
                .append("<portrait>").append(portrait).append("</portrait>\r\n")
                .append("<landscape>").append(landscape).append("</landscape>\r\n")
                .append("<seascape>").append(seascape).append("</seascape>\r\n")
                .append("</videoOrient>\r\n")
                .append("</tupCall>");
        // Returns the finished string. Swapping two arguments at a call site still builds valid
        // markup but puts each value under the wrong element.
        return value.toString();
    }

    /**
     * Only 0 and 1 are named here. A result with any other value matches neither constant, so a
     * test for success that compares with TUP_SUCCESS behaves differently from one that only
     * checks for inequality with TUP_FAIL.
     */
    public static final class CALL_TUP_RESULT {
        /**
         * 成功
         */
        public static final int TUP_SUCCESS = 0;
        /**
         * 失败
         */
        public static final int TUP_FAIL = 1;

    }

    /**
     * 网络环境属性枚举
     */
    public static final class CALL_E_NET_ENVIRONMENT {
        /**
         * UC1.X
         */
        public static final int CALL_E_NET_UC1X = 0;
        /**
         * UC2.X
         */
        public static final int CALL_E_NET_UC2X = 1;
        /**
         * OTHERS
         */
        public static final int CALL_E_NET_OTHERS = 2;
        /**
         * 3rdPartyServer
         */
        public static final int CALL_E_NET_ASTERISK = 3;
        /**
         * BROADSOFT
         */
        public static final int CALL_E_NET_BROADSOFT = 4;

        /**
         * IPCC
         */
        public static final int CALL_E_NET_IPCC = 5;

        /**
         * IMSUC_MIX
         */
        public static final int CALL_E_NET_IMSUC_MIX = 6;

        /**
         * CALL_E_NETWORK_HUAWEIUC
         */
        public static final int CALL_E_NETWORK_HUAWEIUC = 7;

        /**
         * 边界值，非法
         */
        public static final int CALL_E_NET_BUTT = 8;
    }

    /**
     * VoIP中设备类型枚举
     */
    public static final class CALL_E_DEVICE_TYPE {
        /**
         * 麦克风
         */
        public static final int CALL_E_CALL_DEVICE_MIC = 0;
        /**
         * 扬声器
         */
        public static final int CALL_E_CALL_DEVICE_SPEAK = 1;
        /**
         * 视频
         */
        public static final int CALL_E_CALL_DEVICE_VIDEO = 2;
        /**
         * 边界值
         */
        public static final int CALL_E_CALL_DEVICE_BUTT = 3;
    }

    /**
     * Product types run 0 to 2, with a boundary constant after them.
     */
    public static final class CALL_E_PRODUCT_TYPE {
        /**
         * 桌面电话终端
         */
        public static final int CALL_E_PRODUCT_TYPE_PHONE = 0;
        /**
         * 个人电脑终端
         */
        public static final int CALL_E_PRODUCT_TYPE_PC = 1;
        /**
         * 移动终端
         */
        public static final int CALL_E_PRODUCT_TYPE_MOBILE = 2;

        /**
         * The boundary value 3 equals the number of named product types, so a check of 0 <= value
         * < 3 accepts exactly the three named types.
         */
        public static final int CALL_E_PRODUCT_TYPE_BUTT = 3;
    }

    /**
     * 业务注册方式(多服务器切换模式)
     */
    public static final class CALL_E_REG_FAILOVER_MODE {
        /**
         * 仅注册主服务器
         */
        public static final int CALL_E_REG_FAILOVER_MODE_REGMASTER = 0;
        /**
         * 均注册
         */
        public static final int CALL_E_REG_FAILOVER_MODE_REGALL = 1;

        /**
         * As in the other groups, this boundary value equals the count of named modes: 0 and 1
         * precede it, so 2 is the first value outside the range.
         */
        public static final int CALL_E_REG_FAILOVER_MODE_BUTT = 2;
    }

    /**
     * BFCP启动错误枚举
     */

    public static final class CALL_E_BFCP_START_ERROR {
        /**
         * Start errors run from 0 to 6 with no gaps, and 0 is the only value that means no error.
         * A test for failure can therefore check for any nonzero value.
         */
        public static final int CALL_E_BFCP_START_ERROR_NO_ERROR = 0;    /* 没有错误发生 */
        public static final int CALL_E_BFCP_START_ERROR_REQUEST_FLOOR_DENIED = 1;    /* 请求权重被拒绝 */
        public static final int CALL_E_BFCP_START_ERROR_UDP_NETWORK_ERROR = 2;    /* UDP网络错误 */
        public static final int CALL_E_BFCP_START_ERROR_TCP_NETWORK_ERROR = 3;    /* TCP网络错误 */
        public static final int CALL_E_BFCP_START_ERROR_NO_RESPOND_FROM_PEER = 4;    /* 对端没有响应 */
        public static final int CALL_E_BFCP_START_ERROR_REQUEST_FLOOR_FAILED = 5;    /* 请求权重失败 */
        /**
         * This group has no boundary constant, so 6 is the highest named value. Code that
         * range-checks these errors has to use 6 directly.
         */
        public static final int CALL_E_BFCP_START_ERROR_FORCE_REQUEST_FAILED = 6;

    }

    /**
     * 配置项枚举
     */
    public static final class CALL_D_CFG_ID {
        /**
         * SIP配置
         */
        public static final int CALL_D_CFG_ID_SIP_PORT                               = 0x00000009;        /* SIP端口 */
        /**
         * IDs are written in hex. For example, 0x0A is 10 and 0x19 is 25. The SIP and environment
         * entries from 0x09 to 0x19 form one unbroken run, but declaration order does not follow
         * numeric order across the class: the server address IDs declared next hold the lower
         * values 0x01 to 0x06.
         */
        public static final int CALL_D_CFG_ID_SIP_REGIST_TIMEOUT                     = 0x0000000A;        /* 注册超时时间:s 0-1800 */
        public static final int CALL_D_CFG_ID_SIP_SUBSCRIBE_TIMEOUT                  = 0x0000000B;        /* 订阅超时时间 */
        public static final int CALL_D_CFG_ID_SIP_REREGISTER_TIMEOUT                 = 0x0000000C;        /* 返回注册时间:s 0-300 */
        public static final int CALL_D_CFG_ID_SIP_SWITCHCALL_TIMEOUT                 = 0x0000000D;        /* 移动终端接力切换超时时间：s 0-20 */
        public static final int CALL_D_CFG_ID_SIP_SESSIONTIMER_ENABLE                = 0x0000000E;          /* session-timer开关 0:关闭 1:打开 */
        public static final int CALL_D_CFG_ID_SIP_SESSIONTIME                        = 0x0000000F;          /* session-timer-time 90-1800：s */
        public static final int CALL_D_CFG_ID_SIP_REJECT_TYPE                        = 0x00000010;          /* 拒绝方式配置，有486，603，404等几种，1~4 */
        public static final int CALL_D_CFG_ID_SIP_TRANS_MODE                         = 0x00000011;          /* 信令传输模式 */
        public static final int CALL_D_CFG_ID_SIP_TLS_ROOTCERTPATH                   = 0x00000012;          /* 配置tls使用的根证书目录 */
        public static final int CALL_D_CFG_ID_SIP_SUPPORT_100REL                     = 0x00000013;          /* Prack配置 */
        public static final int CALL_D_CFG_ID_DSCP_ENABLE                            = 0x00000014;          /* dscp配置 */
        public static final int CALL_D_CFG_ID_DSCP_SIP                               = 0x00000015;          /* sip消息dscp值 */
        public static final int CALL_D_CFG_ID_ENV_SOLUTION                           = 0x00000016;          /* 网络环境属性 */
        public static final int CALL_D_CFG_ID_ENV_DISASTER_RECOVERY_MODE             = 0x00000017;          /* 多服务器备用场景，表示是否支持容灾模式值为0禁用，1启用，默认禁用 */
        public static final int CALL_D_CFG_ID_ENV_PRODUCT_TYPE                       = 0x00000018;          /* 产品类型 */
        public static final int CALL_D_CFG_ID_ENV_USEAGENT                           = 0x00000019;          /* 是否使用UA */
        /*SERVER地址信息配置*/
        public static final int CALL_D_CFG_ID_SERVER_REG_PRIMARY                     = 0x00000001;          /* 主注册服务器地址 */
        /**
         * Registration addresses are primary 0x01, backup 0x02 and local 0x03. The proxy addresses
         * declared below follow the same pattern from 0x04 to 0x06.
         */
        public static final int CALL_D_CFG_ID_SERVER_REG_BACKUP                      = 0x00000002;          /* 备注册服务器地址 */
        public static final int CALL_D_CFG_ID_SERVER_REG_LOCAL                       = 0x00000003;          /* 本地注册服务器地址 */
        public static final int CALL_D_CFG_ID_SERVER_PROXY_PRIMARY                   = 0x00000004;          /* 主代理服务器 */
        public static final int CALL_D_CFG_ID_SERVER_PROXY_BACKUP                    = 0x00000005;          /* 备代理服务器地址 */
        public static final int CALL_D_CFG_ID_SERVER_PROXY_LOCAL                     = 0x00000006;          /* 本地代理服务器地址 */
        /**
         * The second and third backups sit far from their primary entries. Registration uses 0x56
         * and 0x57, and proxy uses 0x58 and 0x59, so a related ID cannot be found by adding an
         * offset to the primary one.
         */
        public static final int CALL_D_CFG_ID_SERVER_REG_BACKUP2                     = 0x00000056;
        public static final int CALL_D_CFG_ID_SERVER_REG_BACKUP3                     = 0x00000057;
        public static final int CALL_D_CFG_ID_SERVER_PROXY_BACKUP2                   = 0x00000058;
        public static final int CALL_D_CFG_ID_SERVER_PROXY_BACKUP3                   = 0x00000059;
        /*本机业务权限信息配置*/
        public static final int CALL_D_CFG_ID_SERVRIGHT_DND                          = 0x0000001A;          /* 是否允许免打扰功能 */
        /**
         * The service-right IDs run without gaps from 0x1A to 0x1F, six values, right after the
         * environment run that ends at 0x19.
         */
        public static final int CALL_D_CFG_ID_SERVRIGHT_CFU                          = 0x0000001B;          /* 是否允许无条件转移功能 */
        public static final int CALL_D_CFG_ID_SERVRIGHT_CFB                          = 0x0000001C;          /* 是否允许遇忙转移功能 */
        public static final int CALL_D_CFG_ID_SERVRIGHT_CFNR                         = 0x0000001D;          /* 是否允许无应答转移功能 */
        public static final int CALL_D_CFG_ID_SERVRIGHT_CFNA                         = 0x0000001E;          /* 是否允许不可及转移功能 */
        public static final int CALL_D_CFG_ID_SERVRIGHT_CALLWAIT                     = 0x0000001F;          /* 是否允许呼叫等待功能 */
        /*SIP流程相关信息配置*/
        public static final int CALL_D_CFG_ID_NET_NETADDRESS                         = 0x00000020;          /* 业务层网络地址(广域网地址或公网地址) */
        /**
         * Together with the network address entry before it, this fills 0x20 and 0x21. The mobile
         * entry declared next takes 0x22.
         */
        public static final int CALL_D_CFG_ID_COMPATIBLE_PARAM_OUTGOINGCODE          = 0x00000021;          /* 设置是否支持分歧网外场景兼容处理 */
        /*手机信息配置*/
        public static final int CALL_D_CFG_ID_MOBILE_VVM_RIGHT                       = 0x00000022;          /* 语音邮箱访问方式 */
        /*话路相关信息配置*/
        public static final int CALL_D_CFG_ID_MEDIA_SRTPMKI                          = 0x00000023;          /* 是否使用MKI */
        /**
         * The media entries run from 0x23 to 0x2E, and the audio entries continue straight on from
         * 0x2F.
         */
        public static final int CALL_D_CFG_ID_MEDIA_SRTP_MODE                        = 0x00000024;          /* SRTP模式 */
        public static final int CALL_D_CFG_ID_MEDIA_MERGE_SRTP_RTP                   = 0x00000025;          /* 是否使用合并模式 */
        public static final int CALL_D_CFG_ID_MEDIA_RTP_PRIORITY                     = 0x00000026;          /* 设置RTP端口类型 */
        public static final int CALL_D_CFG_ID_MEDIA_CRYPTOSUITE                      = 0x00000027;          /* 加密方式配置 */
        public static final int CALL_D_CFG_ID_MEDIA_SDP_OLINE_INFO                   = 0x00000028;          /* sdp o行版本加密开关 */
        public static final int CALL_D_CFG_ID_MEDIA_MOS_TIME                         = 0x00000029;          /* media mos 计算时间 */
        public static final int CALL_D_CFG_ID_MEDIA_MOS_THRESHOLD                    = 0x0000002A;          /* mos 门限值 */
        public static final int CALL_D_CFG_ID_MEDIA_MOS_SENDINFOSWITCH               = 0x0000002B;          /* mos发送过去消息 */
        public static final int CALL_D_CFG_ID_MEDIA_SENDONLYFREE                     = 0x0000002C;          /* 支持sendonly保留 */
        public static final int CALL_D_CFG_ID_MEDIA_USEPACKMODE                      = 0x0000002D;          /* 外呼时使用紧凑模式 */
        public static final int CALL_D_CFG_ID_MEDIA_RECORDFILE_INFO                  = 0x0000002E;          /* 录音文件的路径 */
        /**
         * The audio IDs from 0x2F to 0x3D form an unbroken run of 15 values, from 47 to 61 in
         * decimal.
         */
        public static final int CALL_D_CFG_ID_AUDIO_CODEC                            = 0x0000002F;          /* 音频编解码属性(制式) */
        public static final int CALL_D_CFG_ID_AUDIO_ANR                              = 0x00000030;          /* 自动噪声抑制 */
        public static final int CALL_D_CFG_ID_AUDIO_AEC                              = 0x00000031;          /* 自动回声消除 */
        public static final int CALL_D_CFG_ID_AUDIO_AGC                              = 0x00000032;          /* 自动增益控制 */
        public static final int CALL_D_CFG_ID_AUDIO_DTMF_MODE                        = 0x00000033;          /* 音频DTMF传输方式 */
        public static final int CALL_D_CFG_ID_AUDIO_DTMF_PT                          = 0x00000034;          /* 音频DTMF传输负载 */
        public static final int CALL_D_CFG_ID_AUDIO_ILBCMODE                         = 0x00000035;          /* 音频iLbc模式 */
        public static final int CALL_D_CFG_ID_AUDIO_PACKETTIME                       = 0x00000036;          /* 音频打包周期 */
        public static final int CALL_D_CFG_ID_AUDIO_NETATELEVEL                      = 0x00000037;          /* 音频网络适应水平　*/
        public static final int CALL_D_CFG_ID_AUDIO_VADFLAG                          = 0x00000038;          /* 音频vadfig标志 */
        public static final int CALL_D_CFG_ID_AUDIO_CLOCKRATE                        = 0x00000039;          /* 音频clockrate */
        public static final int CALL_D_CFG_ID_AUDIO_CHANNELS                         = 0x0000003A;          /* 音频通道数 */
        public static final int CALL_D_CFG_ID_AUDIO_BITS                             = 0x0000003B;          /* 音频每声道位数 */
        public static final int CALL_D_CFG_ID_AUDIO_PORT_RANGE                       = 0x0000003C;          /* 端口范围 */
        public static final int CALL_D_CFG_ID_AUDIO_PLAYFILE_ADDITIONINFO            = 0x0000003D;          /* 播放文件额外信息 */
        /**
         * The band-limit ID is 0x7A, which is 122, well away from the other audio IDs. Searching
         * only the 0x2F to 0x3D run misses it.
         */
        public static final int CALL_D_CFG_ID_AUDIO_BAND_LIMIT                      = 0x0000007A;
        /*视频配置*/
        public static final int CALL_D_CFG_ID_VIDEO_LEVEL                            = 0x0000003E;          /* 视频适应等级（1,2,3,4,5） */
        /**
         * The video IDs run without gaps from 0x3E to 0x4C, 15 values. The DSCP audio and video
         * entries then take 0x4D and 0x4E.
         */
        public static final int CALL_D_CFG_ID_VIDEO_DEFAULT_IMAGE                    = 0x0000003F;          /* 视频默认图片 */
        public static final int CALL_D_CFG_ID_VIDEO_ARQ                              = 0x00000040;          /* 是否激活视频自适应码流，是，否 */
        public static final int CALL_D_CFG_ID_VIDEO_TACTIC                           = 0x00000041;          /* 视频自适应策略 */
        public static final int CALL_D_CFG_ID_VIDEO_CODEC                            = 0x00000042;          /* 视频编解码制式 */
        public static final int CALL_D_CFG_ID_VIDEO_ERRORCORRECTING                  = 0x00000043;          /* 关键帧请求方式 */
        public static final int CALL_D_CFG_ID_VIDEO_FRAMESIZE                        = 0x00000044;          /* 视频分辩率，352*288; 704*576... */
        public static final int CALL_D_CFG_ID_VIDEO_DATARATE                         = 0x00000045;          /* 视频码率 */
        public static final int CALL_D_CFG_ID_VIDEO_HDACCELERATE                     = 0x00000046;          /* 高清加速 */
        public static final int CALL_D_CFG_ID_VIDEO_FRAMERATE                        = 0x00000047;          /* 视频帧率：1-30帧/s */
        public static final int CALL_D_CFG_ID_VIDEO_CODER_QUALITY                    = 0x00000048;          /* 视频质量控制 */
        public static final int CALL_D_CFG_ID_VIDEO_KEYFRAMEINTERVAL                 = 0x00000049;          /* 关键帧间隔 */
        public static final int CALL_D_CFG_ID_VIDEO_ARS                              = 0x0000004A;          /* 自适应特性 */
        public static final int CALL_D_CFG_ID_VIDEO_CAPTURE_ROTATION                 = 0x0000004B;      /* 视频采集旋转 */
        public static final int CALL_D_CFG_ID_VIDEO_PORT_RANGE                       = 0x0000004C;          /* 视频端口范围， */
        /**
         * Declared before 0x4D and 0x4E but numerically after them. No constant in this class
         * takes 0x50.
         */
        public static final int CALL_D_CFG_ID_VIDEO_FORCE_IDR_INFO                   = 0x0000004F;       /*强制产生本地关键帧机制版本信息配置*/
        /* DSCP配置 */
        public static final int CALL_D_CFG_ID_DSCP_AUDIO                             = 0x0000004D;          /* 音频消息dscp值 */
        public static final int CALL_D_CFG_ID_DSCP_VIDEO                             = 0x0000004E;          /* 视频消息dscp值 */
        /**
         * 0x51 to 0x55 are all used, but not in declaration order: 0x54 is declared before 0x53.
         */
        public static final int CALL_D_CFG_ID_MEDIA_ENABLE_DATA                      = 0x00000051;          /*是否开启双流发送*/
        public static final int CALL_D_CFG_ID_DATA_CAPTURE_FUNC                      = 0x00000052;
        public static final int CALL_D_CFG_ID_VIDEO_H264_QUALITY_LEVEL               = 0x00000054;  /*视频质量等级*/
        public static final int CALL_D_CFG_ID_SIP_ENABLE_CORPORATE_DIRECTORY         = 0x00000053;
        public static final int CALL_D_CFG_ID_SIP_ENABLE_PRECENCE                    = 0x00000055;

        /**
         * From here on the values do not follow declaration order: 0x8D comes first, then 0x84 to
         * 0x8A, then 0x83, 0x8C, 0x8B, 0x81, 0x82 and 0x80, then entries from 0x5F downward.
         * Before a new ID is picked, every value in the class has to be checked, not just the
         * neighbours of where the new line goes.
         */
        public static final int CALL_D_CFG_ID_SIPGLOBAL_CONTENT_TYPE                 = 0x0000008D;  //如query invite
        /**
         * The seven allow switches MESSAGE, PRACK, UPDATE, SUBSCRIBE, INFO, REFER and NOTIFY take
         * consecutive values from 0x84 to 0x8A.
         */
        public static final int CALL_D_CFG_ID_SIP_ALLOWMESSAGE                       = 0x00000084; //如Message
        public static final int CALL_D_CFG_ID_SIP_ALLOWPRACK                         = 0x00000085;
        public static final int CALL_D_CFG_ID_SIP_ALLOWUPDATE                        = 0x00000086;
        public static final int CALL_D_CFG_ID_SIP_ALLOWSUBSCRIBE                     = 0x00000087;
        public static final int CALL_D_CFG_ID_SIP_ALLOWINFO                          = 0x00000088;
        public static final int CALL_D_CFG_ID_SIP_ALLOWREFER                         = 0x00000089;
        public static final int CALL_D_CFG_ID_SIP_ALLOWNOTIFY                        = 0x0000008A;
        public static final int CALL_D_CFG_ID_SIP_REFER_AUDVIE_MODE                  = 0x00000083;
        public static final int CALL_D_CFG_ID_SIP_REFER_AUTO_BYE                     = 0x0000008C;
        public static final int CALL_D_CFG_ID_SIP_TLS_VERSION                        = 0x0000008B;
        public static final int CALL_D_CFG_ID_SIP_TLS_NOSTANDARD                     = 0x00000081;
        public static final int CALL_D_CFG_ID_VIDEO_CLARITY_FLUENCY_ENABLE           = 0x00000082;
        public static final int CALL_D_CFG_ID_VIDEO_CAP_ROTATE_CTRL_MODE             = 0x00000080;
        /**
         * The data and video loss-rate IDs are neighbours at 0x5E and 0x5D, and the data H264
         * quality level at 0x5F is separate from the video one at 0x54.
         */
        public static final int CALL_D_CFG_ID_DATA_H264_QUALITY_LEVEL                = 0x0000005F;
        public static final int CALL_D_CFG_ID_DATA_NETLOSSRATE                       = 0x0000005E;
        public static final int CALL_D_CFG_ID_VIDEO_NETLOSSRATE                      = 0x0000005D;
        public static final int CALL_D_CFG_ID_SIP_REJECT_VIDEO_TYPE                  = 0x0000005B;
        /**
         * With SIP at 0x15, audio at 0x4D and video at 0x4E, this completes the four DSCP IDs.
         * They are spread over the range rather than grouped.
         */
        public static final int CALL_D_CFG_ID_DSCP_DATA                              = 0x0000005A;/* 数据消息dscp值 */
        public static final int CALL_D_CFG_ID_SIP_USE_VPP_CALLID                     = 0x0000005C;
        public static final int CALL_D_CFG_ID_AUDIO_RFC2198                          = 0x00000065;
        /**
         * The BFCP on/off switch is 0x7B. The BFCP parameters and port range declared below are
         * far lower, at 0x60 and 0x61.
         */
        public static final int CALL_D_CFG_ID_MEDIA_ENABLE_BFCP                      = 0x0000007B;//BFCP开关//123
        /*** BGF接入 ***/
        public static final int CALL_D_CFG_ID_SIP_STRICT_CHECK_CSEQ                  = 0x0000007D;//BGF 严格校验开关//125
        /**
         * Declared after 0x7D but one below it, so these two neighbours swap places numerically.
         */
        public static final int CALL_D_CFG_ID_SIP_SUB_AUTH_TYPE                      = 0x0000007C;//BGF 网络拓扑类型枚举//124
        public static final int CALL_D_CFG_ID_SIP_ANONYMOUSNUM                       = 0x0000007E;//匿名号码
        public static final int CALL_D_CFG_ID_MEDIA_SETQOS_INFO                      = 0x0000007F;
        /**
         * This session-timer entry at 0x79 sits far from the other session-timer IDs at 0x0E and
         * 0x0F.
         */
        public static final int CALL_D_CFG_ID_SIP_SESSIONTIMER_LENIENT               = 0x00000079;
        public static final int CALL_D_CFG_ID_DISPLAY_ROTATION                       = 0x00000076;
        /**
         * 0x60 to 0x64 are used without a gap. 0x65 is the audio redundancy ID declared earlier,
         * and 0x66 follows below.
         */
        public static final int CALL_D_CFG_ID_BFCP_PARAM                             = 0x00000060;
        public static final int CALL_D_CFG_ID_BFCP_PORT_RANGE                        = 0x00000061;
        public static final int CALL_D_CFG_ID_MEDIA_IFRAME_METHOD                    = 0x00000062;
        public static final int CALL_D_CFG_ID_MEDIA_FLUID_CONTROL                    = 0x00000063;
        public static final int CALL_D_CFG_ID_MEDIA_DEL_PORT0_LINE                   = 0x00000064;
        public static final int CALL_D_CFG_ID_MEDIA_WND_PARAM                        = 0x00000066;
        /**
         * The data IDs from 0x67 to 0x71, 11 values, repeat a subset of the video names in the
         * same order but not at a fixed offset. DATA_LEVEL is 0x67 against VIDEO_LEVEL 0x3E, a
         * difference of 41, while DATA_ARQ is 0x68 against VIDEO_ARQ 0x40, a difference of 40. A
         * data ID cannot be derived from its video counterpart.
         */
        public static final int CALL_D_CFG_ID_DATA_LEVEL                             = 0x00000067;
        public static final int CALL_D_CFG_ID_DATA_ARQ                               = 0x00000068;
        public static final int CALL_D_CFG_ID_DATA_TACTIC                            = 0x00000069;
        public static final int CALL_D_CFG_ID_DATA_CODEC                             = 0x0000006A;
        public static final int CALL_D_CFG_ID_DATA_ERRORCORRECTING                   = 0x0000006B;

        public static final int CALL_D_CFG_ID_DATA_FRAMESIZE                         = 0x0000006C;
        public static final int CALL_D_CFG_ID_DATA_DATARATE                          = 0x0000006D;
        public static final int CALL_D_CFG_ID_DATA_HDACCELERATE                      = 0x0000006E;
        public static final int CALL_D_CFG_ID_DATA_FRAMERATE                         = 0x0000006F;
        public static final int CALL_D_CFG_ID_DATA_KEYFRAMEINTERVAL                  = 0x00000070;
        public static final int CALL_D_CFG_ID_DATA_PORT_RANGE                        = 0x00000071;
        /**
         * 0x72 to 0x75 are all used, but 0x75 is declared before 0x74.
         */
        public static final int CALL_D_CFG_ID_VIDEO_PARAM_TABLE                      = 0x00000072;
        public static final int CALL_D_CFG_ID_VIDEO_LOWBANDWIDTH_ABILITY             = 0x00000073;
        public static final int CALL_D_CFG_ID_VIDEOSESSION_PREVIEWTYPE               = 0x00000075;
        public static final int CALL_D_CFG_ID_DATA_ARS                               = 0x00000074;//双流自适应码流开关  116
        /**
         * 0x77 follows the display-rotation ID 0x76 declared above. No constant in this class
         * takes 0x78.
         */
        public static final int CALL_D_CFG_ID_MEDIA_SDP_CT                           = 0x00000077;
        public static final int CALL_D_CFG_ID_AUDIO_CLOSE_WAIT                       = 0x0000008D;


    }

    /**
     * 呼叫业务类型
     */
    public static final class CALL_E_CALL_TYPE {
        /**
         * 仅音频
         */
        public static final int TUP_CALLTYPE_AUDIO = 0;
        /**
         * 音视频
         */
        public static final int TUP_CALLTYPE_VIDEO = 1;
    }

    /**
     * 呼叫状态枚举
     */
    public static final class CALL_E_CALL_STATE {
        /**
         * Call states run from 0 to 5 with no gaps, and the boundary value 6 equals their count,
         * so 0 <= state < 6 covers every named state.
         */
        public static final int CALL_E_CALL_STATE_IDLE = 0;    /* 空闲 */
        public static final int CALL_E_CALL_STATE_IN = 1;    /* 来电振铃 */
        public static final int CALL_E_CALL_STATE_OUT = 2;    /* 去电已收到rsp */
        public static final int CALL_E_CALL_STATE_LIVE = 3;    /* 通话中 */
        public static final int CALL_E_CALL_STATE_HOLD = 4;    /* 保留态 */
        public static final int CALL_E_CALL_STATE_END = 5;    /* 呼叫结束态 */
        public static final int CALL_E_CALL_STATE_BUTT = 6;    /* 边界值 */
    }

    /**
     * 呼叫事件枚举
     */
    public static final class CallEvent {
        /**
         * Event codes start at 1, not 0, and are sparse. A lookup by code needs a switch or a map
         * rather than an array indexed from zero.
         */
        public static final int CALL_E_EVT_SIPACCOUNT_INFO = 1;
        public static final int CALL_E_EVT_CALL_STARTCALL_RESULT = 2;
        public static final int CALL_E_EVT_CALL_INCOMMING = 3;
        public static final int CALL_E_EVT_CALL_OUTGOING = 4;
        public static final int CALL_E_EVT_CALL_RINGBACK = 5;
        public static final int CALL_E_EVT_CALL_CONNECTED = 6;
        public static final int CALL_E_EVT_CALL_ENDED = 7;
        public static final int CALL_E_EVT_CALL_DESTROY = 8;
        public static final int CALL_E_EVT_CALL_RTP_CREATED = 9;
        public static final int CALL_E_EVT_CALL_ADD_VIDEO = 10;
        public static final int CALL_E_EVT_CALL_DEL_VIDEO = 11;
        public static final int CALL_E_EVT_CALL_MODIFY_VIDEO_RESULT = 12;
        public static final int CALL_E_EVT_CALL_REFRESH_VIEW = 13;
        /**
         * 14 is skipped between REFRESH_VIEW at 13 and this entry at 15.
         */
        public static final int CALL_E_EVT_MOBILE_ROUTE_CHANGE = 15;
        public static final int CALL_E_EVT_AUDIO_END_FILE = 16;
        public static final int CALL_E_EVT_NET_QUALITY_CHANGE = 17;
        public static final int CALL_E_EVT_STATISTIC_NETINFO = 18;
        public static final int CALL_E_EVT_STATISTIC_MOS = 19;
        /**
         * Entries with the JNI prefix share one number sequence with the EVT entries, so prefix
         * and value are unrelated. This one is 20, right after the MOS statistic at 19.
         */
        public static final int CALL_E_JNI_STATISTIC_QOS = 20;
        public static final int CALL_E_JNI_STATISTIC_LOCAL_QOS = 21;
        /**
         * 22, 23 and 24 have no constant, and neither does 29, which lies before DATA_READY at 30.
         */
        public static final int CALL_E_EVT_VIDEO_OPERATION = 25;
        public static final int CALL_E_EVT_VIDEO_STATISTIC_NETINFO = 26;
        public static final int CALL_E_EVT_VIDEO_QUALITY = 27;
        public static final int CALL_E_EVT_VIDEO_FRAMESIZE_CHANGE = 28;
        public static final int CALL_E_EVT_DATA_READY = 30;
        public static final int CALL_E_EVT_DATA_SENDING = 31;
        public static final int CALL_E_EVT_DATA_RECVING = 32;
        public static final int CALL_E_EVT_DATA_START_ERR = 33;
        public static final int CALL_E_EVT_DATA_STOPPED = 34;
        public static final int CALL_E_EVT_SESSION_MODIFIED = 35;
        public static final int CALL_E_EVT_SESSION_CODEC = 36;
        public static final int CALL_E_EVT_CALL_HOLD_SUCCESS = 37;
        public static final int CALL_E_EVT_CALL_HOLD_FAILED = 38;
        public static final int CALL_E_EVT_CALL_UNHOLD_SUCCESS = 39;
        public static final int CALL_E_EVT_CALL_UNHOLD_FAILED = 40;
        /**
         * 41, 42, 45 and 46 have no constant. After the transfer response at 50, codes jump to 58.
         */
        public static final int CALL_E_EVT_CALL_BLD_TRANSFER_SUCCESS = 43;
        public static final int CALL_E_EVT_CALL_BLD_TRANSFER_FAILED = 44;
        public static final int CALL_E_EVT_SET_IPT_SERVICE_SUCCESS = 47;
        public static final int CALL_E_EVT_SET_IPT_SERVICE_FAILED = 48;
        public static final int CALL_E_EVT_SIPACCOUNT_WMI = 49;
        public static final int CALL_E_EVT_CALL_BLD_TRANSFER_RECV_SUC_RSP = 50;
        public static final int CALL_E_EVT_CALL_VOICEMAIL_SUB_SUCCESS = 58;
        public static final int CALL_E_EVT_CALL_VOICEMAIL_SUB_FAILED = 59;
        public static final int CALL_E_EVT_DECODE_SUCCESS = 60;
        public static final int CALL_E_EVT_DATA_FRAMESIZE_CHANGE = 61;
        /**
         * After 61 the codes jump to 121, then run without gaps up to 133.
         */
        public static final int CALL_E_EVT_ONLINESTATE_NOTIFY_INFO = 121;
        public static final int CALL_E_EVT_NETADDR_NOTIFY_INFO = 122;
        public static final int CALL_E_EVY_FORCEUNREG_INFO = 123;
        public static final int CALL_E_JNI_SUB_ONLINESTATE_RESULT_INFO = 124;
        public static final int CALL_E_JNI_PASSWORD_CHANGEED_RESULT = 125;
        public static final int CALL_E_JNI_IDO_OVER_BFCP = 126;
        public static final int CALL_E_JNI_DEVICE_STATUS_CHANGE = 127;
        public static final int CALL_E_JNI_SIP_AUTH_TYPE = 128;
        public static final int CALL_E_JNI_GET_LICENSE_TYPE_RESULT = 129;
        public static final int CALL_E_JNI_APPLY_LICENSE_RESULT = 130;
        public static final int CALL_E_JNI_REFRESH_LICENSE_FAILED = 131;
        public static final int CALL_E_JNI_RELEASE_LICENSE_RESULT = 132;
        public static final int CALL_E_JNI_REFER_NOTIFY = 133;
        /**
         * The last four codes, 158, 175, 176 and 224, stand alone with wide gaps between them.
         */
        public static final int CALL_E_EVT_IMS_FORWARD_RESULT = 158;
        public static final int CALL_E_EVT_CALL_UPATE_REMOTEINFO = 175;
        public static final int CALL_E_JNI_CALL_SRTP_STATE = 176;
        public static final int CALL_E_EVT_DIALOG_INFO = 224;
    }

    /**
     * SIP URI的参数类型枚举
     */
    public static final class CALL_E_URI_PARAMTYPE {
        /**
         * URI parameter types run from 0 to 3, and the boundary value 4 equals their count.
         */
        public static final int CALL_E_URI_PARAM_NORAML = 0;    /* 普通参数 */
        public static final int CALL_E_URI_PARAM_INTERCOM = 1;    /* 对讲参数 */
        public static final int CALL_E_URI_PARAM_PAGING = 2;    /* 广播参数 */
        public static final int CALL_E_URI_PARAM_APPEARANCE_PRIVATE = 3;    /* 键显私有参数 */
        public static final int CALL_E_URI_PARAM_BUTT = 4;    /* 边界值 */
    }

    /**
     * Unlike the other groups, the boundary constant here is 0, the lowest value, and COMMON is 1.
     */
    public static final class CALL_E_CALL_ALERTTYPE {
        public static final int CALL_E_CALL_ALERTTYPE_BUTT = 0;
        public static final int CALL_E_CALL_ALERTTYPE_COMMON = 1;
    }

    /**
     * 注册状态枚举
     */
    public static final class CALL_E_REG_STATE {
        /**
         * Registration states run from 0 to 3, so REGISTERED is 3, not 1. A check for registration
         * must compare with this constant, not test for nonzero.
         */
        public static final int CALL_E_REG_STATE_UNREGISTER = 0;/* 未注册 */
        public static final int CALL_E_REG_STATE_REGISTERING = 1;/* 正在注册 */
        public static final int CALL_E_REG_STATE_DEREGISTERING = 2;/* 正在反注册 */
        public static final int CALL_E_REG_STATE_REGISTERED = 3;/* 已注册 */
        public static final int CALL_E_REG_STATE_BUTT = 4;/* 非法边界 */

    }

    /**
     * 设备枚举
     */
    public static final class CALL_E_AUDDEV_ROUTE {
        /**
         * Routes run from 0 to 7 without gaps. The numbering differs from CALL_E_AO_DEV: a wired
         * headset is 4 here but 3 there, and Bluetooth is 2 here but 1 there, so a value from one
         * class cannot be passed where the other is expected.
         */
        public static final int CALL_E_AUD_DEV_ROUTE_DEFAULT     = 0;    /* 默认 */

        public static final int CALL_E_AUD_DEV_ROUTE_LOUDSPEAKER = 1;    /* 免提喇叭 */
        public static final int CALL_E_AUD_DEV_ROUTE_BLUETOOTH   = 2;    /* 蓝牙设备 */
        public static final int CALL_E_AUD_DEV_ROUTE_EARPIECE    = 3;    /* 听筒 */
        public static final int CALL_E_AUD_DEV_ROUTE_HEADSET     = 4;    /* 有线耳机 */
        public static final int CALL_E_AUD_DEV_ROUTE_SUBDEFAULT  = 5;    /* 辅默认，如HDMI设备 */
        public static final int CALL_E_AUD_DEV_ROUTE_HDMI        = 6;    /* HDMI设备 */

        public static final int CALL_E_AUD_DEV_ROUTE_USB         = 7;    /* USB外设 */

        /**
         * This group ends with MAX rather than BUTT. It still equals the count of named routes, 8.
         */
        public static final int CALL_E_AUD_DEV_ROUTE_MAX         = 8;
    }

    /**
     * 音频输出设备枚举
     */
    public static final class CALL_E_AO_DEV {
        /**
         * Output devices run from 0 to 9 and the boundary value is 10. The ring entries from 6 to
         * 9 repeat four of the plain devices, but not at one offset.
         */
        public static final int CALL_E_AO_DEV_SPEAKER      = 0;    /* 扬声器 */
        public static final int CALL_E_AO_DEV_BLUETOOTH    = 1;    /* 蓝牙设备 */
        public static final int CALL_E_AO_DEV_EARPIECE     = 2;    /* 听筒 */
        public static final int CALL_E_AO_DEV_HEADSET      = 3;    /* 有线耳机 */
        public static final int CALL_E_AO_DEV_HDMI         = 4;    /* HDMI设备 */
        public static final int CALL_E_AO_DEV_USB          = 5;    /* USB外设 */
        /**
         * Speaker 0 pairs with ring 6 and Bluetooth 1 with ring 7, an offset of 6. HDMI 4 pairs
         * with ring 8 and USB 5 with ring 9, an offset of 4. Earpiece and headset have no ring
         * entry.
         */
        public static final int CALL_E_AO_DEV_SPEAKERRING  = 6;    /* 扬声器振铃 */
        public static final int CALL_E_AO_DEV_BLUETOOTHRING = 7;   /* 蓝牙振铃 */
        public static final int CALL_E_AO_DEV_HDMIRING     = 8;    /* HDMI振铃 */
        public static final int CALL_E_AO_DEV_USBRING      = 9;    /* USB振铃 */
        public static final int CALL_E_AO_DEV_BUTT         = 10;   /* 边界值 */
    }


    /**
     * Call_E_Mobile_AUIDO_ROUTE
     */
    public static final class CALL_E_MOBILE_AUIDO_ROUTE {
        /**
         * 默认
         */
        public static final int CALL_MBOILE_AUDIO_ROUTE_DEFAULT = 0;
        /**
         * 免提
         */
        public static final int CALL_MOBILE_AUDIO_ROUTE_LOUDSPEAKER = 1;
        /**
         * 蓝牙
         */
        public static final int CALL_MOBILE_AUDIO_ROUTE_BLUETOOTH = 2;
        /**
         * 听筒
         */
        public static final int CALL_MOBILE_AUDIO_ROUTE_EARPIECE = 3;
        /**
         * 耳机
         */
        public static final int CALL_MOBILE_AUDIO_ROUTE_HEADSET = 4;
    }

    /**
     * 媒体协商T1T3失败类型枚举
     */
    public static final class CALL_E_REINVITE_TYPE {
        /**
         * 默认：无
         */
        public static final int CALL_E_REINVITE_PNOTIFICATION_NONE = 0;
        /**
         * Hold：远端置保持延迟
         */
        public static final int CALL_E_REINVITE_PNOTIFICATION_HOLD = 1;
        /**
         * Unhold：远端解保持延迟
         */
        public static final int CALL_E_REINVITE_PNOTIFICATION_UNHOLD = 2;
        /**
         * 边界值
         */
        public static final int CALL_E_REINVITE_PNOTIFICATION_BUTT = 3;
    }

    /**
     * 分歧删除类型
     */
    public static final class CALL_E_SERVICE_CALL_TYPE {
        /**
         * 注册分歧
         */
        public static final int CALL_E_SERVICE_CALL_TYPE_REG_DND = 1;
        /**
         * 去注册分歧
         */
        public static final int CALL_E_SERVICE_CALL_TYPE_UNREG_DND = 2;
    }

    /**
     * 留言等待信令类型
     */
    public static final class CALL_E_MSG_WAIT_TYPE {
        /**
         * voice类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_VOICE = 0;
        /**
         * video类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_VIDEO = 1;
        /**
         * fax类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_FAX = 2;
        /**
         * pager类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_PAGER = 3;
        /**
         * Multimedia类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_MULTIMEDIA = 4;
        /**
         * text类型
         */
        public static final int CALL_E_MSG_WAIT_TYPE_TEXT = 5;
        /**
         * 虚拟语音信箱
         */
        public static final int CALL_E_MSG_WAIT_TYPE_VITRUALVM = 6;
        /**
         * 边界值
         */
        public static final int CALL_E_MSG_WAIT_TYPE_BUTT = 7;
    }

    /**
     * 文件格式
     */
    public static final class CALL_E_FILE_FORMAT {
        /**
         * This group has no boundary constant, so 2 is the highest named format.
         */
        public static final int CALL_FILE_FORMAT_PCM = 0;
        public static final int CALL_FILE_FORMAT_WAV = 1;
        public static final int CALL_FILE_FORMAT_AMR = 2;
    }

    /**
     * 信令传输模式枚举
     */
    public static final class CALL_E_TRANSPORTMODE {
        /**
         * Transport modes run from 0 to 4 and the boundary value is 5. DEFAULT is 3, not 0, so an
         * int field left at its Java default of 0 means UDP, not DEFAULT.
         */
        public static final int CALL_E_TRANSPORTMODE_UDP     = 0;
        public static final int CALL_E_TRANSPORTMODE_TLS     = 1;
        public static final int CALL_E_TRANSPORTMODE_TCP     = 2;
        public static final int CALL_E_TRANSPORTMODE_DEFAULT = 3;
        public static final int CALL_E_TRANSPORTMODE_SVN     = 4;
        /* 边界值 */
        public static final int CALL_E_TRANSPORTMODE_BUTT    = 5;
    }

    /**
     * DTMF模式
     */
    public static final class CALL_E_DTMF_MODE {
        /**
         * DTMF modes run from 0 to 3, and the boundary value 4 equals their count.
         */
        public static final int CALL_E_DTMF_MODE_TRANSPARENT = 0;    /* 透传 */
        public static final int CALL_E_DTMF_MODE_RFC2833 = 1;    /* 带内传输 */
        public static final int CALL_E_DTMF_MODE_CONST2833 = 2;    /* 透传2833 */
        public static final int CALL_E_DTMF_MODE_INFO = 3;    /* INFO */
        public static final int CALL_E_DTMF_MODE_BUTT = 4;    /* 边界值 */
    }

    /* 加密特性 */

    /**
     * SRTP加密方式枚举
     */
    public static final class CALL_E_SRTP_MODE {
        /**
         * SRTP modes run from 0 to 2, and the boundary value 3 equals their count.
         */
        public static final int CALL_E_SRTP_MODE_DISABLE = 0;
        public static final int CALL_E_SRTP_MODE_OPTION = 1;
        public static final int CALL_E_SRTP_MODE_FORCE = 2;
        public static final int CALL_E_SRTP_MODE_BUTT = 3;
    }

    /* 呼叫 */

    /**
     * 拒接来电类型枚举
     */
    public static final class CALL_E_REJECTCALL_TYPE {
        /**
         * The digits in each name are not its value: CALL_D_REJECTTYPE_486 is 1 and
         * CALL_D_REJECTTYPE_480 is 4. Values start at 1 and 0 has no name. The boundary value 5 is
         * one above the last type.
         */
        public static final int CALL_D_REJECTTYPE_486 = 1;
        public static final int CALL_D_REJECTTYPE_603 = 2;
        public static final int CALL_D_REJECTTYPE_404 = 3;
        public static final int CALL_D_REJECTTYPE_480 = 4;
        public static final int CALL_D_REJECTTYPE_BUTT = 5;
    }

    /**
     * DM查询匹配结果
     */
    public static final class DM_MATCH_RESULT {
        /**
         * 完全匹配
         */
        public static final int DMM_FULL_MATCH = 0;
        /**
         * 查询超时匹配
         */
        public static final int DMM_TIMEROUT_MATCH = 1;
        /**
         * 部分匹配
         */
        public static final int DMM_PART_MATCH = 2;
        /**
         * 无匹配
         */
        public static final int DMM_NO_MATCH = 3;
        /**
         * 边界值
         */
        public static final int DMM_MATCH_BUTT = 4;
    }

}
