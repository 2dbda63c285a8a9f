/*
 * Checks the remark screen and the feedback screen. On the remark screen each ticked phrase is
 * added to the text box, and confirm returns the box's text as "description". The feedback screen
 * sends the typed text with the stored user id and shows the reply as a toast.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.PhonePreferenceUtil;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RemarkAndFeedbackTest {

	@Before
	public void setUp() {
		TestServer.reset();
	}

	@Test
	public void remarkReturnsCheckedPhrasesAndTypedText() {
		Description_Activity activity = Robolectric.buildActivity(Description_Activity.class).setup().get();
		((CheckBox) activity.findViewById(R.id.remake_checkbox1)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.remake_checkbox3)).setChecked(true);
		((EditText) activity.findViewById(R.id.description_beizhu_et)).append(" 请带鞋套");
		activity.findViewById(R.id.description_confirm_bt).performClick();
		assertEquals("家里有宠物 上门前打电话通知 请带鞋套", shadowOf(activity).getResultIntent().getStringExtra("description"));
	}

	@Test
	public void tickingKeepsTypedText() {
		Description_Activity activity = Robolectric.buildActivity(Description_Activity.class).setup().get();
		EditText box = activity.findViewById(R.id.description_beizhu_et);
		// Ticking after typing adds the phrase after the typed text with a space, rather than
		// replacing it.
		box.setText("请带鞋套");
		((CheckBox) activity.findViewById(R.id.remake_checkbox2)).setChecked(true);
		assertEquals("请带鞋套 很久没打扫了", box.getText().toString());
	}

	@Test
	public void feedbackArrivesWholeAndShowsReply() {
		// The reply text is read from the drop_price key.
		TestServer.answer("comment/suggest", 200, "{\"drop_price\":\"谢谢您的反馈\"}");
		PhonePreferenceUtil.setBoolean(RuntimeEnvironment.getApplication(), PhonePreferenceUtil.SHOW_PHONE, "13800000000", "3", true);
		Feedback_activity activity = Robolectric.buildActivity(Feedback_activity.class).setup().get();
		((EditText) activity.findViewById(R.id.feedbak_edittext)).setText("门没锁 & 钥匙=1+1");
		activity.findViewById(R.id.title_right_text).performClick();
		// TestServer decodes the request text, so &, = and + show up exactly as typed.
		assertTrue(TestServer.awaitRequest("comment/suggest", 1).endsWith("&user_id=3&content=门没锁 & 钥匙=1+1"));
		TestServer.await(() -> "谢谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
	}
}
