/*
 * Callback interface through which changed media network information arrives as a MediaNetInfo.
 */
package com.welteza.call;

import com.huawei.voip.data.MediaNetInfo;

public interface IMediaNetInfoListener {
	void onMediaNetInfoChange(MediaNetInfo netInfo);

}
