/*
 * Exercises the main booking screen. setUp serves two cleaning categories, a version with a
 * contact phone, and answers for the first-order check and for order creation. start waits until
 * the first tab shows the category name and hourly price from cate/index. returnFrom feeds the
 * results of the address, time and remark screens straight into the main activity without running
 * them. After that the confirm button must send order/first_time and order/add and open the order
 * screen; other tests cover the missing-time toast, the login redirect and the side menu.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DB.PhonePreferenceUtil;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		TestServer.reset();
		// Each tab label is the category name, a newline, then the price with 元/小时, as start
		// checks for category 1 at 40.
		TestServer.answer("cate/index", 200, "{\"state\":\"1\",\"cates\":[{\"cate_id\":\"1\",\"cate_name\":\"日常保洁\",\"price\":\"40\"},"
				+ "{\"cate_id\":\"2\",\"cate_name\":\"深度保洁\",\"price\":\"60\"}]}");
		TestServer.answer("common/version", 200, "{\"version\":\"2.1\",\"link_phone\":\"13000000000\"}");
		TestServer.answer("order/first_time", 200, "");
		TestServer.answer("order/add", 200, "{\"order_id\":\"9\"}");
	}

	/**
	 * Stores phone 13800000000 and user 3 as the logged-in user; tests that skip this call start
	 * logged out.
	 */
	private static void logIn() {
		PhonePreferenceUtil.setBoolean(RuntimeEnvironment.getApplication(), PhonePreferenceUtil.SHOW_PHONE, "13800000000", "3", true);
	}

	private static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView tab = activity.findViewById(R.id.rb_tab1);
		TestServer.await(() -> tab.getText().toString().equals("日常保洁\n40元/小时"));
		return activity;
	}

	/** Taps a button that opens a screen for a result and returns that screen's result. */
	private static Intent returnFrom(MainActivity activity, int button, Intent data) {
		activity.findViewById(button).performClick();
		// Robolectric records a for-result start in both started lists; popping the plain list too
		// keeps later getNextStartedActivity calls from seeing this screen.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).getNextStartedActivity();
		// receiveResult calls the activity's onActivityResult with RESULT_OK and the data; the
		// request intent is returned so the caller can check which screen was asked for.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		return request;
	}

	@Test
	public void splashStartsMainScreenWithCategories() {
		// The splash screen must start a screen and finish; MainActivity is then built from that
		// very intent and must load categories, as the second tab's name and price show.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		TestServer.await(splash::isFinishing);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView tab2 = main.findViewById(R.id.rb_tab2);
		TestServer.await(() -> tab2.getText().toString().equals("深度保洁\n60元/小时"));
	}

	@Test
	public void placesOrderWithWhatTheScreensReturned() {
		logIn();
		MainActivity activity = start();
		((RadioButton) activity.findViewById(R.id.rb_tab2)).setChecked(true);
		assertEquals(AddMyAdrress_Activity.class.getName(), returnFrom(activity, R.id.main_mAddress_Button,
				new Intent().putExtra("addressid", "11").putExtra("chooseaddress", "幸福路1号")).getComponent().getClassName());
		returnFrom(activity, R.id.main_servicetime_chooce_bt, new Intent().putExtra("Orderdata", "2026-12-14")
				.putExtra("Ordertime", "8:00-12:00").putExtra("OrderNum", 4));
		returnFrom(activity, R.id.main_order_remark_bt, new Intent().putExtra("description", "家里有宠物 请带鞋套"));
		assertEquals("家里有宠物 请带鞋套", ((TextView) activity.findViewById(R.id.main_order_remark_tv)).getText().toString());

		activity.findViewById(R.id.main_confirm_bt).performClick();
		assertTrue(TestServer.awaitRequest("order/first_time", 1).endsWith("&user_id=3"));
		// The exact body fixes the field order. Category comes from the tab; address id and text
		// from the address result; phone from the stored login; date, time and count from the time
		// result; then the remark.
		assertEquals("app=order&act=add&user_id=3&cate_id=2&address_id=11&address=幸福路1号&phone_mob=13800000000"
				+ "&date=2026-12-14&time=8:00-12:00&num=4&description=家里有宠物 请带鞋套", TestServer.awaitRequest("order/add", 1));
		ShadowActivity shadow = shadowOf(activity);
		// The order screen opens once the add response is handled, with order id 9 taken from it
		// and isoneorder set.
		TestServer.await(() -> shadow.peekNextStartedActivity() != null);
		Intent order = shadow.getNextStartedActivity();
		assertEquals(Orde_Activity.class.getName(), order.getComponent().getClassName());
		assertEquals("9", order.getStringExtra("order_id"));
		assertTrue(order.getBooleanExtra("isoneorder", false));
	}

	@Test
	public void missingTimeSendsNothing() {
		// An address is chosen but no time, so confirm must stop at the toast before the
		// first-order check is sent.
		logIn();
		MainActivity activity = start();
		((RadioButton) activity.findViewById(R.id.rb_tab1)).setChecked(true);
		returnFrom(activity, R.id.main_mAddress_Button, new Intent().putExtra("addressid", "11").putExtra("chooseaddress", "幸福路1号"));
		activity.findViewById(R.id.main_confirm_bt).performClick();
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		assertTrue(TestServer.requests("order/first_time").isEmpty());
	}

	@Test
	public void confirmWithoutLoginOpensLogin() {
		// No logIn here, so confirm opens the login screen for a result instead of ordering.
		MainActivity activity = start();
		activity.findViewById(R.id.main_confirm_bt).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void leftMenuOpensItsScreensAndDials() {
		MainActivity activity = start();
		ListView menu = activity.findViewById(R.id.left_menu_lv);
		// Item 3's raw label is plain, while its rendered row adds the version 2.1 once
		// common/version has answered.
		TestServer.await(() -> ((String) menu.getAdapter().getItem(3)).equals("版本")
				&& ((TextView) menu.getAdapter().getView(3, null, menu).findViewById(R.id.menu_item_tv)).getText().toString().equals("版本 (2.1)"));
		Class<?>[] screens = { Feedback_activity.class, ChangjianwetiActicity.class, GuanyuwomenActivity.class };
		// Menu positions 0 to 2 each open a screen, in this order.
		for (int i = 0; i < screens.length; i++) {
			menu.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// Position 4 dials link_phone from the version answer.
		menu.performItemClick(null, 4, 4);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13000000000", dial.getDataString());

		// The questions and about screens load comment/article pages with ar_id 4 and 8.
		WebView questions = Robolectric.buildActivity(ChangjianwetiActicity.class).setup().get().findViewById(R.id.changjianwenti_webView);
		assertTrue(shadowOf(questions).getLastLoadedUrl().endsWith("app=comment&act=article&ar_id=4"));
		WebView about = Robolectric.buildActivity(GuanyuwomenActivity.class).setup().get().findViewById(R.id.guanyuwomen_webView);
		assertTrue(shadowOf(about).getLastLoadedUrl().endsWith("app=comment&act=article&ar_id=8"));
	}
}
