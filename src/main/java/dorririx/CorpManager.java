/*
 * Bridges Java to a native corporate directory library. loadLib loads both native libraries and
 * runs the JNI setup; after that, the init, uninit and address download calls turn their arguments
 * into parameter strings for native code. Notifications given to processNotifyCallback are logged,
 * and for the download event the numeric result is passed to the CorpManagerNotify callback.
 */
package dorririx;

import android.util.Log;

import common.CorpManagerNotify;
import common.CorpManagerParam;
import mimenia.TupParser;

import object.CorpdirDownloadInfo;

public class CorpManager {
	static public final int CORP_JNI_DOWNLOAD_NOTIFY_EVT = 1;
	private CorpManagerNotify callBack;
	private native int tupCorpdirInit(String parm);

	private native int tupCorpdirUnInit();

	private native int tupCorpdirDownloadNetAddr(String parm);

	private native void tupCorpdirJniInit();

	private native void tupCorpdirJniUninit();

	/**
	 * Must run before any native method here, because the libraries have to be loaded for the
	 * native calls to link.
	 */
	public void loadLib() {
		System.loadLibrary("tup_ftp");
		System.loadLibrary("tupCorpDir");
		corpdirJniInit();
	}

	public CorpManager(CorpManagerNotify callBack) {
		this.callBack = callBack;
	}

	private void corpdirJniInit() {
		tupCorpdirJniInit();
	}

	@SuppressWarnings("unused")
	private void corpdirJniUninit() {
		tupCorpdirJniUninit();
	}

	public int tupNetCorpdirInit(int retryTimes, int recvTimeout, int sendTimeout, String dnssrvip) {
		String strInitParam = CorpManagerParam.getInitInfo(retryTimes, recvTimeout, sendTimeout, dnssrvip);
		return tupCorpdirInit(strInitParam);
	}

	public int tupNetCorpdirUnInit() {
		return tupCorpdirUnInit();
	}

	public int tupNetCorpdirDownloadNetAddr(CorpdirDownloadInfo downloadInfo) {
		String strDownloadInfo = CorpManagerParam.getDownloadInfo(downloadInfo);
		Log.w("DorriRix", "startdownload");
		return tupCorpdirDownloadNetAddr(strDownloadInfo);
	}

	/**
	 * Passed to TupParser.stringToInt as the fallback value for the download result.
	 */
	public static final int BUTT = -1;

	/**
	 * Catches and prints any exception, so a failure while handling a message is not thrown back
	 * to the caller.
	 */
	public void processNotifyCallback(int msgID, String pMsgData) {
		try {
			notifyCallback(msgID, pMsgData);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void notifyCallback(int msgID, String pMsgData) {
		Log.w("DorriRix", "msgType = " + msgID);
		if (msgID == CORP_JNI_DOWNLOAD_NOTIFY_EVT) {
			String sResult = TupParser.findStringElement(pMsgData, "<result>", "</result>", "");
			int iResult = TupParser.stringToInt(sResult, BUTT);
			Log.w("DorriRix", "callBack.onNetAddressDownLoadResult");
			callBack.onNetAddressDownLoadResult(iResult);
		}
	}
}
