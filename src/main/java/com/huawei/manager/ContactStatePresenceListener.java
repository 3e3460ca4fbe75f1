/*
 * Callback that takes the list of contacts whose presence state has just changed.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * Receives the contacts whose presence state changed (registered with DataManager).
 */
public interface ContactStatePresenceListener {
    void onStatePresenceRefresh(List<PersonalContact> contacts);
}
