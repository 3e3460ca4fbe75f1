/*
 * Parses a voice mail notification from its raw text into new and old message counts, keeping the
 * raw text through the EventData base class. It reads the message body, takes the "Voice-Message:"
 * line and splits it on "/".
 */
package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

import java.util.List;

public class VoiceMailNotifyData extends EventData{
	private int oldCount;
	private int newCount;
    private static final long serialVersionUID = 7023803864034458115L;
    
    public VoiceMailNotifyData(String rowdata){
    	setRawData(rowdata);
    	String voiceMailData = StringUtil.findStringElement(StringUtil.findStringElement(rowdata, "<msgbody>", "</msgbody>", ""), "Voice-Message:", "\r\n", "");    
    	// For a line "Voice-Message: 2/5" this gives new 2 and old 5; unless the split yields
    	// exactly two parts, both counts stay at 0.
    	List<String> countStr = StringUtil.splitString("/", voiceMailData);
    	if(null != countStr && countStr.size() == 2){
    		setNewCount(StringUtil.stringToInt(countStr.get(0).trim()));
        	setOldCount(StringUtil.stringToInt(countStr.get(1).trim()));
    	}
    }
    
    
	public int getOldCount() {
		return oldCount;
	}
	public void setOldCount(int oldCount) {
		this.oldCount = oldCount;
	}
	public int getNewCount() {
		return newCount;
	}
	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}
}
