/*
 * Groups contacts under a team id, with a lazily created concurrent map of contacts keyed by
 * string and a separate list snapshot of them. The list only reflects the map after
 * refreshContactList rebuilds it. Equality and hashing depend only on the team id. teamIndex
 * starts at -1 and teamName at a fixed default label until set.
 */
package com.huawei.data;

import com.huawei.common.PersonalContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalTeam
{
    private List<PersonalContact> contactList = new ArrayList<PersonalContact>();

    /**
     * Null until first use; getContacts creates it and cleanContacts drops it again.
     */
    private Map<String, PersonalContact> contacts = null;

    private int online = 0;

    private String optType = null;

    private String teamId = null;

    private int teamIndex = -1;

    private String teamName = "未分组";

    @Override
    public boolean equals(Object object)
    {
        // True only when the other object is a PersonalTeam whose id is non-null and equal to this
        // team's id; name, index and contacts are ignored.
        return object!=null && object instanceof PersonalTeam && ((PersonalTeam)object).getTeamId()!=null && ((PersonalTeam)object).getTeamId().equals(teamId);
    }

    /**
     * Hashes on the team id, so teams that are equal by id hash the same.
     */
    @Override
    public int hashCode()
    {
        return teamId == null ? 0 : teamId.hashCode();
    }

    public List<PersonalContact> getContactList()
    {
        return contactList;
    }


    public void refreshContactList()
    {
        // Builds a new list from the map's values in the map's iteration order. Later map changes
        // are not seen until this runs again, and calling it creates the map if absent.
        this.contactList = new ArrayList<PersonalContact>(getContacts().values());
    }

    public Map<String, PersonalContact> getContacts()
    {
        if (contacts == null)
        {
            // A ConcurrentHashMap, so contacts can be added and removed while another thread
            // iterates. It also rejects null keys and values.
            contacts = new ConcurrentHashMap<String, PersonalContact>();
        }
        return contacts;
    }

    public void cleanContacts()
    {
        if (contacts != null)
        {
            contacts.clear();
            // The map is dropped, so the next getContacts returns a fresh empty one. contactList
            // is left as it was and still holds the old snapshot.
            contacts = null;
        }
    }

    public int getOnline()
    {
        return online;
    }

    public String getOptType()
    {
        return optType;
    }

    public String getTeamId()
    {
        return teamId;
    }

    public int getTeamIndex()
    {
        return teamIndex;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public void setOnline(int online)
    {
        this.online = online;
    }

    public void setOptType(String optType)
    {
        this.optType = optType;
    }

    public void setTeamId(String strTeamID)
    {
        this.teamId = strTeamID;
    }

    public void setTeamIndex(int teamIndex)
    {
        this.teamIndex = teamIndex;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    @Override
    public String toString()
    {
        return "teamIndex: " + teamIndex + "; teamName: " + teamName;
    }
}
