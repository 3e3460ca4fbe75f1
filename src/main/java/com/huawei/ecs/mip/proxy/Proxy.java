/*
 * Static facade that turns BaseMsg objects into length-prefixed frames for TcpClient and received
 * payloads back into messages. Outgoing, sendMsg stamps sno, session id and version, may record a
 * Pending entry with a timer, and pack builds the frame. Incoming, TCP_CALLBACK calls onRecv,
 * which turns link events into synthetic notify messages and gives data to onData to decode, match
 * acks against PENDING, or pass to deliver. All mutable static state is guarded by the Proxy.class
 * monitor, while callbacks run outside it so a handler can call back into Proxy.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.AES;
import com.huawei.ecs.mtk.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The client side of the message protocol over TcpClient.
 * <p>
 * A frame is the 4-byte big-endian length that TcpClientThread reads, then the payload:
 * <pre>
 *   int   MsgId value (type &lt;&lt; 16 | command code)
 *   short sno
 *   short version
 *   int   session id
 *   byte  flags: 1 encrypted, 2 deflated, 4 no Base64
 *   body: the message's XML (UTF-8), deflated if flagged, then AES-encrypted if flagged, then
 *         Base64 text unless flagged
 * </pre>
 * Sent requests are numbered (sno); an ack with the same command code and sno goes to the
 * callback given to sendMsg, or after its time to the timed-out callback. Everything else is
 * routed by MsgId to the callback registered for its class, else to the connect callback, else
 * the message processes itself.
 */
public final class Proxy
{
    public static final String TAG = "ECS";

    /** Crypt type of setCryptType: none. */
    public static final int CRYPT_NONE = 0;

    /**
     * 13 = int MsgId + short sno + short version + int session id + byte flags (4+2+2+4+1); the
     * 4-byte length prefix is not counted.
     */
    private static final int HEADER_SIZE = 13;

    /**
     * Bits are tested independently by unpack, so they combine, e.g. 3 means deflated and then
     * encrypted, Base64 still applied.
     */
    private static final int FLAG_CRYPTED = 1;

    private static final int FLAG_ZIPPED = 2;

    private static final int FLAG_NO_BASE64 = 4;

    /**
     * Copied into every sent message by sendMsg; 0 until setSessionid is called.
     */
    private static int sessionid_ = 0;

    private static int cryptType_ = CRYPT_NONE;

    private static byte[] cryptKey_;

    private static byte[] cryptIv_;

    /**
     * Set from connect's int argument by a narrowing cast, so only its low 16 bits reach the wire.
     */
    private static short version_ = 0;

    /**
     * Incremented before each send, so the first message gets 1; as a short it wraps from 32767 to
     * -32768.
     */
    private static short sno_ = 0;

    /**
     * Receives messages with no class-specific callback; replaced by connect, and by reconnect
     * only when given a non-null callback.
     */
    private static MsgCallback defaultCb_;

    /**
     * Gets payloads whose MsgId has no class or whose body cannot be decoded.
     */
    private static ErrorCallback errorCb_;

    /**
     * Keyed by MsgId.getValue(), so there is one callback per message type and command code;
     * registering the same class again replaces the earlier callback.
     */
    private static final Map<Integer, MsgCallback> CALLBACKS = new HashMap<Integer, MsgCallback>();

    /**
     * Keyed by BaseMsg.id() of the sent request; an entry is removed by whichever comes first of
     * the ack, the timer, cancel, a failed send or close.
     */
    private static final Map<Integer, Pending> PENDING = new HashMap<Integer, Pending>();

    /**
     * Created by open and shut down by close; while it is null sendMsg schedules no timeouts.
     */
    private static ScheduledExecutorService timer_;

    /**
     * Single adapter passed to every TcpClient connect call; the address argument is ignored.
     */
    private static final TcpCallback TCP_CALLBACK = new TcpCallback()
    {
        @Override
        public void onRecv(TcpEvent event, byte[] data, TcpAddr addr)
        {
            Proxy.onRecv(event, data);
        }
    };

    /** A request waiting for its ack. */
    private static final class Pending
    {
        final MsgCallback cb_;

        final TimedoutCallback timedout_;

        /**
         * Null when no timed-out callback was given or open had not created the executor; every
         * removal path checks before cancelling.
         */
        ScheduledFuture<?> timer_;

        Pending(MsgCallback cb, TimedoutCallback timedout)
        {
            cb_ = cb;
            timedout_ = timedout;
        }
    }

    private Proxy()
    {
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Starts the client (registering the messages) and its connection thread.
     */
    public static synchronized void open()
    {
        // TcpClient is opened on every call but the executor only once; its daemon thread does not
        // keep the JVM alive.
        TcpClient.instance().open();
        if (timer_ == null)
        {
            timer_ = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
            {
                @Override
                public Thread newThread(Runnable r)
                {
                    Thread t = new Thread(r, "proxy.timer");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
    }

    /**
     * Stops the connection and the client; callbacks and waiting requests are dropped.
     */
    public static void close()
    {
        TcpClient.destroy();
        synchronized (Proxy.class)
        {
            // Timers are cancelled without interrupting a running task, then the tables are
            // emptied, so requests still waiting get neither their ack callback nor a timeout.
            for (Pending p : PENDING.values())
            {
                if (p.timer_ != null)
                    p.timer_.cancel(false);
            }
            PENDING.clear();
            CALLBACKS.clear();
            defaultCb_ = null;
            errorCb_ = null;
            if (timer_ != null)
            {
                // shutdownNow drops timeout tasks still queued; the next open creates a fresh
                // executor.
                timer_.shutdownNow();
                timer_ = null;
            }
        }
    }

    public static synchronized void setSessionid(int sessionid)
    {
        sessionid_ = sessionid;
    }

    public static synchronized String sessionidString()
    {
        return String.valueOf(sessionid_);
    }

    /**
     * type 0 sends plain bodies; any other type encrypts the bodies of messages marked crypted
     * with AES under key and iv.
     */
    public static synchronized void setCryptType(int type, byte[] key, byte[] iv)
    {
        cryptType_ = type;
        // The arrays are stored by reference; encrypt and decrypt build a new AES from them on
        // each call.
        cryptKey_ = key;
        cryptIv_ = iv;
    }

    /**
     * The data encrypted as message bodies are; unchanged with crypt type 0.
     */
    public static byte[] encrypt(byte[] data) throws GeneralSecurityException
    {
        synchronized (Proxy.class)
        {
            // Read under the lock so a concurrent setCryptType cannot pair an old type with a new
            // key.
            if (cryptType_ == CRYPT_NONE)
                return data;
            return new AES(cryptKey_, cryptIv_).encrypt(data);
        }
    }

    /**
     * Reverses encrypt (the AES zero padding is removed).
     */
    public static byte[] decrypt(byte[] data) throws GeneralSecurityException
    {
        synchronized (Proxy.class)
        {
            if (cryptType_ == CRYPT_NONE)
                return data;
            byte[] plain = new AES(cryptKey_, cryptIv_).decrypt(data);
            return java.util.Arrays.copyOf(plain, AES.getValidSize(plain));
        }
    }

    public static void setSockImpl(TcpSocketClientInterface sockImpl)
    {
        TcpClient.instance().setSockImpl(sockImpl);
    }

    // ------------------------------------------------------------------ connection

    public static void connect(String host, int port, MsgCallback cb, ErrorCallback ecb, int version, int millis)
    {
        // Callbacks and version are set before the link starts so the TCP_CONNECTED notify is
        // routed with them.
        setLinkCallbacks(cb, ecb, version);
        TcpClient.instance().connect(host, port, TCP_CALLBACK, millis);
    }

    public static void connect(String[] hosts, int port, MsgCallback cb, ErrorCallback ecb, int version, int millis)
    {
        setLinkCallbacks(cb, ecb, version);
        TcpClient.instance().connect(hosts, port, TCP_CALLBACK, millis);
    }

    /**
     * Connects again to the last address; null callbacks keep the ones given before.
     */
    public static void reconnect(MsgCallback cb, ErrorCallback ecb)
    {
        synchronized (Proxy.class)
        {
            if (cb != null)
                defaultCb_ = cb;
            if (ecb != null)
                errorCb_ = ecb;
        }
        TcpClient.instance().reconnect(TCP_CALLBACK);
    }

    public static void disconnect()
    {
        TcpClient.disconnect();
    }

    public static boolean connected()
    {
        // A null getInstance result counts as not connected.
        TcpClient c = TcpClient.getInstance();
        return c != null && c.connected();
    }

    private static synchronized void setLinkCallbacks(MsgCallback cb, ErrorCallback ecb, int version)
    {
        defaultCb_ = cb;
        errorCb_ = ecb;
        // Narrowing cast: a version above 32767 turns negative, e.g. 40000 is sent as -25536.
        version_ = (short) version;
    }

    // ------------------------------------------------------------------ routing

    /**
     * Messages of this class (by MsgId) go to cb unless they answer a request with its own
     * callback.
     */
    public static synchronized void registerCallback(Class<? extends BaseMsg> cls, MsgCallback cb)
    {
        // A throwaway instance exists only to read its MsgId; if the class cannot be instantiated
        // the call just logs and registers nothing.
        BaseMsg m = newMsg(cls);
        if (m != null)
            CALLBACKS.put(m.getMsgId().getValue(), cb);
    }

    /**
     * Received messages of the class's MsgId are decoded into this class from now on, so its
     * onProcess handles them.
     */
    public static void registerProcessor(Class<? extends BaseMsg> cls)
    {
        // Uses the same throwaway instance; not synchronized because it touches only MsgFactory,
        // not Proxy's tables.
        BaseMsg m = newMsg(cls);
        if (m != null)
            MsgFactory.registerClass(m.getMsgType(), m.getCmdCode(), cls);
    }

    private static BaseMsg newMsg(Class<? extends BaseMsg> cls)
    {
        try
        {
            // Needs an accessible no-argument constructor; any failure, including one thrown by
            // the constructor, is logged and yields null.
            return cls.newInstance();
        }
        catch (Exception e)
        {
            Logger.beginError(TAG).p("no instance of ").p(cls.getName()).p(": ").p(e).end();
            return null;
        }
    }

    static synchronized void cancel(MsgCallback cb)
    {
        Pending p = PENDING.get(cb.id());
        // The identity check leaves the entry alone when the id now belongs to another callback's
        // request; a callback never sent has id 0 and usually finds nothing.
        if (p != null && p.cb_ == cb)
        {
            PENDING.remove(cb.id());
            if (p.timer_ != null)
                p.timer_.cancel(false);
        }
    }

    // ------------------------------------------------------------------ sending

    /**
     * Numbers and sends the message. cb gets its ack; timedoutCb, if given, gets a TcpTimedout
     * when no ack came within its time (cb then gets nothing).
     *
     * @return false when not connected or the message could not be encoded
     */
    public static boolean sendMsg(BaseMsg msg, MsgCallback cb, TimedoutCallback timedoutCb)
    {
        Pending p = null;
        int key;
        synchronized (Proxy.class)
        {
            // Stamped under the lock so concurrent senders get distinct sno values and a
            // consistent session id and version.
            msg.setSno(++sno_);
            msg.setSessionid(sessionid_);
            msg.setVersion(version_);
            // Read after setSno so the key reflects this send; the ack is later looked up by the
            // id() of the decoded reply.
            key = msg.id();
            // Nothing is recorded when both callbacks are null, so the ack of such a request goes
            // through deliver like any other message.
            if (cb != null || timedoutCb != null)
            {
                p = new Pending(cb, timedoutCb);
                if (cb != null)
                    cb.id(key);
                PENDING.put(key, p);
                // Without the executor the entry waits until an ack, cancel or close removes it.
                if (timedoutCb != null && timer_ != null)
                {
                    final int k = key;
                    p.timer_ = timer_.schedule(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onTimedout(k);
                        }
                    }, timedoutCb.millis(), TimeUnit.MILLISECONDS);
                }
            }
        }
        // Packing and sending happen outside the lock so a slow socket write does not block
        // receivers or other senders.
        byte[] frame = pack(msg);
        boolean ok = frame != null && TcpClient.instance().send(frame);
        // On failure the entry is withdrawn so no callback fires for a request that never left; if
        // the timer already removed it, this remove finds nothing.
        if (!ok && p != null)
        {
            synchronized (Proxy.class)
            {
                PENDING.remove(key);
                if (p.timer_ != null)
                    p.timer_.cancel(false);
            }
        }
        return ok;
    }

    private static void onTimedout(int key)
    {
        Pending p;
        synchronized (Proxy.class)
        {
            // Removing under the lock settles the race with an arriving ack: whichever removes the
            // entry first handles it, the other finds null.
            p = PENDING.remove(key);
        }
        if (p != null && p.timedout_ != null)
        {
            Logger.beginInfo(TAG).p("timed out waiting for ack of ").p(p.timedout_.arg() == null ? "" : p.timedout_.arg().info()).end();
            // Asks the factory first and falls back to a plain TcpTimedout when it returns null.
            BaseMsg m = create(new MsgId(MsgType.MT_NOTIFY, CmdCode.CC_TcpTimedout));
            // Only the timed-out callback is called; the ack callback was dropped with the entry.
            p.timedout_.onMsg(m == null ? new TcpTimedout() : m);
        }
    }

    // ------------------------------------------------------------------ receiving

    private static void onRecv(TcpEvent event, byte[] data)
    {
        // Link events become synthetic notify messages routed like received ones; every other
        // event, TCP_OK included, is taken as carrying a payload.
        switch (event)
        {
        case TCP_CONNECTED:
            deliver(create(new MsgId(MsgType.MT_NOTIFY, CmdCode.CC_TcpConnected)));
            break;
        case TCP_CLOSED:
            deliver(create(new MsgId(MsgType.MT_NOTIFY, CmdCode.CC_TcpClosed)));
            break;
        case TCP_UNREACHABLE:
            deliver(create(new MsgId(MsgType.MT_NOTIFY, CmdCode.CC_TcpUnreachable)));
            break;
        default:
            onData(data);
            break;
        }
    }

    private static BaseMsg create(MsgId id)
    {
        return MsgFactory.createObject(id);
    }

    private static void onData(byte[] payload)
    {
        // Payloads shorter than the header are dropped silently, without reaching the error
        // callback.
        if (payload == null || payload.length < HEADER_SIZE)
            return;
        // The MsgId is read before decoding so the matching class can be created first.
        MsgId id = new MsgId(ByteBuffer.wrap(payload).getInt(0));
        BaseMsg msg = create(id);
        if (msg == null)
        {
            Logger.beginError(TAG).p("no class for received ").p(id).end();
            // Unknown ids are still decoded into a plain BaseMsg, ignoring unpack's result, so the
            // error callback at least sees the header fields.
            msg = new BaseMsg();
            unpack(payload, msg);
            // Copied to a local because the field is read without the lock and close may clear it
            // meanwhile.
            ErrorCallback ecb = errorCb_;
            if (ecb != null)
                ecb.onMsg(msg);
            return;
        }
        if (!unpack(payload, msg))
        {
            ErrorCallback ecb = errorCb_;
            if (ecb != null)
                ecb.onMsg(msg);
            return;
        }
        // Only acks are matched against PENDING; an ack with no entry, or whose entry holds only a
        // timed-out callback, falls through to deliver.
        if (msg.getMsgType() == MsgType.MT_ACK)
        {
            Pending p;
            synchronized (Proxy.class)
            {
                p = PENDING.remove(msg.id());
            }
            if (p != null)
            {
                // The entry is already removed, so a timer firing now would find nothing;
                // cancelling just drops the queued task.
                if (p.timer_ != null)
                    p.timer_.cancel(false);
                if (p.cb_ != null)
                {
                    p.cb_.onMsg(msg);
                    return;
                }
            }
        }
        deliver(msg);
    }

    private static void deliver(BaseMsg msg)
    {
        if (msg == null)
            return;
        MsgCallback cb;
        synchronized (Proxy.class)
        {
            cb = CALLBACKS.get(msg.getMsgId().getValue());
            if (cb == null)
                cb = defaultCb_;
        }
        // With no callback at all, onProcess gets null rather than a callback's parameter.
        if (cb != null)
            cb.onMsg(msg);
        else
            msg.onProcess(null);
    }

    // ------------------------------------------------------------------ framing

    /**
     * The whole frame of the message, length first; null if it cannot be encoded.
     */
    public static byte[] pack(BaseMsg msg)
    {
        try
        {
            // The order is what unpack reverses: XML to UTF-8, deflate, encrypt, then Base64, e.g.
            // a zipped crypted message carries flags 3.
            byte[] body = msg.toXml().getBytes(StandardCharsets.UTF_8);
            int flags = 0;
            if (msg.isZipped())
            {
                body = deflate(body);
                flags |= FLAG_ZIPPED;
            }
            boolean crypt;
            synchronized (Proxy.class)
            {
                // A message marked crypted goes out in clear, flag 1 unset, while the crypt type
                // is 0.
                crypt = msg.isCrypted() && cryptType_ != CRYPT_NONE;
            }
            if (crypt)
            {
                body = encrypt(body);
                flags |= FLAG_CRYPTED;
            }
            if (msg.isBase64Disabled())
                flags |= FLAG_NO_BASE64;
            else
                body = Base64.encode(body).getBytes(StandardCharsets.US_ASCII);

            // The array is 4 + 13 + body bytes, while the leading int counts only the payload,
            // e.g. a 100-byte body gives a 117-byte frame with prefix 113.
            ByteBuffer b = ByteBuffer.allocate(4 + HEADER_SIZE + body.length);
            b.putInt(HEADER_SIZE + body.length);
            b.putInt(msg.getMsgId().getValue());
            b.putShort(msg.getSno());
            b.putShort(msg.getVersion());
            b.putInt(msg.getSessionid());
            b.put((byte) flags);
            b.put(body);
            // The buffer was sized exactly and filled completely, so array() is the whole frame.
            return b.array();
        }
        catch (GeneralSecurityException e)
        {
            Logger.beginError(TAG).p(e).end();
            return null;
        }
    }

    /**
     * Decodes a payload (the frame without its length) into msg: the header fields, then the
     * body. The caller picks msg's class from the payload's first int, the MsgId.
     *
     * @return false if the payload is short or its body cannot be decoded
     */
    public static boolean unpack(byte[] payload, BaseMsg msg)
    {
        if (payload == null || payload.length < HEADER_SIZE)
            return false;
        ByteBuffer b = ByteBuffer.wrap(payload);
        // Skips the MsgId; the caller already chose msg's class from it.
        b.getInt();
        msg.setSno(b.getShort());
        msg.setVersion(b.getShort());
        msg.setSessionid(b.getInt());
        // The flag byte is read signed, but only bits 0 to 2 are tested.
        int flags = b.get();
        msg.setCrypted((flags & FLAG_CRYPTED) != 0);
        msg.setZipped((flags & FLAG_ZIPPED) != 0);
        msg.setBase64Disabled((flags & FLAG_NO_BASE64) != 0);
        byte[] body = java.util.Arrays.copyOfRange(payload, HEADER_SIZE, payload.length);
        try
        {
            if ((flags & FLAG_NO_BASE64) == 0)
            {
                // Decoding reverses pack: Base64, then decrypt, then inflate.
                body = Base64.decode(new String(body, StandardCharsets.US_ASCII));
                if (body == null)
                    return false;
            }
            // Decryption follows the current crypt type; with type 0 the bytes pass through
            // unchanged even when the flag is set.
            if ((flags & FLAG_CRYPTED) != 0)
                body = decrypt(body);
            if ((flags & FLAG_ZIPPED) != 0)
                body = inflate(body);
        }
        catch (GeneralSecurityException | DataFormatException e)
        {
            // Header fields already set remain on msg, which onData then hands to the error
            // callback.
            Logger.beginError(TAG).p("undecodable body of ").p(msg.info()).p(": ").p(e).end();
            return false;
        }
        return msg.fromXml(new String(body, StandardCharsets.UTF_8));
    }

    private static byte[] deflate(byte[] data)
    {
        Deflater d = new Deflater();
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buf = new byte[1024];
        // deflate returns how many bytes it put into buf, so each pass writes just those until the
        // finished state is reached.
        while (!d.finished())
            out.write(buf, 0, d.deflate(buf));
        d.end();
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] data) throws DataFormatException
    {
        Inflater i = new Inflater();
        i.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 16);
        byte[] buf = new byte[1024];
        while (!i.finished())
        {
            int n = i.inflate(buf);
            // No output while input or a dictionary is needed means the data ended early; without
            // this check the loop would never end.
            if (n == 0 && (i.needsInput() || i.needsDictionary()))
                throw new DataFormatException("truncated deflate data");
            out.write(buf, 0, n);
        }
        i.end();
        return out.toByteArray();
    }
}
