/*
 * Holds the transport type, floor-control role and setup type of a BFCP link as enums and renders
 * them as an XML document under tupCall for the native side.
 */
package object;

import common.BFCPSetupType;
import common.FloorCtrl;
import common.TransferType;

/**
 * Transport and roles of the BFCP link.
 */
public class BFCPParam {
    private TransferType transType;
    private FloorCtrl floorCtrl;
    private BFCPSetupType uiSetup;

    public void setTransType(TransferType transType) {
        this.transType = transType;
    }

    public void setFloorCtrl(FloorCtrl floorCtrl) {
        this.floorCtrl = floorCtrl;
    }

    public void setUiSetup(BFCPSetupType uiSetup) {
        this.uiSetup = uiSetup;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<bfcpParam>");
        // Each enum is written as its integer index and an unset one as an empty element, so a
        // missing value can be told apart from index 0.
        value.append("<transType>").append((transType == null ? "" : String.valueOf(transType.getIndex()))).append("</transType>\r\n");
        value.append("<floorCtrl>").append((floorCtrl == null ? "" : String.valueOf(floorCtrl.getIndex()))).append("</floorCtrl>\r\n");
        value.append("<uiSetup>").append((uiSetup == null ? "" : String.valueOf(uiSetup.getIndex()))).append("</uiSetup>\r\n");
        value.append("</bfcpParam>\r\n").append("</tupCall>");
        return value.toString();
    }
}
