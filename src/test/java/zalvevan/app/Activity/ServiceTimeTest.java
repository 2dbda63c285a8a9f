/*
 * Tests the service time picker. Starting the activity opens a duration dialog, and confirming it
 * or switching day asks order/ordertime for one date. setUp serves a day whose only closed range
 * is 8:00–12:00. The grid then offers slots of the chosen length, each marked free or full. The
 * second confirm button returns the date, the time range and the duration to the caller.
 */
package zalvevan.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zalvevan.app.R;
import zalvevan.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTimeTest {

	private ServiceTimeActivity activity;
	private GridView grid;

	@Before
	public void setUp() {
		TestServer.reset();
		TestServer.answer("order/ordertime", 200, "{\"order_date\":0,\"ordertimes\":[{\"ordertime_id\":\"1\","
				+ "\"start_time\":\"8:00\",\"end_time\":\"12:00\",\"closure_reason\":\"已预约\"}]}");
		activity = Robolectric.buildActivity(ServiceTimeActivity.class).setup().get();
		grid = activity.findViewById(R.id.servicetime_OrderTime_gv);
	}

	/**
	 * Builds the date key as it appears in the query: year, month and day with no padding or
	 * separators, so 3 May 2026 gives "order_date=202653". Dates are taken in GMT+8.
	 */
	static String dayKey(int addDays) {
		LocalDate day = LocalDate.now(ZoneId.of("GMT+8")).plusDays(addDays);
		return "order_date=" + day.getYear() + day.getMonthValue() + day.getDayOfMonth();
	}

	/**
	 * Builds a slot's view from the adapter, so no layout is needed.
	 */
	private View slot(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	static String state(View slot) {
		return ((TextView) slot.findViewById(R.id.text_text_2)).getText().toString();
	}

	@Test
	public void durationDialogQueriesDayAfterTomorrowAndReturnsChosenSlot() {
		Dialog durations = ShadowDialog.getLatestDialog();
		// Confirming the dialog with its default choice queries two days ahead.
		durations.findViewById(R.id.servicetime_confirm_bt).performClick();
		assertTrue(TestServer.awaitRequest("order/ordertime", 1).endsWith(dayKey(2)));
		TestServer.await(() -> grid.getAdapter() != null);
		// With a four-hour duration, 9:00–13:00 overlaps the closed range and is full, while
		// 12:00–16:00 starts as that range ends and is free.
		assertEquals("已约满", state(slot(1)));// 9:00-13:00
		View free = slot(4);// 12:00-16:00
		assertEquals("可预约", state(free));

		// Picking slot 4 and confirming returns the date with dashes and no padding, the slot's
		// range, and the duration 4.
		grid.performItemClick(free, 4, 4);
		activity.findViewById(R.id.servicetime_confirm_bt2).performClick();
		Intent result = shadowOf(activity).getResultIntent();
		LocalDate day = LocalDate.now(ZoneId.of("GMT+8")).plusDays(2);
		assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), result.getStringExtra("Orderdata"));
		assertEquals("12:00-16:00", result.getStringExtra("Ordertime"));
		assertEquals(4, result.getIntExtra("OrderNum", 0));
	}

	@Test
	public void fourthDayQueriesItsOwnDate() {
		((RadioButton) activity.findViewById(R.id.OrderTime_rg_rb4)).setChecked(true);
		assertTrue(TestServer.awaitRequest("order/ordertime", 1).endsWith(dayKey(3)));
	}

	@Test
	public void slotNeedsADayWhenTheDurationDialogIsCancelled() {
		// Cancelling the dialog leaves no day chosen, so picking a slot must keep the confirm
		// button disabled.
		ShadowDialog.getLatestDialog().findViewById(R.id.servicetime_cancel_bt).performClick();
		activity.findViewById(R.id.servicetime_addtime_bt).performClick();
		grid.performItemClick(slot(0), 0, 0);
		assertFalse(activity.findViewById(R.id.servicetime_confirm_bt2).isEnabled());
	}
}
