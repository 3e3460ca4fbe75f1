/*
 * Runs one client TCP connection as a state machine on its own thread, plus three helper threads
 * that share two blocking queues and this object's monitor. Callers store the address, callback
 * and timeout and set the status to CONNECTING or RECONNECTING. The main loop then closes any old
 * socket, connects, and reports TCP_CONNECTED, TCP_UNREACHABLE or TCP_CLOSED through the callback.
 * The sender writes byte arrays from sendQueue_, the receiver reads length-prefixed frames into
 * recvQueue_, and the message thread passes them to the callback unless suspended. A one-byte
 * array is a control marker: in the send queue it closes the socket, and in the receive queue it
 * only wakes the taker.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.SimpleThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/*
 * Class  TcpClientThread: client end TCP connection and every task thread
 *
 */
public class TcpClientThread extends SimpleThread
{
    public static final String TAG = "TCP";

    /**
     * Constructs the core tcp connection thread
     */
    public TcpClientThread() {
        super("tcp." + "conn");
        status_ = TcpStatus.INITIAL;
        activeClosing_ = false;
        suspended_ = false;
        // Default socket implementation; setSockImpl can replace it before the next connect
        // attempt.
        sockImpl_ = new TcpSocket();
    }

    public void setSockImpl(TcpSocketClientInterface _sockImpl) {
        sockImpl_ = _sockImpl;
    }

    // Set work parameters, will issue a connect or reconnect event
    public void connect(String _host, int _port, TcpCallback _cb, int _connectMillis) {
        svrAddr(new TcpAddr(_port, _host));
        connectMillis_ = _connectMillis;
        cb(_cb);
        Logger.beginInfo(TAG).p("will connect to ").p(svrAddr()).end();
        // setStatus calls notifyAll, so the main loop leaves its wait and runs connectSocket on
        // its next pass.
        setStatus(TcpStatus.CONNECTING);
    }
    public void connect(String[] _hosts, int _port, TcpCallback _cb, int _connectMillis) {
        svrAddr(new TcpAddr(_port, _hosts));
        connectMillis_ = _connectMillis;
        cb(_cb);
        Logger.beginInfo(TAG).p("will connect to ").p(svrAddr()).end();
        setStatus(TcpStatus.CONNECTING);
    }
    public void reconnect(String _host, int _port, TcpCallback _cb, int _connectMillis) {
        svrAddr(new TcpAddr(_port, _host));
        connectMillis_ = _connectMillis;
        cb(_cb);
        Logger.beginInfo(TAG).p("will reconnect [2] to ").p(svrAddr()).end();
        // RECONNECTING differs from CONNECTING only on failure: no TCP_UNREACHABLE is raised, and
        // the status stays RECONNECTING, so the loop retries every 3 s.
        setStatus(TcpStatus.RECONNECTING);
    }
    public void reconnect(String[] _hosts, int _port, TcpCallback _cb, int _connectMillis) {
        svrAddr(new TcpAddr(_port, _hosts));
        connectMillis_ = _connectMillis;
        cb(_cb);
        Logger.beginInfo(TAG).p("will reconnect [2] to ").p(svrAddr()).end();
        setStatus(TcpStatus.RECONNECTING);
    }
    /**
     * Reuses the address and timeout from the last connect or reconnect call.
     */
    public void reconnect(TcpCallback _cb) {
        cb(_cb);
        Logger.beginInfo(TAG).p("will reconnect [1] to ").p(svrAddr()).end();
        setStatus(TcpStatus.RECONNECTING);
    }

    /* Disconnect socket and clear buffer */
    public void disconnect() {
        // suspended_ is held true during teardown so the message thread does not start delivering
        // queued frames; the caller's previous value is restored afterwards.
        boolean lastSuspended = suspended_;
        suspended_ = true;
        // With the callback dropped first, any TCP_CLOSED or data event raised by the helper
        // threads during teardown is only logged.
        cb(null);
        // DISCONNECTING and the DISCONNECTED set by disconnectSocket fall into the default branch
        // of onLoop, so the main loop waits instead of reconnecting.
        setStatus(TcpStatus.DISCONNECTING);
        disconnectSocket();
        clearAll();
        suspended_ = lastSuspended;
        notifyWithLock();
    }

    public void clearAll() {
        sendQueue_.clear();
        recvQueue_.clear();
    }
    public boolean disconnected() {
        return getStatus() == TcpStatus.DISCONNECTED;
    }
    /**
     * All three must hold: status CONNECTED from connectSocket, the socket reporting connected,
     * and this main thread still running.
     */
    public boolean connected() {
        return (getStatus() == TcpStatus.CONNECTED) && socketConnected() && running();
    }

    /* Put send data into queue, will not wait */
    public boolean send(byte[] _buf) {
        boolean ok;
        if (!connected()) {
            // _buf.length is read for logging in both branches, so a null buffer throws
            // NullPointerException.
            Logger.beginInfo(TAG).p("socket not connected, will not send ").p(_buf.length).p(" bytes").end();
            ok = false;
        }
        else {
            Logger.beginDebug(TAG).p("will send ").p(_buf.length).p(" bytes").end();
            // The queue has no capacity bound, so put does not wait for space and send returns at
            // once.
            addSendBytes(_buf);
            ok = true;
        }
        return ok;
    }
	public void setDSCP(int dscp) {
		if(sockImpl_ != null) {
			sockImpl_.setDSCP(dscp);
		}
	}

    /**
     * Only the message thread checks suspended_; the receiver keeps reading, so frames collect in
     * recvQueue_ until resumeConnection.
     */
    public void suspendConnection() {
        suspended_ = true;
    }
    public void resumeConnection() {
        suspended_ = false;
        // Wakes the message thread from its 3 s wait so delivery restarts at once.
        notifyWithLock();
    }

    // Loop for connection event
    @Override
    protected boolean onBirth() {
        // Current use sender/receiver to read/write socket, message works was all in sender/receiver,
        // main loop only process socket connect and disconnect
        sender_ = new SenderThread();
        sender_.start();
        receiver_ = new ReceiverThread();
        receiver_.start();
        dataRecv_ = new MsgRecvThread();
        dataRecv_.start();
        return true;
    }
    @Override
    protected void onDeath() {
        dataRecv_.close();
        dataRecv_ = null;
        receiver_.close();
        receiver_ = null;
        sender_.close();
        sender_ = null;
    }
    @Override
    protected boolean onLoop() {
        // Every other status (INITIAL, CONNECTED, DISCONNECTING, DISCONNECTED, UNREACHABLE) only
        // waits up to 3 s. A failed CONNECTING attempt becomes UNREACHABLE and is not retried,
        // while a failed RECONNECTING attempt keeps its status and retries.
        TcpStatus status = getStatus();
        switch(status) {
        case CONNECTING :
            if (!connectSocket()) {
                // onStop sets activeClosing_, so a failure caused by shutdown is not reported to
                // the user as unreachable.
                if (! activeClosing_) {
                    // Notify user the server is unreachable
                    onSocketUnreachable();
                }
                if (running()) {
                    // If home thread wakeup, will immediately enter into next loop,
                    // there is a possibility of loop on socket connect error
                    waitWithLock(3 * 1000);
                }
            }
            break;
        case RECONNECTING :
            if (!connectSocket()) {
                if (running()) {
                    // If home thread wakeup, will immediately enter into next loop,
                    // there is a possibility of loop on socket connect error
                    waitWithLock(3 * 1000);
                }
            }
            break;
        default:
            // If home thread wakeup, will immediately enter into next loop,
            // there is a possibility of loop on socket connect error
            waitWithLock(3 * 1000);
            break;
        }
        return true;
    }
    
    @Override
    protected void onStop() {
        // Set before closing so the sender and receiver treat the resulting I/O errors as
        // intentional and skip selfDisconnectSocket.
        activeClosing_ = true; 
        Logger.beginInfo(TAG).p("closing socket...").end();
        closeSocket();
        notifyWithLock();
    }

    /////////////////////////////////////////////////////////////////////////////
    // sender/receiver loop
    /////////////////////////////////////////////////////////////////////////////
    // Sender loop, used only for socket write
    boolean onSenderWork() {
        if (socketConnected()) {
            // take() blocks until something is queued, which may be data or the one-byte stop
            // marker.
            byte[] msg = getSendBytes();
            if (msg != null) {
                // length > 1 as normal send, otherwise for disconnect
                if (msg.length > 1) {
                    if (! onSend(msg)) {
                        // Self disconnect if socket write failed while not actively closing
                        if ((! activeClosing_) && connected()) {
                            Logger.beginInfo(TAG).p("send error").end();
                            selfDisconnectSocket();
                        }
                    }
                }
                else {
                    Logger.beginInfo(TAG).p("closing socket(on quit)...").end();
                    closeSocket();
                }
            }
        }
        else {
            // With no socket up, anything queued is dropped, and the loop checks again after 3 s
            // or on notify.
            sendQueue_.clear();
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3 * 1000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }
        return running();
    }
    // Sender stop, just directly notify blocked site, the message fetch site should treat one byte message as quit
    void onSenderStop() {
        // The marker unblocks take() in getSendBytes; if a socket is open, the sender then closes
        // it.
        addSendBytes(new byte[1]);
        notifyWithLock();
    }

    boolean onMsgRecvWork() {
        // While suspended, recvQueue_ is left untouched; otherwise take() blocks until a frame or
        // marker arrives.
        if (!suspended_) {
            byte[] msg = getRecvBytes();
            // Null comes from an interrupted take(), and the one-byte stop marker is dropped; real
            // frames from readSocket are at least 12 bytes.
            if (msg != null && msg.length > 1) {
                onRecv(TcpEvent.TCP_OK, msg);
            }
        }
        else {
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3 * 1000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }

        return running();
    }

    // Msg recver stop, just directly notify blocked site, the message fetch site should ignore one byte message
    void onMsgRecvStop() {
        addRecvBytes(new byte[1]);
        notifyWithLock();
    }

    /**
     * Used only by the receiver thread to log connected and disconnected once per transition.
     */
    private boolean lastConnected_ = false;

    boolean onReceiverWork() {
        if (connected()) {
            if (! lastConnected_) {
                Logger.beginInfo(TAG).p("connected").end();
                lastConnected_ = true;
            }

            // Blocks until a whole frame arrives or the read fails.
            byte[] msg = readSocket();

            if (msg == null) {
                if (! activeClosing_) {
                    Logger.beginInfo(TAG).p("recv error").end();

                    selfDisconnectSocket();
                }
                // Returning true keeps the receiver looping; after selfDisconnectSocket the status
                // is DISCONNECTED, so the next pass waits instead of reading.
                return true;
            }
            else {
                addRecvBytes(msg);
            }
        }
        else {
            if (lastConnected_) {
                Logger.beginInfo(TAG).p("disconnected").end();
                lastConnected_ = false;
            }
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3 * 1000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }
        return running();
    }
    void onReceiverStop() {
        // Marks the close as intentional, then closes the socket so a read blocked in readSocket
        // returns.
        activeClosing_ = true; 
        Logger.beginInfo(TAG).p("closing socket...").end();
        closeSocket();
        notifyWithLock();
    }

    /////////////////////////////////////////////////////////////////////////////
    // Socket operations
    /////////////////////////////////////////////////////////////////////////////

    private boolean connectSocket() {
        if (sockImpl_ == null) {
            Logger.beginError(TAG).p("null sockImpl").end(); 
            return false;
        }

        boolean ok = false;
        // activeClosing_ is true while the old socket closes so the helpers ignore errors from
        // that close, and it is reset before connecting so later failures are reported.
        activeClosing_ = true;
        closeSocketBeforeConnect(3 * 1000);
        activeClosing_ = false;
        // Make sure the send and recv queues are empty
        sendQueue_.clear();
        recvQueue_.clear();

        TcpAddr svr = svrAddr();
        Logger.beginInfo(TAG).p("connecting max ").p(connectMillis_).p("ms to ").p(svr).end();
        // A TcpAddr built from a host uses the single-host connect, and one built from a list uses
        // the list connect; for example TcpAddr(443, {"a","b"}) has a null host_, so only the list
        // form runs.
        if (((svr.host_ != null) && (! sockImpl_.connect(svr.host_,svr.port_,connectMillis_))) || 
            ((svr.ips_  != null) && (! sockImpl_.connect(svr.ips_ ,svr.port_,connectMillis_)))) {
            Logger.beginError(TAG).p("connect fail to ").p(svr).end();
        }
        else {
            // Status becomes CONNECTED before the callback runs, so connected() and send() already
            // succeed inside the TCP_CONNECTED handler.
            setStatus(TcpStatus.CONNECTED);
            Logger.beginInfo(TAG).p("notify user tcp connected successully at ").p(sockImpl_.getLocalPort()).p(" to ").p(svr).end();
            onRecv(TcpEvent.TCP_CONNECTED, null);
            ok = true;
        }

        return ok;
    }
    /**
     * Used by disconnect(): the close is marked intentional so the receiver's read error stays
     * silent, and no event reaches the callback.
     */
    private void disconnectSocket() {
        activeClosing_ = true;
        Logger.beginInfo(TAG).p("disconnecting to ").p(svrAddr()).end();
        closeSocket();
        setStatus(TcpStatus.DISCONNECTED);
    }
    private void selfDisconnectSocket() {
        // activeClosing_ is not set here, otherwise error close can be ignored
        Logger.beginInfo(TAG).p("self disconnecting to ").p(svrAddr()).end();
        closeSocket();
        setStatus(TcpStatus.DISCONNECTED);
        // Unlike disconnectSocket, this tells the callback that the connection was lost.
        onRecv(TcpEvent.TCP_CLOSED, null);
    }
    private void onSocketUnreachable() {
        Logger.beginInfo(TAG).p("unreachable to ").p(svrAddr()).end();
        // UNREACHABLE is a resting state; the main loop does not retry until a new connect or
        // reconnect call.
        setStatus(TcpStatus.UNREACHABLE);
        onRecv(TcpEvent.TCP_UNREACHABLE, null);
    }
    
    private void closeSocket() {
        // The isClosed check skips sockets that are already closed, so onStop, onReceiverStop, the
        // sender and disconnect can all call this.
        if ((sockImpl_ != null) && (! sockImpl_.isClosed())) {
            sockImpl_.close();
            Logger.beginInfo(TAG).p("closed socket.").end();
        }
    }
    /**
     * Gives the sender up to waitMillis to drain pending data so the old connection is closed
     * gracefully rather than cut.
     */
    private void closeSocketBeforeConnect(int waitMillis) {
        if (socketConnected()) {
            waitSendQueueEmpty(waitMillis);

            // If send queue is still not empty, close socket directly
            if (! sendQueue_.isEmpty()) {
                Logger.beginInfo(TAG).p("send buffer full, close socket directly").end();
                closeSocket();
            }
            else {
                Logger.beginInfo(TAG).p("put close-socket message").end();
                // One byte message makes the sender close the socket,
                // then wait until socket closed
                addSendBytes(new byte[1]);
                // A negative limit means no timeout: it waits until the sender has taken the
                // marker and closed the socket.
                waitSendQueueEmpty(-1);
            }

            // Drops leftovers, including the marker if the socket closed before the sender took
            // it.
            sendQueue_.clear();
        }
    }
    /**
     * Polls every 100 ms; with waitMillis 3000 and data queued, that is at most 30 polls, ending
     * early if the queue empties or the socket drops. A negative waitMillis ignores the queue and
     * waits for the socket to close.
     */
    private void waitSendQueueEmpty(int waitMillis) {
        if ((sendQueue_.size() > 0) || (waitMillis < 0)) {
            Logger.beginInfo(TAG).p("wait send queue become empty, ").p(waitMillis).p(" ms").end();
            int waitTime = 0;
            while (socketConnected() && ((waitMillis < 0) || (waitTime < waitMillis && sendQueue_.size() > 0))) {
                waitWithLock(100);
                waitTime += 100;
            }
        }
    }

    private boolean socketConnected() {
        return (sockImpl_ != null && sockImpl_.isConnected());
    }

    // Length large than 1M or too small think as error
    private static final int MaxLine = 1024 * 1024 - 1;

    /**
     * Read one length-prefixed message, or null on socket error or bad length
     */
    private byte[] readSocket() {
        byte[] msg = null;
        if (sockImpl_ != null && sockImpl_.isConnected()) {
            byte[] lenBytes = new byte[4];
            // Read length
            int ret = sockImpl_.read(lenBytes);
            if (ret < 4 || ret > 4) {
                Logger.beginError(TAG).p("socket read length failure ").p(ret).end();
            }
            else {
                // Read data
                int len = (lenBytes[0] << 24) | ((lenBytes[1] & 0xff) << 16) | ((lenBytes[2] & 0xff) << 8) | (lenBytes[3] & 0xff);
                // A null result from any of these checks makes the receiver call
                // selfDisconnectSocket unless the close is intentional.
                if (len < 6 * 2) { // smallest packet length
                    Logger.beginError(TAG).p("length too small ").p(len).end();
                }
                else if (len > MaxLine) {
                    Logger.beginError(TAG).p("length too large ").p(len).end();
                }
                else {
                    if (sockImpl_ != null && sockImpl_.isConnected()) {
                        msg = new byte[len];
                        ret = sockImpl_.read(msg);
                        // A read that returns fewer than len bytes fails the whole frame.
                        if (ret < len) {
                            Logger.beginError(TAG).p("socket read ").p(len).p(" bytes failure ").p(ret).end();
                            msg = null;
                        }
                        else {
                            Logger.beginDebug(TAG).p("read from socket ").p(ret).p(" bytes").end();
                        }
                    }
                }
            }
        }
        return msg;
    }
    private boolean writeSocket(byte[] _buf) {
        boolean ok = false;
        if (sockImpl_ != null) {
            Logger.beginDebug(TAG).p("write to socket ").p(_buf.length).p(" bytes").end();
            int ret = sockImpl_.write(_buf);
            // A partial write counts as failure, and the sender then disconnects itself unless the
            // close is intentional.
            if (ret == _buf.length) {
                ok = true;
            }
            else {
                Logger.beginError(TAG).p("socket write ").p(_buf.length).p(" bytes failure ").p(ret).end();
            }
        }

        return ok;
    }

    /**
     * Write data to the socket if connected, return true if all bytes were written
     */
    private boolean onSend(byte[] _buf) {
        return (socketConnected() && writeSocket(_buf));
    }

    /**
     * Call callback functions after received data
     */
    private void onRecv(TcpEvent _event, byte[] _buf) {
        // TCP_OK fires once per message, so only connection events are logged at info level.
        if (_event != TcpEvent.TCP_OK) {
            Logger.beginInfo(TAG).p("tcp connection event ").p(_event).end();
        }

        // The callback is read once under the lock, so a concurrent cb(null) in disconnect cannot
        // clear it between the check and the call.
        TcpCallback cb = cb();
        if (cb != null) {
            // Runs on whichever thread raised the event: the main loop for connect and
            // unreachable, the sender or receiver for closed, and the message thread for data.
            cb.onRecv(_event,_buf,svrAddr());
        }
        else {
            Logger.beginInfo(TAG).p("empty tcp callback").end();
        }
    }

    private void addRecvBytes(byte[] msg) {
        // Any exception from put is swallowed, and that message is lost.
        try {
            recvQueue_.put(msg);
        }
        catch (Exception e) {
        }
    }
    private byte[] getRecvBytes() {
        byte[] msg = (byte[])null;
        try {
            // Returns null if take() is interrupted.
            msg = recvQueue_.take();
        }
        catch (Exception e) {
        }
        return msg;
    }

    private void addSendBytes(byte[] msg) {
        try {
            sendQueue_.put(msg);
        }
        catch (Exception e) {
        }
    }
    private byte[] getSendBytes() {
        byte[] msg = (byte[])null;
        try {
            msg = sendQueue_.take();
        }
        catch (Exception e) {
        }
        return msg;
    }
    
    /**
     * These share the same monitor as status_, so the address and callback are read consistently
     * by all four threads.
     */
    private synchronized TcpAddr   svrAddr()          { return(svrAddr_); }
    private synchronized void      svrAddr(TcpAddr _addr) { svrAddr_ = _addr; }
    private synchronized TcpCallback  cb()               { return(cb_); }
    private synchronized void      cb(TcpCallback _cb)       { cb_ = _cb; }
    
    /**
     * Timeout in milliseconds passed to sockImpl_.connect, stored with the address by connect and
     * reconnect.
     */
    private int                    connectMillis_;
    private TcpAddr                svrAddr_;
    private TcpCallback            cb_;

    private TcpStatus              status_ = TcpStatus.INITIAL;
    public  TcpStatus              getStatus()  {
        synchronized(this) {
            return(status_);
        } 
    }
    private void setStatus(TcpStatus _status) {
        synchronized(this) {
            status_ = _status;
            // Wakes anything waiting on this object's monitor, so a status change is seen without
            // waiting out the full 3 s.
            notifyAll();
        }
    }

    /**
     * Read and written by several threads without a lock, hence volatile.
     */
    private volatile boolean       activeClosing_ = false;
    private volatile TcpSocketClientInterface       sockImpl_;

    /**
     * Unbounded queues: the sender is the only taker from sendQueue_ and the message thread the
     * only taker from recvQueue_; clearAll and connectSocket empty both.
     */
    private BlockingQueue<byte[]>  sendQueue_ = new LinkedBlockingQueue<byte[]>();
    private BlockingQueue<byte[]>  recvQueue_ = new LinkedBlockingQueue<byte[]>();
    private volatile boolean suspended_;

    /** tcp per sender, receiver and dataRecv thread*/
    private MsgRecvThread  dataRecv_;
    private ReceiverThread receiver_;
    private SenderThread   sender_;

    /////////////////////////////////////////////////////////////////////////////
    class SenderThread extends SimpleThread {
        SenderThread() {
            super("tcp." + "send");
        }
        @Override
        protected boolean onLoop() {
            // Delegates to the outer object, so all waits, notifications and queues belong to the
            // enclosing TcpClientThread.
            return(onSenderWork());
        }
        @Override
        protected void onStop() {
            onSenderStop();
        }
    }

    class MsgRecvThread extends SimpleThread {
        MsgRecvThread() {
            super ("msg." + "recv");
        }
        @Override
        protected boolean onLoop() {
            return(onMsgRecvWork());
        }
        @Override
        protected void onStop() {
            onMsgRecvStop();
        }

    }

    class ReceiverThread extends SimpleThread {
        ReceiverThread() {
            super ("tcp." + "recv");
        }
        @Override
        protected boolean onLoop() {
            return(onReceiverWork());
        }
        @Override
        protected void onStop() {
            onReceiverStop();
        }
    }
}
