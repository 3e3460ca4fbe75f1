// Stands in for the IM server the message protocol talks to: a small TCP server answering version check, login, heartbeat, syncs, directory query, friends and chat relay from its ImStore.
package com.huawei.ecs.imserver;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.ErrorMsg;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.FullSync;
import com.huawei.ecs.mip.msg.FullSyncAck;
import com.huawei.ecs.mip.msg.Heartbeat;
import com.huawei.ecs.mip.msg.HeartbeatAck;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.msg.PartialSync;
import com.huawei.ecs.mip.msg.PartialSyncAck;
import com.huawei.ecs.mip.msg.QueryCorpContacts;
import com.huawei.ecs.mip.msg.QueryCorpContactsAck;
import com.huawei.ecs.mip.msg.QueryFriends;
import com.huawei.ecs.mip.msg.QueryFriendsAck;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1. Each connection is read frame by frame (4-byte length, 12 <= length &lt;
 * 1 MiB, then the payload Proxy.unpack reads) and answered with frames built by Proxy.pack. A
 * request before a successful login gets its ack with errid 1; so does a wrong password.
 */
public class ImServer
{
    private static final int MAX_FRAME = 1024 * 1024 - 1;

    private static final Map<CmdCode, Class<? extends BaseMsg>> REQUESTS = new HashMap<CmdCode, Class<? extends BaseMsg>>();

    static
    {
        REQUESTS.put(CmdCode.CC_VersionCheck, CheckVersion.class);
        REQUESTS.put(CmdCode.CC_Login, Login.class);
        REQUESTS.put(CmdCode.CC_Logout, Logout.class);
        REQUESTS.put(CmdCode.CC_Heartbeat, Heartbeat.class);
        REQUESTS.put(CmdCode.CC_FullSync, FullSync.class);
        REQUESTS.put(CmdCode.CC_PartialSync, PartialSync.class);
        REQUESTS.put(CmdCode.CC_QueryCorpContacts, QueryCorpContacts.class);
        REQUESTS.put(CmdCode.CC_QueryFriends, QueryFriends.class);
        REQUESTS.put(CmdCode.CC_ChatMessage, ChatMessage.class);
    }

    private final ImStore store_;

    private final ServerSocket server_;

    private final Thread acceptor_;

    /** Logged-in users and their connections. */
    private final Map<String, Conn> online_ = new HashMap<String, Conn>();

    public ImServer(int port, ImStore store) throws IOException
    {
        store_ = store;
        server_ = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        acceptor_ = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                acceptLoop();
            }
        }, "imserver.accept");
        acceptor_.setDaemon(true);
        acceptor_.start();
    }

    public int port()
    {
        return server_.getLocalPort();
    }

    public void close() throws IOException
    {
        server_.close();
        synchronized (online_)
        {
            for (Conn c : new ArrayList<Conn>(online_.values()))
                c.close();
            online_.clear();
        }
    }

    /** Accounts logged in now. */
    public List<String> online()
    {
        synchronized (online_)
        {
            return new ArrayList<String>(online_.keySet());
        }
    }

    private void acceptLoop()
    {
        while (!server_.isClosed())
        {
            try
            {
                final Conn c = new Conn(server_.accept());
                Thread t = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        c.readLoop();
                    }
                }, "imserver.conn");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                // closed
            }
        }
    }

    /** One client connection. */
    private final class Conn
    {
        private final Socket sock_;

        private String user_;

        Conn(Socket sock)
        {
            sock_ = sock;
        }

        void readLoop()
        {
            try
            {
                DataInputStream in = new DataInputStream(sock_.getInputStream());
                while (true)
                {
                    int len = in.readInt();
                    if (len < 12 || len > MAX_FRAME)
                        throw new IOException("bad frame length " + len);
                    byte[] payload = new byte[len];
                    in.readFully(payload);
                    onFrame(payload);
                }
            }
            catch (IOException e)
            {
                // peer gone or bad frame: drop the connection
            }
            finally
            {
                close();
                logout();
            }
        }

        void close()
        {
            try
            {
                sock_.close();
            }
            catch (IOException ignored)
            {
                // already closed
            }
        }

        synchronized void send(BaseMsg m) throws IOException
        {
            byte[] frame = Proxy.pack(m);
            OutputStream out = sock_.getOutputStream();
            out.write(frame);
            out.flush();
        }

        private void onFrame(byte[] payload) throws IOException
        {
            MsgId id = new MsgId(ByteBuffer.wrap(payload).getInt(0));
            Class<? extends BaseMsg> cls = (id.getMsgType() == MsgType.MT_ARG) ? REQUESTS.get(id.getCmdCode()) : null;
            if (cls == null)
                return;
            BaseMsg req;
            try
            {
                req = cls.newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IOException(e);
            }
            if (!Proxy.unpack(payload, req))
                return;
            handle(this, req);
        }

        private void logout()
        {
            String u = user_;
            user_ = null;
            if (u != null)
            {
                synchronized (online_)
                {
                    if (online_.get(u) == this)
                        online_.remove(u);
                }
                tellFriends(u, "offline");
            }
        }
    }

    /** Answers a request under its command code and sno. */
    private static <T extends BaseMsg> T ack(BaseMsg req, T ack)
    {
        ack.setSno(req.getSno());
        ack.setSessionid(req.getSessionid());
        ack.setVersion(req.getVersion());
        return ack;
    }

    private static <T extends ErrorMsg> T ok(BaseMsg req, T a)
    {
        a.setErrid(0);
        return ack(req, a);
    }

    private static <T extends ErrorMsg> T error(BaseMsg req, T a, String info)
    {
        a.setErrid(1);
        a.setErrinfo(info);
        return ack(req, a);
    }

    private void handle(Conn c, BaseMsg req) throws IOException
    {
        if (req instanceof CheckVersion)
        {
            c.send(ok(req, new CheckVersionAck()));
        }
        else if (req instanceof Login)
        {
            login(c, (Login) req);
        }
        else if (req instanceof Heartbeat)
        {
            c.send(c.user_ == null ? error(req, new HeartbeatAck(), "not logged in") : ok(req, new HeartbeatAck()));
        }
        else if (c.user_ == null)
        {
            notLoggedIn(c, req);
        }
        else if (req instanceof Logout)
        {
            c.logout();
        }
        else if (req instanceof FullSync)
        {
            c.send(fullSync(req, store_.user(c.user_)));
        }
        else if (req instanceof PartialSync)
        {
            c.send(partialSync((PartialSync) req, store_.user(c.user_)));
        }
        else if (req instanceof QueryCorpContacts)
        {
            c.send(query((QueryCorpContacts) req));
        }
        else if (req instanceof QueryFriends)
        {
            c.send(friends(req, store_.user(c.user_)));
        }
        else if (req instanceof ChatMessage)
        {
            chat(c, (ChatMessage) req);
        }
    }

    private void notLoggedIn(Conn c, BaseMsg req) throws IOException
    {
        if (req instanceof FullSync)
            c.send(error(req, new FullSyncAck(), "not logged in"));
        else if (req instanceof PartialSync)
            c.send(error(req, new PartialSyncAck(), "not logged in"));
        else if (req instanceof QueryCorpContacts)
            c.send(error(req, new QueryCorpContactsAck(), "not logged in"));
        else if (req instanceof QueryFriends)
        {
            QueryFriendsAck a = friends(req, null);
            a.getQuery().setErrid(1);
            a.getQuery().setErrinfo("not logged in");
            c.send(a);
        }
    }

    /** User and password come encrypted (Proxy.encrypt) and in Base64. */
    private static String plain(String field)
    {
        byte[] b = (field == null) ? null : Base64.decode(field);
        if (b == null)
            return null;
        try
        {
            return new String(Proxy.decrypt(b), StandardCharsets.UTF_8);
        }
        catch (java.security.GeneralSecurityException e)
        {
            return null;
        }
    }

    private void login(Conn c, Login req) throws IOException
    {
        ImStore.User u = store_.user(plain(req.getUser()));
        String pwd = plain(req.getPwd());
        if (u == null || pwd == null || !pwd.equals(u.password))
        {
            c.send(error(req, new LoginAck(), "wrong user or password"));
            return;
        }
        Conn old;
        synchronized (online_)
        {
            old = online_.put(u.account, c);
        }
        if (old != null && old != c)
            old.close();
        c.user_ = u.account;
        c.send(ok(req, new LoginAck()));
        tellFriends(u.account, "online");
    }

    /** Sends a FriendStateChangedNotify to each online friend of the user. */
    private void tellFriends(String account, String state)
    {
        ImStore.User u = store_.user(account);
        if (u == null)
            return;
        for (String f : u.friends)
        {
            Conn fc;
            synchronized (online_)
            {
                fc = online_.get(f);
            }
            if (fc == null)
                continue;
            FriendStateChangedNotify n = new FriendStateChangedNotify();
            n.setFrom(account);
            n.setState(state);
            try
            {
                fc.send(n);
            }
            catch (IOException e)
            {
                fc.close();
            }
        }
    }

    private static FullSyncAck.User record(ImStore.User u, boolean friend)
    {
        FullSyncAck.User r = new FullSyncAck.User();
        r.setAccount(u.account);
        r.setName(u.name);
        r.setMobile(u.mobile);
        r.setOfficephone(u.phone);
        r.setEmail(u.email);
        r.setDeptname(u.dept);
        r.setFriend(friend);
        if (!u.groups.isEmpty())
            r.setGroupid(u.groups.get(0));
        return r;
    }

    private Collection<FullSyncAck.Group> groupsOf(ImStore.User me)
    {
        List<FullSyncAck.Group> r = new ArrayList<FullSyncAck.Group>();
        for (String g : me.groups)
        {
            FullSyncAck.Group x = new FullSyncAck.Group();
            x.setId(g);
            x.setName(store_.groups.get(g));
            r.add(x);
        }
        return r;
    }

    /** The user's friends and groups. */
    private FullSyncAck fullSync(BaseMsg req, ImStore.User me)
    {
        List<FullSyncAck.User> users = new ArrayList<FullSyncAck.User>();
        for (String f : me.friends)
        {
            ImStore.User u = store_.user(f);
            if (u != null)
                users.add(record(u, true));
        }
        FullSyncAck a = ok(req, new FullSyncAck());
        a.setUsers(users);
        a.setGroups(groupsOf(me));
        a.setTotal((short) users.size());
        return a;
    }

    /** The friends changed after the timestamp. */
    private PartialSyncAck partialSync(PartialSync req, ImStore.User me)
    {
        String since = (req.getTimestamp() == null) ? "" : req.getTimestamp();
        List<FullSyncAck.User> users = new ArrayList<FullSyncAck.User>();
        for (String f : me.friends)
        {
            ImStore.User u = store_.user(f);
            if (u != null && u.updated != null && u.updated.compareTo(since) > 0)
                users.add(record(u, true));
        }
        PartialSyncAck a = ok(req, new PartialSyncAck());
        a.setTimestamp(since);
        a.setUsers(users);
        return a;
    }

    private static boolean matches(ImStore.User u, String field, String cond)
    {
        if (cond == null || cond.length() == 0)
            return true;
        String[] values;
        if ("name".equals(field))
            values = new String[] {u.name};
        else if ("mobile".equals(field))
            values = new String[] {u.mobile};
        else if ("account".equals(field))
            values = new String[] {u.account};
        else
            values = new String[] {u.account, u.name, u.mobile, u.phone, u.email, u.dept};
        for (String v : values)
        {
            if (v != null && v.toLowerCase().contains(cond.toLowerCase()))
                return true;
        }
        return false;
    }

    /** One page of the directory records matching the condition. */
    private QueryCorpContactsAck query(QueryCorpContacts req)
    {
        List<ImStore.User> hits = new ArrayList<ImStore.User>();
        for (ImStore.User u : store_.users.values())
        {
            if (matches(u, req.getQueryField(), req.getCondition()))
                hits.add(u);
        }
        int count = (req.getPagecount() == null || req.getPagecount() <= 0) ? hits.size() : req.getPagecount();
        int num = (req.getPagenum() == null || req.getPagenum() < 1) ? 1 : req.getPagenum();
        List<QueryCorpContactsAck.EntAddrRecord> page = new ArrayList<QueryCorpContactsAck.EntAddrRecord>();
        for (int i = (num - 1) * count; i < hits.size() && i < num * count; ++i)
        {
            ImStore.User u = hits.get(i);
            QueryCorpContactsAck.EntAddrRecord r = new QueryCorpContactsAck.EntAddrRecord();
            r.setESpaceNumber(u.account);
            r.setName(u.name);
            r.setMobile(u.mobile);
            r.setPhone(u.phone);
            r.setEmail(u.email);
            r.setDeptname(u.dept);
            page.add(r);
        }
        QueryCorpContactsAck a = ok(req, new QueryCorpContactsAck());
        a.setEntAddrRecord(page);
        a.setEntAddrRecord_sum(page.size());
        a.setTotal(hits.size());
        return a;
    }

    /** The friends of the user with their online state. */
    private QueryFriendsAck friends(BaseMsg req, ImStore.User me)
    {
        List<QueryFriendsAck.Item> items = new ArrayList<QueryFriendsAck.Item>();
        if (me != null)
        {
            for (String f : me.friends)
            {
                ImStore.User u = store_.user(f);
                if (u == null)
                    continue;
                QueryFriendsAck.Item it = new QueryFriendsAck.Item();
                it.setJid(u.account);
                it.setNickname(u.name);
                synchronized (online_)
                {
                    it.setState(online_.containsKey(f) ? "online" : "offline");
                }
                items.add(it);
            }
        }
        QueryFriendsAck.Query q = new QueryFriendsAck.Query();
        q.setErrid(0);
        q.setItems(items);
        QueryFriendsAck a = ack(req, new QueryFriendsAck());
        a.setTo(me == null ? null : me.account);
        a.setType("result");
        a.setQuery(q);
        return a;
    }

    /** Relays the message to the receiver when online, from the sender's account. */
    private void chat(Conn c, ChatMessage req) throws IOException
    {
        Conn to;
        synchronized (online_)
        {
            to = online_.get(req.getTo());
        }
        if (to == null)
            return;
        ChatMessage m = new ChatMessage();
        m.setFrom(c.user_);
        m.setTo(req.getTo());
        m.setBody(req.getBody());
        to.send(m);
    }

    /**
     * Runs the server: [port (0 picks one)] [store file].
     */
    public static void main(String[] args) throws IOException, InterruptedException
    {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : 0;
        File file = new File(args.length > 1 ? args[1] : ImStore.DEFAULT_FILE);
        ImServer s = new ImServer(port, ImStore.load(file));
        System.out.println("IM server on 127.0.0.1:" + s.port() + " (" + file + ")");
        s.acceptor_.join();
    }
}
