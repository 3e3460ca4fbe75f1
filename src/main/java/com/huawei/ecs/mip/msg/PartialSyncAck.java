/*
 * Carries the reply to a partial sync: a timestamp plus four lists. Three of the lists hold the
 * changed groups, users and teams, using FullSyncAck's record types, and the fourth holds
 * user-to-group entries of the nested Relation class. Every coder first lets RootErrorMsg handle
 * its own part, then writes or reads the timestamp and the lists in one fixed order. In XML each
 * list goes under a short name with every entry under "r", while JSON and the dump key the lists
 * by their longer variable names.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;
import java.util.Collection;

/**
 * Reply to PartialSync: the changed users, groups and teams in the records of FullSyncAck, and the
 * changed user-to-group relations.
 */
public class PartialSyncAck extends RootErrorMsg
{
    private static final long serialVersionUID = 3956957380441106266L;

    /**
     * The timestamp is the only scalar, so its VARNAME is null and the one name "timestamp" serves
     * XML, JSON and the dump alike.
     */
    private static final int ID_TIMESTAMP = 1;
    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String VARNAME_TIMESTAMP = null;

    /**
     * Each list has four keys: the numeric ID and the short NAME used in XML, the VARNAME used by
     * JSON and the dump, and the ELEMENTNAME given to each entry. All four lists share the entry
     * name "r".
     */
    private static final int ID_GROUPS = 2;
    private static final String NAME_GROUPS = "tl";
    private static final String VARNAME_GROUPS = "groups";
    private static final String ELEMENTNAME_GROUPS = "r";

    private static final int ID_USERS = 3;
    private static final String NAME_USERS = "ul";
    private static final String VARNAME_USERS = "users";
    private static final String ELEMENTNAME_USERS = "r";

    /**
     * grplist_ holds FullSyncAck.Team entries under "gl", while groups_ holds FullSyncAck.Group
     * entries under "tl". When editing, keep each list's name and element class in step across all
     * five coders.
     */
    private static final int ID_GRPLIST = 4;
    private static final String NAME_GRPLIST = "gl";
    private static final String VARNAME_GRPLIST = "grplist";
    private static final String ELEMENTNAME_GRPLIST = "r";

    private static final int ID_RELATIONS = 5;
    private static final String NAME_RELATIONS = "rl";
    private static final String VARNAME_RELATIONS = "relations";
    private static final String ELEMENTNAME_RELATIONS = "r";

    private String timestamp_;
    /**
     * No list is created here; each one stays null until it is set or until a decoder stores what
     * the stream returns.
     */
    private Collection<FullSyncAck.Group> groups_;
    private Collection<FullSyncAck.User> users_;
    private Collection<FullSyncAck.Team> grplist_;
    private Collection<Relation> relations_;

    public String getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(String timestamp)
    {
        timestamp_ = timestamp;
    }

    public Collection<FullSyncAck.Group> getGroups()
    {
        return groups_;
    }

    public void setGroups(Collection<FullSyncAck.Group> groups)
    {
        groups_ = groups;
    }

    public Collection<FullSyncAck.User> getUsers()
    {
        return users_;
    }

    public void setUsers(Collection<FullSyncAck.User> users)
    {
        users_ = users;
    }

    public Collection<FullSyncAck.Team> getGrplist()
    {
        return grplist_;
    }

    public void setGrplist(Collection<FullSyncAck.Team> grplist)
    {
        grplist_ = grplist;
    }

    public Collection<Relation> getRelations()
    {
        return relations_;
    }

    public void setRelations(Collection<Relation> relations)
    {
        relations_ = relations;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // Base fields go first, here and in every other coder of the class, so a field added later
        // should follow the super call in each of them.
        super.encodeOne(_os);
        _os.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // Each list call passes its ID, NAME, VARNAME, entry name and element class; for example,
        // groups_ is written under "tl" with each Group entry under "r".
        _os.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, FullSyncAck.Group.class);
        _os.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, FullSyncAck.User.class);
        _os.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, FullSyncAck.Team.class);
        _os.field(ID_RELATIONS, NAME_RELATIONS, relations_, VARNAME_RELATIONS, ELEMENTNAME_RELATIONS, Relation.class);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        super.decodeOne(_is);
        timestamp_ = _is.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // Each decoded list replaces the field outright; the current value is only handed in as an
        // argument.
        groups_ = _is.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, FullSyncAck.Group.class);
        users_ = _is.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, FullSyncAck.User.class);
        grplist_ = _is.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, FullSyncAck.Team.class);
        relations_ = _is.field(ID_RELATIONS, NAME_RELATIONS, relations_, VARNAME_RELATIONS, ELEMENTNAME_RELATIONS, Relation.class);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        super.encodeOne(_os);
        _os.write(NAME_TIMESTAMP, timestamp_);
        // JSON keys the lists by VARNAME rather than NAME: groups_ is written as "groups" here but
        // as "tl" in XML, so the two formats do not share list names.
        _os.write(VARNAME_GROUPS, groups_, FullSyncAck.Group.class);
        _os.write(VARNAME_USERS, users_, FullSyncAck.User.class);
        _os.write(VARNAME_GRPLIST, grplist_, FullSyncAck.Team.class);
        _os.write(VARNAME_RELATIONS, relations_, Relation.class);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        super.decodeOne(_is);
        timestamp_ = _is.read(NAME_TIMESTAMP, timestamp_);
        // The reads use the same VARNAME keys as encodeOne, so renaming a VARNAME changes both the
        // JSON that is written and the JSON that is accepted.
        groups_ = _is.read(VARNAME_GROUPS, groups_, FullSyncAck.Group.class);
        users_ = _is.read(VARNAME_USERS, users_, FullSyncAck.User.class);
        grplist_ = _is.read(VARNAME_GRPLIST, grplist_, FullSyncAck.Team.class);
        relations_ = _is.read(VARNAME_RELATIONS, relations_, Relation.class);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);
        d.write(NAME_TIMESTAMP, timestamp_);
        // Collections are dumped without their element class and are keyed by VARNAME, as in JSON.
        d.write(VARNAME_GROUPS, groups_);
        d.write(VARNAME_USERS, users_);
        d.write(VARNAME_GRPLIST, grplist_);
        d.write(VARNAME_RELATIONS, relations_);
    }

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_PartialSync;

    /**
     * PartialSync returns the same code, so the request and the reply differ only in their class.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * One user-to-group relation; type is "add" or "remove".
     */
    public static class Relation extends BaseObj
    {
        private static final long serialVersionUID = 2319724388333390735L;

        /**
         * Relation's keys are short: "en" for account_, "gi" for groupid_ and "t" for type_, and
         * the same names are used in XML and JSON.
         */
        private static final int ID_ACCOUNT = 1;
        private static final String NAME_ACCOUNT = "en";
        private static final String VARNAME_ACCOUNT = null;

        private static final int ID_GROUPID = 2;
        private static final String NAME_GROUPID = "gi";
        private static final String VARNAME_GROUPID = null;

        private static final int ID_TYPE = 3;
        private static final String NAME_TYPE = "t";
        private static final String VARNAME_TYPE = null;

        /**
         * All three values stay plain strings; nothing in this class checks type_ against any set
         * of values.
         */
        private String account_;
        private String groupid_;
        private String type_;

        public String getAccount()
        {
            return account_;
        }

        public void setAccount(String account)
        {
            account_ = account;
        }

        public String getGroupid()
        {
            return groupid_;
        }

        public void setGroupid(String groupid)
        {
            groupid_ = groupid;
        }

        public String getType()
        {
            return type_;
        }

        public void setType(String type)
        {
            type_ = type;
        }

        @Override
        public void encodeOne(XmlOutputStream _os)
        {
            // Relation writes all three values through attr rather than field, and decodeOne reads
            // them back with attr in the same order.
            _os.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            _os.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException
        {
            account_ = _is.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            groupid_ = _is.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        }

        @Override
        public void encodeOne(JsonOutStream _os)
        {
            // Unlike the outer lists, JSON uses the same short names here as XML.
            _os.write(NAME_ACCOUNT, account_);
            _os.write(NAME_GROUPID, groupid_);
            _os.write(NAME_TYPE, type_);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException
        {
            account_ = _is.read(NAME_ACCOUNT, account_);
            groupid_ = _is.read(NAME_GROUPID, groupid_);
            type_ = _is.read(NAME_TYPE, type_);
        }

        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_ACCOUNT, account_);
            d.write(NAME_GROUPID, groupid_);
            d.write(NAME_TYPE, type_);
        }

        @Override
        public String getRootName()
        {
            // Matches the entry name "r" that PartialSyncAck gives to every list.
            return "r";
        }
    }
}
