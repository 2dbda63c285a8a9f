package zalvevan.app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvevan.app.R;

@RunWith(RobolectricTestRunner.class)
public class OrderTimeAdapterTest {

	@Test
	public void slotIsFullFromRangeStartUntilItsEnd() {
		String[] slots = { "8:00-10:00", "10:00-12:00", "12:00-14:00" };
		OrderTimeAdapter adapter = new OrderTimeAdapter(slots, RuntimeEnvironment.getApplication(), false,
				Arrays.asList("12:00"), Arrays.asList("8:00"));
		String[] expected = { "已约满", "已约满", "可预约" };
		for (int i = 0; i < slots.length; i++) {
			TextView state = (TextView) adapter.getView(i, null, null).findViewById(R.id.text_text_2);
			assertEquals(slots[i], expected[i], state.getText().toString());
		}
	}
}
