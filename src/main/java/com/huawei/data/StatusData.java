package com.huawei.data;

/**
 * Presence of one account: its soft client and its two IP phones, what each can do and whether it is shown.
 */
public class StatusData {
    private int status;
    private String statusDetail;
    private int clientType;
    private int clientTypeCache;
    private int exchange;
    private int softClientStatus;
    private boolean softClientPresenceAbility;
    private boolean softClientIMAbility;
    private boolean showSoftClient;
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

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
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

    public void setClientTypeCache(int clientTypeCache) {
        this.clientTypeCache = clientTypeCache;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public int getSoftClientStatus() {
        return softClientStatus;
    }

    public void setSoftClientStatus(int softClientStatus) {
        this.softClientStatus = softClientStatus;
    }

    public boolean isSoftClientPresenceAbility() {
        return softClientPresenceAbility;
    }

    public void setSoftClientPresenceAbility(boolean softClientPresenceAbility) {
        this.softClientPresenceAbility = softClientPresenceAbility;
    }

    public boolean isSoftClientIMAbility() {
        return softClientIMAbility;
    }

    public void setSoftClientIMAbility(boolean softClientIMAbility) {
        this.softClientIMAbility = softClientIMAbility;
    }

    public boolean isShowSoftClient() {
        return showSoftClient;
    }

    public void setShowSoftClient(boolean showSoftClient) {
        this.showSoftClient = showSoftClient;
    }

    public String getIpPhoneNumber1() {
        return ipPhoneNumber1;
    }

    public void setIpPhoneNumber1(String ipPhoneNumber1) {
        this.ipPhoneNumber1 = ipPhoneNumber1;
    }

    public int getIpPhone1Status() {
        return ipPhone1Status;
    }

    public void setIpPhone1Status(int ipPhone1Status) {
        this.ipPhone1Status = ipPhone1Status;
    }

    public boolean isIpPhone1PresenceAbility() {
        return ipPhone1PresenceAbility;
    }

    public void setIpPhone1PresenceAbility(boolean ipPhone1PresenceAbility) {
        this.ipPhone1PresenceAbility = ipPhone1PresenceAbility;
    }

    public boolean isIpPhone1IMAbility() {
        return ipPhone1IMAbility;
    }

    public void setIpPhone1IMAbility(boolean ipPhone1IMAbility) {
        this.ipPhone1IMAbility = ipPhone1IMAbility;
    }

    public boolean isShowIpPhone1() {
        return showIpPhone1;
    }

    public void setShowIpPhone1(boolean showIpPhone1) {
        this.showIpPhone1 = showIpPhone1;
    }

    public String getIpPhoneNumber2() {
        return ipPhoneNumber2;
    }

    public void setIpPhoneNumber2(String ipPhoneNumber2) {
        this.ipPhoneNumber2 = ipPhoneNumber2;
    }

    public int getIpPhone2Status() {
        return ipPhone2Status;
    }

    public void setIpPhone2Status(int ipPhone2Status) {
        this.ipPhone2Status = ipPhone2Status;
    }

    public boolean isIpPhone2PresenceAbility() {
        return ipPhone2PresenceAbility;
    }

    public void setIpPhone2PresenceAbility(boolean ipPhone2PresenceAbility) {
        this.ipPhone2PresenceAbility = ipPhone2PresenceAbility;
    }

    public boolean isIpPhone2IMAbility() {
        return ipPhone2IMAbility;
    }

    public void setIpPhone2IMAbility(boolean ipPhone2IMAbility) {
        this.ipPhone2IMAbility = ipPhone2IMAbility;
    }

    public boolean isShowIpPhone2() {
        return showIpPhone2;
    }

    public void setShowIpPhone2(boolean showIpPhone2) {
        this.showIpPhone2 = showIpPhone2;
    }
}
