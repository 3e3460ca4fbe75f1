/*
 * Builds a presence message that turns down a friend request, encoded to XML or JSON and dumped
 * for logs. The outer message carries type and from plus one Query, and the Query carries a
 * namespace and a single Item that describes the requester by jid, nickname, agree value and
 * group. The defaults (type set, the roster namespace, agree no) exist as soon as each object is
 * constructed, so a caller mainly fills from, jid and the other Item values. At each level every
 * hook handles the fields in one fixed order, and none calls a superclass hook.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * RejectFriend消息的包定义.
 * 
 */
public class RejectFriend extends ArgMsg
{
    /** Serial ID.
     * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
    private static final long serialVersionUID = 4251402451058145677L;

    /**
     * type and from go through attr and query through field, and decodeOne mirrors this with the
     * same IDs and names.
     */
    private static final int ID_TYPE = 1;

    private static final int ID_FROM = 2;

    private static final int ID_QUERY = 3;

    private static final String NAME_TYPE = "type";

    private static final String NAME_FROM = "from";

    private static final String NAME_QUERY = "query";

    private static final String VARNAME_TYPE = null;

    private static final String VARNAME_FROM = null;

    private static final String VARNAME_QUERY = null;

    /**
     * RejectFriend消息的Query定义.
     * 
     */
    public static class Query extends BaseObj
    {

        /** Serial ID.
         * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
        private static final long serialVersionUID = 6805639430807873784L;

        /**
         * The namespace uses ID 1 and the single Item uses ID 2. It is one object, not a list.
         */
        private static final int ID_XMLNS = 1;

        private static final int ID_ITEM = 2;

        private static final String NAME_XMLNS = "xmlns";

        private static final String NAME_ITEM = "item";

        private static final String VARNAME_XMLNS = null;

        private static final String VARNAME_ITEM = null;

        /**
         * 命名空间.
         * 
         */
        private String xmlns_ = "jabber:iq:roster";

        /**
         * item信息.
         * 
         */
        private Item item_;

        /**
        * Get a property.
        * com.huawei.ecs.mip.msg.RejectFriend.Query.getXmlns
        * @return xmlns_
        */
        public String getXmlns( )
        {
            // Returns the preset jabber:iq:roster, which is the XMPP roster namespace, until
            // setXmlns or a decode replaces it, so a caller that never sets it still sends it.
            return xmlns_;
        }

        /**
         * Set a property.
         * com.huawei.ecs.mip.msg.RejectFriend.Query.setXmlns
         * 
         * @param xmlns set xmlns_.
         */
        public void setXmlns( String xmlns )
        {
            this.xmlns_ = xmlns;
        }

        /**
        * Get a property.
        * com.huawei.ecs.mip.msg.RejectFriend.Query.getItem
        * @return item_
        */
        public Item getItem( )
        {
            // Stays null until setItem or a decode assigns it.
            return item_;
        }

        /**
         * Set a property.
         * com.huawei.ecs.mip.msg.RejectFriend.Query.setItem
         * 
         * @param item set item_.
         */
        public void setItem( Item item )
        {
            this.item_ = item;
        }

        /** {@inheritDoc} */
        public void encodeOne( XmlOutputStream _os )
        {
            // xmlns goes out through attr and item through field together with Item.class.
            // decodeOne reads them in the same order.
            _os.attr( ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS );
            _os.field( ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class );
        }

        /** {@inheritDoc} */
        public void decodeOne( XmlInputStream _is ) throws XmlCodecException
        {
            xmlns_ = _is.attr( ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS );
            // field returns a general object for a nested type, so the result is cast to Item.
            item_ = (Item) _is.field( ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class );
        }

        /** {@inheritDoc} */
        public void encodeOne( JsonOutStream _os )
        {
            _os.write( "xmlns", xmlns_ );
            _os.write( "item", item_, Item.class );
        }

        /** {@inheritDoc} */
        public void decodeOne( JsonInStream _is ) throws JsonCodecException
        {
            xmlns_ = _is.read( "xmlns", xmlns_ );
            item_ = _is.read( "item", item_, Item.class );
        }

        /** {@inheritDoc} */
        public void dumpOne( Dumper d )
        {
            d.write( "xmlns", xmlns_ );
            d.write( "item", item_ );
        }

        /** {@inheritDoc} */
        public String getRootName( )
        {
            return "query";
        }

        /**
         * 申请加为好友方的信息.
         * 
         */
        public static class Item extends BaseObj
        {

            /** Serial ID.
             * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
            private static final long serialVersionUID = 3707163136121937053L;

            private static final int ID_JID = 1;

            private static final int ID_NICKNAME = 2;

            private static final int ID_AGREE = 3;

            /**
             * group uses ID 5, the other three values use 1 to 3, and no value in this class uses
             * 4.
             */
            private static final int ID_GROUP = 5;

            private static final String NAME_JID = "jid";

            private static final String NAME_NICKNAME = "nickname";

            private static final String NAME_AGREE = "agree";

            private static final String NAME_GROUP = "group";

            private static final String VARNAME_JID = null;

            private static final String VARNAME_NICKNAME = null;

            private static final String VARNAME_AGREE = null;

            private static final String VARNAME_GROUP = null;

            /**
             * 申请好友方JID.
             * 
             */
            private String jid_;

            /**
             * 申请好友方昵称.
             * 
             */
            private String nickname_;

            /**
             * 是否同意.
             * 
             */
            private String agree_ = "no";

            /**
             * 将在新增组.
             * 
             */
            private String group_;

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.getJid
            * @return jid_
            */
            public String getJid( )
            {
                return jid_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.setJid
             * 
             * @param jid set jid_.
             */
            public void setJid( String jid )
            {
                this.jid_ = jid;
            }

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.getNickname
            * @return nickname_
            */
            public String getNickname( )
            {
                return nickname_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.setNickname
             * 
             * @param nickname set nickname_.
             */
            public void setNickname( String nickname )
            {
                this.nickname_ = nickname;
            }

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.getAgree
            * @return agree_
            */
            public String getAgree( )
            {
                // Returns the preset string no until replaced, so a fresh Item already states
                // refusal. setAgree stores any string, because nothing here checks the value.
                return agree_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.setAgree
             * 
             * @param agree set agree_.
             */
            public void setAgree( String agree )
            {
                this.agree_ = agree;
            }

            /**
            * Get a property.
            * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.getGroup
            * @return group_
            */
            public String getGroup( )
            {
                // Null by default. group is the only Item value passed to field instead of attr.
                return group_;
            }

            /**
             * Set a property.
             * com.huawei.ecs.mip.msg.RejectFriend.Query.Item.setGroup
             * 
             * @param group set group_.
             */
            public void setGroup( String group )
            {
                this.group_ = group;
            }

            /** {@inheritDoc} */
            public void encodeOne( XmlOutputStream _os )
            {
                _os.attr( ID_JID, NAME_JID, jid_, VARNAME_JID );
                _os.attr( ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME );
                _os.attr( ID_AGREE, NAME_AGREE, agree_, VARNAME_AGREE );
                // group comes last here and in decodeOne, so on both sides the three attr values
                // are handled before it.
                _os.field( ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP );
            }

            /** {@inheritDoc} */
            public void decodeOne( XmlInputStream _is ) throws XmlCodecException
            {
                jid_ = _is.attr( ID_JID, NAME_JID, jid_, VARNAME_JID );
                nickname_ = _is.attr( ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME );
                agree_ = _is.attr( ID_AGREE, NAME_AGREE, agree_, VARNAME_AGREE );
                group_ = _is.field( ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP );
            }

            /** {@inheritDoc} */
            public void encodeOne( JsonOutStream _os )
            {
                // The JSON keys are literals equal to the NAME_ constants, and decodeOne reads the
                // same four keys in the same order.
                _os.write( "jid", jid_ );
                _os.write( "nickname", nickname_ );
                _os.write( "agree", agree_ );
                _os.write( "group", group_ );
            }

            /** {@inheritDoc} */
            public void decodeOne( JsonInStream _is ) throws JsonCodecException
            {
                jid_ = _is.read( "jid", jid_ );
                nickname_ = _is.read( "nickname", nickname_ );
                agree_ = _is.read( "agree", agree_ );
                group_ = _is.read( "group", group_ );
            }

            /** {@inheritDoc} */
            public void dumpOne( Dumper d )
            {
                d.write( "jid", jid_ );
                d.write( "nickname", nickname_ );
                d.write( "agree", agree_ );
                d.write( "group", group_ );
            }

            /** {@inheritDoc} */
            public String getRootName( )
            {
                return "item";
            }

        }

    }

    /**
     * 消息类型.
     * 
     */
    private String type_ = "set";

    /**
     * 申请加为好友方的JID.
     * 
     */
    private String from_;

    /**
     * RejectFriend消息的Query.
     * 
     */
    private Query query_;

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.RejectFriend.getType
    * @return type_
    */
    public String getType( )
    {
        // Returns the preset set until setType or a decode replaces it.
        return type_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.RejectFriend.setType
     * 
     * @param type set type_.
     */
    public void setType( String type )
    {
        this.type_ = type;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.RejectFriend.getFrom
    * @return from_
    */
    public String getFrom( )
    {
        // Null until set. Nothing here keeps it equal to the Item's jid, although both identify
        // the requester.
        return from_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.RejectFriend.setFrom
     * 
     * @param from set from_.
     */
    public void setFrom( String from )
    {
        this.from_ = from;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.RejectFriend.getQuery
    * @return query_
    */
    public Query getQuery( )
    {
        return query_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.RejectFriend.setQuery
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
        // This method does not call super, so only type, from and query are written, in that
        // order.
        _os.attr( ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE );
        _os.attr( ID_FROM, NAME_FROM, from_, VARNAME_FROM );
        _os.field( ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class );
    }

    /** {@inheritDoc} */
    public void decodeOne( XmlInputStream _is ) throws XmlCodecException
    {
        type_ = _is.attr( ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE );
        from_ = _is.attr( ID_FROM, NAME_FROM, from_, VARNAME_FROM );
        // Cast because field returns a general object for a nested type.
        query_ = (Query) _is.field( ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class );
    }

    /** {@inheritDoc} */
    public void encodeOne( JsonOutStream _os )
    {
        _os.write( "type", type_ );
        _os.write( "from", from_ );
        _os.write( "query", query_, Query.class );
    }

    /** {@inheritDoc} */
    public void decodeOne( JsonInStream _is ) throws JsonCodecException
    {
        type_ = _is.read( "type", type_ );
        from_ = _is.read( "from", from_ );
        query_ = _is.read( "query", query_, Query.class );
    }

    /** {@inheritDoc} */
    public void dumpOne( Dumper d )
    {
        d.write( "type", type_ );
        d.write( "from", from_ );
        d.write( "query", query_ );
    }

    /** {@inheritDoc} */
    public String getRootName( )
    {
        // The root name is presence, the same as RejectFriendAck, while the nested Query and Item
        // use query and item.
        return "presence";
    }

    /**
     * 返回命令码.
     * 
     * @return 命令码常量{@link #CMD_CODE}
     */
    public CmdCode getCmdCode( )
    {
        // Returns CC_RejectFriend, the same code as RejectFriendAck, so the message and its
        // acknowledgement share one command code.
        return CMD_CODE;
    }

    /** 命令码常量. */
    public static final CmdCode CMD_CODE = CmdCode.CC_RejectFriend;
}
