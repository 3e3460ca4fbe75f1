/*
 * Holds the fields of one contact returned by an LDAP search as a plain mutable bean, with one
 * getter and one setter per field and a set of integer contact-type constants. Callers fill an
 * instance through the setters and read it back through the getters. They can reset it with
 * clear() so the same object can hold another entry. Nothing in the class links the constants to
 * the two int fields. Any int can be stored in eType or resultContactType.
 */
package com.huawei.common;

public class LdapSearchResultContact
{
    /**
     * 联系人类型
     */
    public static final int LDAPC_RESULT_SIPIDENTITY    = 1;
    /**
     * The type codes run 1 through 6 in sequence, and 255 stands apart from them; 0, the value
     * both int fields start with and return to on clear(), matches none of them.
     */
    public static final int LDAPC_RESULT_H323IDENTITY   = 2;
    public static final int LDAPC_RESULT_H320IDENTITY   = 3;
    public static final int LDAPC_RESULT_SIPIDENTITYCT  = 4;
    public static final int LDAPC_RESULT_SIPIdentityVCC = 5;
    public static final int LDAPC_RESULT_LYNCUC         = 6;
    public static final int LDAPC_RESULT_BUTT           = 255;

    /**
     * Every String field starts out null on a new instance, but clear() sets each one to "", so
     * callers that test for null see different results before and after a clear.
     */
    private String cn;
    private String displayName;
    private String mail;
    private String telephoneNumber;
    private String mobile;
    private String homePhone;
    private String postalAddress;
    private String entryUUID;
    private String TPh323IdentitydialedDigitsM;
    private String TPh323IdentitytransportIDM;
    private String h323IdentitydialedDigits;
    private String h323IdentityURLID;
    private String h323IdentitytransportID;
    private String h320IdentitySN;
    private String TPSIPIdentitySIPURIM;
    private String TPSIPIdentityAddressM;
    private String SIPIdentitySIPURI;
    private String CTSIPIdentitydialedDigits;
    private String VCCIdentityNumber;
    private String LyncUCmsRTCSIPLine;
    private String LyncmsRTCSIPPrimaryUserAddress;
    /**
     * Defaults to 0 on construction and is reset to 0 by clear(); seteType stores its argument
     * unchecked.
     */
    private int eType;
    private String h320IdentityCC;
    private String h320IdentityNDC;
    /**
     * The explicit 0 is the same value Java would assign by default, and it is the value clear()
     * restores.
     */
    private int resultContactType = 0;
    private String SIPIdentityAddress;

    public String getCn()
    {
        return cn;
    }

    public void setCn(String cn)
    {
        this.cn = cn;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getMail()
    {
        return mail;
    }

    public void setMail(String mail)
    {
        this.mail = mail;
    }

    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getHomePhone()
    {
        return homePhone;
    }

    public void setHomePhone(String homePhone)
    {
        this.homePhone = homePhone;
    }

    public String getPostalAddress()
    {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress)
    {
        this.postalAddress = postalAddress;
    }

    public String getEntryUUID()
    {
        return entryUUID;
    }

    public void setEntryUUID(String entryUUID)
    {
        this.entryUUID = entryUUID;
    }

    public String getTPh323IdentitydialedDigitsM()
    {
        return TPh323IdentitydialedDigitsM;
    }

    public void setTPh323IdentitydialedDigitsM(String tPh323IdentitydialedDigitsM)
    {
        // The parameter differs from the capitalised field only in the case of its first letter,
        // so the plain assignment writes the field without needing this.
        TPh323IdentitydialedDigitsM = tPh323IdentitydialedDigitsM;
    }

    public String getTPh323IdentitytransportIDM()
    {
        return TPh323IdentitytransportIDM;
    }

    public void setTPh323IdentitytransportIDM(String tPh323IdentitytransportIDM)
    {
        TPh323IdentitytransportIDM = tPh323IdentitytransportIDM;
    }

    public String getH323IdentitydialedDigits()
    {
        return h323IdentitydialedDigits;
    }

    public void setH323IdentitydialedDigits(String h323IdentitydialedDigits)
    {
        this.h323IdentitydialedDigits = h323IdentitydialedDigits;
    }

    public String getH323IdentityURLID()
    {
        return h323IdentityURLID;
    }

    public void setH323IdentityURLID(String h323IdentityURLID)
    {
        this.h323IdentityURLID = h323IdentityURLID;
    }

    public String getH323IdentitytransportID()
    {
        return h323IdentitytransportID;
    }

    public void setH323IdentitytransportID(String h323IdentitytransportID)
    {
        this.h323IdentitytransportID = h323IdentitytransportID;
    }

    public String getH320IdentitySN()
    {
        return h320IdentitySN;
    }

    public void setH320IdentitySN(String h320IdentitySN)
    {
        this.h320IdentitySN = h320IdentitySN;
    }

    public String getTPSIPIdentitySIPURIM()
    {
        return TPSIPIdentitySIPURIM;
    }

    public void setTPSIPIdentitySIPURIM(String tPSIPIdentitySIPURIM)
    {
        TPSIPIdentitySIPURIM = tPSIPIdentitySIPURIM;
    }

    public String getTPSIPIdentityAddressM()
    {
        return TPSIPIdentityAddressM;
    }

    public void setTPSIPIdentityAddressM(String tPSIPIdentityAddressM)
    {
        TPSIPIdentityAddressM = tPSIPIdentityAddressM;
    }

    public String getSIPIdentitySIPURI()
    {
        return SIPIdentitySIPURI;
    }

    public void setSIPIdentitySIPURI(String sIPIdentitySIPURI)
    {
        SIPIdentitySIPURI = sIPIdentitySIPURI;
    }

    public String getCTSIPIdentitydialedDigits()
    {
        return CTSIPIdentitydialedDigits;
    }

    public void setCTSIPIdentitydialedDigits(String cTSIPIdentitydialedDigits)
    {
        CTSIPIdentitydialedDigits = cTSIPIdentitydialedDigits;
    }

    public String getVCCIdentityNumber()
    {
        return VCCIdentityNumber;
    }

    public void setVCCIdentityNumber(String vCCIdentityNumber)
    {
        VCCIdentityNumber = vCCIdentityNumber;
    }

    public String getLyncUCmsRTCSIPLine()
    {
        return LyncUCmsRTCSIPLine;
    }

    public void setLyncUCmsRTCSIPLine(String lyncUCmsRTCSIPLine)
    {
        LyncUCmsRTCSIPLine = lyncUCmsRTCSIPLine;
    }

    public String getLyncmsRTCSIPPrimaryUserAddress()
    {
        return LyncmsRTCSIPPrimaryUserAddress;
    }

    public void setLyncmsRTCSIPPrimaryUserAddress(String lyncmsRTCSIPPrimaryUserAddress)
    {
        LyncmsRTCSIPPrimaryUserAddress = lyncmsRTCSIPPrimaryUserAddress;
    }

    /**
     * The accessor keeps the field name as written, so it is geteType rather than getEType, and
     * callers must use that exact spelling.
     */
    public int geteType()
    {
        return eType;
    }

    public void seteType(int eType)
    {
        this.eType = eType;
    }

    public String getH320IdentityCC()
    {
        return h320IdentityCC;
    }

    public void setH320IdentityCC(String h320IdentityCC)
    {
        this.h320IdentityCC = h320IdentityCC;
    }

    public String getH320IdentityNDC()
    {
        return h320IdentityNDC;
    }

    public void setH320IdentityNDC(String h320IdentityNDC)
    {
        this.h320IdentityNDC = h320IdentityNDC;
    }

    public int getResultContactType()
    {
        return resultContactType;
    }

    /**
     * No range check is made, so a value outside the type constants, such as 7, is stored as
     * given.
     */
    public void setResultContactType(int resultContactType)
    {
        this.resultContactType = resultContactType;
    }

    public String getSIPIdentityAddress()
    {
        return SIPIdentityAddress;
    }

    public void setSIPIdentityAddress(String sIPIdentityAddress)
    {
        SIPIdentityAddress = sIPIdentityAddress;
    }

    /**
     * 清除当前联系人所有数据
     */
    public void clear()
    {
        // All 24 String fields are set to the empty string rather than null, so after clear()
        // every String getter returns "" and a caller can append or compare without a null check.
        cn = "";
        CTSIPIdentitydialedDigits = "";
        displayName = "";
        entryUUID = "";
        // Both int fields go back to 0, the same value a newly built instance holds, so only the
        // Strings differ between a fresh and a cleared object.
        eType = 0;
        resultContactType = 0;
        h320IdentityCC = "";
        h320IdentityNDC = "";
        h320IdentitySN = "";
        h323IdentitydialedDigits = "";
        h323IdentitytransportID = "";
        h323IdentityURLID = "";
        homePhone = "";
        LyncmsRTCSIPPrimaryUserAddress = "";
        LyncUCmsRTCSIPLine = "";
        mail = "";
        mobile = "";
        postalAddress = "";
        SIPIdentitySIPURI = "";
        SIPIdentityAddress = "";
        telephoneNumber = "";
        TPh323IdentitydialedDigitsM = "";
        TPh323IdentitytransportIDM = "";
        TPSIPIdentityAddressM = "";
        TPSIPIdentitySIPURIM = "";
        VCCIdentityNumber = "";
    }
}
