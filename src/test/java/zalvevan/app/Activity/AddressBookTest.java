/*
 * Drives the address-book screen against TestServer. setUp serves a two-row list, stores a
 * logged-in phone and user id, starts the activity and waits for its adapter, so every test begins
 * with rows for addresses 11 and 12. Tests then type into the form, click, swipe or long-press.
 * Each one checks both the request text TestServer recorded and the list, toasts or result intent
 * that follow. TestServer keeps each request as its decoded query and body, so assertions can
 * match plain field text.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.PhonePreferenceUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

	/**
	 * Shared by the tests; addsAfterTheListFailedToLoad builds a second instance of its own.
	 */
	private AddMyAdrress_Activity activity;
	private ListView list;

	@Before
	public void setUp() {
		TestServer.reset();
		TestServer.answer("order/my_address", 200, "{\"user_id\":\"3\",\"orders\":["
				+ "{\"address_id\":\"11\",\"address\":\"幸福路1号\",\"phone_mob\":\"13800000000\"},"
				+ "{\"address_id\":\"12\",\"address\":\"光明路2号\",\"phone_mob\":\"13900000000\"}]}");
		TestServer.answer("order/add_address", 200, "{\"message\":\"添加成功\"}");
		TestServer.answer("order/address_drop", 200, "{\"message\":\"删除成功\"}");
		// Marks user 3 with phone 13800000000 as logged in; the list request is then checked for
		// that user id, read from these preferences.
		PhonePreferenceUtil.setBoolean(RuntimeEnvironment.getApplication(), PhonePreferenceUtil.SHOW_PHONE, "13800000000", "3", true);
		activity = Robolectric.buildActivity(AddMyAdrress_Activity.class).setup().get();
		list = activity.findViewById(R.id.mydress_list);
		// The list response is only applied when the main looper runs, and await idles it
		// repeatedly; a non-null adapter marks that point.
		TestServer.await(() -> list.getAdapter() != null);
		assertTrue(TestServer.requests("order/my_address").get(0).contains("user_id=3"));
	}

	/**
	 * Builds a fresh row view from the adapter instead of reading an on-screen child, so no layout
	 * is needed; tv_name holds the address, a newline and the phone.
	 */
	private String row(int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void listsAndAddsAddresses() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("幸福路1号\n13800000000", row(0));

		((EditText) activity.findViewById(R.id.address_address_et)).setText("路");
		activity.findViewById(R.id.title_right_text).performClick();
		assertEquals("添加地址不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.address_address_et)).setText("和平街");
		((EditText) activity.findViewById(R.id.address_menpainum)).setText("5号 & 6室");
		((EditText) activity.findViewById(R.id.address_phonemob)).setText("13700000000");
		// Re-answered before the second click so the list reload that follows the add returns the
		// new address 13 as a third row.
		TestServer.answer("order/my_address", 200, "{\"user_id\":\"3\",\"orders\":["
				+ "{\"address_id\":\"11\",\"address\":\"幸福路1号\",\"phone_mob\":\"13800000000\"},"
				+ "{\"address_id\":\"12\",\"address\":\"光明路2号\",\"phone_mob\":\"13900000000\"},"
				+ "{\"address_id\":\"13\",\"address\":\"和平街5号 & 6室\",\"phone_mob\":\"13700000000\"}]}");
		activity.findViewById(R.id.title_right_text).performClick();
		String sent = TestServer.awaitRequest("order/add_address", 1);
		// The address value is the street and the door number joined, and the user id comes from
		// the stored login.
		assertTrue(sent, sent.contains("&user_id=3&phone_mob=13700000000&address=和平街5号 & 6室&"));
		TestServer.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("和平街5号 & 6室\n13700000000", row(2));
		// Calls the long-press listener directly with the row at position 2; the dialog's first
		// item picks that address, and the result carries its id 13 before the screen finishes.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(2, null, list), 2, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("13", shadowOf(activity).getResultIntent().getStringExtra("addressid"));
		TestServer.await(activity::isFinishing);
	}

	@Test
	public void addsAfterTheListFailedToLoad() {
		// Overrides setUp's answer before a second activity is built, so this instance's first
		// load fails with 500 and shows the failure toast.
		TestServer.answer("order/my_address", 500, "");
		activity = Robolectric.buildActivity(AddMyAdrress_Activity.class).setup().get();
		TestServer.await(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		// The next list answer, served after the add, has one row; the await below passes only if
		// adding reloads the list even though the first load never set an adapter.
		TestServer.answer("order/my_address", 200, "{\"user_id\":\"3\",\"orders\":[{\"address_id\":\"13\",\"address\":\"和平街5号\"}]}");
		((EditText) activity.findViewById(R.id.address_address_et)).setText("和平街");
		((EditText) activity.findViewById(R.id.address_menpainum)).setText("5号");
		((EditText) activity.findViewById(R.id.address_phonemob)).setText("13700000000");
		activity.findViewById(R.id.title_right_text).performClick();
		ListView rows = activity.findViewById(R.id.mydress_list);
		TestServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
	}

	@Test
	public void swipedRowDeletesItsAddress() {
		// Measure and layout at 480×800 so the ListView creates child rows; without them
		// getChildAt returns null.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// Child 1 is the row for address 12, and y is its vertical centre.
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down at x 400, a move to x 100 and up there: a 300-pixel leftward swipe across the row.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, y, 0));
		// The row's second child is the swipe menu; its left edge lying inside the row width means
		// it slid into view.
		ViewGroup menu = (ViewGroup) row.getChildAt(1);
		assertTrue("menu shown", menu.getLeft() < row.getWidth());

		// The menu's second button deletes: the drop request names address 12 and the list keeps
		// only address 11.
		menu.getChildAt(1).performClick();
		assertTrue(TestServer.awaitRequest("order/address_drop", 1).endsWith("&address_id=12"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("幸福路1号\n13800000000", row(0));
	}

	@Test
	public void longPressUsesAddress() {
		// Long-pressing row 0 and picking the first dialog item returns id 11 and the bare
		// address, without the phone that the row text adds.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("11", result.getStringExtra("addressid"));
		assertEquals("幸福路1号", result.getStringExtra("chooseaddress"));
		TestServer.await(activity::isFinishing);
	}
}
