/*
 * Covers the order list and the rating screen. setUp serves two orders for user 3, one in state 1
 * and one in state 3, and stores that user as logged in. The list test reaches MenuOrder_Activity
 * from the main screen's title image, then checks state text, date and time, and where each row's
 * button leads. The rating test checks the comment request and that only a 200 answer finishes the
 * screen.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.PhonePreferenceUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	@Before
	public void setUp() {
		TestServer.reset();
		TestServer.answer("order/index", 200, "{\"user_id\":\"3\",\"orders\":["
				+ "{\"order_id\":\"5\",\"user_id\":\"3\",\"cate\":\"日常保洁\",\"state\":\"1\",\"add_time\":\"2026-12-12 08:00\","
				+ "\"address\":\"幸福路1号\",\"date\":\"2026-12-14\",\"time\":\"8:00-12:00\",\"price\":\"160\"},"
				+ "{\"order_id\":\"4\",\"user_id\":\"3\",\"cate\":\"深度保洁\",\"state\":\"3\",\"add_time\":\"2026-12-01 09:00\","
				+ "\"address\":\"光明路2号\",\"date\":\"2026-12-03\",\"time\":\"9:00-11:00\",\"price\":\"120\"}]}");
		PhonePreferenceUtil.setBoolean(RuntimeEnvironment.getApplication(), PhonePreferenceUtil.SHOW_PHONE, "13800000000", "3", true);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsOrdersAndOpensThem() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only the started intent is taken from the main screen; the order list is then built from
		// it in its own controller.
		main.findViewById(R.id.title_right_img).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MenuOrder_Activity.class.getName(), opened.getComponent().getClassName());
		MenuOrder_Activity activity = Robolectric.buildActivity(MenuOrder_Activity.class, opened).setup().get();
		ListView list = activity.findViewById(R.id.listview_id);
		// The list request carries the stored user id.
		TestServer.await(() -> list.getAdapter() != null);
		assertTrue(TestServer.requests("order/index").get(0).endsWith("&user_id=3"));
		View waiting = list.getAdapter().getView(0, null, list);
		View finished = list.getAdapter().getView(1, null, list);
		// State 1 shows as waiting, and the date and time are joined by a space.
		assertEquals("等待安排", text(waiting, R.id.menu_oder_state));
		assertEquals("2026-12-14 8:00-12:00", text(waiting, R.id.menu_order_datatime));
		// State 3 shows as completed, and the row button becomes a rating button.
		assertEquals("交易完成", text(finished, R.id.menu_oder_state));
		assertEquals("评价", text(finished, R.id.menu_order_open_bt));

		// The waiting order's button opens the details screen with order id 5 through a plain
		// start.
		waiting.findViewById(R.id.menu_order_open_bt).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Orde_Activity.class.getName(), details.getComponent().getClassName());
		assertEquals("5", details.getStringExtra("order_id"));

		// The completed order's button opens the rating screen for a result, passing user id 3 and
		// order id 4.
		finished.findViewById(R.id.menu_order_open_bt).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Evaluation_Activity.class.getName(), rate.getComponent().getClassName());
		assertEquals("3", rate.getStringExtra("user_id"));
		assertEquals("4", rate.getStringExtra("order_id"));

		// An OK result from rating makes the list ask order/index a second time.
		shadowOf(activity).receiveResult(rate, Activity.RESULT_OK, new Intent());
		TestServer.awaitRequest("order/index", 2);
	}

	@Test
	public void ratingIsSentAndReturnsOk() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Evaluation_Activity.class)
				.putExtra("user_id", "3").putExtra("order_id", "4");
		Evaluation_Activity activity = Robolectric.buildActivity(Evaluation_Activity.class, intent).setup().get();
		((RatingBar) activity.findViewById(R.id.evaluat_rating)).setRating(5);
		((RadioButton) activity.findViewById(R.id.evaluat_rg_rb2)).setChecked(true);
		Button send = activity.findViewById(R.id.evaluat_bt);

		// A 400 answer leaves the screen open; the request still shows the rating as 5.0 and a
		// preset comment, since nothing was typed.
		TestServer.answer("comment/addcomment", 400, "");
		send.performClick();
		assertEquals("app=comment&act=addcomment&user_id=3&order_id=4&star=5.0&comment=用户选择默认-好评&state=4",
				TestServer.awaitRequest("comment/addcomment", 1));
		assertFalse(activity.isFinishing());

		TestServer.answer("comment/addcomment", 200, "");
		((EditText) activity.findViewById(R.id.evaluat_edittext)).setText("打扫得很干净 & 准时");
		send.performClick();
		assertTrue(TestServer.awaitRequest("comment/addcomment", 2).contains("&comment=打扫得很干净 & 准时&state=4"));
		TestServer.await(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
