/*
 * Exercises the static Proxy over TCP against an in-process ImServer loaded from the default store
 * file. It covers connection events, request and ack matching by sequence number, class routing to
 * processors, and relay to a second user through ImTestClient. It also covers timeouts,
 * unreachable hosts, length checks on incoming frames, and encrypted and zipped bodies. Every
 * callback feeds the blocking queue got, and next waits on it for one message of an exact class.
 * Because Proxy is global, tearDown closes it and clears encryption after every test.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.ecs.imserver.ImServer;
import com.huawei.ecs.imserver.ImStore;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TimedoutCallback;
import com.huawei.ecs.mtk.util.Base64;

import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The Proxy over TcpClient against the IM server stand-in, and its error paths. */
public class ProxyTest
{
    /**
     * Delivery happens off the test thread, so a blocking queue hands messages over; it also
     * serves as the parameter of the state callback.
     */
    private final BlockingQueue<BaseMsg> got = new LinkedBlockingQueue<BaseMsg>();

    /**
     * Shared callback for connection events and acks; it only queues what it gets.
     */
    private final MsgCallback collect = new MsgCallback("collect")
    {
        @Override
        public void onMsg(BaseMsg msg)
        {
            got.add(msg);
        }
    };

    private ImServer server;

    /**
     * Callback armed with a time limit in ms and the request; in these tests it delivers a
     * TcpTimedout when no answer comes in time.
     */
    private TimedoutCallback timedout(int ms, BaseMsg arg)
    {
        return new TimedoutCallback("timedout", null, ms, arg)
        {
            @Override
            public void onMsg(BaseMsg msg)
            {
                got.add(msg);
            }
        };
    }

    @After
    public void tearDown() throws Exception
    {
        // Closing first, then resetting to crypt type 0, keeps the key from the encryption test
        // out of later tests; server stays null in tests that do not start one.
        Proxy.close();
        Proxy.setCryptType(0, null, null);
        if (server != null)
            server.close();
    }

    private <T extends BaseMsg> T next(Class<T> cls) throws InterruptedException
    {
        BaseMsg m = got.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing received, waiting for " + cls.getSimpleName(), m);
        // The class must match exactly, so a subclass such as StateProcessor has to be asked for
        // by its own class.
        assertEquals(cls, m.getClass());
        return cls.cast(m);
    }

    private void connect(int port) throws InterruptedException
    {
        // Callbacks for connection events are registered before connect so a fast TcpConnected is
        // not missed.
        Proxy.open();
        Proxy.registerCallback(TcpConnected.class, collect);
        Proxy.registerCallback(TcpUnreachable.class, collect);
        Proxy.registerCallback(TcpClosed.class, collect);
        Proxy.connect("127.0.0.1", port, collect, null, 2, 2000);
    }

    /** Processes a routed notify with the callback's parameter. */
    public static class StateProcessor extends FriendStateChangedNotify
    {
        /**
         * Once registered as a processor, this class is what incoming FriendStateChangedNotify
         * messages decode into; param is the parameter of the MsgCallback registered for the
         * notify, here the queue got.
         */
        @Override
        public void onProcess(Object param)
        {
            ((BlockingQueue<BaseMsg>) param).add(this);
        }
    }

    @Test
    public void sendsWithAckCallbackAndRoutesByClass() throws Exception
    {
        // Port 0 lets the server pick a free port, read back with port().
        server = new ImServer(0, ImStore.load(new File(ImStore.DEFAULT_FILE)));
        connect(server.port());
        next(TcpConnected.class);
        Proxy.registerProcessor(StateProcessor.class);
        Proxy.registerCallback(FriendStateChangedNotify.class, new MsgCallback("state", got));

        CheckVersion hello = new CheckVersion();
        assertTrue(Proxy.sendMsg(hello, collect, timedout(5000, hello)));
        CheckVersionAck ack = next(CheckVersionAck.class);
        // The ack carries the request's sequence number, which is how it is matched to the
        // request.
        assertEquals(hello.getSno(), ack.getSno());
        assertTrue(ack.ok());

        Login login = new Login();
        // User and password go through Proxy.encrypt, then Base64; crypt type is still 0 here.
        login.setUser(Base64.encode(Proxy.encrypt("alice".getBytes())));
        login.setPwd(Base64.encode(Proxy.encrypt("alice123".getBytes())));
        Proxy.sendMsg(login, collect, null);
        assertEquals(0, next(LoginAck.class).errid());

        try (ImTestClient bob = new ImTestClient(server.port()))
        {
            bob.login("bob", "bob123");
            // Bob's login makes the server notify Alice; the notify arrives as a StateProcessor
            // through the processor registration.
            StateProcessor online = next(StateProcessor.class);
            assertEquals("bob", online.getFrom());
            assertEquals("online", online.getState());

            ChatMessage chat = new ChatMessage();
            chat.setTo("bob");
            chat.setBody("hi bob");
            // With no callbacks, sendMsg returns once the frame is sent, and the relayed copy
            // shows the server filled in the sender.
            assertTrue(Proxy.sendMsg(chat, null, null));
            ChatMessage relayed = bob.read(ChatMessage.class);
            assertEquals("alice", relayed.getFrom());
            assertEquals("hi bob", relayed.getBody());
        }
        // Closing Bob's socket at the end of the try block makes the server report him offline.
        assertEquals("offline", next(StateProcessor.class).getState());
    }

    @Test
    public void unansweredRequestTimesOutAndWrongPasswordIsRefused() throws Exception
    {
        server = new ImServer(0, ImStore.load(new File(ImStore.DEFAULT_FILE)));
        connect(server.port());
        next(TcpConnected.class);

        Login login = new Login();
        login.setUser(Base64.encode("alice".getBytes()));
        login.setPwd(Base64.encode("guess".getBytes()));
        Proxy.sendMsg(login, collect, null);
        LoginAck refused = next(LoginAck.class);
        assertFalse(refused.ok());
        assertEquals("wrong user or password", refused.errinfo());
        // A refused login leaves nobody online.
        assertTrue(server.online().isEmpty());

        // the server answers nothing to a logout before login
        Logout logout = new Logout();
        assertTrue(Proxy.sendMsg(logout, collect, timedout(300, logout)));
        next(TcpTimedout.class);
        // After the single timeout nothing else arrives, neither a late answer nor a second
        // timeout.
        assertNull(got.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void sendingWithoutConnectionFails() throws Exception
    {
        Proxy.open();
        // Proxy is open but never connected, so the send is refused at once.
        assertFalse(Proxy.sendMsg(new CheckVersion(), collect, null));
        assertFalse(Proxy.connected());
    }

    @Test
    public void unreachableServerIsReported() throws Exception
    {
        int port;
        // Binding and then closing a socket yields a port with nothing listening, so the connect
        // is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = s.getLocalPort();
        }
        connect(port);
        next(TcpUnreachable.class);
    }

    @Test
    public void framesOutsideTheLengthLimitsCloseTheLink() throws Exception
    {
        // Two frame lengths the proxy must reject, one too short and one too large; the peer
        // accepts the connection and writes the length prefix itself.
        for (int len : new int[] {11, 1024 * 1024})
        {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
            {
                connect(s.getLocalPort());
                try (Socket peer = s.accept())
                {
                    next(TcpConnected.class);
                    DataOutputStream out = new DataOutputStream(peer.getOutputStream());
                    out.writeInt(len);
                    // At most 64 body bytes are sent, so for the large length the link must close
                    // on the header alone.
                    out.write(new byte[Math.min(len, 64)]);
                    out.flush();
                    next(TcpClosed.class);
                }
                // The proxy is closed between rounds so the next connect starts on a fresh link.
                Proxy.close();
            }
        }
    }

    @Test
    public void encryptedAndZippedBodiesRoundTrip() throws Exception
    {
        // Crypt type 1 with a key and a second value; the setting is global and undone in
        // tearDown.
        Proxy.setCryptType(1, "0123456789abcdefXYZ".getBytes(), "1234".getBytes());
        ChatMessage m = new ChatMessage();
        m.setFrom("alice");
        m.setBody("geheim – 秘密");
        m.setZipped(true);
        byte[] frame = Proxy.pack(m);
        // ISO-8859-1 maps each byte to one char, so the search looks at raw bytes; the sender's
        // name must not show in the clear.
        assertFalse(new String(frame, "ISO-8859-1").contains("alice"));
        // unpack takes the payload after the 4-byte length prefix.
        byte[] payload = java.util.Arrays.copyOfRange(frame, 4, frame.length);

        ChatMessage back = new ChatMessage();
        assertTrue(Proxy.unpack(payload, back));
        assertEquals("geheim – 秘密", back.getBody());
        assertTrue(back.isCrypted() && back.isZipped());

        Proxy.setCryptType(1, "another key".getBytes(), "1234".getBytes());
        // A different key and a payload cut to 10 bytes must both make unpack return false.
        assertFalse(Proxy.unpack(payload, new ChatMessage()));
        assertFalse(Proxy.unpack(java.util.Arrays.copyOf(payload, 10), new ChatMessage()));
    }
}
