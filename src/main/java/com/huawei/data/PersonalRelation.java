/*
 * A plain bean that links one contact id to one team id; both start null, and nothing checks their
 * form.
 */
package com.huawei.data;

/**
 * A contact's membership in a team (contact group).
 */
public class PersonalRelation {
    private String contactId;
    private String teamId;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
