/*
 * Builds the download parameter text of the corporate directory library: each CorpdirDownloadInfo
 * getter's value lands in its own element, in a fixed order, inside <tupCall><downloadInfo>, so
 * one info object yields one flat string.
 */
package common;

import object.CorpdirDownloadInfo;

/**
 * Parameter text of the corporate directory library (dorririx.CorpManager). Its init text is the
 * log set-up text of TupCallParam.getInitInfo.
 */
public class CorpManagerParam extends TupCallParam {
    /**
     * The download request in the wrapper layout of the other builders: one element per field,
     * each followed by CRLF.
     */
    public static String getDownloadInfo(CorpdirDownloadInfo info) {
        StringBuilder value = new StringBuilder();
        // Values go in as returned, so a null field becomes the text null; only the two opening
        // tags lack CRLF, giving <tupCall><downloadInfo><certFileDir>…</certFileDir>\r\n …
        // </downloadInfo>\r\n</tupCall>.
        value.append("<tupCall>")
                .append("<downloadInfo>")
                .append("<certFileDir>").append(info.getCertFileDir()).append("</certFileDir>\r\n")
                .append("<FTPAddress>").append(info.getFTPAddress()).append("</FTPAddress>\r\n")
                .append("<account>").append(info.getAccount()).append("</account>\r\n")
                .append("<password>").append(info.getPassword()).append("</password>\r\n")
                .append("<remoteVerName>").append(info.getRemoteVerName()).append("</remoteVerName>\r\n")
                .append("<remoteCorpDirName>").append(info.getRemoteCorpDirName()).append("</remoteCorpDirName>\r\n")
                .append("<localVerPath>").append(info.getLocalVerPath()).append("</localVerPath>\r\n")
                .append("<localVerName>").append(info.getLocalVerName()).append("</localVerName>\r\n")
                .append("<localCorpDirPath>").append(info.getLocalCorpDirPath()).append("</localCorpDirPath>\r\n")
                .append("<localCorpDirName>").append(info.getLocalCorpDirName()).append("</localCorpDirName>\r\n")
                .append("</downloadInfo>\r\n")
                .append("</tupCall>");
        return value.toString();
    }
}
