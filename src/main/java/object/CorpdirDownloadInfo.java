/*
 * Collects the settings for fetching an enterprise directory file and its version file: a
 * certificate directory, an account and password, remote names, local paths and names, an FTP
 * address and a length. Each field has one getter and one setter with no checks, and nothing here
 * joins the paths to the names.
 */
package object;

public class CorpdirDownloadInfo {

    private String certFileDir;	 // 证书路径
    private String account;         // FTP用户名
    private String password;        // FTP密码
    private String remoteVerName; // 远程版本文件URL
    private String remoteCorpDirName;   // 远程企业通讯录URL
    private String localVerPath;   // 企业通讯录版本本地存放路径
    private String localVerName;  // 企业通讯录版本名称
    private String localCorpDirPath; // 企业通讯录本地存放路径
    private String localCorpDirName;   // 企业通讯录名称

    private String FTPAddress;
    /**
     * len is package-private, unlike the other fields, so classes in package object can read and
     * write it without the accessors. It defaults to 0.
     */
    int len;

    public String getCertFileDir() {
        return certFileDir;
    }

    public void setCertFileDir(String certFileDir) {
        this.certFileDir = certFileDir;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getRemoteVerName() {
        return remoteVerName;
    }
    /**
     * The parameter is named verRemoteUrl, but the value is stored in remoteVerName. The other
     * remote and local setters also take parameters whose names differ from their fields.
     */
    public void setRemoteVerName(String verRemoteUrl) {
        this.remoteVerName = verRemoteUrl;
    }

    public String getRemoteCorpDirName() {
        return remoteCorpDirName;
    }
    public void setRemoteCorpDirName(String corpDirRemoteUrl) {
        this.remoteCorpDirName = corpDirRemoteUrl;
    }
    public String getLocalVerPath()
    {
        return localVerPath;
    }

    /**
     * The local path and the local name are kept in separate fields, so the caller must combine
     * them into a full file location.
     */
    public void setLocalVerPath(String verLocalUrl) {
        this.localVerPath = verLocalUrl;
    }
    public String getLocalVerName()
    {
        return localVerName;
    }
    public void setLocalVerName(String verFileName) {
        this.localVerName = verFileName;
    }

    public String getLocalCorpDirPath() {
        return localCorpDirPath;
    }

    public void setLocalCorpDirPath(
            String corpDirLocalUrl) {
        this.localCorpDirPath = corpDirLocalUrl;
    }
    public String getLocalCorpDirName() {
        return localCorpDirName;
    }

    public void setLocalCorpDirName(String corpDirFileName) {
        this.localCorpDirName = corpDirFileName;
    }

    public int getLen() {
        return len;
    }


    public void setLen(int value)
    {
        this.len = value;
    }

    public String getFTPAddress() {
        return FTPAddress;
    }

    /**
     * No this prefix is needed, because the parameter ftpAddress differs in case from the field
     * FTPAddress.
     */
    public void setFTPAddress(String ftpAddress) {
        FTPAddress = ftpAddress;
    }
}
