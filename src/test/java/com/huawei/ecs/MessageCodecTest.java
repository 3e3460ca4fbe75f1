package com.huawei.ecs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MsgAll;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.msg.FullSyncAck;
import com.huawei.ecs.mip.msg.GroupChatResultNotify;
import com.huawei.ecs.mtk.nbr.BinaryCodecInterface;
import com.huawei.ecs.mtk.nbr.BinaryInStream;
import com.huawei.ecs.mtk.nbr.BinaryOutStream;
import com.huawei.ecs.mtk.nbr.CodecException;
import com.huawei.ecs.mtk.util.XmlPmlUtil;
import com.huawei.ecs.mtk.xml.Node;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The message codecs (XML, JSON, PML, binary), the log dump and JsonTool. */
public class MessageCodecTest
{
    private static FullSyncAck fullSyncAck()
    {
        List<FullSyncAck.User> users = new ArrayList<FullSyncAck.User>();
        for (String name : new String[] {"alice", "bob <&\"> 王"})
        {
            FullSyncAck.User u = new FullSyncAck.User();
            u.setAccount(name);
            u.setMobile("13800000000");
            users.add(u);
        }
        FullSyncAck.Group g = new FullSyncAck.Group();
        g.setId("g1");
        List<FullSyncAck.Group> groups = new ArrayList<FullSyncAck.Group>();
        groups.add(g);
        FullSyncAck ack = new FullSyncAck();
        ack.setTimestamp("20240101000000");
        ack.setUsers(users);
        ack.setGroups(groups);
        ack.setErrid(0);
        return ack;
    }

    @Test
    public void messageRoundTripsThroughXmlAndJson()
    {
        MsgAll.registerMessages();
        FullSyncAck ack = fullSyncAck();
        String xml = ack.toXml();

        FullSyncAck fromXml = new FullSyncAck();
        assertTrue(fromXml.fromXml(xml));
        assertEquals(xml, fromXml.toXml());
        assertEquals("bob <&\"> 王", ((List<FullSyncAck.User>) fromXml.getUsers()).get(1).getAccount());

        BaseMsg fromJson = JsonTool.createMsgFromJson(ack.toFormattedJson());
        assertEquals(FullSyncAck.class, fromJson.getClass());
        assertEquals(xml, fromJson.toXml());

        String json = JsonTool.xml2jsonString(xml, MsgType.MT_ACK, CmdCode.CC_FullSync);
        assertEquals(xml, JsonTool.json2xml(json));
        assertEquals("20240101000000", JsonTool.xml2jsonObject(xml, MsgType.MT_ACK, CmdCode.CC_FullSync)
            .get("timestamp").toString().replace("\"", ""));

        // siblings with no children chain as those with children do
        Node chain = XmlInputStream.parse("<a x=\"1\"/><b>2</b> <c/>").node();
        assertEquals("2", chain.getNext().getValue());
        assertEquals("c", chain.getNext().getNext().getName());
    }

    @Test
    public void badInputGivesNullOrFalse()
    {
        assertFalse(new FullSyncAck().fromXml("<root><unclosed></root>"));
        assertNull(JsonTool.createMsgFromJson("{\"__class__\":\"msg.NoSuchMsg\"}"));
        assertNull(JsonTool.createMsgFromJson("[1, 2"));
    }

    @Test
    public void logOutputMasksProtectedFields()
    {
        GroupChatResultNotify n = new GroupChatResultNotify();
        n.setFrom("alice");
        n.setBody("the secret text");

        String dump = n.dumpString(false);
        assertTrue(dump, dump.contains("\"alice\""));
        assertTrue(dump, dump.contains("********[15]"));
        assertFalse(dump, dump.contains("secret"));
        assertFalse(n.toFormattedLogXml().contains("secret"));
        assertFalse(n.toFormattedLogJson().contains("secret"));
        assertTrue(n.toXml().contains("the secret text"));
    }

    @Test
    public void pmlAndXmlConvertBothWays()
    {
        String xml = XmlPmlUtil.pml2xml("login(user(alice)pswd(\"a b(c)\"))");
        assertEquals("<login><user>alice</user><pswd>a b(c)</pswd></login>", xml);
        assertEquals("login(user(alice)pswd(\"a b(c)\"))", XmlPmlUtil.xml2pml(xml));
    }

    /** A test object for the binary codec. */
    public static class Rec implements BinaryCodecInterface
    {
        int n;
        String s;
        byte[] b;

        @Override
        public void encode(BinaryOutStream os)
        {
            os.write(1, n);
            os.write(2, s);
            os.write(3, b);
        }

        @Override
        public void decode(BinaryInStream is) throws CodecException
        {
            n = is.read(1, n);
            s = is.read(2, s);
            b = is.read(3, b);
        }
    }

    @Test
    public void binaryCodecRoundTrips() throws Exception
    {
        Rec r = new Rec();
        r.n = -70000;
        r.s = "héllo";
        r.b = new byte[] {0, 1, (byte) 0xff};
        BinaryOutStream os = new BinaryOutStream();
        os.write(r);

        Rec back = new BinaryInStream(os.getBytes()).read(new Rec());
        assertEquals(-70000, back.n);
        assertEquals("héllo", back.s);
        assertArrayEquals(r.b, back.b);
    }
}
