/*
 * Forwards GET, POST and cancel calls to one HttpRequestClient built from the executor passed to
 * the constructor. Each request call returns a RequestHandle, which callers must keep if they want
 * to cancel that single request later. cancelAll and cancelRequest both pass true to the client.
 */
package com.norbetor.android.data;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;

final class HttpRequester {
	private HttpRequestClient client;
	
	public HttpRequester(ExecutorService executor) {
		client = new HttpRequestClient(executor);
	}

	public RequestHandle get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		return client.get(context, url, params, responseHandler);
	}

	public RequestHandle post(Context context, String url, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		return client.post(context, url, entity, contentType, responseHandler);
	}
	
	public void cancelAll() {
		client.cancelAllRequests(true);
	}
	
	public void cancelRequest(RequestHandle mRequestHandle) {
		client.cancelRequest(mRequestHandle, true);
	}
	
}
