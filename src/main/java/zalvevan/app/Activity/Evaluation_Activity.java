/*
 * Sends a rating and comment for one order. The user_id and order_id come from the launching
 * intent, the star value from the rating bar, and the comment from the radio group or the edit
 * text. The submit button posts these through HttpUtil.sendHttpPostRequest. If the response code
 * check passes, the activity sets RESULT_OK and finishes; if the request fails, it shows a toast.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;

import Util.HttpCallbackListener;
import Util.HttpUtil;
import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import zalvevan.app.R;

/*
 * 
 * 我要评价
 * 
 */
public class Evaluation_Activity extends Activity {
	
	private String user_id;
	private String order_id;
	private TextView evaluat_star;
	/**
	 * If the rating bar is never moved, "3" is sent; the comment stays empty unless a radio button
	 * or typed text sets it.
	 */
	private String star = "3";
	private String comment = "";
	private String state = "4";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluat_layout);
		title_view evaluat_title = (title_view) findViewById(R.id.evaluat_title);
		evaluat_title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {finish();}
		});
		evaluat_title.setRightImg_Gone();
		
		user_id = getIntent().getStringExtra("user_id");
		order_id = getIntent().getStringExtra("order_id");
		
		RatingBar evaluat_rating = (RatingBar) findViewById(R.id.evaluat_rating);
		evaluat_star = (TextView) findViewById(R.id.evaluat_star);
		evaluat_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
				// The float rating becomes text directly, so 4.5 is shown and sent as "4.5".
				evaluat_star.setText(String.valueOf(rating)+" 分");
				 star = String.valueOf(rating);
			}
		});
		
		RadioGroup evaluat_rg = (RadioGroup) findViewById(R.id.evaluat_rg);
		evaluat_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A radio choice sets a preset comment, which typed text longer than one character
				// later replaces.
				if (checkedId == R.id.evaluat_rg_rb1) {comment = "用户选择默认-差评";}
				else if (checkedId == R.id.evaluat_rg_rb2) {comment = "用户选择默认-好评";}
			}
		});
		
		final EditText evaluat_edittext = (EditText) findViewById(R.id.evaluat_edittext);
		
		Button evaluat_bt = (Button) findViewById(R.id.evaluat_bt);
		evaluat_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only text of two or more characters counts: a single typed character is ignored,
				// so the radio choice, or the empty default, is sent.
				if (evaluat_edittext.getText().length() > 1) {comment = evaluat_edittext.getText().toString();}
				// Only the comment is URL-encoded; ids and the star value such as "4.0" go in as
				// they are, and state is sent as 4.
				String  params = "&user_id="+user_id+"&order_id="+order_id+"&star="+star+"&comment="+encodeParam(comment)+"&state=4";
				sendEvalute(params);
			}
		});
		
	}
	
	private void sendEvalute(String param) {
		String address = HttpJsonUrl.comment_Address;
		HttpUtil.sendHttpPostRequest(address, param, new HttpCallbackListener() {

			@Override
			public void OnFinish(final String response) {
				// UI work is posted with runOnUiThread from the callback. If the response code
				// check fails, nothing is shown and the screen stays open.
				if (Utility.handleCodeResponse(response)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent intent_menu_order =new Intent();
							setResult(RESULT_OK, intent_menu_order);
							Toast.makeText(Evaluation_Activity.this,"评价成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				}
			}

			@Override
			public void OnError(Exception e) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(Evaluation_Activity.this, "服务器繁忙,请稍后", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
