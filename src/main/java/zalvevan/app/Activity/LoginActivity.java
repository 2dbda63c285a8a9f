/*
 * Logs a user in with a phone number and an SMS code. getCode binds the phone field, code button,
 * progress bar and hint text, and wires the request-code flow with a 60-second countdown driven by
 * the handler. getLogin wires the confirm button, which sends the phone and code to the login
 * address. A successful login stores the phone and user id under "showphone", returns RESULT_OK
 * and finishes. The agreement link swaps the form for a WebView, and it temporarily rebinds the
 * title's left control to return to the form.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;
import DB.PhonePreferenceUtil;

import Util.HttpCallbackListener;
import Util.HttpUtil;
import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import zalvevan.app.R;

public class LoginActivity extends Activity {
	private Button login_getCode_bt;
	private Button login_confirm_bt;
	private EditText login_phone_mob_et;
	private EditText login_code_et;
	private ProgressBar login_progressBar;
	private TextView login_hint_tv;
	/**
	 * Created when the activity is constructed on the main thread, so runnables posted here run on
	 * the UI thread.
	 */
	private Handler handler = new Handler();
	private int time = 60;
	/**
	 * Ticks once a second after the code button is tapped. Because time is decremented after the
	 * check, starting at 60 the button shows "59 S", then "58 S", down to "0 S". On the next tick
	 * the check 0 > 0 fails and time is -1, so the else branch re-enables the button and resets
	 * time to 60 for the next request.
	 */
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			if (time-- > 0) {
				login_getCode_bt.setText(time + " S");
				handler.postDelayed(countdownRunnable, 1000);
			} else {
				login_getCode_bt.setEnabled(true);
				login_progressBar.setVisibility(View.GONE);
				login_getCode_bt.setText("重新获取验证码");
				login_hint_tv.setText("如果收不到短信,请重新获取验证码");
				time = 60;
			}
		}
	};
	String user_id = "";
	String phone_mob = "";
	private ProgressDialog progressDialog;
	title_view title_view;
	WebView login_webView;
	LinearLayout login_linearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		title_view = (title_view) findViewById(R.id.login_title);
		title_view.setRightImg_Gone();
		title_view.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});
		TextView login_agreement_tx = (TextView) findViewById(R.id.login_agreement_txx);
		login_agreement_tx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The views are looked up here rather than in onCreate because only this agreement
				// path and its back handler use them.
				login_webView = (WebView) findViewById(R.id.login_webView);
				login_linearlayout = (LinearLayout) findViewById(R.id.login_linearlayout);
				login_linearlayout.setVisibility(View.GONE);
				login_webView.setVisibility(View.VISIBLE);
				// The left control now hides the agreement and shows the form again, then restores
				// the original finish behaviour, so two taps are needed to leave from the
				// agreement view.
				title_view.setLeftOnclicListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						login_linearlayout.setVisibility(View.VISIBLE);
						login_webView.setVisibility(View.GONE);
						title_view.setLeftOnclicListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								LoginActivity.this.finish();
							}
						});
					}
				});
				String url = HttpJsonUrl.article_Address + "&ar_id=1";
				login_webView.loadUrl(url);
				login_webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						view.loadUrl(url);
						return true;
					}
				});
			}
		});
		// getLogin's handler reads login_phone_mob_et and login_hint_tv, which getCode binds, so
		// both must run during onCreate before any tap.
		getCode();
		getLogin();
	}

	private void getLogin() {
		login_confirm_bt = (Button) findViewById(R.id.login_confirm_bt);
		login_code_et = (EditText) findViewById(R.id.login_code_et);
		login_confirm_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty code is rejected locally; whether the code is right is decided by
				// the server reply.
				if (login_code_et.getText().length() > 0) {
					String params = "&phone="
							+ login_phone_mob_et.getText().toString()
							+ "&password="
							+ login_code_et.getText().toString();
					// The phone is captured at tap time because the login callback stores it in
					// the preferences later.
					phone_mob = login_phone_mob_et.getText().toString();
					queryFromServerLogin(params);
					// 隐藏软键盘
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					login_hint_tv.setText("验证码不能为空");
				}
			}
		});
	}

	private void getCode() {
		login_phone_mob_et = (EditText) findViewById(R.id.login_phone_mob_et);
		login_getCode_bt = (Button) findViewById(R.id.login_getCode_bt);
		login_progressBar = (ProgressBar) findViewById(R.id.login_progressBar);
		login_hint_tv = (TextView) findViewById(R.id.login_hint_tv);
		// The code button is enabled only while the field holds exactly 11 characters; for
		// example, typing a 12th character disables it again.
		login_phone_mob_et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (login_phone_mob_et.getText().length() == 11) {
					login_hint_tv.setText("获取验证码");
					login_getCode_bt.setEnabled(true);
				} else {
					login_getCode_bt.setEnabled(false);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable e) {
			}
		});

		login_getCode_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone field is locked so the number the code was sent to cannot change
				// during the countdown.
				login_phone_mob_et.setEnabled(false);
				login_getCode_bt.setEnabled(false);
				login_progressBar.setVisibility(View.VISIBLE);
				login_hint_tv.setText("如果接收不到短信,请稍等60秒后重新获取");
				handler.postDelayed(countdownRunnable, 1000);
				login_getCode_bt.setText("60 S");
				// Unlike the login fragment, this one has no leading "&" and is sent as a POST
				// body through sendHttpPostRequest.
				String params = "phone="
						+ login_phone_mob_et.getText().toString();
				queryFromServerCode(params);
			}
		});
	}

	private void queryFromServerCode(final String params) {
		String address = HttpJsonUrl.Yanzhengma_Address;
		showProgressDialog("请求验证码中...请稍等");
		HttpUtil.sendHttpPostRequest(address, params, new HttpCallbackListener() {
			@Override
			public void OnFinish(final String response) {
				// The callback comes on the request's thread, so both paths go through runOnUiThread.
				if (Utility.handleCodeResponse(response)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							closeProgressDialog();
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							closeProgressDialog();
							login_hint_tv.setText("无法接收到验证码");
						}
					});
				}
			}

			@Override
			public void OnError(Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
						Toast.makeText(LoginActivity.this, "服务器繁忙,请稍后",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	private void queryFromServerLogin(final String params) {
		String address = HttpJsonUrl.Login_Address;
		showProgressDialog("正在登陆···请稍等");
		HttpUtil.sendHttpRequest(address, params, new HttpCallbackListener() {
			@Override
			public void OnFinish(final String response) {
				// handleUserResponse yields the user id; the comparison with "" decides between
				// storing the login and showing the wrong-code message.
				user_id = Utility.handleUserResponse(response);
				if (user_id != "") {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PhonePreferenceUtil.setBoolean(LoginActivity.this,
									"showphone", phone_mob, user_id, true);
							closeProgressDialog();
							Intent myIntent = new Intent();
							// The caller that started this screen for a result gets RESULT_OK with
							// an empty intent; the stored preferences carry the actual user data.
							setResult(RESULT_OK, myIntent);
							LoginActivity.this.finish();
						}
					});
				} else {
					closeProgressDialog();
					// wrongCodeRunnable goes through the main-thread handler because this callback
					// runs on the request's thread; it clears the code box and shows the error
					// hint.
					handler.post(wrongCodeRunnable);
				}
			}

			@Override
			public void OnError(Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
						Toast.makeText(LoginActivity.this, "登录失败,请重新登录!",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	Runnable wrongCodeRunnable = new Runnable() {
		@Override
		public void run() {
			login_hint_tv.setText("您输入的验证码有误,请重新输入！");
			login_code_et.setText("");
		}
	};

	private void showProgressDialog(String msg) {
		// The dialog is made once and reused; each show sets its own message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	private void closeProgressDialog() {
		// The dialog only exists after the first showProgressDialog call, so this guard covers
		// callbacks that arrive before any dialog was made.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		LoginActivity.this.finish();
		super.onBackPressed();
	}
}
