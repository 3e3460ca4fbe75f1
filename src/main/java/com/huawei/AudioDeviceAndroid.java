/*
 * Captures and plays 16-bit mono PCM through AudioRecord and AudioTrack, passing samples through
 * two 960-byte direct ByteBuffers, and manages call audio mode, speakerphone, wired headset and
 * Bluetooth SCO routing, reporting events through the native Notify method. Recording follows
 * InitRecording, StartRecording, repeated RecordAudio, then StopRecording; playout follows
 * InitPlayback, StartPlayback, repeated PlayAudio, then StopPlayback. Per-direction locks keep a
 * read or write from overlapping the release of its object. Static flags such as _isPlaying,
 * _isRecording, _startSco and the Bluetooth status fields are shared between these paths and the
 * broadcast receiver, and GetCPU_ABI sets _JavaInitialized, which gates SCO stopping, focus
 * handling and route notifications.
 */
package com.huawei;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class AudioDeviceAndroid {
	/**
	 * Static, so the state is shared by every instance and by the receiver; StartRecording sets it
	 * and StopRecordingPrepare clears it, and the playback side reads it to decide whether to
	 * change the audio mode.
	 */
	private static boolean _isRecording = false;

	private static boolean _isPlaying = false;
	private static boolean _loudspeakerOn = false;

	/**
	 * AudioTrack buffer size in bytes used by InitPlayback unless the device name matches one of
	 * its listed exceptions.
	 */
	private static int _PlayBufSize = 17640;
	/**
	 * Master switch set through SetBlueToothStatus; while false the Bluetooth queries return -1 or
	 * false, enableBluetooth does nothing and the receiver skips its Bluetooth branches.
	 */
	private static boolean _blueToothStatus = true;

	/**
	 * Cached headset connection state, written by isBluetoothConnected and the receiver; on API
	 * levels below 14 isBluetoothConnected falls back to this value when A2DP is off.
	 */
	private static boolean _BlueToothConnectStatus = false;
	private static boolean _BlueToothInuseStatus = false;
	private static boolean _HeadSetConnectStatus = false;
	private static boolean _BlueToothSupport = false;

	private static int STATE_CONNECTED = BluetoothProfile.STATE_CONNECTED;
	private static int STATE_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;

	/**
	 * Becomes true only in GetCPU_ABI; until then enableBluetooth returns at once, no focus is
	 * requested and the receiver updates the cached route only on headset plug-in instead of
	 * notifying.
	 */
	private static boolean _JavaInitialized = false;
	/**
	 * Event codes passed as the first argument of Notify by updateRouteStatusNow; they differ from
	 * the Type_ codes used inside this class.
	 */
	private static int _BlueToothConnect = 1;
	private static int _BlueToothDisconnect = 2;
	private static int _BlueToothInuse = 3;

	private static int _BlueToothUnuse = 4;
	private static int _HeadsetPlugIn = 5;
	private static int _HeadSetPlugOut = 6;

	private static int _RouteChange = 7;
	/**
	 * Last route reported, using the GetJavaRouteStatus codes (1 speaker, 2 Bluetooth, 3 earpiece,
	 * 4 wired headset); it starts at 3, and route-change events are sent when a new reading
	 * differs from it.
	 */
	private static int _RouteStatusNow = 3;

	/**
	 * Set by isBluetoothSupported, InitPlayback and GetAPILevel; while it is still 0
	 * isBluetoothConnected takes the pre-14 path and the API-level checks in the receiver treat
	 * the device as old.
	 */
	private static int _APILEVEL = 0;

	/**
	 * Action and extra names for the older headset state broadcast, handled separately from the
	 * profile CONNECTION_STATE_CHANGED action.
	 */
	private static String BT_STAT_CHANGED = "android.bluetooth.headset.action.STATE_CHANGED";
	private static String BT_EXTRA = "android.bluetooth.headset.extra.STATE";

	/**
	 * Set to 1 by a headset plug-in broadcast and cleared after a plug-out is reported, so an
	 * unplug with no recorded plug-in is ignored.
	 */
	private static int notifyFlag = 0;
	private static int NotifyType = 0;
	/**
	 * True between a startBluetoothSco call made here and the matching stop; enableBluetooth(1)
	 * refuses to start SCO twice while it is set.
	 */
	private static boolean _startSco = false;
	static boolean samsung;

	private AudioTrack _audioTrack = null;
	private AudioRecord _audioRecord = null;

	/**
	 * Direct buffers of 960 bytes each; PlayAudio copies the play buffer out whole, and
	 * RecordAudio writes the record buffer in full.
	 */
	private ByteBuffer _playBuffer;
	private ByteBuffer _recBuffer;
	private byte[] _tempBufPlay;
	private byte[] _tempBufRec;

	/**
	 * Each lock is held by the per-frame method and by the stop method of its direction, so an
	 * object is never released in the middle of a write or read.
	 */
	private final ReentrantLock _playLock = new ReentrantLock();
	private final ReentrantLock _recLock = new ReentrantLock();

	/**
	 * Cause the next PlayAudio or RecordAudio to raise its thread's priority once; the stop
	 * methods set them back to true.
	 */
	private boolean _doPlayInit = true;
	private boolean _doRecInit = true;
	private int _bufferedRecSamples = 0;
	private int _bufferedPlaySamples = 0;
	private int _playPosition = 0;

	private static String fileName = "/sys/devices/system/cpu/";
	private static String logTag = "iMedia HME AD java";
	private Context _context;
	private BluetoothAdapter _bluetoothAdapter;
	private AudioManager _audioManager;
	/**
	 * Top of the external volume scale: SetPlayoutVolume accepts 0 to 255 and GetPlayoutVolume
	 * reports on the same scale.
	 */
	private int maxLevel = 255;
	private int headseton = 0;
	/**
	 * Internal event codes chosen by the receiver and the routing methods and dispatched by
	 * updateRouteStatusNow; Type_JustUpdateRoute matches no branch there, so it sends nothing.
	 */
	private int Type_HeadSetPlugOut = 1;
	private int Type_HeadSetPlugIn = 2;
	private int Type_BlueToothDisconnect = 3;
	private int Type_BlueToothConnect = 4;

	private int Type_BlueToothInUse = 5;

	private int Type_BlueToothEnable = 6;
	private int Type_SetSpeakerOn = 0;
	private int Type_BlueToothUnUse = 7;
	private int Type_JustUpdateRoute = 10;

	/**
	 * Set when InitPlaybackPrepare requests audio focus over active music; StopPlaybackPrepare
	 * then gives the focus back and clears it.
	 */
	private boolean _musicPause = false;

	/**
	 * Allocates the exchange buffers and temp arrays, then fetches the default Bluetooth adapter;
	 * a buffer allocation failure is only logged.
	 */
	public AudioDeviceAndroid() {

		try {
			_playBuffer = ByteBuffer.allocateDirect(2 * 480);
			_recBuffer = ByteBuffer.allocateDirect(2 * 480);

		} catch (Exception e) {
			DoLog(e.getMessage());
		}

		_tempBufPlay = new byte[2 * 480];
		_tempBufRec = new byte[2 * 480];
		if (_bluetoothAdapter == null) {
			// On API levels below 14, a thread without a Looper gets one prepared for the
			// getDefaultAdapter call, and that Looper is quit right after.
			if ((Looper.myLooper() == null)
					&& (android.os.Build.VERSION.SDK_INT < 14)) {
				Looper.prepare();
				_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				Looper l = Looper.myLooper();
				if (l != null)
					l.quit();
			} else {
				_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
		}

	}

	public native void setVision(String d, int k, String t);

	/**
	 * Hands the context and this class's slash-separated JNI name to native code.
	 */
	public static void SetContext(Context context) {

		setAndroidObjects(context, "com/huawei/AudioDeviceAndroid");

	}

	private static native void setAndroidObjects(Context c,
			String audioDeviceClassName);

	public native void Notify(int Type, int iRouteStatus);

	/**
	 * Sets the Bluetooth master switch read by most Bluetooth methods and the receiver; it always
	 * returns 0.
	 */
	private int SetBlueToothStatus(boolean status) {
		_blueToothStatus = status;

		DoLog( "====>SetBlueToothStatus : "+ _blueToothStatus);
		return 0;
	}

	/**
	 * Starts SCO when i is 1 and stops it when i is 0; any other value changes nothing and returns
	 * 0.
	 */
	private int enableBluetooth(int i) {
		boolean _ishandle = false;

		if (!_blueToothStatus) {
			return 0;
		} else {
			_ishandle = true;
		}

		// Both early returns yield 0, so reaching the block below means _ishandle is true.
		if (false == _JavaInitialized) {
			return 0;
		} else {
			_ishandle = true;
		}

		if (true == _ishandle) {
			getAudioManager();
			if (_audioManager == null) {
				DoLog("Could not enableBluetooth - no audio manager");
				return -1;
			} else {
				// Starting needs an active playout, SCO not already started and a connected
				// headset; only the last failing gives -1, and a successful start reports a
				// possible route change as Type_BlueToothEnable.
				if (i == 1) {
					if (!_isPlaying) {
						DoLogErr(" can not enable blueTooth when not calling!");
						return 0;
					} else if (_startSco) {
						DoLogErr("BlueToothSco Already started!");
						return 0;
					} else if (isBluetoothConnected()) {

						_audioManager.setBluetoothScoOn(true);
						_audioManager.startBluetoothSco();
						_startSco = true;
						updateRouteStatusNow(Type_BlueToothEnable);

					} else {
						return -1;
					}

				} else if (i == 0) {
					_audioManager.stopBluetoothSco();
					_audioManager.setBluetoothScoOn(false);
					_startSco = false;
					DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
				}
			}
		}

		return 0;
	}

	/**
	 * Returns 1 only when A2DP is on and music is active, 0 otherwise, and -1 when Bluetooth is
	 * switched off or no audio manager exists.
	 */
	private int isA2dpMusicOn() {
		boolean a2dpon = false;
		boolean musicon = false;
		if (!_blueToothStatus) {
			return -1;
		}

		getAudioManager();
		if (_audioManager == null) {
			return -1;
		} else {
			a2dpon = _audioManager.isBluetoothA2dpOn();
			musicon = _audioManager.isMusicActive();
			DoLog("====>BlueTooth a2dp is " + a2dpon + "  musicActive is "
					+ musicon);
			if (a2dpon && musicon) {
				return 1;
			} else {
				return 0;
			}

		}
	}

	/**
	 * Returns -1 when the master switch is off, 1 when support was confirmed and the adapter is
	 * enabled, and 0 otherwise, including a null adapter.
	 */
	private int isBluetoothAvailable() {
		if (!_blueToothStatus) {
			return -1;
		}
		// _BlueToothSupport is set only by isBluetoothSupported, so before that call this method
		// reports 0.
		if (!_BlueToothSupport) {
			DoLog("Local Bluetooth is not Support ");
			return 0;

		} else if (_bluetoothAdapter != null) {
			// Check if Bluetooth Adapter is enabled
			if (!_bluetoothAdapter.isEnabled()) {
				DoLog(" Local Bluetooth is unAvailable ");
				return 0;
			} else {
				return 1;
			}
		}

		return 0;
	}

	/**
	 * Records the API level and decides support from isBluetoothScoAvailableOffCall; below API 8
	 * support is false, and the adapter is fetched lazily if the constructor got none.
	 */
	private int isBluetoothSupported() {
		getAudioManager();
		if (!_blueToothStatus) {
			return -1;
		}
		if (_audioManager == null) {
			return -1;
		}

		_APILEVEL = android.os.Build.VERSION.SDK_INT;
		if (_APILEVEL < 8) {
			_BlueToothSupport = false;
			return 0;

		} else if (_audioManager.isBluetoothScoAvailableOffCall()) {

			_BlueToothSupport = true;

			if (_bluetoothAdapter == null) {
				try {
					_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				} catch (Exception e) {
					DoLog(e.getMessage());
					return 0;
				}
			}
			return 1;
		} else {
			_BlueToothSupport = false;
			DoLogErr("Bluetooth is Not Supported");
			return 0;
		}
	}

	/**
	 * On API 14 and above it asks the adapter for the HEADSET profile state and caches the answer;
	 * on older levels A2DP being on counts as connected, otherwise the cached state from
	 * broadcasts is returned.
	 */
	public boolean isBluetoothConnected() {
		boolean isBTConnectedNow = false;
		if (!_blueToothStatus) {
			return false;
		}
		if (isBluetoothAvailable() == 1) {
			if (_APILEVEL >= 14) {
				if (_bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
					setConnectStatus(true);
					isBTConnectedNow = true;
					DoLog("BlueTooth Headset is connected!");
				} else {
					setConnectStatus(false);
					isBTConnectedNow = false;
					DoLog("BlueTooth Headset is disConnected!");
				}
			} else {
				getAudioManager();
				if ((_audioManager != null)
						&& _audioManager.isBluetoothA2dpOn()) {
					setConnectStatus(true);
					isBTConnectedNow = true;
				} else {
					isBTConnectedNow = _BlueToothConnectStatus;
				}
			}
		}

		return isBTConnectedNow;
	}

	private static void setConnectStatus(boolean status) {
		_BlueToothConnectStatus = status;
	}

	/**
	 * Creates a new AudioRecord, releasing any previous one, and returns the platform minimum
	 * buffer size on success, -2 if construction throws and -3 if it is not initialized.
	 */
	private int InitRecording(int audioSource, int sampleRate) {
		int minRecBufSize = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

		DoLog("min rec buf size is " + minRecBufSize);
		int recBufSize;
		// The record buffer is three times the minimum, or four times for one device name; with a
		// 640-byte minimum that gives 1920 or 2560 bytes.
		if (android.os.Build.DEVICE.contains("k3v2oem1")) {
			recBufSize = minRecBufSize * 4;
			DoLogErr("=================DEVICE is FrontPro       :"
					+ android.os.Build.DEVICE);
		} else
			recBufSize = minRecBufSize * 3;

		// At 16000 Hz this is 5 * 16000 / 200 = 400 samples.
		_bufferedRecSamples = 5 * sampleRate / 200;

		if (_audioRecord != null) {
			try {

				_audioRecord.release();

				_audioRecord = null;
			} catch (Exception ex) {
				DoLog(ex.getMessage());
			}
		}
		try {
			_audioRecord = new AudioRecord(audioSource, sampleRate,
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, recBufSize);

		} catch (Exception ex) {
			DoLog(ex.getMessage());
			return -2;
		}

		DoLog("Tag: after audioRecord create");
		if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			DoLogErr(" AudioRecord state is not ready to be used !");

			return -3;
		} else {
			return minRecBufSize;
		}
	}

	/**
	 * Puts the audio manager into call mode only when playout has not already done so, then starts
	 * capture and checks it really entered the recording state.
	 */
	private int StartRecording() {
		DoLog("Tag: enter audioRecord start");

		if (!_isPlaying) {

			SetAudioMode(true);
		}

		if (_audioRecord == null) {

			return -4;
		}

		try {
			_audioRecord.startRecording();

		} catch (IllegalStateException e) {
			DoLogErr(e.getMessage());
			return -5;
		}
		DoLog("Tag: after audioRecord start");

		int recState = _audioRecord.getRecordingState();
		if (recState != AudioRecord.RECORDSTATE_RECORDING) {
			DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
			return -6;
		} else {
			_isRecording = true;
		}

		return 0;
	}

	/**
	 * Rebuilds the AudioTrack after stopping and releasing any old one, and returns the minimum
	 * buffer size on success, -2 without an audio manager, -3 if construction throws and -4 if it
	 * is not initialized.
	 */
	private int InitPlayback(int sampleRate) {
		getAudioManager();

		if (_audioManager == null) {

			return -2;
		}
		_APILEVEL = Integer.parseInt(android.os.Build.VERSION.SDK);
		// May request audio focus and turn SCO on before the track exists, so the new track is
		// built with the Bluetooth route already selected.
		InitPlaybackPrepare();

		int minPlayBufSize = AudioTrack.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

		DoLog("min play buf size is " + minPlayBufSize);

		int playBufSize = _PlayBufSize;
		int playbufferSize;
		if (android.os.Build.DEVICE.contains("k3v2oem1")
				|| android.os.Build.DEVICE.contains("umts_milestone2") || android.os.Build.DEVICE.contains("hwu8860")) {
			playbufferSize = minPlayBufSize * 3;
			DoLogErr("=================DEVICE is :"
					+ android.os.Build.DEVICE);
		} else {
			playbufferSize = playBufSize;
		}

		_bufferedPlaySamples = 0;

		if (_audioTrack != null) {

			try {
				_audioTrack.stop();
				_audioTrack.release();
				_audioTrack = null;

			} catch (Exception ex) {
				DoLogErr(ex.toString());
			}
		}

		try {
			// One device name at API 13 plays on the music stream; everything else uses the
			// voice-call stream, which is also the stream the volume methods adjust.
			if (13 == _APILEVEL
					&& android.os.Build.DEVICE.contains("hws7300u")) {
				_audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
						sampleRate, // Sample Rate (in Hz)
						AudioFormat.CHANNEL_OUT_MONO, // Audio Format Channel
						AudioFormat.ENCODING_PCM_16BIT,
						playbufferSize, // Buffer Size
						AudioTrack.MODE_STREAM);// STREAMMODE
			} else {
				_audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
						sampleRate, // Sample Rate (in Hz)
						AudioFormat.CHANNEL_OUT_MONO, // Audio Format Channel
						AudioFormat.ENCODING_PCM_16BIT,
						playbufferSize, // Buffer Size
						AudioTrack.MODE_STREAM);// STREAMMODE
			}

		} catch (Exception ex) {
			DoLog(ex.getMessage());
			return -3;
		}
		DoLog("Tag: after AudioTrack create");

		// check that the audioTrack is ready to be used
		if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
			DoLogErr(" AudioTrack state is not ready to be used !");
			return -4;

		} else {
			return minPlayBufSize;
		}

	}

	/**
	 * Sets call mode if recording has not, then starts SCO and marks playout active before play(),
	 * so enableBluetooth and the receiver treat the call as running even if play() fails below.
	 */
	private int StartPlayback() {
		DoLog("Tag: enter AudioTrack start");

		if (!_isRecording) {
			SetAudioMode(true);
		}

		if (_audioTrack == null) {
			return -5;
		}

		StartPlaybackPrepare();

		try {
			_audioTrack.play();

		} catch (IllegalStateException e) {
			DoLogErr(e.toString());
			return -6;
		}
		DoLog("Tag: after AudioTrack start");

		if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {

			DoLogErr("AudioTrack state is no Playing");
			return -7;
		} else {

			_audioTrack.setPlaybackHeadPosition(0);
			return 0;
		}
	}

	/**
	 * When music is already playing and initialization is done, requests transient focus on the
	 * music stream and remembers to release it at stop.
	 */
	private void InitPlaybackPrepare() {
		getAudioManager();
		if ((_audioManager.isMusicActive()) && _JavaInitialized) {
			_musicPause = true;
			if (_audioManager.requestAudioFocus(null,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
				DoLogErr(" Rsequest AudioFocus failed!");
			}
		}

		// The 200 ms pause follows setBluetoothScoOn before the track is created.
		if (isBluetoothConnected()) {
			_audioManager.setBluetoothScoOn(true);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private void StartPlaybackPrepare() {
		if (isBluetoothConnected()) {
			_audioManager.startBluetoothSco();
			_startSco = true;

		}
		_isPlaying = true;

	}

	/**
	 * Undoes StartPlaybackPrepare and InitPlaybackPrepare: SCO is stopped if a headset is
	 * connected, playout is marked idle, and any focus taken is given back.
	 */
	private void StopPlaybackPrepare() {

		if (isBluetoothConnected()) {
			if (_JavaInitialized) {
				_audioManager.stopBluetoothSco();
			}
			_audioManager.setBluetoothScoOn(false);
			_startSco = false;

		}
		_isPlaying = false;

		if (_musicPause) {
			// How focus is returned depends on the platform: below API 14 it abandons, requests
			// again and abandons again; for one Build.MODEL match it requests then abandons;
			// otherwise it just abandons.
			if (_APILEVEL < 14) {
				_audioManager.abandonAudioFocus(null);
				_audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				_audioManager.abandonAudioFocus(null);
			} else if (Build.MODEL.contains("MI-ONE")) {
				_audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				_audioManager.abandonAudioFocus(null);
			} else {
				_audioManager.abandonAudioFocus(null);
			}
			_musicPause = false;
		}
	}

	private void StartRecordingPrepare() {
		_isRecording = true;
	}

	private void StopRecordingPrepare() {
		_isRecording = false;
	}

	/**
	 * Returns -1 when there is no recorder or stop() throws; in that case the recorder is kept and
	 * only _doRecInit is reset.
	 */
	private int StopRecording() {
		DoLog("Tag: enter AudioRecord stop");
		if (_audioRecord != null) {
			// Holding _recLock here makes a concurrent RecordAudio wait, and it then finds the
			// recorder null and returns -2.
			_recLock.lock();
			try {
				if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					try {
						_audioRecord.stop();
					} catch (IllegalStateException e) {
						DoLog(e.getMessage());
						_doRecInit = true;
						return -1;
					}
				}
				_audioRecord.release();
				_audioRecord = null;
				_doRecInit = true;
			} finally {
				_recLock.unlock();
			}
		} else {
			return -1;
		}
		DoLog("Tag: after AudioRecord stop");

		// The normal audio mode is restored only once both directions have stopped.
		if (!_isPlaying) {
			SetAudioMode(false);
		}

		StopRecordingPrepare();
		return 0;
	}

	/**
	 * Mirrors StopRecording: stop and flush only while playing, then release under _playLock so
	 * PlayAudio sees null afterwards; -1 if there is no track or stop() throws.
	 */
	private int StopPlayback() {
		DoLog("Tag: enter AudioTrack stop");
		if (_audioTrack != null) {
			_playLock.lock();
			try {
				if (_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					try {
						_audioTrack.stop();
					} catch (IllegalStateException e) {
						DoLogErr(e.toString());
						_doPlayInit = true;
						return -1;
					}
					_audioTrack.flush();
				}

				_audioTrack.release();
				_audioTrack = null;
				_doPlayInit = true;
			} finally {
				_playLock.unlock();
			}
		} else
			return -1;
		DoLog("Tag: after AudioTrack stop");

		if (!_isRecording) {
			SetAudioMode(false);
		}

		StopPlaybackPrepare();
		return 0;
	}

	/**
	 * Writes one frame from the direct play buffer to the track and returns the estimated samples
	 * still queued, -1 on a short write or -2 when the track is gone; lengthInBytes must not
	 * exceed the 960-byte temp array.
	 */
	private int PlayAudio(int lengthInBytes) {
		_playLock.lock();
		try {
			if (_audioTrack == null) {
				return -2; // We have probably release the object while the app
				// is still writing
			}

			if (_doPlayInit) {
				try {
					// A negative nice value raises the playing thread's priority; it is applied
					// once per start because _doPlayInit is only reset by stop.
					android.os.Process.setThreadPriority(-14);
				} catch (Exception e) {
					DoLog("Set play thread priority failed: "
							+ e.getMessage());
				}
				_doPlayInit = false;
			}

			// The 960 bytes are copied out whole, which moves the buffer position to its end.
			_playBuffer.get(_tempBufPlay);

			int written = 0;
			written = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
			// Rewinding puts the position back to 0; without it the next get would find nothing
			// remaining and throw BufferUnderflowException.
			_playBuffer.rewind(); // <= Note!

			// Written bytes are halved into 16-bit samples, and the samples the head advanced
			// since the last call are subtracted: writing 960 bytes adds 480, and a head moving
			// from 1000 to 1320 takes 320 away, leaving the backlog 160 higher.
			_bufferedPlaySamples += (written >> 1);
			int playPos = _audioTrack.getPlaybackHeadPosition();
			// A head position lower than the stored one counts from zero again, so the whole new
			// position is subtracted.
			if (playPos < _playPosition) { // wrap or reset by driver
				_playPosition = 0; // reset
			}
			_bufferedPlaySamples -= (playPos - _playPosition);
			_playPosition = playPos;

			if (!_isRecording) {
				int ret = _bufferedPlaySamples;
			}

			if (written != lengthInBytes) {
				return -1;
			}

		} finally {
			// Ensure we always unlock, both for success, exception or error
			// return.
			_playLock.unlock();
		}

		return _bufferedPlaySamples;
	}

	/**
	 * Reads one frame into the temp array and copies all 960 bytes into the direct record buffer
	 * from position 0; it returns -1 on a short read, -2 without a recorder, and otherwise
	 * _bufferedPlaySamples, the playout backlog kept by PlayAudio.
	 */
	private int RecordAudio(int lengthInBytes) {

		_recLock.lock();
		boolean flag = false;
		try {

			if (_audioRecord == null)
				return -2;

			if (_doRecInit) {

				try {
					// Raises the capture thread's priority once per start, slightly less than the
					// playout thread's.
					android.os.Process.setThreadPriority(-12);
				} catch (Exception e) {
					DoLog("Set rec thread priority failed: "
							+ e.getMessage());
				}
				_doRecInit = false;
			}

			int readSamples = 0;
			_recBuffer.rewind(); // Reset the position.

			readSamples = _audioRecord.read(_tempBufRec, 0, lengthInBytes);

			_recBuffer.put(_tempBufRec);
			if (readSamples != lengthInBytes) {
				flag = true;
			}

		} catch (Exception e) {
			DoLogErr("RecordAudio try failed: " + e.getMessage());
			// An exception is logged and answered with the playout backlog instead of an error
			// code.
			return _bufferedPlaySamples;
		} finally {

			_recLock.unlock();
		}

		if (flag == true) {
			return -1;
		}

		return _bufferedPlaySamples;

	}

	/**
	 * Turns the speaker on or off unless the current route already matches: asking for the speaker
	 * when the route is 1, or for no speaker when it is 3 or 4, only logs. For example, with route
	 * 2 and loudspeakerOn false the SCO link is stopped, then the speaker is set off.
	 */
	private int SetPlayoutSpeaker(boolean loudspeakerOn) {
		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not change audio routing - no audio manager");
			return -1;
		} else {
			_loudspeakerOn = loudspeakerOn;

			int iRouteStatus = GetJavaRouteStatus();

			if (!((iRouteStatus == 1) && (loudspeakerOn))) {
				if ((iRouteStatus == 3 || iRouteStatus == 4)&&(!loudspeakerOn)) {
					DoLog("already earPiece or headset now !");
				} else {
					// stop bluetooth sco
					if (_BlueToothInuseStatus) {
						// Active SCO is stopped first, with a 500 ms pause, so the speaker change
						// is not overridden by the Bluetooth route.
						enableBluetooth(0);

						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							DoLog(e.getMessage());
						}
					}

					int apiLevel = Integer
							.parseInt(android.os.Build.VERSION.SDK);
					// On API levels 3 and 4 routing is done purely through the mode: normal mode
					// for the speaker, in-call mode for the earpiece.
					if ((3 == apiLevel) || (4 == apiLevel)) {
						// On API level 3 or 4 the route is chosen by the audio mode.
						if (loudspeakerOn) {
							_audioManager
									.setMode(AudioManager.MODE_NORMAL);
						} else {
							_audioManager
									.setMode(AudioManager.MODE_IN_CALL);
						}

					} else {
						samsung = Build.MODEL.contains("SAMSUNG")
								|| Build.MODEL.contains("SPH-")
								|| Build.MODEL.contains("SGH-")
								|| Build.MODEL.contains("GT-");

						// For models matched by Build.MODEL substrings on API 5 to 7, mode and
						// speakerphone are set together, in opposite order for on and off.
						if (samsung
								&& ((5 == apiLevel) || (6 == apiLevel) || (7 == apiLevel))) {
							// Set earpiece and speaker as mode.
							if (loudspeakerOn) {
								_audioManager
										.setMode(AudioManager.MODE_IN_CALL);
								_audioManager.setSpeakerphoneOn(loudspeakerOn);
							} else {
								_audioManager.setSpeakerphoneOn(loudspeakerOn);
								_audioManager
										.setMode(AudioManager.MODE_NORMAL);
							}
						} else if (apiLevel >= 14) {
							// On API 14 and above communication mode is set only when both
							// directions run, unless the device is excluded by
							// checkDevice_MODE_IN_COMMUNICATION.
							if (_isPlaying && _isRecording
									&& !checkDevice_MODE_IN_COMMUNICATION()) {
								_audioManager
										.setMode(AudioManager.MODE_IN_COMMUNICATION);
							}
							_audioManager.setSpeakerphoneOn(loudspeakerOn);

						} else {
							_audioManager.setSpeakerphoneOn(loudspeakerOn);
						}
					}

					updateRouteStatusNow(Type_SetSpeakerOn);
				}

			} else {
				DoLog("already loudSpeaker now !");
			}
			return 0;
		}
	}

	/**
	 * Maps a level on the 0 to 255 scale onto the voice-call stream: with 5 stream steps, level
	 * 128 gives 5 * 128 / 255 = 2. Out-of-range levels, one build string at API 15, no manager or
	 * a zero-step stream return -1.
	 */
	private int SetPlayoutVolume(int level) {

		int iRet = -1;
		int iAPILevel = Integer.parseInt(android.os.Build.VERSION.SDK);
		DoLogErr("enter SetPlayoutVolume" + level);
				
		if (level > maxLevel || level < 0) {
			return iRet;
		}
		getAudioManager();

		// the volume is not set on 2.3.30 builds with API 15
		if ((Build.VERSION.INCREMENTAL.contains("2.3.30")
				&& iAPILevel == 15) || _audioManager == null) {
			iRet = -1;
		} else {

			// uses the voice call stream
			int maxVolume = _audioManager
					.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			DoLogErr("leve getStreamMaxVolume" + maxVolume);
			if (maxVolume == 0) {
			 return iRet;
			}
			// scale level from [0, maxLevel] to the stream range
			int iDestLevelStream = maxVolume * level / maxLevel;

			_audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
					iDestLevelStream, 0);

			DoLogErr("iDestLevelStream" + iDestLevelStream);

			iRet = 0;
		}

		DoLogErr("leave SetPlayoutVolume" + iRet);

		return iRet;
	}

	/**
	 * Scales the voice-call stream index back onto the 0 to 255 scale: index 3 of 5 gives 3 * 255
	 * / 5 = 153; -1 without an audio manager.
	 */
	private int GetPlayoutVolume() {
		getAudioManager();
		if (_audioManager == null) {
			return -1;
		} else {

			// uses the voice call stream
			int gainValue = _audioManager
					.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			return gainValue * maxLevel
					/ _audioManager
							.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

		}
	}

	/**
	 * Sets the track to full stereo volume in every mode; in call mode it also sets the voice-call
	 * stream to max * percentVolume / 50 when the stored oldring preference is above 0, so 40 with
	 * 5 steps gives 4. Callers only call it with a non-null track.
	 */
	private void restoreVolume(int percentVolume) {
		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not restoreVolume - no audio manager");
			return;
		} else {
			int mode = _audioManager.getMode();
			switch (mode) {
			case AudioManager.MODE_NORMAL:
				_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
						AudioTrack.getMaxVolume());
				break;
			case AudioManager.MODE_IN_CALL:
				SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(_context);
				  int oldgain = pf.getInt("oldring", 0);
				  if(oldgain > 0)
				  _audioManager
						.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
								_audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
										* percentVolume / 50, 0);
				_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
						AudioTrack.getMaxVolume());

				break;
			case AudioManager.MODE_IN_COMMUNICATION:
				_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
						AudioTrack.getMaxVolume());

				break;
			default: // default for other mode
				_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
						AudioTrack.getMaxVolume());
				break;
			}
		}
	}

	/**
	 * Chooses the call or normal mode when a call starts or ends, then restores volume when a
	 * track exists.
	 */
	private void SetAudioMode(boolean startCall) {
		int apiLevel = android.os.Build.VERSION.SDK_INT;
		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not set audio mode - no audio manager");
			return;
		}

		samsung = Build.MODEL.contains("SAMSUNG")
				|| Build.MODEL.contains("SPH-")
				|| Build.MODEL.contains("SGH-") || Build.MODEL.contains("GT-");

		// For models matched by Build.MODEL substrings on API 8, one device name stays in normal
		// mode even during calls, the rest use in-call mode, and that one device also gets
		// restoreVolume(5).
		if (samsung && (8 == apiLevel)) {
			int mode;
			if (Build.DEVICE.contains("GT-I9000")) {
				mode = AudioManager.MODE_NORMAL;
			} else
				mode = AudioManager.MODE_IN_CALL;

			if (!startCall) {
				mode = AudioManager.MODE_NORMAL;
			}
			_audioManager.setMode(mode);

			// restore volume
			if (_audioTrack != null) {
				if (Build.DEVICE.contains("GT-I9000")) {
					restoreVolume(5);
				}
			}

			if (_audioManager.getMode() != mode) {
				DoLogErr("Could not set audio mode for Samsung device");
			}
			DoLogErr("samsung device set mode and volume " + mode);

		} else {
			// Elsewhere the mode is only changed on API 14 and above, and not for the device
			// singled out by checkDevice_MODE_IN_COMMUNICATION.
			if (14 <= apiLevel && !checkDevice_MODE_IN_COMMUNICATION()) {
				if (startCall) {
					_audioManager
							.setMode(AudioManager.MODE_IN_COMMUNICATION);
				} else {
					_audioManager.setMode(AudioManager.MODE_NORMAL);
				}
			}
			// restore volume
			if (_audioTrack != null) {
				restoreVolume(40);
			}

			DoLogErr("other device set mode and volume ");
		}
	}

	/**
	 * Sends the device name, SDK level and model to native setVision.
	 */
	private void checkVision() {

		int k = Integer.parseInt(android.os.Build.VERSION.SDK);
		String d = Build.DEVICE.toString();
		String t = Build.MODEL.toString();
		setVision(d, k, t);

	}

	/**
	 * True only for API 15 with one exact model string; callers then skip setting communication
	 * mode. It reads the cached _APILEVEL, so it returns false until that is set.
	 */
	private boolean checkDevice_MODE_IN_COMMUNICATION() {
		if ((_APILEVEL == 15) && Build.MODEL.equals("U8836D")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns isBluetoothConnected as 1 or 0, with the same cache updates.
	 */
	private int GetBlueToothConnectStatus() {
		if (isBluetoothConnected()) {
			return 1;
		} else {

			return 0;
		}
	}

	/**
	 * Sets the calling thread's priority and returns 0, or -1 if the platform call throws.
	 */
	private int setThreadPriority(int priority) {

		int ret = 0;
		try {
			android.os.Process.setThreadPriority(priority);
		} catch (Exception e) {
			DoLog("Set thread priority failed: " + e.getMessage());
			ret = -1;
		}

		DoLogErr("Set thread priority success");
		return ret;
	}

	/**
	 * Later checks override earlier ones: earpiece 3, wired headset 4, Bluetooth 2 only while SCO
	 * is on, in use and enabled, speaker 1. With a headset plugged and the speaker on the result
	 * is 1.
	 */
	private int GetJavaRouteStatus() {
		int ret = 0;
		getAudioManager();
		if (_audioManager == null) {
			ret = -1;
		} else {
			boolean isHeadsetConnect = _audioManager.isWiredHeadsetOn();
			boolean isBTconnect = _audioManager.isBluetoothScoOn();
			boolean isLoudSpeaker = _audioManager.isSpeakerphoneOn();

			ret = 3;
			if (isHeadsetConnect) {
				ret = 4;
			}

			if (isBTconnect && _BlueToothInuseStatus && _blueToothStatus) {
				ret = 2;
			}

			if (isLoudSpeaker) {
				ret = 1;
			}

		}
		return ret;
	}

	/**
	 * Reports attached devices: 1 wired headset only, 2 Bluetooth only, 3 both, 0 none and -1
	 * without an audio manager.
	 */
	private int GetConnectDevType() {
		int ret = 0;
		getAudioManager();
		if (_audioManager == null) {
			ret = -1;
		} else {
			// ---check WiredHeadset Status---------------
			boolean isHeadSetInSaver = true;
			isHeadSetInSaver = _audioManager.isWiredHeadsetOn();

			// ---------check BlueToothStatus-------
			boolean BTInSaver = isBluetoothConnected();

			if (isHeadSetInSaver && BTInSaver) {
				ret = 3;
			} else if (isHeadSetInSaver) {
				ret = 1;
			} else if (BTInSaver) {
				ret = 2;
			}
		}
		return ret;
	}

	/**
	 * Handles SCO audio state, headset profile connection, the older headset state action and
	 * wired headset plug events, picking a Type for each, then forwards it to updateRouteStatusNow
	 * once initialized.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Log.i(logTag, "into BroadcastReceiver!");

			int Type = Type_JustUpdateRoute;
			final String action = intent.getAction();

			// The intent's context supplies the audio manager when none was fetched yet.
			if (_audioManager == null && (context != null)) {
				_audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
			}

			if (_audioManager == null) {
				DoLogErr("Could not  Receiver BroadcastReceiver - no audio manager");
				return;
			}

			if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
					&& _blueToothStatus) {
				final int state = intent.getIntExtra(
						AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

				// check state = 0 when headset plugout from bluetooth
				if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
					Type = Type_BlueToothUnUse;
					_BlueToothInuseStatus = false;
					Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 1");

				} else {
					// check status == 1 when connect and inuse
					if (1 == isBluetoothAvailable()) {
						_BlueToothInuseStatus = true;
						_BlueToothConnectStatus = true;
						Type = Type_BlueToothInUse;
						Log.i(logTag,
								"BroadcastReceiver BlueTooth is Inuse");
					} else {
						// here to make sure that the bluetooth is stop
						// when
						// the sco status is unuse and bluetooth is
						// unavailable

						Type = Type_BlueToothUnUse;
						_BlueToothInuseStatus = false;
						enableBluetooth(0);
						Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
					}

				}
			} else if (action
					.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
					&& _blueToothStatus) {

				int bluetoothState = intent.getIntExtra(
						BluetoothProfile.EXTRA_STATE,
						BluetoothProfile.STATE_DISCONNECTED);
				// On connect any SCO is stopped, and during playout communication mode is set, the
				// speaker turned off and SCO started, with pauses of 1000 ms above API 14 and 500
				// ms otherwise before and after the speaker change. Other states leave Type
				// unchanged, so nothing is reported.
				if (bluetoothState == BluetoothProfile.STATE_CONNECTED) {
					_BlueToothConnectStatus = true;
					enableBluetooth(0);
					if (1 == isBluetoothAvailable() && _isPlaying) {
						if ((_APILEVEL >= 14)
								&& !checkDevice_MODE_IN_COMMUNICATION()) {
							_audioManager
									.setMode(AudioManager.MODE_IN_COMMUNICATION);
						}
						try {
							if (_APILEVEL > 14) {
								Thread.sleep(1000);
							} else {
								Thread.sleep(500);
							}
						} catch (InterruptedException e) {
							DoLog(e.getMessage());
						}

						_audioManager.setSpeakerphoneOn(false);
						try {
							if (_APILEVEL > 14) {
								Thread.sleep(1000);
							} else {
								Thread.sleep(500);
							}
						} catch (InterruptedException e) {
							DoLog(e.getMessage());
						}

						enableBluetooth(1);
					}
					Type = Type_BlueToothConnect;
					Log.i(logTag,
							"BroadcastReceiver OS 3.0 BlueTooth is connected");
				} else if (bluetoothState == BluetoothProfile.STATE_DISCONNECTED) {
					// SCO is stopped when the adapter is still available or SCO was started here,
					// and both connection flags are cleared.
					if (1 == isBluetoothAvailable() || _startSco) {

						enableBluetooth(0);
					}
					_BlueToothConnectStatus = false;
					_BlueToothInuseStatus = false;
					Type = Type_BlueToothDisconnect;
					Log.i(logTag,
							"BroadcastReceiver OS 3.0 BlueTooth is disconnected");
				}
			} else if (action.equals(BT_STAT_CHANGED) && _blueToothStatus) {

				int bluetoothState = intent.getIntExtra(BT_EXTRA,
						STATE_DISCONNECTED);

				// Same handling as the profile action above, with a single 500 ms pause after the
				// speaker is turned off.
				if (bluetoothState == STATE_CONNECTED) {
					_BlueToothConnectStatus = true;
					enableBluetooth(0);
					if (1 == isBluetoothAvailable() && _isPlaying) {
						if ((_APILEVEL >= 14)
								&& !checkDevice_MODE_IN_COMMUNICATION()) {
							_audioManager
									.setMode(AudioManager.MODE_IN_COMMUNICATION);
						}

						_audioManager.setSpeakerphoneOn(false);
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							DoLog(e.getMessage());
						}

						enableBluetooth(1);
					}

					Type = Type_BlueToothConnect;
					Log.i(logTag,
							"BroadcastReceiver BlueTooth is connected");
				} else if (bluetoothState == STATE_DISCONNECTED) {
					if (1 == isBluetoothAvailable() || _startSco) {

						enableBluetooth(0);
					}
					_BlueToothConnectStatus = false;
					_BlueToothInuseStatus = false;
					Type = Type_BlueToothDisconnect;
					Log.i(logTag,
							"BroadcastReceiver BlueTooth is Disconnected ");
				}
			} else if (action
					.equals(android.media.AudioManager.ACTION_HEADSET_PLUG)) {

				// On plug-in SCO is stopped during playout, below API 14 after a 500 ms pause, the
				// speaker is turned off, and communication mode is set only when both directions
				// run.
				if (intent.getIntExtra("state", 0) == 1) {// for headset plugin
					notifyFlag = 1;
					if ((_APILEVEL >= 14)
							&& !checkDevice_MODE_IN_COMMUNICATION()) {
						if (_isPlaying && _isRecording) {
							_audioManager
									.setMode(AudioManager.MODE_IN_COMMUNICATION);
						}
					}
					if (_isPlaying && _blueToothStatus) {
						if (1 == isBluetoothAvailable()) {

							if (_APILEVEL < 14) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									DoLog(e.getMessage());
								}
							}
							enableBluetooth(0);
						}
					}

					_audioManager.setSpeakerphoneOn(false);
					_HeadSetConnectStatus = true;

					Type = Type_HeadSetPlugIn;
					Log.i(logTag,
							"BroadcastReceiver headset plugged in!");

				} else {
					if (notifyFlag == 0) { // the notify when plug in has
						// not
						// confirmed
						return;
					}

					// On unplug with a Bluetooth headset still connected, SCO is restarted after
					// 500 ms so audio moves back to it.
					if (_BlueToothConnectStatus && _blueToothStatus) {

						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							DoLog(e.getMessage());
						}

						enableBluetooth(1);

					}
					_HeadSetConnectStatus = false;

					Type = Type_HeadSetPlugOut;
					Log.i(logTag,
							"BroadcastReceiver headset plugged out!");
				}
			}

			// Before initialization no Notify is sent; only a plug-in refreshes the cached route
			// so later comparisons start from it.
			if (_JavaInitialized) {
				updateRouteStatusNow(Type);
			} else {
				if (Type == Type_HeadSetPlugIn) {
					_RouteStatusNow = GetJavaRouteStatus();
				}
			}

		}
	};

	/**
	 * Translates an internal Type into Notify calls and keeps _RouteStatusNow in step; a plug-out
	 * is reported only while notifyFlag is 1.
	 */
	private void updateRouteStatusNow(int Type) {

		if ((Type == Type_HeadSetPlugOut) && (notifyFlag == 1)) {
			NotifyType = _HeadSetPlugOut;
			// The 500 ms pause lets the platform switch output before the route is read; a route
			// change follows only if it differs from the cached one.
			Notify(NotifyType, 0);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				DoLog(e.getMessage());
			}

			// get device now
			int iRouteNew = GetJavaRouteStatus();
			if (iRouteNew != _RouteStatusNow) {
				NotifyType = _RouteChange;
				Notify(NotifyType, iRouteNew);

				_RouteStatusNow = iRouteNew;
			}

			notifyFlag = 0;

		} else if (Type == Type_HeadSetPlugIn) {
			// A plug-in always sends a route change after the pause, even if the route looks
			// unchanged.
			NotifyType = _HeadsetPlugIn;
			Notify(NotifyType, 0);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				DoLog(e.getMessage());
			}

			// get device now
			_RouteStatusNow = GetJavaRouteStatus();

			NotifyType = _RouteChange;
			Notify(NotifyType, _RouteStatusNow);

		} else if (Type == Type_BlueToothDisconnect) {
			NotifyType = _BlueToothDisconnect;
			Notify(NotifyType, 0);
			// get device now
			int iRouteNew = GetJavaRouteStatus();
			if (_RouteStatusNow != iRouteNew) {
				NotifyType = _RouteChange;
				Notify(NotifyType, iRouteNew);
			}
			_RouteStatusNow = iRouteNew;
		} else if (Type == Type_BlueToothConnect) {
			// ///////////////////////////// BT connect /////////////////////
			NotifyType = _BlueToothConnect;
			Notify(NotifyType, 0);

		} else if (Type == Type_SetSpeakerOn) {
			// A speaker change always reports the new route.
			_RouteStatusNow = GetJavaRouteStatus();
			NotifyType = _RouteChange;
			Notify(NotifyType, _RouteStatusNow);
		} else if (Type == Type_BlueToothInUse) {
			// get device now
			int iRouteNew = GetJavaRouteStatus();
			if (_RouteStatusNow == iRouteNew) {

			} else {
				NotifyType = _RouteChange;
				Notify(NotifyType, iRouteNew);
			}
			_RouteStatusNow = iRouteNew;
		} else if (Type == Type_BlueToothEnable) {
			// get device now
			int iRouteNew = GetJavaRouteStatus();
			if (_RouteStatusNow == iRouteNew) {

			} else {
				NotifyType = _RouteChange;
				Notify(NotifyType, iRouteNew);
			}
			_RouteStatusNow = iRouteNew;
		} else if (Type == Type_BlueToothUnUse) {
			// get device now
			int iRouteNewNow = GetJavaRouteStatus();
			if (_RouteStatusNow == iRouteNewNow) {

			} else {
				NotifyType = _RouteChange;
				Notify(NotifyType, iRouteNewNow);
			}
			_RouteStatusNow = iRouteNewNow;
		}

	}

	/**
	 * Lazily fetches the audio manager from _context; with a null context it stays null and
	 * callers take their no-manager branch.
	 */
	private void getAudioManager() {
		if (_audioManager == null && (_context != null)) {
			_audioManager = (AudioManager) _context
					.getSystemService(Context.AUDIO_SERVICE);
		}

	}

	/**
	 * Low-latency support is reported as 0 here, and the getters below return fields that start at
	 * 0 and false.
	 */
	private int CheckLowLatency() {
		return 0;
	}

	private int getNativeOutputSampleRate() {
		return sampleRate_LowLatency;
	}

	private boolean isAudioLowLatencySupported() {
		return mAudioLowLatencySupported;
	}

	private int getAudioLowLatencyOutputFrameSize() {
		return framesPerBuffer_LowLatency;

	}

	/**
	 * Returns 1 for armeabi-v7a, 0 for armeabi or armeabi-v6a, and 2 for any other ABI; v7a is
	 * tested first because its name also contains armeabi. It also sets _JavaInitialized.
	 */
	private int GetCPU_ABI() {
		int ret;
		if (android.os.Build.CPU_ABI.contains("armeabi-v7a")) {
			ret = 1;
		} else if ((android.os.Build.CPU_ABI.contains("armeabi-v6a"))
				||(android.os.Build.CPU_ABI.contains("armeabi"))) {
			ret = 0;
		} else {
			ret = 2;
		}
		_JavaInitialized = true;
		return ret;
	}

	/**
	 * Caches the SDK level in _APILEVEL, on which the Bluetooth and mode checks depend.
	 */
	private int GetAPILevel() {
		_APILEVEL = android.os.Build.VERSION.SDK_INT;
		return _APILEVEL;
	}

	/**
	 * Counts entries under the CPU sysfs directory whose whole name is cpu followed by one digit,
	 * so cpu10 is not counted; if listing throws, including a missing directory giving a null
	 * array, the count is 1.
	 */
	private int GetCpuNumCores() {
		int CPU_count;
		try {
			class CpuFilter implements FileFilter {
				public boolean accept(File pathname) {
					if (Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			}
			File dir = new File(fileName);
			File[] files = dir.listFiles(new CpuFilter());
			DoLog("CPU Count: " + files.length);
			CPU_count = files.length;

		} catch (Exception e) {
			DoLogErr("CPU Count: Failed.");
			CPU_count = 1;
		}
		return CPU_count;
	}

	private int sampleRate_LowLatency = 0;
	private int framesPerBuffer_LowLatency = 0;
	private boolean mAudioLowLatencySupported = false;

	private void DoLog(String msg) {
		 Log.d(logTag, msg);
	}

	private void DoLogErr(String msg) {
		 Log.e(logTag, msg);
	}

}
