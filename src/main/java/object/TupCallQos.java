/*
 * Carries quality figures for one call, keyed by callId: integer loss, jitter, delay and abnormity
 * time, a float fmos value, and strings for the audio codec, both IP endpoints and the HME
 * version. Every accessor stores or returns its field directly with no validation, so unset ints
 * read 0, the float reads 0.0 and strings read null.
 */
package object;

public class TupCallQos {
	private int callId;
	private int lostValue;
	private int jitterValue;
	private int delayValue;
	private int abnormitytime;
	/**
	 * Fields that start with a capital are assigned by bare name in their setters, for example
	 * AudioCodec = audioCodec; only the letter case separates the field from the parameter.
	 */
	private String AudioCodec;
	private float fmosValue;
	private String LocalIP;
	private String RemoteIP;
	private String HMEVersion;
	
	
	public int getCallId() {
		return callId;
	}
	public void setCallId(int callId) {
		this.callId = callId;
	}
	public float getFmosValue() {
		return fmosValue;
	}
	public void setFmosValue(float fmosValue) {
		this.fmosValue = fmosValue;
	}
	public int getLostValue() {
		return lostValue;
	}
	/**
	 * The parameter is named lossValue, but it is stored in lostValue, which getLostValue returns.
	 */
	public void setLostValue(int lossValue) {
		this.lostValue = lossValue;
	}
	public int getJitterValue() {
		return jitterValue;
	}
	public void setJitterValue(int jitterValue) {
		this.jitterValue = jitterValue;
	}
	public int getDelayValue() {
		return delayValue;
	}
	public void setDelayValue(int delayValue) {
		this.delayValue = delayValue;
	}
	public int getAbnormitytime() {
		return abnormitytime;
	}
	public void setAbnormitytime(int abnormitytime) {
		this.abnormitytime = abnormitytime;
	}
	public String getAudioCodec() {
		return AudioCodec;
	}
	public void setAudioCodec(String audioCodec) {
		AudioCodec = audioCodec;
	}
	public String getLocalIP() {
		return LocalIP;
	}
	public void setLocalIP(String localIP) {
		LocalIP = localIP;
	}
	public String getRemoteIP() {
		return RemoteIP;
	}
	public void setRemoteIP(String remoteIP) {
		RemoteIP = remoteIP;
	}
	public String getHMEVersion() {
		return HMEVersion;
	}
	public void setHMEVersion(String hMEVersion) {
		HMEVersion = hMEVersion;
	}
	
	
}
