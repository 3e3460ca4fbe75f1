/*
 * Answers a GetSensitive request with the error fields inherited from RootErrorMsg plus one
 * string, w. Each encode, decode and dump method calls the superclass first, so the inherited
 * fields come before w. Both decoders follow that same order to match the writers.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * GetSensitiveAck message, the answer to GetSensitive.
 */

public class GetSensitiveAck extends RootErrorMsg
{
	/**
	 * w is written with ID 3 and the name "w" in XML, and "w" is also its JSON and dump key.
	 */
	private static final int ID_W = 3;
	private static final long serialVersionUID = 3678317428148987798L;

	private static final String NAME_W  = "w";

	private static final String VARNAME_W  = null;

	private String w_;


	/**
	 * @return the w
	 */
	public String getW()
	{
		return w_;
	}

	/**
	 * @param w the w to set
	 */
	public void setW(String w)
	{
		w_ = w;
	}

	@Override
	public void encodeOne(XmlOutputStream _os)
	{
		super.encodeOne(_os);
		_os.field(ID_W, NAME_W, w_, VARNAME_W);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException
	{
		// The superclass reads its fields before w, mirroring encodeOne; the value the stream
		// returns replaces w_.
		super.decodeOne(_is);
		w_ = _is.field(ID_W, NAME_W, w_, VARNAME_W);
	}

	@Override
	public void encodeOne(JsonOutStream _os)
	{
		super.encodeOne(_os);
		_os.write(NAME_W, w_);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException
	{
		super.decodeOne(_is);
		w_ = _is.read(NAME_W, w_);
	}

	@Override
	public void dumpOne(Dumper d)
	{
		super.dumpOne(d);
		d.write("w", w_);
	}

	@Override
	public String getRootName()
	{
		return "root";
	}

	/** Command code of this Command Message. */
	public static final CmdCode CMD_CODE = CmdCode.CC_GetSensitive;

	/**
	 * Shares CmdCode.CC_GetSensitive with the request.
	 */
	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}
}
