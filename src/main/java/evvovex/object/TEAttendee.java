/*
 * Holds a terminal number and an MCU number as plain ints and serialises them into a small XML
 * document for the native side.
 */
package evvovex.object;

/**
 * A conference site as conference control addresses it: terminal (T) and MCU (M) number.
 */
public class TEAttendee {
    private int terminalNum;
    private int MCUNum;

    public int getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(int terminalNum) {
        this.terminalNum = terminalNum;
    }

    public int getMCUNum() {
        return MCUNum;
    }

    public void setMCUNum(int MCUNum) {
        this.MCUNum = MCUNum;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        // Both numbers are ints, so nothing needs escaping or null handling, and unset fields
        // appear as 0. Element names match the field names exactly, including the capitals of
        // MCUNum.
        StringBuilder value = new StringBuilder();
        value.append("<evvovex>").append("<teAttendee>");
        value.append("<terminalNum>").append(terminalNum).append("</terminalNum>\r\n");
        value.append("<MCUNum>").append(MCUNum).append("</MCUNum>\r\n");
        value.append("</teAttendee>\r\n").append("</evvovex>");
        return value.toString();
    }
}
