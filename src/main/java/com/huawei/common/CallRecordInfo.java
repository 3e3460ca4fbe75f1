/*
 * Holds one serializable call record: the dialled or calling number, the record type, start and
 * end times, duration, the linked contact, audio or video dial kind and a presence byte, all set
 * and read through plain accessors. The two nested enums map their constants to int codes and back
 * with a linear lookup that returns null for unknown codes. Until a setter runs, the id is 0, the
 * number and contactId are empty strings, and the duration is -1.
 */
package com.huawei.common;

import java.io.Serializable;
import java.util.Date;

public class CallRecordInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored or sent instances readable only while the field
     * layout stays compatible; changing it makes earlier serialized records fail to deserialize.
     */
    private static final long serialVersionUID = -568260471760869789L;
    
    public enum RecordType {        
        /**
         * CALL_RECORD_ALL carries 1000 while its ordinal is 3, so code that stores or compares
         * these values must use value() rather than ordinal().
         */
        CALL_RECORD_IN(0), CALL_RECORD_OUT(1),CALL_RECORD_MISS(2), CALL_RECORD_ALL(1000);
        
        /**
         * Holds the int code passed to the constructor, despite the field's name.
         */
        private final int valueString;
        
        RecordType(int _value) {
            this.valueString = _value;
        }  
        
        public int value() {
            return this.valueString;
        }
        
        /**
         * Scans values() in declaration order and stops at the first match, so getEnum(1000) gives
         * CALL_RECORD_ALL while getEnum(3) gives null; callers must check for null.
         */
        public static RecordType getEnum(int _value) {
            RecordType result = null;
            RecordType[] values = values();
            for (RecordType recordType : values) {
                if (recordType.valueString == _value) {
                    result = recordType;
                    break;
                }
            }
            return result;
        }
    }
    
    /**
     * 呼出类型
     */
    public enum DialType {
        //语音呼叫
        AUDIO(0),
        
        //视频呼叫
        VIDEO(1);
        
        private final int valueString;
        
        DialType(int _value) {
            this.valueString = _value;
        }  
        
        public int value() {
            return this.valueString;
        }
        
        /**
         * Same lookup as RecordType.getEnum: getEnum(1) gives VIDEO, and any code other than 0 or
         * 1 gives null.
         */
        public static DialType getEnum(int _value) {
            DialType result = null;
            DialType[] values = values();
            for (DialType dialType : values) {
                if (dialType.valueString == _value) {
                    result = dialType;
                    break;
                }
            }
            return result;
        }
    }
    
    private int id = 0;
    
    private String number = "";
    
    private RecordType callType;
    
    private Date callStartTime;
    
    /**
     * Linked contact object, null until setPc is called; contactId is kept separately as a string
     * and is not derived from it.
     */
    private PersonalContact pc;

    private String contactId = "";

    private DialType callOutType;
    
    /**
     * 本次通话时长
     */
    private long calltime = -1;
    
    /**
     * Kept alongside callStartTime; nothing here computes calltime from the two dates, so the
     * caller sets all three.
     */
    private Date callEndTime;
    
    private String interval = "";
    
    private byte statePresence = 0;
    
    public PersonalContact getPc() {
        return pc;
    }

    public void setPc(PersonalContact pc) {
        this.pc = pc;
    }

    public int getId() {
        return id;
    }

    /**
     * Takes a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public RecordType getCallType() {
        return this.callType;
    }

    public Date getCallStartTime() {
        return this.callStartTime;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }
    
    public void setCallType(RecordType callType) {
        this.callType = callType;
    }

    public void setCallStartTime(Date callStartTime) {
        this.callStartTime = callStartTime;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public DialType getCallOutType() {
        return callOutType;
    }

    public void setCallOutType(DialType callOutType) {
        this.callOutType = callOutType;
    }

    public long getCallTime() {
        return calltime;
    }

    public void setCallTime(long calltime) {
        this.calltime = calltime;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
    
    public void setStatePresence(byte curStatePresence) {
        this.statePresence = curStatePresence;
    }

    public byte getStatePresence() {
        return statePresence;
    }
    
}
