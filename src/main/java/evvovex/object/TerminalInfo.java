package evvovex.object;

import evvovex.common.SiteCallTerminalType;
import java.util.List;

/**
 * One site of a conference booking.
 */
public class TerminalInfo {
    private SiteCallTerminalType terminalType;
    private String pucNumber;
    private int numberLen;
    private String terminalID;
    private int terminalIDLength;
    private int udwSiteBandwidth;
    private String internationCode;
    private int internationCodeLen;
    private String nationCode;
    private int nationCodeLen;
    private int telcount;
    private List<CC_E164NUM> telNum;

    public void setTerminalType(SiteCallTerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public void setPucNumber(String pucNumber) {
        this.pucNumber = pucNumber;
    }

    public void setNumberLen(int numberLen) {
        this.numberLen = numberLen;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTerminalIDLength(int terminalIDLength) {
        this.terminalIDLength = terminalIDLength;
    }

    public void setUdwSiteBandwidth(int udwSiteBandwidth) {
        this.udwSiteBandwidth = udwSiteBandwidth;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    public void setInternationCodeLen(int internationCodeLen) {
        this.internationCodeLen = internationCodeLen;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNationCodeLen(int nationCodeLen) {
        this.nationCodeLen = nationCodeLen;
    }

    public void setTelcount(int telcount) {
        this.telcount = telcount;
    }

    public List<CC_E164NUM> getTelNum() {
        return telNum;
    }

    public void setTelNum(List<CC_E164NUM> telNum) {
        this.telNum = telNum;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<evvovex>").append("<terminalInfo>");
        value.append("<terminalType>").append((terminalType == null ? "" : String.valueOf(terminalType.getIndex()))).append("</terminalType>\r\n");
        value.append("<pucNumber>").append(pucNumber).append("</pucNumber>\r\n");
        value.append("<numberLen>").append(numberLen).append("</numberLen>\r\n");
        value.append("<terminalID>").append(terminalID).append("</terminalID>\r\n");
        value.append("<terminalIDLength>").append(terminalIDLength).append("</terminalIDLength>\r\n");
        value.append("<udwSiteBandwidth>").append(udwSiteBandwidth).append("</udwSiteBandwidth>\r\n");
        value.append("<internationCode>").append(internationCode).append("</internationCode>\r\n");
        value.append("<internationCodeLen>").append(internationCodeLen).append("</internationCodeLen>\r\n");
        value.append("<nationCode>").append(nationCode).append("</nationCode>\r\n");
        value.append("<nationCodeLen>").append(nationCodeLen).append("</nationCodeLen>\r\n");
        value.append("<telcount>").append(telcount).append("</telcount>\r\n");
        value.append("<telNum>");
        if (telNum != null) {
            for (CC_E164NUM num : telNum) {
                value.append("<num>").append(num.getNum()).append("</num>");
            }
        }
        value.append("</telNum>\r\n");
        value.append("</terminalInfo>\r\n").append("</evvovex>");
        return value.toString();
    }
}
