/*
 * Encodes and decodes a reply holding a route type, a list of Num entries and a separate count, on
 * top of the error data RootErrorMsg handles. Each Num pairs a short flag with a number string.
 * Every hook calls the superclass first, then handles route type, the list and the count in that
 * order, in encodeOne, decodeOne and dumpOne alike. Nothing here computes the count from the list,
 * so whoever builds a reply sets both values.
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

public class QueryTransPhoneAck extends RootErrorMsg
{
    /** Serial ID.
     * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
    private static final long serialVersionUID = 6660037811510831327L;

    /**
     * This element name is passed along with the list, so each entry goes under Num, matching
     * Num.getRootName, while the list itself is named phoneNumber.
     */
    private static final String ELEMENTNAME_PHONENUMBER = "Num";

    /**
     * The IDs here start at 3. The count's ID 5 is passed together with NAME_PHONENUMBER and
     * NAME_PHONENUMBERSUM.
     */
    private static final int ID_ROUTETYPE = 3;

    private static final int ID_PHONENUMBER = 4;

    private static final int ID_PHONENUMBERSUM = 5;

    private static final String NAME_ROUTETYPE = "RouteType";

    private static final String NAME_PHONENUMBER = "phoneNumber";

    private static final String NAME_PHONENUMBERSUM = "sum";

    private static final String VARNAME_ROUTETYPE = null;

    private static final String VARNAME_PHONENUMBER = null;

    /**
     * This is the only non-null VARNAME_ in the class and spells the count phoneNumber_sum, while
     * the JSON code keys it phoneNumberSum.
     */
    private static final String VARNAME_PHONENUMBERSUM = "phoneNumber_sum";

    /**
     * One entry of the phone-number list. flag_ goes through attr and value_ through content,
     * unlike every other value in this class.
     */
    public static class Num extends BaseObj
    {

        /** Serial ID.
         * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
        private static final long serialVersionUID = 6659996054730081759L;

        private static final int ID_FLAG = 1;

        private static final int ID_VALUE = 2;

        private static final String NAME_FLAG = "flag";

        private static final String NAME_VALUE = "value";

        private static final String VARNAME_FLAG = null;

        private static final String VARNAME_VALUE = null;

        /**
         * 来显是否迁移标志.0:未执行迁移上报的来显;1:执行迁移后上报的来显
         */
        private short flag_;

        /**
         * 迁移上报的来显号码
         */
        private String value_;

        /**
        * Get a property.
        * com.huawei.ecs.mip.msg.QueryTransPhoneAck.Num.getFlag
        * @return flag_
        */
        public short getFlag( )
        {
            // Returns 0 until setFlag or a decode assigns a value, because flag_ is a short with
            // no initializer.
            return flag_;
        }

        /**
         * Set a property.
         * com.huawei.ecs.mip.msg.QueryTransPhoneAck.Num.setFlag
         * 
         * @param flag set flag_.
         */
        public void setFlag( short flag )
        {
            this.flag_ = flag;
        }

        /**
        * Get a property.
        * com.huawei.ecs.mip.msg.QueryTransPhoneAck.Num.getValue
        * @return value_
        */
        public String getValue( )
        {
            return value_;
        }

        /**
         * Set a property.
         * com.huawei.ecs.mip.msg.QueryTransPhoneAck.Num.setValue
         * 
         * @param value set value_.
         */
        public void setValue( String value )
        {
            this.value_ = value;
        }

        /** {@inheritDoc} */
        public void encodeOne( XmlOutputStream _os )
        {
            _os.attr( ID_FLAG, NAME_FLAG, flag_, VARNAME_FLAG );
            _os.content( ID_VALUE, NAME_VALUE, value_, VARNAME_VALUE );
        }

        /** {@inheritDoc} */
        public void decodeOne( XmlInputStream _is ) throws XmlCodecException
        {
            flag_ = _is.attr( ID_FLAG, NAME_FLAG, flag_, VARNAME_FLAG );
            // Read back in the same attr-then-content order that encodeOne writes.
            value_ = _is.content( ID_VALUE, NAME_VALUE, value_, VARNAME_VALUE );
        }

        /** {@inheritDoc} */
        public void encodeOne( JsonOutStream _os )
        {
            _os.write( "flag", flag_ );
            _os.write( "value", value_ );
        }

        /** {@inheritDoc} */
        public void decodeOne( JsonInStream _is ) throws JsonCodecException
        {
            flag_ = _is.read( "flag", flag_ );
            value_ = _is.read( "value", value_ );
        }

        /** {@inheritDoc} */
        public void dumpOne( Dumper d )
        {
            d.write( "flag", flag_ );
            d.write( "value", value_ );
        }

        /** {@inheritDoc} */
        public String getRootName( )
        {
            return "Num";
        }

    }

    /**
     * 0：多终端群呼；1：单终端单呼.
     */
    private short routeType_;

    /**
     * 来显号码 .
     * 
     */
    private java.util.Collection<Num> phoneNumber_;

    /**
     * 来显号码的个数.
     * 
     */
    private short phoneNumberSum_;

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryTransPhoneAck.getRouteType
    * @return routeType_
    */
    public short getRouteType( )
    {
        // Returns 0 until set or decoded, because routeType_ has no initializer.
        return routeType_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryTransPhoneAck.setRouteType
     * 
     * @param routeType set routeType_.
     */
    public void setRouteType( short routeType )
    {
        this.routeType_ = routeType;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryTransPhoneAck.getPhoneNumber
    * @return phoneNumber_
    */
    public java.util.Collection<Num> getPhoneNumber( )
    {
        // Returns the stored reference itself, or null if nothing has been assigned.
        return phoneNumber_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryTransPhoneAck.setPhoneNumber
     * 
     * @param phoneNumber set phoneNumber_.
     */
    public void setPhoneNumber( java.util.Collection<Num> phoneNumber )
    {
        this.phoneNumber_ = phoneNumber;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryTransPhoneAck.getPhoneNumber_sum
    * @return phoneNumberSum_
    */
    public short getPhoneNumber_sum( )
    {
        return phoneNumberSum_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryTransPhoneAck.setPhoneNumber_sum
     * 
     * @param phoneNumberSum set phoneNumberSum_.
     */
    public void setPhoneNumber_sum( short phoneNumberSum )
    {
        // Not derived from phoneNumber_. With three Num entries in the list, a caller sets 3 here,
        // otherwise the count that is sent and the list disagree.
        this.phoneNumberSum_ = phoneNumberSum;
    }

    /** {@inheritDoc} */
    public void encodeOne( XmlOutputStream _os )
    {
        super.encodeOne( _os );

        _os.field( ID_ROUTETYPE, NAME_ROUTETYPE, routeType_, VARNAME_ROUTETYPE );
        _os.field( ID_PHONENUMBER, NAME_PHONENUMBER, phoneNumber_, VARNAME_PHONENUMBER, ELEMENTNAME_PHONENUMBER, Num.class );
        // field_attr gets the list's element name plus sum, so the count is tied to the
        // phoneNumber element rather than written under a name of its own.
        _os.field_attr( ID_PHONENUMBERSUM, NAME_PHONENUMBER, NAME_PHONENUMBERSUM, phoneNumberSum_, VARNAME_PHONENUMBERSUM );
    }

    /** {@inheritDoc} */
    public void decodeOne( XmlInputStream _is ) throws XmlCodecException
    {
        super.decodeOne( _is );

        routeType_ = _is.field( ID_ROUTETYPE, NAME_ROUTETYPE, routeType_, VARNAME_ROUTETYPE );
        phoneNumber_ = _is.field( ID_PHONENUMBER, NAME_PHONENUMBER, phoneNumber_, VARNAME_PHONENUMBER, ELEMENTNAME_PHONENUMBER, Num.class );
        // Decoded after the list, using the same element and attribute names as encodeOne, so both
        // sides place the count identically.
        phoneNumberSum_ = _is.field_attr( ID_PHONENUMBERSUM, NAME_PHONENUMBER, NAME_PHONENUMBERSUM, phoneNumberSum_, VARNAME_PHONENUMBERSUM );

    }

    /** {@inheritDoc} */
    public void encodeOne( JsonOutStream _os )
    {
        super.encodeOne( _os );

        _os.write( "routeType", routeType_ );
        _os.write( "phoneNumber", phoneNumber_, Num.class );
        // JSON writes the count as its own key, phoneNumberSum, beside the phoneNumber array
        // instead of inside it.
        _os.write( "phoneNumberSum", phoneNumberSum_ );
    }

    /** {@inheritDoc} */
    public void decodeOne( JsonInStream _is ) throws JsonCodecException
    {
        super.decodeOne( _is );

        routeType_ = _is.read( "routeType", routeType_ );
        phoneNumber_ = _is.read( "phoneNumber", phoneNumber_, Num.class );
        phoneNumberSum_ = _is.read( "phoneNumberSum", phoneNumberSum_ );
    }

    /** {@inheritDoc} */
    public void dumpOne( Dumper d )
    {
        super.dumpOne( d );

        d.write( "routeType", routeType_ );
        d.write( "phoneNumber", phoneNumber_ );
        d.write( "phoneNumberSum", phoneNumberSum_ );
    }

    /** {@inheritDoc} */
    public String getRootName( )
    {
        // Same root name as QueryTransPhone.
        return "root";
    }

    /**
     * 返回命令码.
     * 
     * @return 命令码常量{@link #CMD_CODE}
     */
    public CmdCode getCmdCode( )
    {
        return CMD_CODE;
    }

    /** 命令码常量. */
    public static final CmdCode CMD_CODE = CmdCode.CC_GetInCallForward;
}
