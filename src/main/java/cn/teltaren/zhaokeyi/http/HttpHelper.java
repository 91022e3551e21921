package cn.teltaren.zhaokeyi.http;

import android.content.Context;

import com.a.a.a.al;
import com.a.a.a.b_2;
import com.a.a.a.h;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class HttpHelper {
	public static b_2 client = new b_2();
	
	public static void setBasicAuth(String auth) {
		client.b("Authorization");
		client.a("Authorization", "Basic " + auth);
	}
	
	public static void setOptions(boolean gzip_os_disabled) {
		client.a(gzip_os_disabled, gzip_os_disabled, gzip_os_disabled);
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
	public static void get(String url, al params, h responseHandler) {
		client.b(url, params, responseHandler);
	}

	/**
	 * Performs an HTTP GET request, without any parameters.
	 * 
	 * @param url
	 *            the URL to send the request to.
	 * @param responseHandler
	 *            the response handler instance that should handle the response.
	 */
	public static void get(String url, h responseHandler) {
		client.b(url, responseHandler);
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
	public static void getWithHeaders(Context ctx, String url, Header[] headers, al params, h responseHandler) {
		client.b(ctx, url, headers, params, responseHandler);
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

	public static void post(String url, al params, h responseHandler) {
		client.c(url, params, responseHandler);
	}

	/**
	 * Performs an HTTP POST request with an entity of type application/json.
	 */
	public static void postJson(Context ctx, String url, HttpEntity entity, h responseHandler) {
		client.a(ctx, url, entity, "application/json", responseHandler);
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
			h responseHandler) {
		client.a(ctx, url, headers, entity, null, responseHandler);
	}

	public static void putJson(Context ctx, String url, HttpEntity entity, h responseHandler) {
		client.b(ctx, url, entity, "application/json", responseHandler);
	}
}
