/*
 * Keeps presence status records in two maps keyed by account string, one for contacts and one for
 * search results. Reads check the contact map first and fall back to the search map, so a contact
 * entry hides a search entry with the same key. A single shared instance is created lazily by
 * getInstance.
 */
package com.huawei.contacts;

import com.huawei.data.StatusData;

import java.util.HashMap;

public final class StatusManager {
	
    private static StatusManager instance;

	private HashMap<String, StatusData> searchStatusMap = null;
	
    private HashMap<String, StatusData> contactStatusMap = null;
	
	/**
	 * When true, addStatusData ignores new search results; the contact map and all reads are
	 * unaffected.
	 */
	private boolean searchDiscard = false;

	private StatusManager() {
		searchStatusMap = new HashMap<String, StatusData>();
		contactStatusMap = new HashMap<String, StatusData>();
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized StatusManager getInstance() {
		if(instance == null){
			instance = new StatusManager();
		}
		return instance;
	}

	public boolean isSearchDiscard() {
		return searchDiscard;
	}

	public void setSearchDiscard(boolean searchDiscard) {
		this.searchDiscard = searchDiscard;
	}

	/**
	 * Returns the live search map, so callers see later updates and can change its contents.
	 */
	public HashMap<String, StatusData> getStatusMap() {
		return searchStatusMap;
	}

	public void addStatusData(String jid, StatusData data) {
		if (searchDiscard == false) {
			searchStatusMap.put(jid, data);
		}
	}

	public void addContactStatus(String jid, StatusData data) {
		contactStatusMap.put(jid, data);
	}

	public StatusData getStatusByAccount(String eSpaceNumber){
		return contactStatusMap.get(eSpaceNumber);
	}
	public void removeStatusByAccount(String eSpaceNumber){
		if(contactStatusMap.containsKey(eSpaceNumber)){
			contactStatusMap.remove(eSpaceNumber);	
		}
	}

	/**
	 * Returns 10 when the key is in neither map; in the same case getClientType and
	 * getClientTypeCache return -1, getStatusDetail an empty string and getStatusData null.
	 */
	public int getStatus(String jid) {
		if (contactStatusMap.containsKey(jid)) {
			return contactStatusMap.get(jid).getStatus();
		} else if (searchStatusMap.containsKey(jid)) {
			return searchStatusMap.get(jid).getStatus();
		}
		
		return 10;
	}
	
    public int getClientType(String jid) {
        if (contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getClientType();
        } else if (searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getClientType();
        }
        
        return -1;
    }

    public int getClientTypeCache(String jid) {
        if (contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getClientTypeCache();
        } else if (searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getClientTypeCache();
        }
        return -1;
    }
    
    public String getStatusDetail(String jid) {
        if (contactStatusMap.containsKey(jid)) {
            return contactStatusMap.get(jid).getStatusDetail();
        } else if (searchStatusMap.containsKey(jid)) {
            return searchStatusMap.get(jid).getStatusDetail();
        }
        return "";
    }
    
	public StatusData getStatusData(String eSpaceNumber) {
		if (contactStatusMap.containsKey(eSpaceNumber)) {
			return contactStatusMap.get(eSpaceNumber);
		} else if (searchStatusMap.containsKey(eSpaceNumber)) {
			return searchStatusMap.get(eSpaceNumber);
		}
		
		return null;
	}

	/**
	 * Clears search results only; contact statuses remain until clearAll.
	 */
	public void clear() {
		searchStatusMap.clear();
	}

	public void clearAll() {
		searchStatusMap.clear();
		contactStatusMap.clear();
	}
	
}
