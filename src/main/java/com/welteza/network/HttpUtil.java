/*
 * Static HTTP helpers send GET, form, JSON, raw-text and multipart requests, download files to
 * disk and open raw streams, all using the shared charset and timeout constants. Most methods
 * collapse any failure into a null result. The string-returning HttpURLConnection methods also
 * return null for any status other than 200. getStringFromHttpWithParams is the entry that adds
 * the session token and the UrlUtil.ROOT_URL prefix before passing the request to the form-POST
 * method; every other method takes a full URL as given.
 */
package com.welteza.network;

import com.welteza.app.WorkApplication;
import com.welteza.bean.Files;
import com.welteza.utils.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	private static final String TAG = "HttpUtil";
	public static final String CHARSET = "utf-8";
	/**
	 * Milliseconds; the HttpURLConnection methods other than getStreamFromURL use it as both the
	 * connect and the read timeout.
	 */
	public static final int TIMEOUT = 6000;
	/**
	 * Milliseconds; applied only by httpPostWithFiles, and only as its connection timeout.
	 */
	public static final int TIMEOUT_FILE_UPLOAD = 30000;
	public static final int REQUEST_METHOD_GET = 1;
	public static final int REQUEST_METHOD_POST = 2;
	/**
	 * Equals REQUEST_METHOD_POST, that is 2.
	 */
	public static final int REQUEST_METHOD = REQUEST_METHOD_POST;
	
	public static String getStringFromHttp(String URL) {
		// Decodes the response as UTF-8 through the CHARSET constant.
		return getStringFromHttp(URL, CHARSET);
	}
	
	/**
	 * Adds the token only when user info exists, creating a map if params is null, and never
	 * overwrites a caller-supplied "token". For example {page=1} with a logged-in user becomes
	 * {page=1, token=<tokenId>}. Without user info, params pass through untouched, including null.
	 */
	public static String getStringFromHttpWithParams(String URL, Map<String,Object> params) {
		// 给所有的HTTP请求添加tokenId参数
		if(WorkApplication.getInstance().getUserInfo() != null){
			if(params == null){
				params = new HashMap<String, Object>();
			}
			if(params.get("token") == null){
				params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			}
		}
		// URL here is a path relative to UrlUtil.ROOT_URL, not a full address.
		return getStringFromHttpPost(UrlUtil.ROOT_URL + URL, CHARSET, params);
	}
	
	public static String getStringFromHttp(String URL, String charset) {
		DebugLog.i(TAG, ""+URL);
		InputStream is = null;
		String result = null;
		try {
			URL url = new URL(URL);
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			
			http.setConnectTimeout(TIMEOUT);
			http.setReadTimeout(TIMEOUT);
			
			is = http.getInputStream();

			// Reads the whole body in 1024-byte chunks into memory before decoding, so the charset
			// is applied to the complete byte sequence rather than to single chunks.
			byte[] data = new byte[1024];
			int len = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			while ((len = is.read(data)) != -1) 
			{
				baos.write(data, 0, len);
			}
			is.close();
			http.disconnect();
			
			
			result = baos.toString(charset);
			// The status is checked only after the body has been read. A non-200 reply whose body
			// still reads yields null. HttpURLConnection throws from getInputStream on error
			// statuses, so those end up in the catch instead.
			if(http.getResponseCode()!=200){
				result=null;
			}
		} 
		catch (Exception e) {
			DebugLog.w(TAG, e.getMessage(), e);
			result = null;
		} 
		finally {
			// Closes the stream on paths where the try block threw before reaching its own close.
			try {
				if (is != null) {
					is.close();
				}
			} 
			catch (IOException e) {
				DebugLog.w(TAG, e.getMessage(), e);
			}
		}
		return result;
	}
	
	
	/**
	 * Builds one multipart body. Each param becomes a UTF-8 text part named by its key, and each
	 * file becomes an application/octet-stream part named by the file's own name. A null param
	 * value makes toString throw, which the catch turns into a null result.
	 */
	public static  String httpPostWithFile(String url, List<File> files,
			Map<String, Object> params) {
		DebugLog.i(TAG,url);
		String responseData = null;
		HttpClient httpclient = null;
		HttpPost httpPost = null;
		try {
			httpclient = new DefaultHttpClient();
			// Sets only the protocol version; no timeout is configured here, unlike
			// httpPostWithFiles.
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			MultipartEntity mpEntity = new MultipartEntity(); 
			httpPost = new HttpPost(url);
			if(params!=null){
			    Set<String> querysets = params.keySet();
			    Iterator<String> it = querysets.iterator();
			    while (it.hasNext()) {
					String queryParam = (String) it.next();
					StringBody _stringBody = new StringBody(params.get(queryParam).toString(), Charset.forName("UTF-8"));
					FormBodyPart fbp = new FormBodyPart(queryParam, _stringBody);
					mpEntity.addPart(fbp);
					DebugLog.i(TAG,"Post params -->"+queryParam+":"+params.get(queryParam));
				}
			}
			// files must be non-null. Two files with the same name produce two parts under the
			// same field name.
			for (File f : files) {
				FileBody fileBody = new FileBody(f, "application/octet-stream");
				FormBodyPart fbp = new FormBodyPart(f.getName(), fileBody);
				mpEntity.addPart(fbp);
				DebugLog.i(TAG,"Post files -->"+f.getName() +":"+f.getAbsolutePath());
			}
			httpPost.setEntity(mpEntity);
			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			// The body is decoded as UTF-8 whatever the status code, so error responses come back
			// as strings rather than null.
			responseData = EntityUtils.toString(resEntity, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call creates its own client, so aborting the request and shutting down its
			// connection manager releases that client's connections.
			if (httpPost != null) {
				httpPost.abort();
			}
			httpclient.getConnectionManager().shutdown();
		}
		return responseData;
	}
	
	
	/**
	 * Sends content as the raw request body, encoded with charset, and returns the decoded reply
	 * only on status 200.
	 */
	public static String getStringFromHttpPost(String URL, String charset, String content) {
		InputStream is = null;
		OutputStream outputstream = null;
		DebugLog.i(TAG, ""+URL);
		try {
			URL url = new URL(URL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			
			http.setDoOutput(true);
			http.setDoInput(true);
			http.setConnectTimeout(TIMEOUT);
			http.setReadTimeout(TIMEOUT);
			http.setRequestMethod("POST");
			http.setUseCaches(false);
			// Redirects are followed automatically by the connection.
			http.setInstanceFollowRedirects(true);
			http.setRequestProperty("content-Type", "text/xml; charset=UTF-8");
	        
			outputstream = http.getOutputStream();
			outputstream.write(content.getBytes(charset));
			outputstream.flush();

			is = http.getInputStream();
			byte[] data = new byte[1024];
			int len = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			while ((len = is.read(data)) != -1) {
				baos.write(data, 0, len);
			}
			is.close();
			
			// Decoding uses the same charset that encoded the request body.
			String result = baos.toString(charset);
			DebugLog.i("resultPost", result);
			if(http.getResponseCode()!=200){
				result=null;
			}
			
			return result;
		}
		catch (Exception e) {
			DebugLog.w(TAG, e.getMessage());
			return null;
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputstream != null) {
					outputstream.close();
				}
			}
			catch (IOException e) {
				DebugLog.e("error", e.getMessage());
			}
		}
	}
	
	
	/**
	 * Unlike its neighbours this is an instance method. A missing response becomes a JSONException
	 * naming the URL, so callers handle no-response and malformed JSON through one exception type.
	 */
	public JSONObject getUrlResponse(String URL,String charset)
			throws JSONException {
		String response = getStringFromHttp(URL, charset);
		if (response == null) {
			throw new JSONException("No response from " + URL);
		}
		JSONObject json = new JSONObject(response);
		return json;
	}
	
	/**
	 * With reload false and an existing target, the file is returned with no network access.
	 * Otherwise the download goes to a sibling temp path first; for example "/a/b.bin" downloads
	 * to "/a/b.bintemp". The existing target therefore survives a failed transfer.
	 */
	public static File getAFileFromHttp(String fileurl, String toFile, boolean reload) {
		DebugLog.i(TAG, fileurl+"->"+toFile);
		File result = null;
		InputStream is = null;
		
		RandomAccessFile randfile = null;
		
		File file_old = new File(toFile);
		if(reload||!file_old.exists()){
			try {
				URL url = new URL(fileurl);
				HttpURLConnection http = (HttpURLConnection) url.openConnection();
				http.setConnectTimeout(TIMEOUT);
				http.setReadTimeout(TIMEOUT);
				File file = new File(toFile+"temp");
				// Creates missing parent directories. A leftover temp file from an earlier run is
				// deleted, so every download starts from an empty file.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (file.exists()){
					file.delete();
				}
				file.createNewFile();
				// Получение входного потока и его чтение по частям, запись
				is = http.getInputStream();
				randfile = new RandomAccessFile(file, "rw");
				randfile.seek(0);
				int downnum = 0;
				byte[] data = new byte[1024];
				int len = 0;
				while ((len = is.read(data)) != -1) {
					randfile.write(data, 0, len);
					downnum += len;
				}
				randfile.close();
				is.close();
				http.disconnect();
				// Only a non-empty download replaces the target. A zero-byte reply leaves the old
				// file alone and returns null.
				if (downnum !=0) {
					if (file_old.exists()) {
						file_old.delete();
					}
					file.renameTo(file_old);
					result = file_old;
				}
				
			} catch (Exception e) {
				DebugLog.w(TAG, e.getMessage());
				if (file_old.exists()) {
					result = file_old;
				}
			} finally {
				try {
					if (randfile != null) {
						randfile.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					DebugLog.w(TAG, e.getMessage());
				}
			}
		}else{
			result = file_old;
		}
		
		return result;
	}
	
	/**
	 * Sends params as a form body. Pairs are joined as key=value with "&", in the map's keySet
	 * order; for example {a=1, b=x} gives "a=1&b=x". Values are appended through their string
	 * form, with no encoding.
	 */
	public static String getStringFromHttpPost(String URL, String charset, Map<String, Object> params) {
		InputStream is = null;
		OutputStream outputstream = null;
		String result = null;
		try {
			URL url = new URL(URL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			
			http.setDoOutput(true);
			http.setDoInput(true);
			http.setConnectTimeout(TIMEOUT);
			http.setReadTimeout(TIMEOUT);
			http.setRequestMethod("POST");
			http.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=" + charset);
			outputstream = http.getOutputStream();
			StringBuilder outStr = new StringBuilder();
			Set<String> querysets = params.keySet();
		    Iterator<String> it = querysets.iterator();
		    // i counts the pairs already written, so "&" only precedes the second and later pairs.
		    int i=0;
		    while (it.hasNext()) {
				String queryParam = (String) it.next();
				if(i>0){
					outStr.append("&");
				}
				outStr.append(queryParam);
				outStr.append("=");
				outStr.append(params.get(queryParam));
				i++;
		    }
		    // Logged as a query string for reading only; the pairs actually travel in the POST
		    // body.
		    DebugLog.i(TAG, URL+"?"+outStr.toString());
			outputstream.write(outStr.toString().getBytes(charset));
			outputstream.flush();
			
			is = http.getInputStream();
            byte[] data = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while((len=is.read(data))!=-1)
            {
            	baos.write(data, 0, len);
            }
            is.close();
            
            result = baos.toString(charset);
            DebugLog.i(TAG, result);
            // Non-200 replies discard the decoded body and return null.
            if(http.getResponseCode()!=200){
            	result=null;
            }
			
		} 
		catch (Exception e) {
			DebugLog.w(TAG, e.getMessage(), e);
		} 
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputstream != null) {
					outputstream.close();
				}
			} 
			catch (IOException e) {
				DebugLog.w(TAG, e.getMessage(), e);
			}
		}
		return result;
	}
	
	/**
	 * Flattens params into one JSONObject and posts its text. For example {id=5} becomes {"id":5}.
	 * Nested maps or lists are handed to JSONObject.put as they are.
	 */
	public static String getStringFromHttpPostJson(String URL, String charset, Map<String, Object> params) {
		InputStream is = null;
		OutputStream outputstream = null;
		String result = null;
		try {
			URL url = new URL(URL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			
			http.setDoOutput(true);
			http.setDoInput(true);
			http.setConnectTimeout(TIMEOUT);
			http.setReadTimeout(TIMEOUT);
			http.setRequestMethod("POST");
			http.setRequestProperty("Content-type", "application/json;charset=" + charset); // 这里指定的是数据模式
			outputstream = http.getOutputStream();
			Set<String> querysets = params.keySet();
			JSONObject object = new JSONObject();
		    Iterator<String> it = querysets.iterator();
		    while (it.hasNext()) {
				String queryParam = (String) it.next();
				object.put(queryParam, params.get(queryParam));
		    }
		    DebugLog.i(TAG, object.toString());
			outputstream.write(object.toString().getBytes(charset));
			outputstream.flush();
			
			is = http.getInputStream();
            byte[] data = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while((len=is.read(data))!=-1)
            {
            	baos.write(data, 0, len);
            }
            is.close();
            
            // Same success rule as the form variant: the decoded body is returned only for status
            // 200.
            result = baos.toString(charset);
            if(http.getResponseCode()!=200){
            	result=null;
            }
			
		} 
		catch (Exception e) {
			DebugLog.w(TAG, e.getMessage(), e);
		} 
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputstream != null) {
					outputstream.close();
				}
			} 
			catch (IOException e) {
				DebugLog.w(TAG, e.getMessage(), e);
			}
		}
		return result;
	}
	
	/**
	 * Sets no timeouts. The caller owns the returned stream and must close it. Any failure yields
	 * null.
	 */
	public static InputStream getStreamFromURL(String imageURL){
        InputStream in = null;
        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            in = connection.getInputStream();
        }catch (Exception e){
            e.printStackTrace();
        }
        return in;
    }
	
	/**
	 * Same multipart flow as httpPostWithFile, but each part's name comes from the Files bean's
	 * getName() while the content is read from its getPath(). This variant also applies the
	 * 30-second upload connection timeout.
	 */
	public static String httpPostWithFiles(String url, List<Files> files,
			Map<String, Object> params) {
		DebugLog.i(TAG,url);
		String responseData = null;
		HttpClient httpclient = null;
		HttpPost httpPost = null;
		try {
			httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,TIMEOUT_FILE_UPLOAD);

			MultipartEntity mpEntity = new MultipartEntity(); 
			httpPost = new HttpPost(url);
			if(params!=null){
		    Set<String> querysets = params.keySet();
		    Iterator<String> it = querysets.iterator();
		    while (it.hasNext()) {
				String queryParam = (String) it.next();
				StringBody _stringBody = new StringBody(params.get(queryParam).toString(), Charset.forName("UTF-8"));
				FormBodyPart fbp = new FormBodyPart(queryParam, _stringBody);
				mpEntity.addPart(fbp);
				DebugLog.i(TAG,"Post params -->"+queryParam+":"+params.get(queryParam));
			}
			}
			// files must be non-null. A path that does not exist only fails when the request is
			// executed, and the catch then returns null.
			for (Files file : files)
			{
				String filePath = file.getPath();
				File _file = new File(filePath);
				FileBody fileBody = new FileBody(_file, "application/octet-stream");
				
				FormBodyPart fbp = new FormBodyPart(file.getName(), fileBody);
				mpEntity.addPart(fbp);
				DebugLog.i(TAG,"Post files -->"+file.getName()+":"+filePath);
			}
			httpPost.setEntity(mpEntity);
			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			// As in httpPostWithFile, the body is returned whatever the status code.
			responseData = EntityUtils.toString(resEntity, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpPost != null) {
				httpPost.abort();
			}
			httpclient.getConnectionManager().shutdown();
		}
		return responseData;
	}
	
}
