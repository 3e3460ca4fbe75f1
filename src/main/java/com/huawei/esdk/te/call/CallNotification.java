/*
 * Declares the callbacks a listener implements to hear of call events, each given the affected
 * Call, and of data events, reported through a string or a type and subtype pair.
 */
package com.huawei.esdk.te.call;

public interface CallNotification {

    public void onCallComing(Call call);
    
    public void onRingBack(Call call);

    public void onCallend(Call call);

    public void onCallConnect(Call call);

    public void onCallDestroy(Call call);
    
    public void onCallAddVideo(Call call);
    
    public void onCallViedoResult(Call call);
    
    public void onCallDelViedo(Call call);
    
    public void onSessionModified(Call call);
    
    public void onDataReceiving(String param);
    
    public void onDataReady(int type,int subType);
    
    public void onDataStopped(String param);
    
}
