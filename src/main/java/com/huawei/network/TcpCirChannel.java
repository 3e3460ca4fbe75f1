/*
 * Manages a long-lived TCP connection to the server through the static Proxy, so the session id,
 * socket implementation and registered callbacks apply process-wide. The constructor opens the
 * Proxy, sets the session id and encryption type, and registers callbacks and processors before
 * any connect. connect() loads the address list and starts an attempt. The connected, closed and
 * unreachable processor classes forward their events to the matching channel method, which updates
 * isConnected and notifies the ImpsConnection. A close triggers a Proxy reconnect until shutdown()
 * is called.
 */
package com.huawei.network;

import com.huawei.common.LogSDK;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.msg.CTDStateNotify;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.ChatMessageNotify;
import com.huawei.ecs.mip.msg.ChatMsgInputNotify;
import com.huawei.ecs.mip.msg.ChatMsgReadNotify;
import com.huawei.ecs.mip.msg.ChatResultNotify;
import com.huawei.ecs.mip.msg.ConfStateNotify;
import com.huawei.ecs.mip.msg.ConfUserInfoNotify;
import com.huawei.ecs.mip.msg.ConfigChangeNotify;
import com.huawei.ecs.mip.msg.CtcFieldNotify;
import com.huawei.ecs.mip.msg.CtcStateNotify;
import com.huawei.ecs.mip.msg.FriendAddResultNotify;
import com.huawei.ecs.mip.msg.FriendAddingNotify;
import com.huawei.ecs.mip.msg.FriendRelationChangedNotify;
import com.huawei.ecs.mip.msg.FriendRemovedNotify;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.GroupChatResultNotify;
import com.huawei.ecs.mip.msg.GroupJoiningNotify;
import com.huawei.ecs.mip.msg.GroupMsgNotify;
import com.huawei.ecs.mip.msg.GroupRemovedNotify;
import com.huawei.ecs.mip.msg.IPPhoneStateNotify;
import com.huawei.ecs.mip.msg.KickOffByGroupAdminNotify;
import com.huawei.ecs.mip.msg.KickOffNotify;
import com.huawei.ecs.mip.msg.NewsMessage;
import com.huawei.ecs.mip.msg.SendGroupMsg;
import com.huawei.ecs.mip.msg.SmsNotify;
import com.huawei.ecs.mip.msg.SpeakerNotify;
import com.huawei.ecs.mip.msg.TempGroupAdminMsgNotify;
import com.huawei.ecs.mip.msg.TempGroupMsgNotify;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TcpSocket;
import com.huawei.ecs.mtk.log.AndroidLogger;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.service.ImpsConnection;
import com.huawei.utils.DataEncryption;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * TCP 长链通道管理类
 */
public class TcpCirChannel {
    /** 日志标记 */
    private static final String TAG = "TcpCirChannel";

    /** ECS服务器连接建立超时30s */
    private static final int CONNECT_TIME = 30 * 1000;

    /** 线程池 */
    private static final ExecutorService SEXECUTOR = Executors.newSingleThreadExecutor();

    /** 服务器地址列表 */
    private String[] ipArrays;

    /** 连接对象 */
    private ImpsConnection connect;

    /**
     * Log label, made distinct per connection object by its hash code.
     */
    private String mUser;

    /**
     * Set true only in tcpConnected; connect, reconnect, shutdown and the closed and unreachable
     * events all clear it.
     */
    private boolean isConnected = false;

    /**
     * Marks an intentional shutdown; tcpClosed reads it to decide whether to reconnect, and
     * connect and reconnect clear it.
     */
    private volatile boolean mDone;

    /**
     * The one socket implementation installed into the Proxy on every connect().
     */
    private TcpSocket defaultSocket = new TcpSocket();
    static {
        // Installs AndroidLogger only when no Logger is set, keeping any logger configured
        // earlier.
        if (Logger.getLogger() == null) {
            Logger.setLogger(new AndroidLogger());
        }

    }

    /**
     * 
     * 构造函数，设置连接
     * 
     * @param connection
     */
    public TcpCirChannel(ImpsConnection connection) {
        LogSDK.d("Construct TcpCirChannel begin");
        isConnected = false;
        this.connect = connection;

        mUser = "TCP USER : " + connection.hashCode();
        // Proxy calls are static, so the session id and encryption type set here apply
        // process-wide rather than to this instance alone.
        Proxy.open();
        Proxy.setSessionid(connect.getTransId());
        // Must follow setSessionid, because the encryption setup is given the session id string
        // just stored.
        DataEncryption.setEncryptType(connect.getEncryptType(), Proxy.sessionidString());

        // Registration happens once here, not in connect(), so repeated connects reuse the same
        // callbacks and processors.
        registerCallbacks();
        registerProcessors();
        LogSDK.d("Construct TcpCirChannel end");
    }

    /**
     * 
     * 开始连接服务器
     */
    public synchronized void connect() {
        isConnected = false;
        mDone = false;
        // Reinstalled before each fresh connection; reconnect() skips both this and the address
        // reload.
        Proxy.setSockImpl(defaultSocket);
        this.ipArrays = connect.getLocalTcpAddress();
        connectECS();
    }

    private void connectECS() {
        try {

            // A single address uses the string overload; any other length, including zero, goes to
            // the array overload with the same port, TCP version and 30 s timeout.
            if (ipArrays.length != 1) {
                StringBuilder sb = new StringBuilder("[");
                for (String ip : ipArrays) {
                    sb.append(ip).append(",");
                }
                sb.append("]");
                LogSDK.i("Connect to server " + " address = " + sb.toString() + "  port = " + connect.getTcpPort());
                Proxy.connect(ipArrays, connect.getTcpPort(), null, null, connect.getTCPVersion(), CONNECT_TIME);
              
            }
            else {
                LogSDK.i("Connect to server " + " address = " + ipArrays[0] + "  port = " + connect.getTcpPort());
                Proxy.connect(ipArrays[0], connect.getTcpPort(), null, null, connect.getTCPVersion(), CONNECT_TIME);
              
            }

        }
        catch (Exception e) {
            // Any exception while connecting is reported as unreachable instead of propagating;
            // this includes the NullPointerException from ipArrays.length when reconnect() runs
            // before connect() has loaded the addresses.
            connect.connectUnreachable();
        }

    }

    /**
     * 
     * 重新连接服务器
     */
    public synchronized void reconnect() {
        // Unlike connect(), keeps the previous socket implementation and the address list loaded
        // by the last connect().
        isConnected = false;
        mDone = false;
        connect.getTcpPort();
        connectECS();
    }

    /**
     * 
     * 断开连接
     */
    public void shutdown() {
        LogSDK.d("shut down, user:" + mUser);
        Proxy.disconnect();
        isConnected = false;
        // If a TcpClosed event arrives after this, tcpClosed sees mDone and does not ask the Proxy
        // to reconnect.
        mDone = true;
    }

    public boolean isShutdown() {
        return mDone;
    }

    /**
     * 
     * 连接状态
     * 
     * @return
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 
     * 注册回调通知
     */
    private void registerCallbacks() {
        // TCP state events go to a plain MsgCallback given this channel as its second argument;
        // the processors registered below cast their onProcess argument back to TcpCirChannel.
        MsgCallback cbTcp = new MsgCallback("TCP_CALLBACK", this);
        Proxy.registerCallback(TcpConnected.class, cbTcp);
        Proxy.registerCallback(TcpClosed.class, cbTcp);
        Proxy.registerCallback(TcpUnreachable.class, cbTcp);
        Proxy.registerCallback(TcpTimedout.class, cbTcp);
        // 映射通知， 业务层响应
        MsgCallback cbNotify = new MsgCallbackEx("NotifyCallback");
        Proxy.registerCallback(FriendStateChangedNotify.class, cbNotify);
        Proxy.registerCallback(FriendRemovedNotify.class, cbNotify);
        Proxy.registerCallback(FriendAddingNotify.class, cbNotify);
        Proxy.registerCallback(FriendAddResultNotify.class, cbNotify);
        Proxy.registerCallback(GroupRemovedNotify.class, cbNotify);
        Proxy.registerCallback(GroupJoiningNotify.class, cbNotify);
        Proxy.registerCallback(ChatMessageNotify.class, cbNotify);
        Proxy.registerCallback(SmsNotify.class, cbNotify);
        Proxy.registerCallback(GroupMsgNotify.class, cbNotify);
        Proxy.registerCallback(CTDStateNotify.class, cbNotify);
        Proxy.registerCallback(CtcStateNotify.class, cbNotify);
        Proxy.registerCallback(FriendRelationChangedNotify.class, cbNotify);
        Proxy.registerCallback(KickOffByGroupAdminNotify.class, cbNotify);
        Proxy.registerCallback(ChatResultNotify.class, cbNotify);
        Proxy.registerCallback(GroupChatResultNotify.class, cbNotify);
        Proxy.registerCallback(KickOffNotify.class, cbNotify);
        Proxy.registerCallback(TempGroupMsgNotify.class, cbNotify);
        Proxy.registerCallback(TempGroupAdminMsgNotify.class, cbNotify);
        Proxy.registerCallback(CtcFieldNotify.class, cbNotify);
        Proxy.registerCallback(IPPhoneStateNotify.class, cbNotify);
        Proxy.registerCallback(ConfStateNotify.class, cbNotify);
        Proxy.registerCallback(ChatMsgReadNotify.class, cbNotify);
        Proxy.registerCallback(ChatMsgInputNotify.class, cbNotify);
        Proxy.registerCallback(ConfUserInfoNotify.class, cbNotify);
        Proxy.registerCallback(ConfigChangeNotify.class, cbNotify);
        Proxy.registerCallback(SpeakerNotify.class, cbNotify);

        // request请求
        MsgCallback cbReqMsg = new RequestMsgCallback("RequestMsgCallback");
        // These three request message types go to a separate RequestMsgCallback instead of the
        // notify path above.
        Proxy.registerCallback(ChatMessage.class, cbReqMsg);
        Proxy.registerCallback(SendGroupMsg.class, cbReqMsg);
        Proxy.registerCallback(NewsMessage.class, cbReqMsg);

    }

    /**
     * 
     * 注册消息处理器
     */
    private void registerProcessors() {
        // Only connected, closed and unreachable get processors; TcpTimedout has a callback above
        // but no channel method.
        Proxy.registerProcessor(TcpConnectedProcessor.class);
        Proxy.registerProcessor(TcpClosedProcessor.class);
        Proxy.registerProcessor(TcpUnreachableProcessor.class);
    }

    /**
     * Marks the channel connected at once, but notifies the connection on the static single-thread
     * executor. The callback therefore runs off the calling thread, and notifications from every
     * channel keep their order.
     */
    public void tcpConnected(TcpConnected msg) {
        isConnected = true;
        SEXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                LogSDK.d(mUser + " callback connectNotify");
                connect.connectedNotify(true);
            }
        });
    }

    /**
     * Notifies synchronously, unlike tcpConnected, then asks the Proxy to reconnect unless
     * shutdown() has set mDone.
     */
    public void tcpClosed(TcpClosed msg) {
        isConnected = false;
        connect.connectedNotify(false);
        if (!mDone) {
            Proxy.reconnect(null, null);
        }
    }

    /**
     * Only reports the failure; unlike tcpClosed, no reconnect is requested here.
     */
    public void tcpUnreachable(TcpUnreachable msg) {
        isConnected = false;
        connect.connectUnreachable();
    }

    /**
     * Casts the onProcess argument to TcpCirChannel, so any other object throws
     * ClassCastException, then passes this event to tcpConnected.
     */
    public static class TcpConnectedProcessor extends TcpConnected {
        private static final long serialVersionUID = 2507870537404083249L;

        @Override
        public void onProcess(Object _p) {
            TcpCirChannel obj = (TcpCirChannel) _p;
            obj.tcpConnected(this);
        }

    }

    /**
     * Same pattern as the connected processor, forwarding to tcpClosed.
     */
    public static class TcpClosedProcessor extends TcpClosed {
        private static final long serialVersionUID = 4516811371635320293L;

        @Override
        public void onProcess(Object _p) {
            TcpCirChannel obj = (TcpCirChannel) _p;
            obj.tcpClosed(this);
        }

    }

    /**
     * Same pattern again, forwarding to tcpUnreachable.
     */
    public static class TcpUnreachableProcessor extends TcpUnreachable {
        private static final long serialVersionUID = 4516811371635320293L;

        @Override
        public void onProcess(Object _p) {
            TcpCirChannel obj = (TcpCirChannel) _p;
            obj.tcpUnreachable(this);
        }

    }

}
