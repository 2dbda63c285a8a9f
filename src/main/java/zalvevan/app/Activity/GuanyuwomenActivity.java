/*
 * Shows a server-hosted article (ar_id=8 on the article address) in a WebView, under a title bar
 * whose left control closes the screen.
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

public class GuanyuwomenActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyuwomen_webview);
		title_view guanyuwomen_title=(title_view)findViewById(R.id.guanyuwomen_title);
		guanyuwomen_title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GuanyuwomenActivity.this.finish();
			}
		});
		WebView guanyuwomen_webView=(WebView)findViewById(R.id.guanyuwomen_webView);
		String url=HttpJsonUrl.article_Address+"&ar_id=8";
		guanyuwomen_webView.loadUrl(url);
		// Loading the URL in the same view and returning true keeps link taps inside this WebView
		// instead of handing them to a browser.
		guanyuwomen_webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
}
