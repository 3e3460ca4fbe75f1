/*
 * Carries the answer to an accepted friend request. On top of what PresenceErrorMsg already
 * encodes, it adds a sender, a recipient, a nickname, a native name, a signature and an update
 * flag. Every encode, decode and dump method first calls the superclass version and then handles
 * these six fields in one fixed order, so the inherited data always comes ahead of them and
 * decoding mirrors encoding. XML carries all six as attributes keyed by id and name, while JSON
 * and the dump use the names only.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.PresenceErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class AcceptFriendAck extends PresenceErrorMsg {

	private static final long serialVersionUID = 2884006910647390861L;

	/**
	 * All VARNAME constants are null and are only passed along to the XML stream calls.
	 */
	private static final String VARNAME_FROM       = null;
	private static final String VARNAME_TO         = null;
	private static final String VARNAME_NICKNAME   = null;
	private static final String VARNAME_NATIVENAME = null;
	private static final String VARNAME_SIGNATURE  = null;
	private static final String VARNAME_UPDATE     = null;

	/**
	 * Ids run from 1 to 6 in the same order the codecs process the fields.
	 */
	private static final int ID_FROM       = 1;
	private static final int ID_TO         = 2;
	private static final int ID_NICKNAME   = 3;
	private static final int ID_NATIVENAME = 4;
	private static final int ID_SIGNATURE  = 5;
	private static final int ID_UPDATE     = 6;

	private static final String NAME_FROM       = "from";
	private static final String NAME_TO         = "to";
	private static final String NAME_NICKNAME   = "nickname";
	private static final String NAME_NATIVENAME = "nativeName";
	private static final String NAME_SIGNATURE  = "signature";
	private static final String NAME_UPDATE     = "update";

	private String from_;
	private String to_;
	private String nickname_;
	private String nativeName_;
	private String signature_;
	/**
	 * A primitive, so it is false until set or decoded and never null, unlike the string fields.
	 */
	private boolean update_;

	public AcceptFriendAck(){
		// Runs the PresenceErrorMsg constructor; no field of this class is set here.
		super();
	}
	
	public String getFrom() {
		return from_;
	}

	public void setFrom(String from) {
		this.from_ = from;
	}

	public String getTo() {
		return to_;
	}

	public void setTo(String to) {
		this.to_ = to;
	}

	public String getNickname() {
		return nickname_;
	}

	public void setNickname(String nickname) {
		this.nickname_ = nickname;
	}

	public String getNativeName() {
		return nativeName_;
	}

	public void setNativeName(String nativeName) {
		this.nativeName_ = nativeName;
	}

	public String getSignature() {
		return signature_;
	}

	public void setSignature(String signature) {
		this.signature_ = signature;
	}

	public boolean isUpdate() {
		return update_;
	}

	public void setUpdate(boolean update) {
		this.update_ = update;
	}

	/**
	 * Same code as AcceptFriend, so the two classes differ in their fields, not in what getCmdCode
	 * returns.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_AcceptFriend;
	
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public void encodeOne(XmlOutputStream _os) {
		// The superclass part is written first, and decodeOne reads it first too, so both sides
		// keep the same order.
		super.encodeOne(_os);
		_os.attr(ID_FROM      , NAME_FROM      , from_      , VARNAME_FROM );
		_os.attr(ID_TO        , NAME_TO        , to_        , VARNAME_TO);
		_os.attr(ID_NICKNAME  , NAME_NICKNAME  , nickname_  , VARNAME_NICKNAME);
		_os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
		_os.attr(ID_SIGNATURE , NAME_SIGNATURE , signature_ , VARNAME_SIGNATURE);
		// The boolean goes through the same attr call as the strings.
		_os.attr(ID_UPDATE    , NAME_UPDATE    , update_    , VARNAME_UPDATE);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
		super.decodeOne(_is);
		from_       = _is.attr(ID_FROM      , NAME_FROM      , from_       , VARNAME_FROM );
		to_         = _is.attr(ID_TO        , NAME_TO        , to_         , VARNAME_TO);
		nickname_   = _is.attr(ID_NICKNAME  , NAME_NICKNAME  , nickname_   , VARNAME_NICKNAME);
		nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_ , VARNAME_NATIVENAME);
		signature_  = _is.attr(ID_SIGNATURE , NAME_SIGNATURE , signature_  , VARNAME_SIGNATURE);
		// The flag is read through attr like the strings, with its current value passed in and the
		// result stored.
		update_     = _is.attr(ID_UPDATE    , NAME_UPDATE    , update_     , VARNAME_UPDATE);
	}

	@Override
	public void encodeOne(JsonOutStream _os) {
		super.encodeOne(_os);
		_os.write(NAME_FROM      , from_     );
		_os.write(NAME_TO        , to_       );
		_os.write(NAME_NICKNAME  , nickname_ );
		_os.write(NAME_NATIVENAME, nativeName_);
		_os.write(NAME_SIGNATURE , signature_);
		// The flag is written as a plain boolean under the update key.
		_os.write(NAME_UPDATE    , update_);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		super.decodeOne(_is);
		from_       = _is.read(NAME_FROM      , from_    );
		to_         = _is.read(NAME_TO        , to_      );
		nickname_   = _is.read(NAME_NICKNAME  , nickname_);
		nativeName_ = _is.read(NAME_NATIVENAME, nativeName_);
		signature_  = _is.read(NAME_SIGNATURE , signature_);
		update_     = _is.read(NAME_UPDATE    , update_);
	}

	@Override
	public void dumpOne(Dumper d) {
		// Inherited fields are dumped before this class's own, as in the encoders.
		super.dumpOne(d);
		d.write(NAME_FROM      , from_     );
		d.write(NAME_TO        , to_       );
		d.write(NAME_NICKNAME  , nickname_ );
		d.write(NAME_NATIVENAME, nativeName_);
		d.write(NAME_SIGNATURE , signature_);
		d.write(NAME_UPDATE    , update_);
	}

	@Override
	public String getRootName() {
		// Same root name as AcceptFriend.
		return "presence";
	}

}
