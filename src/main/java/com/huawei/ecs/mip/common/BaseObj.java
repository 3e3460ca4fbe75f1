/*
 * Base type for objects that form a singly linked chain of siblings through next_ and convert to
 * and from XML and JSON. encode and decode wrap the per-object hooks encodeOne and decodeOne,
 * which do nothing here, between the stream's enter and leave. encodeAll and decodeAll walk the
 * whole chain: in XML each sibling becomes the following node, and in JSON a chain of two or more
 * becomes an array. The toXml, toJson, fromXml and fromJson helpers build the streams around those
 * calls, and toString returns the compact XML of the chain.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonArray;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonCodecInterface;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonObject;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.json.JsonValue;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;
import com.huawei.ecs.mtk.xml.Node;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlCodecInterface;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseObj implements Serializable, XmlCodecInterface, JsonCodecInterface
{
    private static final long serialVersionUID = 7564276356665857779L;

    /**
     * Link to the following sibling; null ends the chain.
     */
    private BaseObj next_;


    /**
     * @return the next_
     */
    public BaseObj getNext()
    {
        return next_;
    }


    /**
     * @param next the next_ to set
     */
    public void setNext(BaseObj next)
    {
        next_ = next;
    }

    @Override
    public boolean equals(Object v)
    {
        if (this == v)
            return true;
        if (v==null || !(v instanceof BaseObj))
            return false;

        BaseObj o = (BaseObj)v;
        // Only the next link is compared, through Util.objectEquals, so subclasses must add their
        // own fields, as BaseMsg does.
        return Util.objectEquals(next_, o.next_);
    }

    /**
     * To create the next object as reference.
     *
     * @return  null for failure
     */
    public BaseObj createNext()
    {
        // An existing sibling is reused, so decoding into a chain that already exists overwrites
        // those objects instead of allocating new ones.
        if (next_ == null)
        {
            next_ = newObj();
        }

        return next_;
    }

    public BaseObj newObj()
    {
        BaseObj x = null;

        try
        {
            // Reflection needs an accessible no-argument constructor on the runtime class. Any
            // failure is logged and null is returned, and createNext then passes that null on.
            x = getClass().newInstance();
        }
        catch (IllegalAccessException e)
        {
            Logger.beginError().p(e).end();
        }
        catch (InstantiationException e)
        {
            Logger.beginError().p(e).end();
        }
        catch (Exception e)
        {
            Logger.beginError().p(e).end();
        }

        return x;
    }


    /**
     * Collect this element and the following ones into list.
     *
     * @param _lst [O] list for result
     */
    public <T extends BaseObj> void asList(List<T> _lst)
    {
        // The casts to T are unchecked, so a mismatched element type only fails later, when the
        // caller reads it. This element comes first, then the siblings in chain order.
        _lst.add((T) this);

        BaseObj it = next_;
        while (it != null)
        {
            _lst.add((T) it);
            it = it.next_;
        }
    }

    /**
     * The second levels objId;
     *
     * @return -1 defaultly.
     */
    public int getObjId()
    {
        return -1;
    }

    /**
     * 默认的输出根元素的名称。这个名称在调用{@link #encode(XmlOutputStream)}时使用。<br>
     *
     * @return  默认的输出根元素名称
     */
    public String getRootName()
    {
        return "root";
    }


    /**
     * 取得类名。<br>
     *
     * @return  类名
     */
    public String getClassName()
    {
        return getClass().getSimpleName();
    }

// //////////////////////////////////////////////////////////////////////
// XML: en/decode

    /**
     * 编码自己。<br>
     *
     * @param _os 输出流
     */
    public void encodeOne(XmlOutputStream _os)
    {
        return;
    }


    /**
     * 解码自己。<br>
     *
     * @param _is 输入流
     *
     * @throws XmlCodecException 封装的异常
     */
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        return;
    }


    /**
     * 编码自己。<br>
     *
     * @param _js 输出流
     */
    public void encodeOne(JsonOutStream _js)
    {
        return;
    }


    /**
     * 解码自己。<br>
     *
     * @param _js 输入流
     *
     * @throws JsonCodecException 封装的异常
     */
    public void decodeOne(JsonInStream _js) throws JsonCodecException
    {
        return;
    }


    /**
     * 输出自己的内容，默认不输出。
     *
     * @param d 输出器
     */
    public void dumpOne(Dumper d)
    {
        return;
    }


    @Override
    public void encode(XmlOutputStream _os)
    {
        // The root element is opened before encodeOne, so the subclass writes its fields inside
        // it, and leave closes it afterwards.
        _os.enter(this, getRootName());
        encodeOne(_os);
        _os.leave();
    }


    @Override
    public void decode(XmlInputStream _is) throws XmlCodecException
    {
        _is.enter(this, getRootName());
        decodeOne(_is);
        _is.leave();
    }


    @Override
    public void encode(JsonOutStream _os)
    {
        // Same enter, hook, leave order as the XML form, without a root name.
        _os.enter(this);
        encodeOne(_os);
        _os.leave();
    }


    @Override
    public void decode(JsonInStream _is) throws JsonCodecException
    {
        _is.enter(this);
        decodeOne(_is);
        _is.leave();
    }


    @Override
    public void dump(Dumper d)
    {
        d.enter(this);
        dumpOne(d);
        d.leave();
    }


    /**
     * 将自己及其后的兄弟元素编码进XmlOutputStream。<br>
     *
     * @param _xos 输出流
     */
    public void encodeAll(XmlOutputStream _xos)
    {
        encode(_xos);

        // currNode tracks the most recently written node, so each sibling is appended after the
        // previous one; a chain A->B->C gives three sibling nodes in that order.
        Node currNode = _xos.node();

        for (BaseObj nextObj = getNext(); nextObj != null; nextObj = nextObj.getNext())
        {
            // 内部兄弟节点输出
            nextObj.encode(new XmlOutputStream(currNode.createNext()));
            // Advances to the node just created, so the next sibling goes after it rather than
            // overwriting it.
            currNode = currNode.getNext();
        }
    }


    /**
     * 从XML输入流解码自己及其后的兄弟元素。<br>
     *
     * @param _xis 输入流
     * @return  如果解码异常，返回false
     */
    public boolean decodeAll(XmlInputStream _xis)
    {
        try
        {
            decode(_xis);

            BaseObj currObj = this;

            // Each node after the first decodes into a sibling from createNext. An exception,
            // including a null sibling from a failed newObj, is logged and gives false, leaving
            // the chain partly decoded.
            for (Node nextNode = _xis.node().getNext(); nextNode != null; nextNode = nextNode.getNext())
            {
                currObj.createNext().decode(new XmlInputStream(nextNode));
                currObj = currObj.getNext();
            }

            return true;
        }
        catch (Exception e)
        {
            Logger.beginError().p(e).end();
        }

        return false;
    }

    public void encodeAll(JsonOutStream _jos)
    {
        // A lone object is encoded directly. A chain encodes each element into its own child
        // stream with the same format and level and appends the results with add.
        boolean isArray = getNext() != null;

        if (!isArray)
        {
            encode(_jos);
        }
        else
        {
            JsonOutStream child = new JsonOutStream(_jos.format(), _jos.level());
            encode(child);
            _jos.add(child.value());

            BaseObj nextObj = getNext();
            while (nextObj != null)
            {
                child = new JsonOutStream(_jos.format(), _jos.level());
                nextObj.encode(child);
                _jos.add(child.value());
                nextObj = nextObj.getNext();
            }
        }
    }

    public boolean decodeAll(JsonInStream _jis)
    {
        try
        {
            JsonArray arr = _jis.array();
            // No array means a single object, decoded into this one.
            if (arr == null)
            {
                decode(_jis);
            }
            else
            {
                ArrayList<JsonValue> elements = arr.getElements();
                if (elements == null || elements.isEmpty())
                {
                    // An empty array gives false without decoding anything.
                    return false;
                }

                // The first element fills this object with its own type. The later elements below
                // must be JSON objects, and createObject picks their classes. They are newly
                // created and linked with setNext, which replaces any existing chain.
                decode(new JsonInStream(elements.get(0)));

                BaseObj currObj = this;
                for (int i = 1; i < elements.size(); ++i)
                {
                    JsonObject jsobj = (JsonObject) elements.get(i);
                    BaseObj obj = (BaseObj) jsobj.createObject();
                    obj.decode(new JsonInStream(jsobj));

                    currObj.setNext(obj);
                    currObj = obj;
                }
            }

            return true;
        }
        catch (Exception e)
        {
            Logger.beginError().p(e).end();
        }

        return false;
    }

    public void dumpAll(Dumper d)
    {
        // Indents once, then dumps this object and each sibling in chain order.
        d.indent();
        dump(d);
        BaseObj nextObj = getNext();
        while (nextObj != null)
        {
            // 内部兄弟节点输出
            nextObj.dump(d);
            nextObj = nextObj.getNext();
        }
    }

    public static BaseObj createFromJson(String _json)
    {
        // Returns null when parsing fails, when createObject yields no object, or when decodeAll
        // reports failure.
        JsonInStream jis = JsonInStream.parse(_json);
        if (jis != null)
        {
            BaseObj x = (BaseObj) jis.createObject();
            if (x != null)
            {
                if (x.decodeAll(jis))
                    return x;
            }
        }

        return null;
    }

    static public String protectedString(int length)
    {
        StringBuilder sb = new StringBuilder(16);

        // Always eight asterisks, so the real value never appears. The length is appended only
        // when over 8: 12 gives "********[12]", and 5 gives "********".
        for (int i = 0; i < 8; ++i)
        {
            sb.append('*');
        }

        if (length > 8)
        {
            sb.append('[').append(length).append(']');
        }

        return sb.toString();
    }

    public boolean fromXml(String _xml)
    {
        XmlInputStream xis = XmlInputStream.parse(_xml);
        // Returns false on a parse failure; otherwise the result of decodeAll.
        return (xis == null) ? false : decodeAll(xis);
    }

    public String toXml(int _format, int _level, int _dumping)
    {
        XmlOutputStream xos = new XmlOutputStream();
        xos.dumping(_dumping);
        encodeAll(xos);
        return xos.encode(_format, _level);
    }

    public String toXml(int _format, int _level)
    {
        // derive the dumping mode from the format flags
        int dumping = 0;
        // The checks run in order, so the highest set bit wins. Format 35 (0x23) and 47 (0x2F)
        // give 3, 23 (0x17) gives 2, 15 (0x0F) gives 1, and 3 gives 0.
        if ((_format & 0x20) != 0)
        {
            dumping = 3;
        }
        else if ((_format & 0x10) != 0)
        {
            dumping = 2;
        }
        else if ((_format & 8) != 0)
        {
            dumping = 1;
        }

        XmlOutputStream xos = new XmlOutputStream(dumping);
        encodeAll(xos);
        return xos.encode(_format, _level);
    }

    public boolean fromJson(String _json)
    {
        JsonInStream jis = JsonInStream.parse(_json);
        return (jis == null) ? false : decodeAll(jis);
    }

    public String toJson(int _format, int _level)
    {
        // The format and level go unchanged to both the stream and its encode call; unlike toXml,
        // no dumping mode is derived.
        JsonOutStream jos = new JsonOutStream(_format, _level);
        encodeAll(jos);
        return jos.encode(_format, _level);
    }

    // FormatOptions

    public String toFormatted()
    {
        return toXml(3, 1);
    }

    public String toFormattedSampleXml()
    {
        // 15 has bit 8 set but not 0x10 or 0x20, so toXml uses dumping 1.
        return toXml(15, 1);
    }

    public String toFormattedLogXml()
    {
        // 35 has bit 0x20 set, so toXml uses dumping 3.
        return toXml(35, 1);
    }

    public String toFormattedLogSampleXml()
    {
        // 47 has bits 0x20 and 8 set; 0x20 is checked first, so toXml uses dumping 3.
        return toXml(47, 1);
    }

    public String toFormattedJson()
    {
        return toJson(3, 1);
    }

    public String toFormattedSampleJson()
    {
        return toJson(15, 1);
    }

    public String toFormattedLogJson()
    {
        return toJson(23, 1);
    }

    public String toFormattedLogSampleJson()
    {
        return toJson(31, 1);
    }


    public String toXml()
    {
        // Format 0 sets no dumping bits, so dumping is 0.
        return toXml(0, 0);
    }


    public String toJson()
    {
        return toJson(0, 0);
    }


    public String dumpString(boolean _formatted)
    {
        Dumper d = new Dumper(!_formatted, 1);
        dumpAll(d);
        return d.toString();
    }

    @Override
    public String toString()
    {
        // Encodes the whole sibling chain, not just this object, so the cost grows with the chain
        // length.
        return toXml();
    }
}
