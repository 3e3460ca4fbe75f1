/*
 * Wraps android-async-http's AsyncHttpClient so requests run on a supplied thread pool and return
 * RequestHandle objects for later cancellation. get and post send nothing and return null when the
 * URL is null or empty. Cancellation either stops everything through the client or one request
 * through its handle.
 */
package com.norbetor.android.data;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;

/**
 * 使用android-async-http库提供基本的网络请求方法
 *
 */
class HttpRequestClient {
	/* 基本网络访问端口	 */
    private final static int HTTP_SCHEME_PORT = 80;
    /**
     * The standard HTTP and HTTPS ports, handed to the AsyncHttpClient constructor together with
     * false as its first argument.
     */
    private final static int HTTPS_SCHEME_PORT = 443;
    
    /* 实际网络请求执行工具 */
	private final AsyncHttpClient client = new AsyncHttpClient(false,
														HTTP_SCHEME_PORT, 
														HTTPS_SCHEME_PORT);
	/**
	 * 使用线程池执行http请求
	 * @param executor
	 */
	public HttpRequestClient(ExecutorService executor){
		// The pool is set at construction; a later setThreadPool call changes the executor used
		// for requests issued after it.
		setThreadPool(executor);
	}
	
	/**
	 * 设置执行http请求的线程池
	 * @param executor
	 */
	public void setThreadPool(ExecutorService executor){
		client.setThreadPool(executor);
	}
	
	/**
	 * get请求，返回http请求引用
	 * @param context
	 * @param url
	 * @param params
	 * @param responseHandler
	 * @return
	 */
	public RequestHandle get(Context context, String url, 
				RequestParams params, ResponseHandlerInterface responseHandler) {
		// A null or empty URL returns null, so callers that store the handle must expect null.
		if(url == null || "".equals(url)){
			return null;
		}
		RequestHandle handle = client.get(context, url, params, responseHandler);
		return handle;
	}
	
	/**
	 * post请求，返回http请求引用
	 * @param context
	 * @param url
	 * @param entity
	 * @param contentType
	 * @param responseHandler
	 * @return
	 */
	public RequestHandle post(Context context, String url, 
			HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
		if(url == null || "".equals(url)){
			return null;
		}
		RequestHandle handle = client.post(context, url, entity, contentType, responseHandler);
		return handle;
	}
	
	/**
	 * 停止所有http请求，是否立即停止，参考mayInterruptIfRunning变量 
	 * @param mayInterruptIfRunning 2个选择： 如果线程等待中，立即终止；如果线程运行中，终止当前线程
	 */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        // Delegates to the client, which cancels every request it is tracking, waiting or running.
        client.cancelAllRequests(mayInterruptIfRunning);
    }

    /**
     * 停止指定http请求
     * @param handle  请求引用
     * @param mayInterruptIfRunning variable
     */
    public void cancelRequest(final RequestHandle handle, boolean mayInterruptIfRunning){
    	// A null handle is ignored, such as one returned by get or post for an empty URL.
    	if(handle != null){
    		handle.cancel(mayInterruptIfRunning);
    	}
    }
}
