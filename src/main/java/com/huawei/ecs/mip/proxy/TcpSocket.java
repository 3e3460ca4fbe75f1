/*
 * Blocking socket implementation: connect replaces any earlier socket and publishes the new one
 * only once connected, read loops until the buffer is full, and write flushes each buffer. The
 * socket lives in a volatile field and each method copies it to a local first, so a concurrent
 * close or reconnect is seen as either the old or the new socket, never a mix.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mtk.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TcpSocketClientInterface over a plain java.net.Socket.
 */
public class TcpSocket implements TcpSocketClientInterface
{
    private volatile Socket sock_;

    /**
     * DSCP value applied at the next connect; 0 leaves the traffic class untouched.
     */
    private int dscp_ = 0;

    @Override
    public boolean connect(String host, int port, int millis)
    {
        // A failed connect therefore leaves the earlier socket closed, so isClosed reports true.
        close();
        Socket s = new Socket();
        try
        {
            if (dscp_ != 0)
                s.setTrafficClass(dscp_ << 2);
            s.connect(new InetSocketAddress(host, port), millis);
            // Disables Nagle's algorithm so small frames go out at once.
            s.setTcpNoDelay(true);
            // Published only after a successful connect, so readers never see a half-opened
            // socket.
            sock_ = s;
            return true;
        }
        catch (IOException | RuntimeException e)
        {
            Logger.beginInfo(TcpClientThread.TAG).p("connect ").p(host).p(":").p(port).p(" failed: ").p(e).end();
            try
            {
                s.close();
            }
            catch (IOException ignored)
            {
                // nothing left to release
            }
            return false;
        }
    }

    @Override
    public boolean connect(String[] hosts, int port, int millis)
    {
        for (String h : hosts)
        {
            // Null or empty entries are skipped; the first address that connects wins and the rest
            // are not tried.
            if (h != null && h.length() > 0 && connect(h, port, millis))
                return true;
        }
        return false;
    }

    @Override
    public int read(byte[] buf)
    {
        Socket s = sock_;
        if (s == null)
            return -1;
        int total = 0;
        try
        {
            InputStream in = s.getInputStream();
            // Loops because one stream read may return fewer bytes than asked; the full length
            // comes back only when every byte arrived.
            while (total < buf.length)
            {
                int n = in.read(buf, total, buf.length - total);
                // A partial count is returned at end of stream, so callers compare the result with
                // buf.length; -1 means nothing was read.
                if (n < 0)
                    return (total > 0) ? total : -1;
                total += n;
            }
        }
        catch (IOException e)
        {
            return (total > 0) ? total : -1;
        }
        return total;
    }

    @Override
    public int write(byte[] buf)
    {
        Socket s = sock_;
        if (s == null)
            return -1;
        try
        {
            OutputStream out = s.getOutputStream();
            out.write(buf);
            out.flush();
            // OutputStream.write either writes every byte or throws, so the full length is
            // reported on success.
            return buf.length;
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    @Override
    public void close()
    {
        Socket s = sock_;
        // The field keeps the closed socket, so isClosed and isConnected read it afterwards.
        if (s != null)
        {
            try
            {
                s.close();
            }
            catch (IOException ignored)
            {
                // already closed
            }
        }
    }

    @Override
    public boolean isClosed()
    {
        Socket s = sock_;
        return s == null || s.isClosed();
    }

    @Override
    public boolean isConnected()
    {
        Socket s = sock_;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public int getLocalPort()
    {
        Socket s = sock_;
        return (s == null) ? -1 : s.getLocalPort();
    }

    @Override
    public void setDSCP(int dscp)
    {
        dscp_ = dscp;
    }
}
