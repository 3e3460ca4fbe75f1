/*
 * Groups the constants used to build and page LDAP contact searches. These cover limits on keys,
 * filters and result counts, the filter mode and result flag values, and the attribute names. They
 * also include the filter prefixes and the contact and call type codes. Each group is a nested
 * class holding only static final fields, read as LdapParam.GROUP.NAME with no instance state.
 */
package com.huawei.common;

/**
 * LDAP用到的参数
 * 
 */
public class LdapParam
{

    // 单次LDAP搜索最多支持的关键字个数上限
    public static final int LDAP_SEARCH_MAX_KEYS = 3;

    // 每个关键字分配到的最大过滤条件个数上限
    public static final int LDAP_SEARCH_MAX_COUNT = 18;

    // 服务器一次返回最多允许的查询结果个数.
    public static final int LDAP_SEARCH_PAGE_SIZE = 50;

    // 查询结果上限
    public static final int LDAP_RESULT_MAX_COUNT = 50;

    /**
     * Two result flag values, 0 for OVER and 1 for DATA. Comparisons should use these names rather
     * than the raw numbers.
     */
    public static final class SEARCH_RESULT_FLAG
    {
        public static final int OVER = 0;

        public static final int DATA = 1;
    }

    /**
     * LDAP搜索类型
     */
    public static class LDAPC_FILTER_MODE_E
    {
        /**
         * Precise matching is 1 and fuzzy matching is 0, so fuzzy is the value an int field holds
         * by default before it is set.
         */
        public static final int LDAPC_FILTER_MODE_PRECISE = 1;

        public static final int LDAPC_FILTER_MODE_FUZZY = 0;

        /**
         * 255 lies outside both real modes, so a validity check can accept only 0 and 1 and reject
         * this value.
         */
        public static final int LDAPC_FILTER_MODE_BUTT = 255; // 无效值
    }

    /**
     * LDAP查询属性
     */
    public static class LDAP_ATTRIBUTE
    {
        // 显示名
        public static final String LDAP_ATTRIBUTE_STR_DISPLAYNAME = "displayName";

        // 英文名
        public static final String LDAP_ATTRIBUTE_STR_CN = "cn";

        // 邮件地址
        public static final String LDAP_ATTRIBUTE_STR_MAIL = "mail";

        // 邮政地址
        public static final String LDAP_ATTRIBUTE_STR_POSTTALADDRESS = "postalAddress";

        // 手机号
        public static final String LDAP_ATTRIBUTE_STR_MOBILE = "mobile";

        // 电话号码
        public static final String LDAP_ATTRIBUTE_STR_TELEPHONENUMBER = "telephoneNumber";

        // 条目唯一标识
        public static final String LDAP_ATTRIBUTE_STR_DN = "EntryUuid";

        // H323号码URL属性
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_URLID = "h323IdentityURL-ID";

        // H323号码e164属性
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_DIALEDDIGITS = "h323IdentitydialedDigits";

        // H323IP号码属性
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITY_TRANSPORTID = "h323IdentitytransportID";

        // H320号码属性
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_NDC = "h320IdentityNDC";

        // H320号码属性
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_CC = "h320IdentityCC";

        // H320号码属性
        public static final String LDAP_ATTRIBUTE_STR_H320IDENTITY_SN = "h320IdentitySN";

        // SIP号码属性
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_ADDRESS = "SIPIdentityAddress";

        // SIP号码属性
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITY_SIPURL = "SIPIdentitySIPURI";

        // SIP号码属性
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYCT_DIALEDDIGITS = "CTSIPIdentitydialedDigits";

        // SIP号码属性
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_AddressM = "TPSIPIdentityAddressM";

        // SIP号码属性
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYTP_SIPURIM = "TPSIPIdentitySIPURIM";

        // H323号码属性
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_DIALEDDIGITSM = "TPh323IdentitydialedDigitsM";

        // H323号码属性
        public static final String LDAP_ATTRIBUTE_STR_H323IDENTITYTP_TRANSPORTIDM = "TPh323IdentitytransportIDM";

        // LYNCUC号码属性
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS = "msRTCSIP-PrimaryUserAddress";

        // LYNCUC号码属性
        public static final String LDAP_ATTRIBUTE_STR_LYNCUC_RTCSIP_LINE = "msRTCSIP-Line";

        // SipVCC号码
        public static final String LDAP_ATTRIBUTE_STR_SIPIDENTITYVCC_NUMBER = "VCCIdentityNumber";
    }

    /**
     * Contact type codes. The values are not contiguous (2, 3, 6, 7), so a range check cannot
     * validate them and each must be compared by name.
     */
    public static class TECONTACT_TYPE_E
    {
        // H320类型
        public static final int CONTACT_H320_TYPE = 2;

        // H323类型
        public static final int CONTACT_H323_TYPE = 3;

        // SIP和H323类型
        public static final int CONTACT_SIP_H323_TYPE = 7;

        // Sip
        public static final int CONTACT_SIP_TYPE = 6;

        /**
         * 255 marks an invalid contact type, the same sentinel value used for the invalid filter
         * mode.
         */
        public static final int CONTACT_TYPE_BUTT = 255; // 无效值。
    }

    /**
     * Each entry opens an LDAP filter term with a parenthesis, the attribute name and an equals
     * sign. The caller appends the value, any wildcards and the closing parenthesis, so a fuzzy
     * display-name term for the key zhang could read (displayName=*zhang*). Most entries name the
     * same attribute as in LDAP_ATTRIBUTE, but the mail filter here uses email while the attribute
     * list uses mail.
     */
    public static class LDAP_FILTER_INFO
    {
        // 显示名
        public static final String LDAP_FILTER_STR_DISPLAYNAME = "(displayName=";

        // 英文名
        public static final String LDAP_FILTER_STR_CN = "(cn=";

        // 邮件地址
        public static final String LDAP_FILTER_STR_MAIL = "(email=";

        // 邮政地址
        public static final String LDAP_FILTER_STR_POSTALADDRESS = "(postalAddress=";

        // 手机号
        public static final String LDAP_FILTER_STR_MOBILE = "(mobile=";

        // 电话号码
        public static final String LDAP_FILTER_STR_TELEPHONENUMBER = "(telephoneNumber=";

        // 家庭电话
        public static final String LDAP_FILTER_STR_HOMEPHONE = "(homePhone=";

        // H323号码e164属性
        public static final String LDAP_FILTER_STR_H323IDENTITY_DIALEDDIGITS = "(h323IdentitydialedDigits=";

        // H320号码属性
        public static final String LDAP_FILTER_STR_H320IDENTITY_SN = "(h320IdentitySN=";

        // SIP号码属性
        public static final String LDAP_FILTER_STR_SIPIDENTITY_ADDRESS = "(SIPIdentityAddress=";

        // SIP号码属性
        public static final String LDAP_FILTER_STR_SIPIDENTITYCT_DIALEDDIGITS = "(CTSIPIdentitydialedDigits=";

        // SIP号码属性
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_AddressM = "(TPSIPIdentityAddressM=";

        // SIP号码属性
        public static final String LDAP_FILTER_STR_SIPIDENTITYTP_SIPURIM = "(TPSIPIdentitySIPURIM=";

        // LYNCUC号码属性
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_PRIMARYUSERADDRESS = "(msRTCSIP-PrimaryUserAddress=";

        // LYNCUC号码属性
        public static final String LDAP_FILTER_STR_LYNCUC_RTCSIP_LINE = "(msRTCSIP-Line=";

        // H323号码属性
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_DIALEDDIGITSM = "(TPh323IdentitydialedDigitsM=";

        // H323号码属性
        public static final String LDAP_FILTER_STR_H323IDENTITYTP_TRANSPORTIDM = "(TPh323IdentitytransportIDM=";

        // SipVCC号码
        public static final String LDAP_FILTER_STR_SIPIDENTITYVCC_NUMBER = "(VCCIdentityNumber=";

        // SIP号码属性
        public static final String LDAP_FILTER_STR_SIPIDENTITY_SIPURL = "(SIPIdentitySIPURI=";

    }

    // 搜索联系人支持的通话类型
    public static class LDAP_SEACH_CONTACT_CALLTYPE
    {
        /**
         * These codes are bit flags: SIP is 1, H323 is 2 and H320 is 4, and each combined type is
         * their sum. A contact supports SIP when (type & SIP) != 0.
         */
        public static final int SIP = 1;
        public static final int H323 = 2;
        /**
         * 1 | 2 gives 3, meaning SIP and H323 together.
         */
        public static final int SIP_AND_H323 = 3;
        public static final int H320 = 4;
        /**
         * 1 | 4 gives 5, meaning SIP and H320 together.
         */
        public static final int SIP_AND_H320 = 5;
        public static final int H323_AND_H320 = 6;
        /**
         * 7 sets all three bits, 1 | 2 | 4, so every single-protocol test against it succeeds.
         */
        public static final int SIP_AND_H323_AND_H320 = 7;
    }

}
