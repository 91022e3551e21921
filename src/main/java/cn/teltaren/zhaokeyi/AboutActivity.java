/*
 * Shows an about page: on creation it wires the back button and sets up the WebView, then asks
 * WordpressApi.fetchAppVersion for an HTML string. The callback renders that string in the
 * WebView, or shows a network-error toast instead.
 */
package cn.teltaren.zhaokeyi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
		//加载WebView
		WordpressApi.fetchAppVersion(new LoadAboutCallback());
	}

	/**
	 * JavaScript is switched on for the loaded HTML, and zoom support and the zoom controls are
	 * both off, so the page keeps a fixed scale.
	 */
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		webView=(WebView)findViewById(R.id.about_webview);
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	//加载关于页面信息
	private final class LoadAboutCallback extends ResultCallback<String> {
		@Override
		public void onSuccess(String result) {
			// A null body counts as a failed load and gets the same toast as onError; the HTML is
			// loaded with a null base URL, so relative links in it have no page to resolve
			// against.
			if(result!=null){
				webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
			}else{
				Toast.makeText(AboutActivity.this, "亲，网络不给力哦！", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(String errorMsg) {
			Toast.makeText(AboutActivity.this, "亲，网络不给力哦！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
