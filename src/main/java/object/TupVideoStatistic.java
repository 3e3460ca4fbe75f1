/*
 * Carries a call id and three integer video figures (lost, delay and jitter) through accessors
 * that perform no checks. It extends BaseObject and adds nothing beyond these fields.
 */
package object;

public class TupVideoStatistic extends BaseObject {

	private int callId;
	
	private int videoLost;
	private int videoDelay;
	private int videoJitter;
	
	
	public int getCallId() {
		return callId;
	}
	public void setCallId(int callId) {
		this.callId = callId;
	}
	public int getVideoLost() {
		return videoLost;
	}
	public void setVideoLost(int videoLost) {
		this.videoLost = videoLost;
	}
	public int getVideoDelay() {
		return videoDelay;
	}
	public void setVideoDelay(int videoDelay) {
		this.videoDelay = videoDelay;
	}
	public int getVideoJitter() {
		return videoJitter;
	}
	public void setVideoJitter(int videoJitter) {
		this.videoJitter = videoJitter;
	}
	
}
