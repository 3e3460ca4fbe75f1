/*
 * Holds the outcome of a registration for one SIP account id: state and reason code as raw ints,
 * plus user number, telephone number and server type strings. Every accessor passes its value
 * through unchanged, so unset ints read 0 and strings read null.
 */
package object;

public class TupRegisterResult {

	private int sipAccountID;
	private int regState;
	private int reasonCode;
	private String userNum;
	private String telNum;
	private String serverType;
	
	
	
	public int getSipAccountID() {
		return sipAccountID;
	}
	public void setSipAccountID(int sipAccountID) {
		this.sipAccountID = sipAccountID;
	}
	public int getRegState() {
		return regState;
	}
	public void setRegState(int regState) {
		this.regState = regState;
	}
	public int getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}
	public String getUserNum() {
		return userNum;
	}
	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}
	public String getTelNum() {
		return telNum;
	}
	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	public String getServerType() {
		return serverType;
	}
	
}
