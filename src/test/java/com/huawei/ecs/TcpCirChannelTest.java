/*
 * Drives TcpCirChannel against an in-process ImServer and checks what reaches MessageDispatcher's
 * handlers. One handler per command code turns each dispatcher call into a string in events, so
 * tests compare the order and text of responses, requests and errors. The anonymous ImpsConnection
 * supplies the loopback address and server port and records connection results in the same queue.
 * Requests go through ServiceProxy, and ImTestClient plays a second user. tearDown shuts the
 * channel, closes the static Proxy, unregisters the handlers and stops the server.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.Resource;
import com.huawei.ecs.imserver.ImServer;
import com.huawei.ecs.imserver.ImStore;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.network.TcpCirChannel;
import com.huawei.service.ImpsConnection;
import com.huawei.service.ServiceProxy;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TcpCirChannel on the IM server stand-in, messages reaching the dispatcher's handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpCirChannelTest
{
    /**
     * Filled from network and dispatcher threads, read by the test thread with a 5 s limit.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    private ImServer server;

    private TcpCirChannel channel;

    @After
    public void tearDown() throws Exception
    {
        // channel is null if a test failed before creating it; the dispatcher and Proxy are
        // static, so both are cleared for the next test.
        if (channel != null)
            channel.shutdown();
        Proxy.close();
        MessageDispatcher.unRegisterHandler();
        server.close();
    }

    /** Records what the dispatcher hands to the handler of one command code. */
    private void handle(final CmdCode code)
    {
        // cmdID ties the handler to one command code, so the dispatcher calls it only for messages
        // of that code; each call is recorded with its kind, and errors with the class name and
        // status.
        MessageDispatcher.registerHandler(new IpMessageHandler()
        {
            @Override
            public void onResponse(BaseMsg msg)
            {
                events.add("response " + msg.toXml());
            }

            @Override
            public void onRequest(BaseMsg msg)
            {
                events.add("request " + msg.toXml());
            }

            @Override
            public void onError(BaseMsg msg, int status)
            {
                events.add("error " + msg.getClassName() + " " + status);
            }

            @Override
            public int cmdID()
            {
                return code.value();
            }

            @Override
            public String getAction()
            {
                return null;
            }
        });
    }

    /**
     * Returns nothing rather than null on timeout, so a failed assertEquals shows a readable
     * string.
     */
    private String next() throws InterruptedException
    {
        String e = events.poll(5, TimeUnit.SECONDS);
        return (e == null) ? "nothing" : e;
    }

    @Test
    public void channelConnectsAndDeliversToHandlers() throws Exception
    {
        server = new ImServer(0, ImStore.load(new File(ImStore.DEFAULT_FILE)));
        final int port = server.port();
        // Handlers for every command this test expects; messages of other codes are not recorded.
        handle(CmdCode.CC_Login);
        handle(CmdCode.CC_FriendStateChanged);
        handle(CmdCode.CC_ChatMessage);
        handle(CmdCode.CC_Logout);

        // Connection settings for the channel: no DNS addresses, loopback and the server port, and
        // fixed values for the rest; receiveMsg ignores raw frames because the handlers check
        // delivery.
        channel = new TcpCirChannel(new ImpsConnection()
        {
            public String[] getAddressBySvnDNS() { return null; }
            public String[] getLocalTcpAddress() { return new String[] {"127.0.0.1"}; }
            public int getTcpPort() { return port; }
            public int getTransId() { return 7; }
            public int getTCPVersion() { return 2; }
            public int getEncryptType() { return 0; }
            public void connectedNotify(boolean result) { events.add("connected " + result); }
            public void receiveMsg(BinMsg arg) { }
            public void connectUnreachable() { events.add("unreachable"); }
        });
        channel.connect();
        // connectedNotify(true) is the first event after connect.
        assertEquals("connected true", next());
        assertTrue(channel.isConnected());

        ServiceProxy service = new ServiceProxy();
        Login login = new Login();
        login.setUser(Base64.encode(Proxy.encrypt("alice".getBytes())));
        login.setPwd(Base64.encode(Proxy.encrypt("alice123".getBytes())));
        // getResult is true once the request is sent; the ack arrives later through the CC_Login
        // handler as a response.
        assertTrue(service.sendRequest(login).getResult());
        String loginAck = next();
        // errid 0 at the start of the root element marks a successful login.
        assertTrue(loginAck, loginAck.startsWith("response <root errid=\"0\""));

        try (ImTestClient bob = new ImTestClient(port))
        {
            bob.login("bob", "bob123");
            // Waiting for Bob's own ack makes sure his login has finished before Alice's notify is
            // checked.
            bob.read(LoginAck.class);
            // A server notify reaches its handler as a response; the expected XML is built with
            // the same toXml, so formatting matches.
            assertEquals("response " + stateOf("bob", "online"), next());

            ChatMessage chat = new ChatMessage();
            chat.setTo("alice");
            chat.setBody("hi alice");
            bob.send(chat);
            // A message sent by another user reaches the handler as a request.
            assertEquals("request <message from=\"bob\" to=\"alice\"><body>hi alice</body></message>", next());
        }
        assertEquals("response " + stateOf("bob", "offline"), next());

        // the server answers no logout: the request times out
        assertTrue(service.sendRequest(new Logout(), 300).getResult());
        // The 300 ms limit expires with no answer, and the Logout handler gets an error with
        // REQUEST_TIMEOUT as its status.
        assertEquals("error Logout " + Resource.REQUEST_TIMEOUT, next());

        channel.shutdown();
        assertTrue(channel.isShutdown());
        // After shutdown the channel reports itself shut down and no longer connected.
        assertFalse(channel.isConnected());
    }

    /**
     * Builds the expected notify text with the message class itself rather than by hand.
     */
    private static String stateOf(String from, String state)
    {
        FriendStateChangedNotify n = new FriendStateChangedNotify();
        n.setFrom(from);
        n.setState(state);
        return n.toXml();
    }

    @Test
    public void closedLinkIsReportedAndReconnected() throws Exception
    {
        server = new ImServer(0, ImStore.load(new File(ImStore.DEFAULT_FILE)));
        final int port = server.port();
        channel = new TcpCirChannel(new ImpsConnection()
        {
            public String[] getAddressBySvnDNS() { return null; }
            public String[] getLocalTcpAddress() { return new String[] {"127.0.0.1"}; }
            public int getTcpPort() { return port; }
            public int getTransId() { return 7; }
            public int getTCPVersion() { return 2; }
            public int getEncryptType() { return 0; }
            public void connectedNotify(boolean result) { events.add("connected " + result); }
            public void receiveMsg(BinMsg arg) { }
            public void connectUnreachable() { events.add("unreachable"); }
        });
        channel.connect();
        assertEquals("connected true", next());
        try (ImTestClient alice = new ImTestClient(port))
        {
            // the same user logging in elsewhere makes the server drop the channel's link
            Login login = new Login();
            login.setUser(Base64.encode("alice".getBytes()));
            login.setPwd(Base64.encode("alice123".getBytes()));
            // The channel logs in as alice, and the loop waits up to about 5 s until the server
            // lists her online.
            new ServiceProxy().sendRequest(login);
            for (int i = 0; i < 50 && server.online().isEmpty(); ++i)
                Thread.sleep(100);
            // A second login of the same user makes the server drop the channel's link; the
            // channel reports the loss and then connects again.
            alice.login("alice", "alice123");
            assertEquals("connected false", next());
            assertEquals("connected true", next());
        }
    }
}
