/*
 * Writes a successful binary response body through FileUtils.saveBytes using the stored Context;
 * no caller is notified on either success or failure.
 */
package cn.teltaren.zhaokeyi.http;

import android.content.Context;

import cn.teltaren.zhaokeyi.util2.FileUtils;

import org.apache.http.Header;

class ByteCacheHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final Context context;
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
    	System.out.println("statusCode : "+statusCode);
    	// Only status 200 is saved; any other status that reaches onSuccess is printed and its
    	// bytes are dropped.
    	if(statusCode == 200){
    		FileUtils.saveBytes(context, binaryData);
    	}
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {    	
    	System.out.println("error : "+error);
    }

    ByteCacheHandler(Context context){
    	super();
    	this.context = context;
    }
}
