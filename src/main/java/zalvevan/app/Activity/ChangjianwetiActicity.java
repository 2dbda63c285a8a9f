/*
 * Shows a help article in a WebView by loading the article endpoint with ar_id=4, and the title's
 * back arrow closes the screen.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;

import View.title_view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zalvevan.app.R;

/*
 *
 *   常见问题
 * 
 */
public class ChangjianwetiActicity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changjianwenti_webview);
		title_view changjianwenti_title = (title_view) findViewById(R.id.changjianwenti_title);
		changjianwenti_title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {finish();}
		});
		WebView changjianwenti_webView = (WebView) findViewById(R.id.changjianwenti_webView);
		String url = HttpJsonUrl.article_Address+"&ar_id=4";
		changjianwenti_webView.loadUrl(url);
		// Returning true after loadUrl keeps every followed link inside this WebView instead of
		// passing it to another app.
		changjianwenti_webView.setWebViewClient(new WebViewClient(){
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) { 
	            view.loadUrl(url);   
	            return true;   
	        }   
	    });
	}

}
