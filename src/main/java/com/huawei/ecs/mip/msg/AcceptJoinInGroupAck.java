/*
 * Acknowledges a group-join acceptance and has no fields of its own. Every codec and dump override
 * only delegates to MessageErrorMsg, so the content and layout of the message are the
 * superclass's. This class adds only its command code and its root name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MessageErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class AcceptJoinInGroupAck extends MessageErrorMsg {

	private static final long serialVersionUID = 6362541051457690341L;

	/**
	 * Same command code as AcceptJoinInGroup, so the code alone does not tell the two apart.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_AcceptJoinInGroup;
	
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	public AcceptJoinInGroupAck() {
		super();
	}

	@Override
	public void encodeOne(XmlOutputStream _os) {
		super.encodeOne(_os);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
		super.decodeOne(_is);
	}

	@Override
	public void encodeOne(JsonOutStream _os) {
		super.encodeOne(_os);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		super.decodeOne(_is);
	}

	@Override
	public void dumpOne(Dumper d) {
		super.dumpOne(d);
	}
	
	@Override
	public String getRootName() {
		// The root name is message, the same as the request's.
		return "message";
	}
}
