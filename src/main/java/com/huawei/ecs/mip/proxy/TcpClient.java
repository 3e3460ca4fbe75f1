/*
 * Keeps one process-wide client behind a lazily created singleton and forwards every call to the
 * current TcpClientThread. Creating the instance registers messages through MsgAll, and destroy()
 * closes the thread, calls MsgFactory.destroy() and clears the singleton. open() must run before
 * connect, reconnect or setSockImpl, which otherwise throw NullPointerException. close() stops and
 * drops the thread so a later open() can start a fresh one. The other forwarding methods log or
 * return false when no thread is open.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.MsgAll;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mtk.log.Logger;

/*
 * Class  TcpClient simple encapsulation of thread based tcp
 *
 */
public class TcpClient
{
    /**
     * Single instance, used to ensure only one connection in client mode
     */
    private static TcpClient instance_;

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two racing callers from each constructing one and registering messages twice.
     */
    public static TcpClient instance()
    {
        if (instance_ == null) {
            synchronized(TcpClient.class) {
                if (instance_ == null) {
                    instance_ = new TcpClient();
                }
            }
        }
        return instance_;
    }

    /**
     * Unlike instance(), this never creates an instance, so it returns null before the first
     * instance() call and after destroy().
     */
    public static TcpClient getInstance() {
        synchronized(TcpClient.class) {
            return instance_;
        }
    }

    public static void setInstance(TcpClient inst) {
        synchronized(TcpClient.class) {
            instance_ = inst;
        }
    }

    /**
     * The connection thread is stopped before the message factory is destroyed, then the singleton
     * is cleared so the next instance() builds and starts up a new one.
     */
    public static void destroy() {
        TcpClient inst = getInstance();
        if (inst != null) {
            inst.close();
            inst.shutdown();
            setInstance(null);
        }
    }

    /**
     * Only drops the socket; the thread and the instance stay, so a later reconnect can reuse
     * them.
     */
    public static void disconnect() {
        TcpClient inst = getInstance();
        if (inst != null) {
            inst.disconnect_i();
        }
    }

    // tcp connection and sender/recever thread, can open and close many times
    private TcpClientThread  thr_ = null; 

    /**
     * Private, so instances come only from instance() or setInstance().
     */
    private TcpClient() {
        startup();
    }

    public void startup() {
        Logger.info("==================== TCP CLIENT STARTUP ====================");
        MsgAll.registerMessages();
    }
    public void shutdown() {
        MsgFactory.destroy();
        Logger.info("==================== TCP CLIENT SHUTDOWN ====================");
    }

    /**
     * Any existing thread is closed first, so getThr() is normally null here and the else branch
     * only logs.
     */
    public void open() {
        close();
        if (getThr() == null) {
            Logger.info("==================== TCP CLIENT OPEN ====================");
            TcpClientThread thr = new TcpClientThread();
            thr.start();
            setThr(thr);
        }
        else {
            Logger.error("tcp client not closed");
        }
    }
    /**
     * Must follow open(), because the socket implementation lives on the thread; a later open()
     * builds a new thread with a default TcpSocket, and this setting no longer applies.
     */
    public void setSockImpl(TcpSocketClientInterface _sockImpl) {
        if (_sockImpl == null) {
            throw new NullPointerException("can't set null sockImpl");
        }
        TcpClientThread thr = getThr();
        if (thr == null) {
            throw new NullPointerException("null TcpClientThread");
        }
        thr.setSockImpl(_sockImpl);
    }
    public void close() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CLOSE ====================");
            thr.close();
            setThr(null);
        }
    }

    /**
     * Lets connect and reconnect fail loudly when called before open() instead of doing nothing.
     */
    private TcpClientThread getCheckedThr() {
        TcpClientThread thr = getThr();
        if (thr == null) {
            throw new NullPointerException("tcp client thread not created");
        }
        return thr;
    }

    /**
     * Only records the address, callback and timeout on the thread; the socket is opened later in
     * the thread's loop, so this returns before it is up and success arrives as a TCP_CONNECTED
     * callback.
     */
    public void connect(String _host, int _port, TcpCallback _cb, int _connectMillis) {
        TcpClientThread thr = getCheckedThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CONNECT [1] ====================");
            thr.connect(_host,_port,_cb,_connectMillis);
        }
    }
    public void connect(String[] _hosts, int _port, TcpCallback _cb, int _connectMillis) {
        TcpClientThread thr = getCheckedThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CONNECT [2] ====================");
            thr.connect(_hosts,_port,_cb,_connectMillis);
        }
    }
    /**
     * Keeps the address and timeout stored by the last connect or reconnect call.
     */
    public void reconnect(TcpCallback _cb) {
        TcpClientThread thr = getCheckedThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [1] ====================");
            thr.reconnect(_cb);
        }
    }
    public void reconnect(String _host, int _port, TcpCallback _cb, int _connectMillis) {
        TcpClientThread thr = getCheckedThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [2] ====================");
            thr.reconnect(_host,_port,_cb,_connectMillis);
        }
    }
    public void reconnect(String[] _hosts, int _port, TcpCallback _cb, int _connectMillis) {
        TcpClientThread thr = getCheckedThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [3] ====================");
            thr.reconnect(_hosts,_port,_cb,_connectMillis);
        }
    }

    /**
     * Body of the static disconnect(); does nothing when no thread is open.
     */
    public void disconnect_i() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT DISCONNECT ====================");
            thr.disconnect();
        }
    }
    /**
     * Only pauses handing received messages to the callback; the socket stays open and the
     * receiver keeps reading.
     */
    public void suspend() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT SUSPEND ====================");
            thr.suspendConnection();
        }
        else {
            Logger.error("tcp client thread not created");
        }
    }
    public void resume() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT RESUME ====================");
            thr.resumeConnection();
        }
        else {
            Logger.error("tcp client thread not created");
        }
    }
    public void clearAll() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CLEAR ALL ====================");
            thr.clearAll();
        }
    }

    /**
     * True only when a thread exists and it reports status CONNECTED, an open socket and a running
     * loop.
     */
    public boolean connected() {
        TcpClientThread thr = getThr();
        return thr != null && thr.connected();
    }

    /**
     * False when no thread is open; otherwise true means the bytes were queued for the sender, not
     * that they were written.
     */
    public boolean send(byte[] _data) {
        TcpClientThread thr = getThr();
        return (thr != null) && thr.send(_data);
    }
    public void setDSCP(int dscp) {
        TcpClientThread thr = getThr();
        if(thr != null) {
	        thr.setDSCP(dscp);
        }
    }

    /**
     * Synchronized on this instance so the thread reference is read and replaced consistently by
     * callers on different threads.
     */
    private synchronized void setThr(TcpClientThread thr) {
        thr_ = thr;
    }
    private synchronized TcpClientThread getThr() {
        return thr_;
    }
}
