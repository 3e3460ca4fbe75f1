/*
 * A static map from MsgId value to class, guarded by the class lock. registerClass and
 * unregisterClass change the map, createObject builds a fresh instance for a received id, and
 * destroy empties the map.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Which class a received message of a given MsgId is decoded into. A later registration for the
 * same id replaces the earlier one (this is how processors take over a message).
 */
public final class MsgFactory
{
    private static final Map<Integer, Class<? extends BaseMsg>> CLASSES = new HashMap<Integer, Class<? extends BaseMsg>>();

    private MsgFactory()
    {
    }

    public static synchronized void registerClass(MsgType type, CmdCode code, Class<? extends BaseMsg> cls)
    {
        CLASSES.put(new MsgId(type, code).getValue(), cls);
    }

    public static synchronized void unregisterClass(MsgType type, CmdCode code, Class<? extends BaseMsg> cls)
    {
        Integer key = new MsgId(type, code).getValue();
        // Removes the entry only if this same class is still registered, so a class that a later
        // registration replaced is left in place.
        if (CLASSES.get(key) == cls)
            CLASSES.remove(key);
    }

    /**
     * A new instance of the class registered for the id, or null.
     */
    public static BaseMsg createObject(MsgId id)
    {
        Class<? extends BaseMsg> cls;
        // Only the lookup holds the lock; newInstance runs outside it, so a slow constructor does
        // not block registration.
        synchronized (MsgFactory.class)
        {
            cls = CLASSES.get(id.getValue());
        }
        if (cls == null)
            return null;
        try
        {
            return cls.newInstance();
        }
        catch (Exception e)
        {
            // A construction failure is logged and returned as null, the same result as an
            // unregistered id.
            Logger.beginError().p(e).end();
            return null;
        }
    }

    public static synchronized void destroy()
    {
        CLASSES.clear();
    }
}
