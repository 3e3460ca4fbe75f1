/*
 * Plays a second IM user over a raw loopback socket, apart from the static Proxy. send writes
 * frames built by Proxy.pack. read takes a 4-byte big-endian length, then the payload, and decodes
 * it through MsgFactory by the id in the payload's first four bytes.
 */
package com.huawei.ecs;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.Base64;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/** A second IM user for the tests, speaking the frames over a plain socket. */
class ImTestClient implements AutoCloseable
{
    private final Socket sock;

    private final DataInputStream in;

    ImTestClient(int port) throws IOException
    {
        sock = new Socket(InetAddress.getLoopbackAddress(), port);
        // Reads give up after 5 s with a SocketTimeoutException, so a missing message fails the
        // test instead of hanging it.
        sock.setSoTimeout(5000);
        in = new DataInputStream(sock.getInputStream());
    }

    void send(BaseMsg m) throws IOException
    {
        sock.getOutputStream().write(Proxy.pack(m));
    }

    void login(String user, String pwd) throws IOException
    {
        Login l = new Login();
        // Name and password are sent as Base64 of the platform-default bytes, without
        // Proxy.encrypt.
        l.setUser(Base64.encode(user.getBytes()));
        l.setPwd(Base64.encode(pwd.getBytes()));
        send(l);
    }

    /** The next message, decoded into the class MsgAll registered for it. */
    BaseMsg read() throws IOException
    {
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        // getInt(0) is an absolute big-endian read, leaving the payload untouched for unpack.
        BaseMsg m = MsgFactory.createObject(new MsgId(ByteBuffer.wrap(payload).getInt(0)));
        Proxy.unpack(payload, m);
        return m;
    }

    /** The next message of that class, skipping others. */
    <T extends BaseMsg> T read(Class<T> cls) throws IOException
    {
        // Messages of other classes are dropped; if none of the wanted class comes, only the
        // socket timeout ends the loop.
        while (true)
        {
            BaseMsg m = read();
            if (cls.isInstance(m))
                return cls.cast(m);
        }
    }

    @Override
    public void close() throws IOException
    {
        sock.close();
    }
}
