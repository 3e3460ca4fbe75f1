/*
 * Carries a boolean outcome together with an optional MsgCallback, through which callers read an
 * id or cancel the request.
 */
package com.huawei.data;

import com.huawei.ecs.mip.proxy.MsgCallback;

public class ExecuteResult
{
    private boolean result = false;

    private MsgCallback cb = null;

    public ExecuteResult(boolean result)
    {
        this.result = result;
    }

    public void setCb(MsgCallback cb)
    {
        this.cb = cb;
    }

    public int getID()
    {
        // Returns 0 when no callback has been attached.
        return cb != null ? cb.id() : 0;
    }

    public boolean getResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    /**
     * Reports true whether or not a callback was present to cancel.
     */
    public boolean cancelRequest()
    {
        if(cb != null)
        {
            cb.cancel();
        }

        return true;
    }
}
