/*
 * Carries a notification about joining a group: sender, recipient, two name strings and a nested
 * Invite object. It converts this to and from XML and JSON, and writes it to a dump. Each format
 * has a matching pair of methods, and every pair visits the fields in the same order: from, to,
 * name, nativeName, then invite. The invite is handed to Invite's own encodeOne, decodeOne or
 * dumpOne, which cover its five strings. getCmdCode and getRootName give the surrounding NotifyMsg
 * code the command constant and the root name "message".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * mip's message body entry.
 */
public class GroupJoiningNotify extends NotifyMsg {
    
    private static final long serialVersionUID = 5720135654639854847L;
     
    // for command
    private static final String NAME_FROM = "from";
    private static final String NAME_TO = "to";
    private static final String NAME_NAME = "name";
    private static final String NAME_NATIVENAME = "nativeName";
    private static final String NAME_INVITE = "invite";

    // for id
    private static final int ID_FROM = 1;
    private static final int ID_TO = 2;
    private static final int ID_NAME = 3;
    private static final int ID_NATIVENAME = 4;
    private static final int ID_INVITE = 5;
    
    // for name
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_TO = null;
    private static final String VARNAME_NAME = null;
    private static final String VARNAME_NATIVENAME = null;
    private static final String VARNAME_INVITE = null;

    /**
     * Returned by getCmdCode; public so other code can refer to this command without an instance.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_RequestJoinInGroupNotify;
    
    // fields
    private String from_;
    private String to_;
    private String name_;
    private String nativeName_;
    private Invite invite_;

    
    public String getFrom() {
        return from_;
    }
    public void setFrom(String from) {
        from_ = from;
    }
    public String getTo() {
        return to_;
    }
    public void setTo(String to) {
        to_ = to;
    }
    public String getName() {
        return name_;
    }
    public void setName(String name) {
        name_ = name;
    }
    public String getNativeName() {
        return nativeName_;
    }
    public void setNativeName(String nativeName) {
        nativeName_ = nativeName;
    }
    public Invite getInvite(){
    	return invite_;
    }
    
    public void setInvite (Invite invite) {
    	invite_ = invite;
    }
    
    @Override
    public void encodeOne(XmlOutputStream _os) {
       _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
       _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
       _os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
       _os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
       _os.field(ID_INVITE, NAME_INVITE, invite_, VARNAME_INVITE, Invite.class);
    }
    
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        from_ = _is.attr(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, this.to_, VARNAME_TO);
        name_ = _is.attr(ID_NAME, NAME_NAME, this.name_, VARNAME_NAME);
        nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, this.nativeName_, VARNAME_NATIVENAME);
        invite_ = (Invite)_is.field(ID_INVITE, NAME_INVITE, this.invite_, VARNAME_INVITE, Invite.class);
    }
    
    @Override
    public void encodeOne(JsonOutStream _os) {
       _os.write(NAME_FROM, from_);
       _os.write(NAME_TO, to_);
       _os.write(NAME_NAME, name_);
       _os.write(NAME_NATIVENAME, nativeName_);
       _os.write(NAME_INVITE, invite_, Invite.class);
    }
    
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        from_ = _is.read(NAME_FROM, this.from_);
        to_ = _is.read(NAME_TO, this.to_);
        name_ = _is.read(NAME_NAME, this.name_);
        nativeName_ = _is.read(NAME_NATIVENAME, this.nativeName_);
        invite_ = _is.read(NAME_INVITE, this.invite_, Invite.class);
    }

    @Override
    public void dumpOne(Dumper d) {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_NAME, name_);
        d.write(NAME_NATIVENAME, nativeName_);
        d.write(NAME_INVITE, invite_);
    }
    
    @Override
    public String getRootName() {
        return "message";
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    /**
     * Nested invite payload inside the notify, with root name "invite". Its ids restart at 1, so
     * its ID_TO is 1 while the outer ID_TO is 2.
     */
    public static class Invite extends BaseObj {
    	
    	private static final long serialVersionUID = 4253433416205505174L;
    	
    	// for command
        private static final String NAME_TO = "to";
        private static final String NAME_NAME = "name";
        private static final String NAME_ANNOUNCE = "announce";
        private static final String NAME_INTRO = "intro";
        private static final String NAME_REASON = "reason";
        
        
        // for id
        private static final int ID_TO = 1;
        private static final int ID_NAME = 2;
        private static final int ID_ANNOUNCE = 3;
        private static final int ID_INTRO = 4;
        private static final int ID_REASON = 5;
        
        // for name
        private static final String VARNAME_TO = null;
        private static final String VARNAME_NAME = null;
        private static final String VARNAME_ANNOUNCE = null;
        private static final String VARNAME_INTRO = null;
        private static final String VARNAME_REASON = null;
        
        // fields
        private String to_;
        private String name_;
        private String announce_;
        private String intro_;
        private String reason_;
        
        public String getTo() {
            return to_;
        }
        public void setTo(String to) {
            to_ = to;
        }

    	public String getName() {
    		return name_;
    	}

    	public void setName(String name) {
    		this.name_ = name;
    	}

    	public String getAnnounce() {
    		return announce_;
    	}


    	public void setAnnounce(String announce) {
    		this.announce_ = announce;
    	}


    	public String getIntro() {
    		return intro_;
    	}


    	public void setIntro(String intro) {
    		this.intro_ = intro;
    	}
    	public String getReason() {
    		return reason_;
    	}


    	public void setReason(String reason) {
    		this.reason_ = reason;
    	}
    	
    	@Override
    	public void encodeOne(XmlOutputStream _os) {
    		_os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
    		_os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
    		_os.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);
    		_os.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);
    		_os.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
    	}

    	@Override
    	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
    		to_ = _is.attr(ID_TO, NAME_TO, this.to_, VARNAME_TO);
    		name_ = _is.attr(ID_NAME, NAME_NAME, this.name_, VARNAME_NAME);
    		announce_ = _is.attr(ID_ANNOUNCE, NAME_ANNOUNCE, this.announce_, VARNAME_ANNOUNCE);
    		intro_ = _is.attr(ID_INTRO, NAME_INTRO, this.intro_, VARNAME_INTRO);
    		reason_ = _is.field(ID_REASON, NAME_REASON, this.reason_, VARNAME_REASON);
    	}
    	

    	@Override
    	public void encodeOne(JsonOutStream _os) {
    		_os.write(NAME_TO, to_);
    		_os.write(NAME_NAME, name_);
    		_os.write(NAME_ANNOUNCE, announce_);
    		_os.write(NAME_INTRO, intro_);
    		_os.write(NAME_REASON, reason_);
    	}

    	@Override
    	public void decodeOne(JsonInStream _is) throws JsonCodecException {
    		to_ = _is.read(NAME_TO, this.to_);
    		name_ = _is.read(NAME_NAME, this.name_);
    		announce_ = _is.read(NAME_ANNOUNCE, this.announce_);
    		intro_ = _is.read(NAME_INTRO, this.intro_);
    		reason_ = _is.read(NAME_REASON, this.reason_);
    	}

    	@Override
    	public void dumpOne(Dumper d) {
    		d.write(NAME_TO, to_);
    		d.write(NAME_NAME, name_);
    		d.write(NAME_ANNOUNCE, announce_);
    		d.write(NAME_INTRO, intro_);
    		d.write(NAME_REASON, reason_);

    	}

    	@Override
    	public String getRootName() {
    		return "invite";
    	}
    }

}
