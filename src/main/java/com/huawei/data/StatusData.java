/*
 * Holds presence data in plain fields: an overall status and client type, and for the soft client
 * and each of the two IP phones a status code, presence and IM ability flags and a show flag. Only
 * status and clientType have setters. Every other field can only be read, and nothing in this
 * class sets them, so they keep the Java defaults of 0, false or null. Nothing checks the range of
 * any status value.
 */
package com.huawei.data;

/**
 * Presence of one account: its soft client and its two IP phones, what each can do and whether it is shown.
 */
public class StatusData {
    /**
     * setStatus stores any int as given.
     */
    private int status;
    private String statusDetail;
    private int clientType;
    /**
     * Read through getClientTypeCache, but setClientType does not update it, so it can differ from
     * clientType.
     */
    private int clientTypeCache;
    private int exchange;
    private int softClientStatus;
    private boolean softClientPresenceAbility;
    private boolean softClientIMAbility;
    private boolean showSoftClient;
    /**
     * Number and state of the first IP phone; the second phone has the same set of fields below.
     */
    private String ipPhoneNumber1;
    private int ipPhone1Status;
    private boolean ipPhone1PresenceAbility;
    private boolean ipPhone1IMAbility;
    private boolean showIpPhone1;
    private String ipPhoneNumber2;
    private int ipPhone2Status;
    private boolean ipPhone2PresenceAbility;
    private boolean ipPhone2IMAbility;
    private boolean showIpPhone2;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientTypeCache() {
        return clientTypeCache;
    }

    public int getExchange() {
        return exchange;
    }

    public int getSoftClientStatus() {
        return softClientStatus;
    }

    public boolean isSoftClientPresenceAbility() {
        return softClientPresenceAbility;
    }

    public boolean isSoftClientIMAbility() {
        return softClientIMAbility;
    }

    public boolean isShowSoftClient() {
        return showSoftClient;
    }

    public String getIpPhoneNumber1() {
        return ipPhoneNumber1;
    }

    public int getIpPhone1Status() {
        return ipPhone1Status;
    }

    public boolean isIpPhone1PresenceAbility() {
        return ipPhone1PresenceAbility;
    }

    public boolean isIpPhone1IMAbility() {
        return ipPhone1IMAbility;
    }

    public boolean isShowIpPhone1() {
        return showIpPhone1;
    }

    public String getIpPhoneNumber2() {
        return ipPhoneNumber2;
    }

    public int getIpPhone2Status() {
        return ipPhone2Status;
    }

    public boolean isIpPhone2PresenceAbility() {
        return ipPhone2PresenceAbility;
    }

    public boolean isIpPhone2IMAbility() {
        return ipPhone2IMAbility;
    }

    public boolean isShowIpPhone2() {
        return showIpPhone2;
    }
}
