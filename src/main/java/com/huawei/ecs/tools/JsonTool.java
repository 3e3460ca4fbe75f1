package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonObject;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.xml.XmlInputStream;

/**
 * Converts MIP messages between JSON and XML by decoding into a message object and re-encoding it.
 */
public class JsonTool {
    /**
     * Create a message from json string.
     * 
     * @param jsonString json string
     * @return decoded message, or null on failure
     */
    public static BaseMsg createMsgFromJson(String jsonString) {
        try {
            // The JSON text itself identifies the message, so no type or code is passed in.
            JsonInStream jis = new JsonInStream(jsonString);
            BaseMsg msg = (BaseMsg) jis.createObject();
            // A null object or a false decodeAll gives null, the same as an exception.
            if (msg != null && msg.decodeAll(jis)) {
                return msg;
            }
        } catch (Exception e) {
            Logger.beginError().p(e).end();
        }
        return null;
    }

    /**
     * Create a message from xml string.
     * 
     * @param xmlString xml string
     * @param msgType message type
     * @param cmdCode command code
     * @return decoded message, or null on failure
     */
    public static BaseMsg createMsgFromXml(String xmlString, MsgType msgType, CmdCode cmdCode) {
        try {
            XmlInputStream xis = new XmlInputStream(xmlString);
            // XML carries no message identity here, so the caller's type and command code choose
            // the class; an unregistered pair gives null.
            BaseMsg msg = MsgFactory.createObject(new MsgId(msgType, cmdCode));
            if (msg != null && msg.decodeAll(xis)) {
                return msg;
            }
        } catch (Exception e) {
            Logger.beginError().p(e).end();
        }
        return null;
    }

    /**
     * Transfer json string to xml string.
     * 
     * @param jsonString json string
     * @return xml string
     */
    public static String json2xml(String jsonString) {
        BaseMsg msg = createMsgFromJson(jsonString);
        // Null input failure passes through as null rather than an empty string.
        return (msg == null) ? null : msg.toXml();
    }

    /**
     * Transfer xml string to json string.
     * 
     * @param xmlString xml string
     * @param msgType message type such as MT_ARG/MT_ACK/MT_NOTIFY
     * @param cmdCode command code defined in MIP
     * @return json string
     */
    public static String xml2jsonString(String xmlString, MsgType msgType, CmdCode cmdCode) {
        BaseMsg msg = createMsgFromXml(xmlString, msgType, cmdCode);
        return (msg == null) ? null : msg.toJson();
    }

    /**
     * Transfer xml string to json object.
     * 
     * @param xmlString xml string
     * @param msgType message type such as MT_ARG/MT_ACK/MT_NOTIFY
     * @param cmdCode command code defined in MIP
     * @return json object
     */
    public static JsonObject xml2jsonObject(String xmlString, MsgType msgType, CmdCode cmdCode) {
        BaseMsg msg = createMsgFromXml(xmlString, msgType, cmdCode);
        if (msg == null) {
            return null;
        }
        // Encodes into a JSON object tree rather than text, so callers get a structure they can
        // inspect.
        JsonOutStream jos = new JsonOutStream(0, 0);
        msg.encodeAll(jos);
        return jos.object();
    }
}
