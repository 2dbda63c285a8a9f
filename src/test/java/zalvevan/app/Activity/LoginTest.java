/*
 * Checks the phone login screen. The code button unlocks only for an 11-digit phone; pressing it
 * starts a per-second countdown and locks the phone field. The confirm button sends phone and code
 * to member/app_login. A reply without a member object clears the code field and shows an error
 * hint. A reply with member.user_id finishes the screen with RESULT_OK after storing the login
 * flag, phone and user id in PhonePreferenceUtil.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.PhonePreferenceUtil;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginActivity activity;
	private EditText phone;
	private EditText code;
	private Button getCode;
	private TextView hint;

	@Before
	public void setUp() {
		TestServer.reset();
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		phone = activity.findViewById(R.id.login_phone_mob_et);
		code = activity.findViewById(R.id.login_code_et);
		getCode = activity.findViewById(R.id.login_getCode_bt);
		hint = activity.findViewById(R.id.login_hint_tv);
	}

	private void login(String typed) {
		code.setText(typed);
		activity.findViewById(R.id.login_confirm_bt).performClick();
	}

	@Test
	public void codeThenLogin() {
		TestServer.answer("member/ajax_code", 200, "");
		// Ten digits keep the button disabled; the eleventh enables it.
		phone.setText("1380000000");
		assertFalse(getCode.isEnabled());
		phone.setText("13800000000");
		assertTrue(getCode.isEnabled());
		getCode.performClick();
		// TestServer joins query and body with no separator, so "act=ajax_code" ends the query and
		// the phone travels in the body.
		assertTrue(TestServer.awaitRequest("member/ajax_code", 1).endsWith("act=ajax_codephone=13800000000"));
		assertEquals("60 S", getCode.getText().toString());
		// idleFor advances the paused main looper's clock by one second, ticking 60 S down to 59
		// S.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59 S", getCode.getText().toString());
		assertFalse(phone.isEnabled());

		// An empty code is rejected on the screen itself: the hint is shown and no login request
		// is recorded.
		login("");
		assertEquals("验证码不能为空", hint.getText().toString());
		assertTrue(TestServer.requests("member/app_login").isEmpty());

		TestServer.answer("member/app_login", 200, "{}");
		// "{}" has no member object, so the screen treats the code as wrong and clears the field.
		login("111111");
		TestServer.await(() -> hint.getText().toString().equals("您输入的验证码有误,请重新输入！"));
		assertEquals("", code.getText().toString());

		TestServer.answer("member/app_login", 200, "{\"member\":{\"user_id\":\"3\"}}");
		login("222222");
		// This is the second login request; its body starts with "&phone=" right after the query.
		assertTrue(TestServer.awaitRequest("member/app_login", 2).endsWith("&phone=13800000000&password=222222"));
		TestServer.await(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(PhonePreferenceUtil.getBoolean(activity, PhonePreferenceUtil.SHOW_PHONE));
		assertEquals("13800000000", PhonePreferenceUtil.getUserPhone_Mob(activity, PhonePreferenceUtil.SHOW_PHONE));
		assertEquals("3", PhonePreferenceUtil.getUser_Id(activity, PhonePreferenceUtil.SHOW_PHONE));
	}

	@Test
	public void refusedCodeRequestSaysSo() throws InterruptedException {
		TestServer.answer("member/ajax_code", 400, "");
		phone.setText("13800000000");
		getCode.performClick();
		// the answer is shown on the main thread only: nothing changes until its looper runs
		for (int i = 0; i < 250 && TestServer.requests("member/ajax_code").isEmpty(); i++) {
			Thread.sleep(20);
		}
		// Gives the response time to arrive; the hint still shows the text set by the click, and
		// only then does await run the looper so the refusal text appears.
		Thread.sleep(300);
		assertEquals("如果接收不到短信,请稍等60秒后重新获取", hint.getText().toString());
		TestServer.await(() -> hint.getText().toString().equals("无法接收到验证码"));
	}
}
