/*
 * Defines the reply to an online-friends query as a message object that can be written to and read
 * from XML and JSON, and dumped for logging. The outer message carries to and type values plus one
 * nested Query, which holds a collection of Item entries, each a jid and nickname pair. Each level
 * implements the same five hooks, two encodeOne, two decodeOne and dumpOne. The outer and Query
 * levels call their superclass first, so inherited error data is handled before their own fields,
 * and then pass the nested object or list to the stream together with its class. getErrorQuery
 * hands the Query to the error-handling base class.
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

/**
 * QueryOnlineFriends消息Ack的包定义.
 * 
 */
public class QueryOnlineFriendsAck extends QueryErrorMsg
{
    /** Serial ID.
     * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
    private static final long serialVersionUID = 6658643891519616253L;

    /**
     * Each encode and decode call passes an ID together with its NAME_ and VARNAME_ constant, and
     * both directions use the same triple for a field. The VARNAME_ values at this level are null,
     * unlike Query's items entry.
     */
    private static final int ID_TO = 1;

    private static final int ID_TYPE = 2;

    private static final int ID_QUERY = 3;

    private static final String NAME_TO = "to";

    private static final String NAME_TYPE = "type";

    private static final String NAME_QUERY = "query";

    private static final String VARNAME_TO = null;

    private static final String VARNAME_TYPE = null;

    private static final String VARNAME_QUERY = null;

    /**
     * 查询的好友信息.
     * 
     */
    public static class Query extends ErrorQuery
    {

        /** Serial ID.
         * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
        private static final long serialVersionUID = 2958076803448819372L;

        /**
         * Query's list uses ID 3, and Item below has its own constants that start again at 1.
         */
        private static final int ID_ITEMS = 3;

        /**
         * item is the per-entry name given to field_list, while the JSON code keys the whole list
         * as items, so the two formats name this list differently.
         */
        private static final String NAME_ITEMS = "item";

        private static final String VARNAME_ITEMS = "items";

        /**
         * Stays null until setItems or a decode assigns it. getItems returns this same collection
         * reference, so changes a caller makes to it show up in the next encode.
         */
        private java.util.Collection<Item> items_;

        /**
        * Get a property.
        * 
        * @return items_
        */
        public java.util.Collection<Item> getItems( )
        {
            return items_;
        }

        /**
         * Set a property.
         * 
         * @param items set items_.
         */
        public void setItems( java.util.Collection<Item> items )
        {
            this.items_ = items;
        }

        /** {@inheritDoc} */
        public void encodeOne( XmlOutputStream _os )
        {
            // The inherited ErrorQuery content is handled before the list. decodeOne calls super
            // in the same position, so the two sides keep the same order.
            super.encodeOne( _os );

            _os.field_list( ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class );
        }

        /** {@inheritDoc} */
        public void decodeOne( XmlInputStream _is ) throws XmlCodecException
        {
            super.decodeOne( _is );

            // The current list is passed in, and the stream's return value replaces items_
            // outright.
            items_ = _is.field_list( ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class );

        }

        /** {@inheritDoc} */
        public void encodeOne( JsonOutStream _os )
        {
            super.encodeOne( _os );

            // The JSON key is the literal items, not NAME_ITEMS, and decodeOne reads the same
            // literal.
            _os.write( "items", items_, Item.class );
        }

        /** {@inheritDoc} */
        public void decodeOne( JsonInStream _is ) throws JsonCodecException
        {
            super.decodeOne( _is );

            items_ = _is.read( "items", items_, Item.class );
        }

        /** {@inheritDoc} */
        public void dumpOne( Dumper d )
        {
            super.dumpOne( d );

            d.write( "items", items_ );
        }

        /** {@inheritDoc} */
        public String getRootName( )
        {
            // The nested element name is query, which is also the NAME_QUERY the outer message
            // passes for this field.
            return "query";
        }

        /**
         * 好友信息.
         * 
         */
        public static class Item extends BaseObj
        {

            /** Serial ID.
             * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
            private static final long serialVersionUID = 5503455017943271384L;

            private static final int ID_JID = 1;

            private static final int ID_NICKNAME = 2;

            private static final String NAME_JID = "jid";

            private static final String NAME_NICKNAME = "nickname";

            private static final String VARNAME_JID = null;

            private static final String VARNAME_NICKNAME = null;

            /**
             * 好友的JID.
             * 
             */
            private String jid_;

            /**
             * 好友的昵称.
             * 
             */
            private String nickname_;

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.Query.Item.getJid
            * @return jid_
            */
            public String getJid( )
            {
                return jid_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.Query.Item.setJid
             * 
             * @param jid set jid_.
             */
            public void setJid( String jid )
            {
                this.jid_ = jid;
            }

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.Query.Item.getNickname
            * @return nickname_
            */
            public String getNickname( )
            {
                return nickname_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.Query.Item.setNickname
             * 
             * @param nickname set nickname_.
             */
            public void setNickname( String nickname )
            {
                this.nickname_ = nickname;
            }

            /** {@inheritDoc} */
            public void encodeOne( XmlOutputStream _os )
            {
                // Both Item values go through attr, with no child field. decodeOne reads jid and
                // then nickname in the same order.
                _os.attr( ID_JID, NAME_JID, jid_, VARNAME_JID );
                _os.attr( ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME );
            }

            /** {@inheritDoc} */
            public void decodeOne( XmlInputStream _is ) throws XmlCodecException
            {
                jid_ = _is.attr( ID_JID, NAME_JID, jid_, VARNAME_JID );
                nickname_ = _is.attr( ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME );
            }

            /** {@inheritDoc} */
            public void encodeOne( JsonOutStream _os )
            {
                _os.write( "jid", jid_ );
                _os.write( "nickname", nickname_ );
            }

            /** {@inheritDoc} */
            public void decodeOne( JsonInStream _is ) throws JsonCodecException
            {
                jid_ = _is.read( "jid", jid_ );
                nickname_ = _is.read( "nickname", nickname_ );
            }

            /** {@inheritDoc} */
            public void dumpOne( Dumper d )
            {
                d.write( "jid", jid_ );
                d.write( "nickname", nickname_ );
            }

            /** {@inheritDoc} */
            public String getRootName( )
            {
                return "item";
            }

        }

    }

    /**
     * to_ and type_ have no default, so each stays null until a setter or a decode assigns it.
     */
    private String to_;

    private String type_;

    /**
     * The nested Query that carries the friend list. It is also the object getErrorQuery returns,
     * so setQuery replaces the error data the base class sees as well.
     */
    private Query query_;

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.getTo
    * @return to_
    */
    public String getTo( )
    {
        return to_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.setTo
     * 
     * @param to set to_.
     */
    public void setTo( String to )
    {
        this.to_ = to;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.getType
    * @return type_
    */
    public String getType( )
    {
        return type_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.setType
     * 
     * @param type set type_.
     */
    public void setType( String type )
    {
        this.type_ = type;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.getQuery
    * @return query_
    */
    public Query getQuery( )
    {
        return query_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryOnlineFriendsAck.setQuery
     * 
     * @param query set query_.
     */
    public void setQuery( Query query )
    {
        this.query_ = query;
    }

    /** {@inheritDoc} */
    public void encodeOne( XmlOutputStream _os )
    {
        // super writes the inherited QueryErrorMsg content first, then to and type go through attr
        // and query through field. decodeOne follows exactly this order.
        super.encodeOne( _os );

        _os.attr( ID_TO, NAME_TO, to_, VARNAME_TO );
        _os.attr( ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE );
        _os.field( ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class );
    }

    /** {@inheritDoc} */
    public void decodeOne( XmlInputStream _is ) throws XmlCodecException
    {
        super.decodeOne( _is );

        to_ = _is.attr( ID_TO, NAME_TO, to_, VARNAME_TO );
        type_ = _is.attr( ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE );
        // field returns a general object for a nested type, so the result is cast to Query, the
        // class that was passed in.
        query_ = (Query) _is.field( ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class );
    }

    /** {@inheritDoc} */
    public void encodeOne( JsonOutStream _os )
    {
        super.encodeOne( _os );

        _os.write( "to", to_ );
        _os.write( "type", type_ );
        _os.write( "query", query_, Query.class );
    }

    /** {@inheritDoc} */
    public void decodeOne( JsonInStream _is ) throws JsonCodecException
    {
        super.decodeOne( _is );

        to_ = _is.read( "to", to_ );
        type_ = _is.read( "type", type_ );
        query_ = _is.read( "query", query_, Query.class );
    }

    /** {@inheritDoc} */
    public void dumpOne( Dumper d )
    {
        super.dumpOne( d );

        d.write( "to", to_ );
        d.write( "type", type_ );
        d.write( "query", query_ );
    }

    /** {@inheritDoc} */
    public ErrorQuery getErrorQuery( )
    {
        // Delegates to getQuery so the base class finds the error details inside the nested query
        // object. It returns null while query_ is null.
        return getQuery( );
    }

    /** {@inheritDoc} */
    public String getRootName( )
    {
        // The outer element name is iq, while the nested Query uses query and each Item uses item.
        return "iq";
    }

    /**
     * 返回命令码.
     * 
     * @return 命令码常量{@link #CMD_CODE}
     */
    public CmdCode getCmdCode( )
    {
        // CMD_CODE is a shared static constant, so every instance reports CC_QueryOnlineFriends.
        return CMD_CODE;
    }

    /** 命令码常量. */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryOnlineFriends;
}
