// Stands in for the IM server's user directory: accounts, passwords, friends and groups, read from store.pml.
package com.huawei.ecs.imserver;

import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's store, parsed from a PML file: store(user(account() password() name() ...)
 * group(id() name())).
 */
public class ImStore
{
    public static final String DEFAULT_FILE = "stubs/com/huawei/ecs/imserver/store.pml";

    /** One user record. */
    public static class User
    {
        public String account;
        public String password;
        public String name;
        public String mobile;
        public String phone;
        public String email;
        public String dept;
        public String updated;
        public List<String> friends = new ArrayList<String>();
        public List<String> groups = new ArrayList<String>();
    }

    final Map<String, User> users = new LinkedHashMap<String, User>();

    final Map<String, String> groups = new LinkedHashMap<String, String>();

    public static ImStore load(File file) throws IOException
    {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        ImStore s = new ImStore();
        List<Unit> items;
        try
        {
            items = new PmlInStream(text).unit().children();
        }
        catch (Exception e)
        {
            throw new IOException("bad store " + file + ": " + e, e);
        }
        for (Unit u : items)
        {
            if ("user".equals(u.name()))
            {
                User r = new User();
                r.account = text(u, "account");
                r.password = text(u, "password");
                r.name = text(u, "name");
                r.mobile = text(u, "mobile");
                r.phone = text(u, "phone");
                r.email = text(u, "email");
                r.dept = text(u, "dept");
                r.updated = text(u, "updated");
                r.friends = list(u, "friends");
                r.groups = list(u, "groups");
                s.users.put(r.account, r);
            }
            else if ("group".equals(u.name()))
            {
                s.groups.put(text(u, "id"), text(u, "name"));
            }
        }
        return s;
    }

    private static String text(Unit u, String name)
    {
        return u.get(name).valueString();
    }

    private static List<String> list(Unit u, String name)
    {
        String v = text(u, name);
        List<String> r = new ArrayList<String>();
        if (v != null)
        {
            for (String x : Arrays.asList(v.split(",")))
            {
                if (x.trim().length() > 0)
                    r.add(x.trim());
            }
        }
        return r;
    }

    public User user(String account)
    {
        return (account == null) ? null : users.get(account);
    }
}
