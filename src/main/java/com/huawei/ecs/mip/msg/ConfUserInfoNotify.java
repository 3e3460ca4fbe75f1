/*
 * Carries a notification describing one conference and its participants, and converts it between
 * plain fields, XML, JSON and dump text. The outer message holds conference-level values plus a
 * users collection of nested UserInfo entries. That collection is passed to the streams together
 * with UserInfo.class, and UserInfo has its own codec methods for the same formats. Every codec
 * and the dump visit the fields in one fixed order. XML pairs each field with a numeric ID and a
 * name, while JSON and the dumper key fields by name only, so a new field must be added
 * consistently to all five methods.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class ConfUserInfoNotify extends NotifyMsg
{
    /**
     * Fixed Java serialization version; changing it makes instances serialized with the old value
     * fail to deserialize into this class.
     */
    private static final long serialVersionUID = 7816005989741883108L;

    // NOTICE: You must take care of that the variable id must start from 1 and continuous.
    // Enum Ids
    private final static int ID_CONFID = 1;
    /**
     * Each ID is the previous one plus one, so ID_SBJ is 2, ID_STARTTIME is 3 and so on up to
     * ID_USERS at 11. The XML encode and decode calls address fields by these numbers, and
     * inserting a field in the middle shifts every later ID.
     */
    private final static int ID_SBJ = ID_CONFID + 1;
    private final static int ID_STARTTIME = ID_SBJ + 1;
    private final static int ID_ENDTIME = ID_STARTTIME + 1;
    private final static int ID_MUTE = ID_ENDTIME + 1;
    private final static int ID_LOCK = ID_MUTE + 1;
    private final static int ID_RECORD = ID_LOCK + 1;
    private final static int ID_EMCEE = ID_RECORD + 1;
    private final static int ID_CREATOR = ID_EMCEE + 1;
    private final static int ID_NUM = ID_CREATOR + 1;
    private final static int ID_USERS = ID_NUM + 1;

    // Enum names.
    private final static String NAME_CONFID = "confid"; //$NON-NLS-1$
    /**
     * These strings are the keys used by the XML, JSON and dump paths alike; NAME_STARTTIME is
     * "startTime", so editing a string changes the key on both the writing and reading sides at
     * once.
     */
    private final static String NAME_SBJ = "sbj"; //$NON-NLS-1$
    private final static String NAME_STARTTIME = "startTime"; //$NON-NLS-1$
    private final static String NAME_ENDTIME = "endTime"; //$NON-NLS-1$
    private final static String NAME_MUTE = "mute"; //$NON-NLS-1$
    private final static String NAME_LOCK = "lock"; //$NON-NLS-1$
    private final static String NAME_RECORD = "record"; //$NON-NLS-1$
    private final static String NAME_EMCEE = "emcee"; //$NON-NLS-1$
    private final static String NAME_CREATOR = "creator"; //$NON-NLS-1$
    private final static String NAME_NUM = "num"; //$NON-NLS-1$
    private final static String NAME_USERS = "users"; //$NON-NLS-1$

    // Variable names
    private final static String VARNAME_CONFID = null;
    /**
     * Every variable-name constant is null and is passed only as an argument to the XML field
     * calls; the JSON and dump paths never reference them.
     */
    private final static String VARNAME_SBJ = null;
    private final static String VARNAME_STARTTIME = null;
    private final static String VARNAME_ENDTIME = null;
    private final static String VARNAME_MUTE = null;
    private final static String VARNAME_LOCK = null;
    private final static String VARNAME_RECORD = null;
    private final static String VARNAME_EMCEE = null;
    private final static String VARNAME_CREATOR = null;
    private final static String VARNAME_NUM = null;
    private final static String VARNAME_USERS = null;

    //tree root name
    private final static String ELEMENTNAME_USERS = "userinfo"; //$NON-NLS-1$


    // Command code.
    public final static CmdCode CMD_CODE = CmdCode.CC_ConfUserInfoNotify;

    // Variables
    private String confid_;
    public String getConfid()
    {
        return confid_;
    }
    public void setConfid(String confid)
    {
        this.confid_ = confid;
    }

    private String sbj_;
    public String getSbj()
    {
        return sbj_;
    }
    public void setSbj(String sbj)
    {
        this.sbj_ = sbj;
    }

    /**
     * startTime_ and endTime_ are plain ints; the setters store any value without a range or
     * ordering check between the two.
     */
    private int startTime_;
    public int getStartTime()
    {
        return startTime_;
    }
    public void setStartTime(int startTime)
    {
        this.startTime_ = startTime;
    }

    private int endTime_;
    public int getEndTime()
    {
        return endTime_;
    }
    public void setEndTime(int endTime)
    {
        this.endTime_ = endTime;
    }

    /**
     * The three flags are false on a new instance until set or decoded.
     */
    private boolean mute_;
    public boolean isMute()
    {
        return mute_;
    }
    public void setMute(boolean mute)
    {
        this.mute_ = mute;
    }

    private boolean lock_;
    public boolean isLock()
    {
        return lock_;
    }
    public void setLock(boolean lock)
    {
        this.lock_ = lock;
    }

    private boolean record_;
    public boolean isRecord()
    {
        return record_;
    }
    public void setRecord(boolean record)
    {
        this.record_ = record;
    }

    private String emcee_;
    public String getEmcee()
    {
        return emcee_;
    }
    public void setEmcee(String emcee)
    {
        this.emcee_ = emcee;
    }

    private String creator_;
    public String getCreator()
    {
        return creator_;
    }
    public void setCreator(String creator)
    {
        this.creator_ = creator;
    }

    /**
     * num_ is stored independently of users_; nothing in this class keeps it equal to the size of
     * the collection.
     */
    private int num_;
    public int getNum()
    {
        return num_;
    }
    public void setNum(int num)
    {
        this.num_ = num;
    }
    /**
     * users_ is null on a new instance. setUsers stores the caller's reference itself and getUsers
     * returns that same reference, so later changes made through it are seen by this message and
     * by its codecs.
     */
    private java.util.Collection<UserInfo> users_;
    public java.util.Collection<UserInfo> getUsers()
    {
        return this.users_;
    }
    public void setUsers(java.util.Collection<UserInfo> users)
    {
        this.users_ = users;
    }

    // Construction
    public ConfUserInfoNotify()
    {
    }

    /**
     * Encode one enumeration.
     */
    @Override
    public void encodeOne(XmlOutputStream out)
    {
        // Append/add enumerations/variables.
        out.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        // Writes fields in ID order 1 to 11. The users call is the only one that also passes an
        // element name ("userinfo") and the element class; UserInfo returns that same string from
        // getRootName.
        out.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        out.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        out.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        out.field(ID_MUTE, NAME_MUTE, mute_, VARNAME_MUTE);
        out.field(ID_LOCK, NAME_LOCK, lock_, VARNAME_LOCK);
        out.field(ID_RECORD, NAME_RECORD, record_, VARNAME_RECORD);
        out.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        out.field(ID_CREATOR, NAME_CREATOR, creator_, VARNAME_CREATOR);
        out.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
        out.field(ID_USERS, NAME_USERS, this.users_, VARNAME_USERS, ELEMENTNAME_USERS, UserInfo.class);
    }

    /**
     * Decode enumerations.
     */
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException
    {
        // append/add enumerations/variables
        confid_ = in.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        // Reads in the same order that encodeOne writes. Each call passes the current value in and
        // assigns the result back, so on a fresh message the stream receives the defaults: null
        // strings, zero ints and false flags.
        sbj_ = in.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        startTime_ = in.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        endTime_ = in.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        mute_ = in.field(ID_MUTE, NAME_MUTE, mute_, VARNAME_MUTE);
        lock_ = in.field(ID_LOCK, NAME_LOCK, lock_, VARNAME_LOCK);
        record_ = in.field(ID_RECORD, NAME_RECORD, record_, VARNAME_RECORD);
        emcee_ = in.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        creator_ = in.field(ID_CREATOR, NAME_CREATOR, creator_, VARNAME_CREATOR);
        num_ = in.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
        this.users_ = in.field(ID_USERS, NAME_USERS, this.users_, VARNAME_USERS, ELEMENTNAME_USERS, UserInfo.class);
    }
    /**
     * JSON encoding keys each value by its NAME_ constant alone, with no numeric ID or variable
     * name; the users collection again carries UserInfo.class.
     */
    @Override
    public void encodeOne(JsonOutStream out)
    {
        out.write(NAME_CONFID, confid_);
        out.write(NAME_SBJ, sbj_);
        out.write(NAME_STARTTIME, startTime_);
        out.write(NAME_ENDTIME, endTime_);
        out.write(NAME_MUTE, mute_);
        out.write(NAME_LOCK, lock_);
        out.write(NAME_RECORD, record_);
        out.write(NAME_EMCEE, emcee_);
        out.write(NAME_CREATOR, creator_);
        out.write(NAME_NUM, num_);
        out.write(NAME_USERS, this.users_, UserInfo.class);

    }
    /**
     * Reads the same keys the JSON encoder writes. Each call passes the current value and assigns
     * the result, so decoding into an already filled object hands those existing values to the
     * stream.
     */
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException
    {
        confid_ = in.read(NAME_CONFID, confid_);
        sbj_ = in.read(NAME_SBJ, sbj_);
        startTime_ = in.read(NAME_STARTTIME, startTime_);
        endTime_ = in.read(NAME_ENDTIME, endTime_);
        mute_ = in.read(NAME_MUTE, mute_);
        lock_ = in.read(NAME_LOCK, lock_);
        record_ = in.read(NAME_RECORD, record_);
        emcee_ = in.read(NAME_EMCEE, emcee_);
        creator_ = in.read(NAME_CREATOR, creator_);
        num_ = in.read(NAME_NUM, num_);
        this.users_ = in.read(NAME_USERS, this.users_, UserInfo.class);

    }
    /**
     * The outer message uses the literal root name "root", while the nested UserInfo returns
     * "userinfo".
     */
    @Override
    public String getRootName()
    {
        return "root"; //$NON-NLS-1$
    }

    /**
     * Returns the static CMD_CODE, so every instance reports the same command code.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Dumps all eleven fields by name in encode order; unlike the two codec paths, users is
     * written without UserInfo.class.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_CONFID, confid_);
        d.write(NAME_SBJ, sbj_);
        d.write(NAME_STARTTIME, startTime_);
        d.write(NAME_ENDTIME, endTime_);
        d.write(NAME_MUTE, mute_);
        d.write(NAME_LOCK, lock_);
        d.write(NAME_RECORD, record_);
        d.write(NAME_EMCEE, emcee_);
        d.write(NAME_CREATOR, creator_);
        d.write(NAME_NUM, num_);
        d.write(NAME_USERS, this.users_);

    }

    /**
     * Entry type for one participant, used as the element class of the outer users collection. It
     * has no command code of its own and supplies the four codec methods plus a dump over its
     * eight fields.
     */
    public static class UserInfo extends BaseObj
    {
        /**
         * Separate serialization version for the nested class, which Java serializes independently
         * of the outer message.
         */
        private static final long serialVersionUID = 2672416183836248982L;
        // NOTICE: You must take care of that the variable id must start from 1 and continuous.
        // Enum Ids
        private final static int ID_CEE = 1;
        /**
         * IDs restart at 1 inside this nested class, independent of the outer message's IDs;
         * ID_DOMAIN works out to 8.
         */
        private final static int ID_STATE = ID_CEE + 1;
        private final static int ID_DISPLAYNAME = ID_STATE + 1;
        private final static int ID_ESPACEACCOUNT = ID_DISPLAYNAME + 1;
        private final static int ID_ROLE = ID_ESPACEACCOUNT + 1;
        private final static int ID_MEDIATYPE = ID_ROLE + 1;
        private final static int ID_UCTYPE = ID_MEDIATYPE + 1;
        private final static int ID_DOMAIN = ID_UCTYPE + 1;

        // Enum names.
        private final static String NAME_CEE = "cee"; //$NON-NLS-1$
        private final static String NAME_STATE = "state"; //$NON-NLS-1$
        private final static String NAME_DISPLAYNAME = "displayName"; //$NON-NLS-1$
        private final static String NAME_ESPACEACCOUNT = "espaceAccount"; //$NON-NLS-1$
        private final static String NAME_ROLE = "role"; //$NON-NLS-1$
        private final static String NAME_MEDIATYPE = "mediaType"; //$NON-NLS-1$
        private final static String NAME_UCTYPE = "ucType"; //$NON-NLS-1$
        private final static String NAME_DOMAIN = "domain"; //$NON-NLS-1$

        // Variable names
        private final static String VARNAME_CEE = null;
        private final static String VARNAME_STATE = null;
        private final static String VARNAME_DISPLAYNAME = null;
        private final static String VARNAME_ESPACEACCOUNT = null;
        private final static String VARNAME_ROLE = null;
        private final static String VARNAME_MEDIATYPE = null;
        private final static String VARNAME_UCTYPE = null;
        private final static String VARNAME_DOMAIN = null;

        //tree root name
        private final static String ELEMENTNAME_USERS = "userinfo"; //$NON-NLS-1$


        // Variables
        private String cee_;
        public String getCee()
        {
            return cee_;
        }
        public void setCee(String cee)
        {
            this.cee_ = cee;
        }

        /**
         * state_ is a short, so any value set or decoded must fit in -32768 to 32767.
         */
        private short state_;
        public short getState()
        {
            return state_;
        }
        public void setState(short state)
        {
            this.state_ = state;
        }

        private String displayName_;
        public String getDisplayName()
        {
            return displayName_;
        }
        public void setDisplayName(String displayName)
        {
            this.displayName_ = displayName;
        }

        private String espaceAccount_;
        public String getEspaceAccount()
        {
            return espaceAccount_;
        }
        public void setEspaceAccount(String espaceAccount)
        {
            this.espaceAccount_ = espaceAccount;
        }

        /**
         * role_ is the only field in this file with a non-zero default. A new UserInfo reports
         * role 1 until set or decoded, and that 1 is the current value passed to the stream when
         * decoding.
         */
        private int role_ = 1;
        public int getRole()
        {
            return role_;
        }
        public void setRole(int role)
        {
            this.role_ = role;
        }

        private int mediaType_;
        public int getMediaType()
        {
            return mediaType_;
        }
        public void setMediaType(int mediaType)
        {
            this.mediaType_ = mediaType;
        }

        private int ucType_;
        public int getUcType()
        {
            return ucType_;
        }
        public void setUcType(int ucType)
        {
            this.ucType_ = ucType;
        }

        private String domain_;
        public String getDomain()
        {
            return domain_;
        }
        public void setDomain(String domain)
        {
            this.domain_ = domain;
        }

        // Construction
        public UserInfo()
        {
        }

        /**
         * Encode one enumeration.
         */
        @Override
        public void encodeOne(XmlOutputStream out)
        {
            // Append/add enumerations/variables.
            out.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
            // Writes the eight participant fields in ID order 1 to 8, each with its null variable
            // name.
            out.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
            out.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            out.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
            out.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
            out.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
            out.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
            out.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        }

        /**
         * Decode enumerations.
         */
        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            // append/add enumerations/variables
            cee_ = in.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
            // Reads in the same order as the XML encoder. role_ passes its current value, which is
            // 1 on a fresh instance.
            state_ = in.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
            displayName_ = in.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            espaceAccount_ = in.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
            role_ = in.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
            mediaType_ = in.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
            ucType_ = in.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
            domain_ = in.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        }
        /**
         * JSON encoding uses only the NAME_ keys, in the same order as the XML path.
         */
        @Override
        public void encodeOne(JsonOutStream out)
        {
            out.write(NAME_CEE, cee_);
            out.write(NAME_STATE, state_);
            out.write(NAME_DISPLAYNAME, displayName_);
            out.write(NAME_ESPACEACCOUNT, espaceAccount_);
            out.write(NAME_ROLE, role_);
            out.write(NAME_MEDIATYPE, mediaType_);
            out.write(NAME_UCTYPE, ucType_);
            out.write(NAME_DOMAIN, domain_);

        }
        /**
         * Each read passes the field's current value and assigns the result, mirroring the JSON
         * encoder key for key.
         */
        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            cee_ = in.read(NAME_CEE, cee_);
            state_ = in.read(NAME_STATE, state_);
            displayName_ = in.read(NAME_DISPLAYNAME, displayName_);
            espaceAccount_ = in.read(NAME_ESPACEACCOUNT, espaceAccount_);
            role_ = in.read(NAME_ROLE, role_);
            mediaType_ = in.read(NAME_MEDIATYPE, mediaType_);
            ucType_ = in.read(NAME_UCTYPE, ucType_);
            domain_ = in.read(NAME_DOMAIN, domain_);

        }

        /**
         * Returns "userinfo", the same string that the outer message passes as the element name of
         * its users collection.
         */
        @Override
        public String getRootName()
        {
            return ELEMENTNAME_USERS;
        }

        /**
         * Dumps the eight fields by name in encode order.
         */
        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_CEE, cee_);
            d.write(NAME_STATE, state_);
            d.write(NAME_DISPLAYNAME, displayName_);
            d.write(NAME_ESPACEACCOUNT, espaceAccount_);
            d.write(NAME_ROLE, role_);
            d.write(NAME_MEDIATYPE, mediaType_);
            d.write(NAME_UCTYPE, ucType_);
            d.write(NAME_DOMAIN, domain_);

        }
    }
}
