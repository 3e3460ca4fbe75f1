/*
 * Callback for one page of a directory search's results: the search's seqNo, that page's contacts,
 * and whether the page is the last.
 */
package com.huawei.voip;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * Receives the results of an enterprise directory (LDAP) search started through LdapManager.
 */
public interface LdapListener {
    void onLdapSearchResult(int seqNo, List<PersonalContact> contacts, boolean isLastPage);
}
