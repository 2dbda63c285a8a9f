/*
 * Collects free-text feedback and sends it to the server as a GET request. The title bar's right
 * text submits the form and the left control closes the screen. The submit handler builds a query
 * fragment from the user id kept under "showphone" in the phone preferences (LoginActivity writes
 * that entry after a login) and the encoded text. feedbakServerAddress appends that fragment to
 * the suggestion address, parses the reply with Utility.handleDrop_priceResponse and shows the
 * result as a toast.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;
import DB.PhonePreferenceUtil;

import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import zalvevan.app.R;

public class Feedback_activity extends Activity {
	EditText feedbak_edittext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		feedbak_edittext=(EditText)findViewById(R.id.feedbak_edittext);
		title_view feedback_title=(title_view)findViewById(R.id.feedback_title);
		feedback_title.setRightTxt_VISIBLE();
		feedback_title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Feedback_activity.this.finish();
			}
		});
		feedback_title.setRightTextOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The content goes through AddMyAdrress_Activity.encodeParam before it is
				// appended, so the fragment reads like &user_id=12&content=<encoded text>.
				String params="&user_id="+PhonePreferenceUtil.getUser_Id(Feedback_activity.this, "showphone")+
						"&content="+AddMyAdrress_Activity.encodeParam(feedbak_edittext.getText().toString());
				feedbakServerAddress(params);
			}
		});
	}
	private void feedbakServerAddress(String params) {
		String urladdress=HttpJsonUrl.suggest_Address+params;
		// The 5000 passed to the xUtils HttpUtils constructor is the connection timeout in
		// milliseconds.
		HttpUtils httpUtils=new HttpUtils(5000);
		httpUtils.send(HttpRequest.HttpMethod.GET, urladdress, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json=responseInfo.result;
				String info=Utility.handleDrop_priceResponse(json);
				if(info!="谢谢您的反馈"){
					Toast.makeText(Feedback_activity.this,info , 500).show();
					// On this branch the input box is also cleared, so a second tap does not
					// resend the same text.
					feedbak_edittext.setText("");
				}else {
					Toast.makeText(Feedback_activity.this,info , Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// Network or HTTP failures only show a toast; the typed text is kept so the user
				// can retry.
				Toast.makeText(Feedback_activity.this,"请求失败" , Toast.LENGTH_SHORT).show();
			}
		});
	}
}
