/*
 * Holds a message type, new and old counts, new and old emergency counts, and a subscriber string.
 * Only the message type has a getter; the other values are written through setters, and there is
 * no text form.
 */
package object;

/**
 * Voice-mail waiting counts of one message box (call message 49).
 */
public class TupMsgWaitInfo {
    private int msgType;
    private int newMsgNum;
    private int oldMsgNum;
    private int newEmgMsgNum;
    private int oldEmgMsgNum;
    private String subscriber;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public void setOldMsgNum(int oldMsgNum) {
        this.oldMsgNum = oldMsgNum;
    }

    public void setNewEmgMsgNum(int newEmgMsgNum) {
        this.newEmgMsgNum = newEmgMsgNum;
    }

    public void setOldEmgMsgNum(int oldEmgMsgNum) {
        this.oldEmgMsgNum = oldEmgMsgNum;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }
}
