/*
 * Carries the reply to a friend query: the strings to and type through attr calls, plus a nested
 * Query that holds the error fields and the friend Items. getErrorQuery returns that same Query,
 * so the error values sit inside the query element, not at the top level. Query lets ErrorQuery
 * code its own part before the items, and each Item codes jid, nickname and state through attr
 * calls. In XML the items go under "items" with each entry under "item", which matches Item's root
 * name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.ErrorQuery;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;
import java.util.Collection;

/**
 * Reply to QueryFriends; its query carries the error fields and the friends.
 */
public class QueryFriendsAck extends QueryErrorMsg
{
    private static final long serialVersionUID = 5315389816265151663L;

    /**
     * to and type are scalars with a null VARNAME. query is a single nested object, so it needs no
     * VARNAME either and passes its class to the stream instead.
     */
    private static final int ID_TO = 1;
    private static final String NAME_TO = "to";
    private static final String VARNAME_TO = null;

    private static final int ID_TYPE = 2;
    private static final String NAME_TYPE = "type";
    private static final String VARNAME_TYPE = null;

    private static final int ID_QUERY = 3;
    private static final String NAME_QUERY = "query";
    private static final String VARNAME_QUERY = null;

    private String to_;
    private String type_;
    /**
     * query_ is the only source for getErrorQuery; it is null until it is set or decoded.
     */
    private Query query_;

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to)
    {
        to_ = to;
    }

    public String getType()
    {
        return type_;
    }

    public void setType(String type)
    {
        type_ = type;
    }

    public Query getQuery()
    {
        return query_;
    }

    public void setQuery(Query query)
    {
        query_ = query;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // The attributes to and type are written before the query field, and decodeOne keeps the
        // same order.
        _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        _os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // The XML field call is cast to Query, while the JSON read below takes Query.class and is
        // assigned without a cast.
        query_ = (Query) _is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_TO, to_);
        _os.write(NAME_TYPE, type_);
        // Passes Query.class, as the XML side does, so both formats name the same nested type.
        _os.write(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        to_ = _is.read(NAME_TO, to_);
        type_ = _is.read(NAME_TYPE, type_);
        query_ = _is.read(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_TO, to_);
        d.write(NAME_TYPE, type_);
        // The nested query is dumped without its class, in the same way as the lists in
        // PartialSyncAck.
        d.write(NAME_QUERY, query_);
    }

    @Override
    public String getRootName()
    {
        return "iq";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryFriends;

    /**
     * Uses the same CC_QueryFriends code as the request, so only the class marks this message as
     * the reply.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Overrides the QueryErrorMsg hook by handing back query_, so callers see the error fields
     * that were decoded inside the nested query. It returns null whenever query_ is null.
     */
    @Override
    public ErrorQuery getErrorQuery()
    {
        return query_;
    }

    /**
     * The friends, after the error fields of ErrorQuery.
     */
    public static class Query extends ErrorQuery
    {
        private static final long serialVersionUID = 8838681121152269347L;

        /**
         * NAME and VARNAME are both "items", so XML and JSON use one key. Each entry is an "item",
         * which is the root name of Item.
         */
        private static final int ID_ITEMS = 1;
        private static final String NAME_ITEMS = "items";
        private static final String VARNAME_ITEMS = "items";
        private static final String ELEMENTNAME_ITEMS = "item";

        /**
         * items_ is null until it is set or decoded. setItems and getItems store and return the
         * same collection reference without copying it.
         */
        private Collection<Item> items_;

        public Collection<Item> getItems()
        {
            return items_;
        }

        public void setItems(Collection<Item> items)
        {
            items_ = items;
        }

        @Override
        public void encodeOne(XmlOutputStream _os)
        {
            // ErrorQuery's fields come first and the items after them, in every coder of Query.
            super.encodeOne(_os);
            _os.field(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, ELEMENTNAME_ITEMS, Item.class);
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException
        {
            super.decodeOne(_is);
            items_ = _is.field(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, ELEMENTNAME_ITEMS, Item.class);
        }

        @Override
        public void encodeOne(JsonOutStream _os)
        {
            super.encodeOne(_os);
            _os.write(VARNAME_ITEMS, items_, Item.class);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException
        {
            super.decodeOne(_is);
            // As in the XML decoder, the base part is read before the items, so both directions
            // keep one order.
            items_ = _is.read(VARNAME_ITEMS, items_, Item.class);
        }

        @Override
        public void dumpOne(Dumper d)
        {
            super.dumpOne(d);
            d.write(VARNAME_ITEMS, items_);
        }

        @Override
        public String getRootName()
        {
            // Matches NAME_QUERY, the name the outer class uses for this field.
            return "query";
        }
    }

    /**
     * One friend and its state.
     */
    public static class Item extends BaseObj
    {
        private static final long serialVersionUID = 5916497446257569881L;

        /**
         * Three scalar strings with a null VARNAME, coded through attr in XML under the same names
         * that JSON uses.
         */
        private static final int ID_JID = 1;
        private static final String NAME_JID = "jid";
        private static final String VARNAME_JID = null;

        private static final int ID_NICKNAME = 2;
        private static final String NAME_NICKNAME = "nickname";
        private static final String VARNAME_NICKNAME = null;

        private static final int ID_STATE = 3;
        private static final String NAME_STATE = "state";
        private static final String VARNAME_STATE = null;

        private String jid_;
        private String nickname_;
        /**
         * state_ keeps the raw string from the stream; nothing here checks or maps it.
         */
        private String state_;

        public String getJid()
        {
            return jid_;
        }

        public void setJid(String jid)
        {
            jid_ = jid;
        }

        public String getNickname()
        {
            return nickname_;
        }

        public void setNickname(String nickname)
        {
            nickname_ = nickname;
        }

        public String getState()
        {
            return state_;
        }

        public void setState(String state)
        {
            state_ = state;
        }

        @Override
        public void encodeOne(XmlOutputStream _os)
        {
            _os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            _os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            _os.attr(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
        }

        @Override
        public void decodeOne(XmlInputStream _is) throws XmlCodecException
        {
            jid_ = _is.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            nickname_ = _is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            state_ = _is.attr(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
        }

        @Override
        public void encodeOne(JsonOutStream _os)
        {
            _os.write(NAME_JID, jid_);
            _os.write(NAME_NICKNAME, nickname_);
            _os.write(NAME_STATE, state_);
        }

        @Override
        public void decodeOne(JsonInStream _is) throws JsonCodecException
        {
            jid_ = _is.read(NAME_JID, jid_);
            nickname_ = _is.read(NAME_NICKNAME, nickname_);
            state_ = _is.read(NAME_STATE, state_);
        }

        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_JID, jid_);
            d.write(NAME_NICKNAME, nickname_);
            d.write(NAME_STATE, state_);
        }

        @Override
        public String getRootName()
        {
            // Matches ELEMENTNAME_ITEMS, the entry name that Query gives each item in the list.
            return "item";
        }
    }
}
