/*
 * Starts Xtool through its main on a background thread against an in-process ImServer, feeding its
 * standard input through a pipe and reading its log file from the offset recorded in setUp. Each
 * typed command is followed by a poll of the log until the tool echoes "command: <cmd>", so a
 * command is never written before the previous one has been taken. Assertions check both the log
 * and the server's online set. tearDown closes the pipe, joins the tool's thread for up to 10 s,
 * restores System.in and closes the server, in that order.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.ecs.imserver.ImServer;
import com.huawei.ecs.imserver.ImStore;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.tools.Xtool;

import java.io.File;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Xtool started by its main and driven by typed commands against the IM server stand-in. */
public class XtoolTest
{
    /** Xtool's own log file, where its output goes. */
    private static final File LOG = new File("/xtool.log");

    /**
     * Kept so tearDown can put the real standard input back, since System.setIn changes it for the
     * whole JVM.
     */
    private final InputStream stdin = System.in;

    private ImServer server;

    private PipedOutputStream keys;

    private Thread xtool;

    private long logStart;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the server take any free port, which start reads back through server.port().
        server = new ImServer(0, ImStore.load(new File(ImStore.DEFAULT_FILE)));
        keys = new PipedOutputStream();
        // Swapped before start, so the tool's main reads the keys written to the pipe.
        System.setIn(new PipedInputStream(keys));
        // File.length() is 0 when the file does not exist yet, so a first run reads the log from
        // its beginning.
        logStart = LOG.length();
    }

    @After
    public void tearDown() throws Exception
    {
        // Closing the writing end gives the tool end of input, which lets its thread finish before
        // the join gives up after 10 s.
        keys.close();
        if (xtool != null)
            xtool.join(10000);
        System.setIn(stdin);
        server.close();
    }

    private void start(final String user, final String pswd)
    {
        xtool = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Xtool.main(new String[] {"127.0.0.1", String.valueOf(server.port()), user, pswd});
            }
        });
        xtool.start();
    }

    /** What Xtool logged since the test began (nothing before Xtool has made its log file). */
    private String log() throws Exception
    {
        if (!LOG.exists())
            return "";
        try (RandomAccessFile f = new RandomAccessFile(LOG, "r"))
        {
            // Math.min guards against a log that is now shorter than at setUp; without it the
            // array size below would be negative.
            long start = Math.min(logStart, f.length());
            byte[] b = new byte[(int) (f.length() - start)];
            f.seek(start);
            f.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }
    }

    private void waitForLog(String text) throws Exception
    {
        // Polls up to 100 times at 100 ms (about 10 s), then checks once more so a timeout fails
        // with the missing text in its message.
        for (int i = 0; i < 100 && !log().contains(text); ++i)
            Thread.sleep(100);
        assertTrue("log lacks: " + text, log().contains(text));
    }

    /** Types one command and waits until Xtool has taken it. */
    private void type(String cmd) throws Exception
    {
        keys.write((cmd + "\n").getBytes(StandardCharsets.UTF_8));
        keys.flush();
        // Waiting for the echo keeps commands in step; without it two lines could reach the tool
        // before the first is handled.
        waitForLog("command: " + cmd);
    }

    @Test
    public void typedCommandsTalkToTheServer() throws Exception
    {
        start("alice", "alice123");
        waitForLog("heartbeat ok.");
        assertEquals("[alice]", server.online().toString());

        try (ImTestClient bob = new ImTestClient(server.port()))
        {
            bob.login("bob", "bob123");
            assertTrue(bob.read(LoginAck.class).ok());
            type("chat(to(bob)msg(hello bob))");
            ChatMessage m = bob.read(ChatMessage.class);
            assertEquals("alice", m.getFrom());
            assertEquals("hello bob", m.getBody());
        }

        type("list()");
        // Both alice and bob have logged in by now, and the list output is expected to report 2.
        waitForLog("users = (2)");
        type("sync(timestamp(20240201000000))");
        waitForLog("relations = (none)");
        // Checked only after "relations = (none)" appears, so the earlier sync output is already
        // in the log.
        assertTrue(log().contains("users = (1)"));
        type("query(cond(research))");
        waitForLog("contacts = (2)");
        type("friends()");
        waitForLog("friends = (2)");
        type("heartbeat()");
        type("logout()");
        // The echo of logout() only shows the tool took the command, so this polls the server for
        // up to 5 s until nobody is online.
        for (int i = 0; i < 50 && !server.online().isEmpty(); ++i)
            Thread.sleep(100);
        assertTrue(server.online().isEmpty());
        type("quit()");
        xtool.join(10000);
        assertFalse(xtool.isAlive());
    }

    @Test
    public void wrongPasswordLeavesTheUserLoggedOut() throws Exception
    {
        start("alice", "wrong");
        // The login made at start is refused, and the list() that follows is answered with "not
        // logged in" instead of reaching the server.
        waitForLog("error (1) wrong user or password");
        type("list()");
        waitForLog("error (1) not logged in");
        assertTrue(server.online().isEmpty());
        assertFalse(log().contains("heartbeat ok"));
        type("quit()");
    }
}
