/*
 * Opens the order details screen for order 7 with isoneorder true or false and checks the price it
 * shows. setUp serves the order with a total of 160, a reduction of 20 and an empty answer to
 * order/deal_order. open waits until the price view has text, which means the order answer has
 * been applied.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
public class OrderDetailsTest {

	@Before
	public void setUp() {
		TestServer.reset();
		TestServer.answer("order/view", 200, "{\"order\":{\"cate\":\"日常保洁\",\"state\":\"1\",\"order_id\":\"7\","
				+ "\"add_time\":\"2026-12-12 08:00\",\"address\":\"幸福路1号\",\"date\":\"2026-12-14\","
				+ "\"time\":\"8:00-12:00\",\"price1\":\"40\",\"cate_id\":\"2\",\"price\":\"160\"}}");
		TestServer.answer("order/reduction", 200, "{\"drop_price\":\"20\"}");
		TestServer.answer("order/deal_order", 200, "");
	}

	private Orde_Activity open(boolean isoneorder) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Orde_Activity.class)
				.putExtra("order_id", "7").putExtra("isoneorder", isoneorder);
		Orde_Activity activity = Robolectric.buildActivity(Orde_Activity.class, intent).setup().get();
		TextView price = activity.findViewById(R.id.order_price);
		TestServer.await(() -> price.getText().length() > 0);
		return activity;
	}

	private static String text(Orde_Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstOrderShowsTotalLessReductionAndCancels() {
		// As a first order, the screen also asks order/reduction, passing the order's cate_id 2.
		Orde_Activity activity = open(true);
		assertTrue(TestServer.requests("order/view").get(0).contains("order_id=7"));
		assertTrue(TestServer.requests("order/reduction").get(0).contains("cate_id=2"));
		assertEquals("等待安排", text(activity, R.id.order_cate_state));
		assertEquals("4份", text(activity, R.id.order_cate_num));
		// The shown price is the total less the reduction, 160 − 20 = 140, with the reduction
		// itself shown as -20.
		assertEquals("140元", text(activity, R.id.order_price));
		assertEquals("-20元", text(activity, R.id.order_oneceorder_drop_price));

		// Cancelling sends state 5 for order 7, and once that is answered the state text changes
		// to closed.
		activity.findViewById(R.id.order_cancel_bt).performClick();
		assertTrue(TestServer.awaitRequest("order/deal_order", 1).endsWith("&order_id=7&state=5"));
		TestServer.await(() -> text(activity, R.id.order_cate_state).equals("交易关闭"));
	}

	@Test
	public void laterOrderShowsFullPriceAndNoReduction() {
		// For a later order no reduction applies: the full 160 is shown and the reduction row is
		// gone.
		Orde_Activity activity = open(false);
		assertEquals("160元", text(activity, R.id.order_price));
		assertEquals(View.GONE, activity.findViewById(R.id.order_oneceorder).getVisibility());
	}
}
