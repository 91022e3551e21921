/*
 * Routes all of the app's HTTP traffic through one shared AsyncHttpClient, so every request
 * carries whatever Authorization header and redirect settings were set most recently. Callers pass
 * a response handler, and results arrive later through that handler rather than as return values.
 * The header and the options are process-wide static state, so setting them in one place changes
 * every later request from anywhere in the app.
 */
package cn.teltaren.zhaokeyi.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class HttpHelper {
	/**
	 * Public and mutable, so any code may reconfigure it; every wrapper below reads this field at
	 * call time.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void setBasicAuth(String auth) {
		// Removing first clears any earlier credentials before the new ones go on. The argument
		// must already be the encoded Basic token, because only the "Basic " prefix is added here.
		client.removeHeader("Authorization");
		client.addHeader("Authorization", "Basic " + auth);
	}
	
	public static void setOptions(boolean enableRedirects) {
		// One flag drives all three library redirect switches: following redirects at all,
		// following relative ones and following circular ones.
		client.setEnableRedirects(enableRedirects, enableRedirects, enableRedirects);
	}

	/**
	 * Performs an HTTP GET request with the specified parameters.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param params
	 *            additional GET parameters to send along with the request.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}

	/**
	 * Performs an HTTP GET request, without any parameters.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
	}

	/**
	 * Performs an HTTP GET request with the specified parameters and headers.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param params
	 *            additional GET parameters to send along with the request.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */
	public static void getWithHeaders(Context ctx, String url, Header[] headers, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// The Context lets the library cancel these requests per Context. The extra headers go out
		// alongside the client-wide ones, such as Authorization.
		client.get(ctx, url, headers, params, responseHandler);
	}

	/**
	 * Performs an HTTP POST request with the specified parameters.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param params
	 *            additional POST parameters to send along with the request.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(url, params, responseHandler);
	}

	/**
	 * Performs an HTTP POST request with an entity of type application/json.
	 */
	public static void postJson(Context ctx, String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {
		// The entity must already hold JSON text; the content-type string only labels the body and
		// does not convert it.
		client.post(ctx, url, entity, "application/json", responseHandler);
	}

	/**
	 * Performs an HTTP POST request with the specified entity and headers.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param entity
	 *            the body to send along with the request.
	 * @param headers
	 *            the headers to send along with the request.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */
	public static void postWithHeaders(Context ctx, String url, HttpEntity entity, Header[] headers,
			AsyncHttpResponseHandler responseHandler) {
		// A null content type means no type is forced here, so the entity's own content type, if
		// it has one, is what gets sent.
		client.post(ctx, url, headers, entity, null, responseHandler);
	}

	public static void putJson(Context ctx, String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {
		// Mirrors postJson but uses the PUT method; the entity must already hold JSON text.
		client.put(ctx, url, entity, "application/json", responseHandler);
	}
}
