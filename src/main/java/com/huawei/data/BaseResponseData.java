/*
 * Wraps a reply message and takes its status and description from setters afterwards, so getStatus
 * and getDesc return null until those setters run.
 */
package com.huawei.data;

import com.huawei.common.ResponseCodeHandler.ResponseCode;
import com.huawei.ecs.mip.common.BaseMsg;

import java.io.Serializable;

/**
 * The outcome of a request as the service broadcasts it: the reply message and its status.
 */
public class BaseResponseData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so Java serialization leaves the message out; a deserialized copy returns null
     * from getMessage, while status and desc are kept.
     */
    private transient BaseMsg message;

    private ResponseCode status;

    private String desc;

    public BaseResponseData(BaseMsg message) {
        this.message = message;
    }

    public BaseMsg getMessage() {
        return message;
    }

    public ResponseCode getStatus() {
        return status;
    }

    public void setStatus(ResponseCode status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
