package zalvevan.app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalvevan.app.R;

/** The two adapters that no screen uses yet still show their rows. */
@RunWith(RobolectricTestRunner.class)
public class UnusedAdaptersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void remarkRowsShowTheirPhrases() {
		addRemark_Adapter adapter = new addRemark_Adapter(context);
		assertEquals(6, adapter.getCount());
		assertEquals("上门前打电话通知", text(adapter.getView(2, null, null), R.id.addremark_item_tv));
	}

	@Test
	public void nearbyRowsShowNameAndPlace() {
		main_nearby_address_lv_Adapter adapter = new main_nearby_address_lv_Adapter(context,
				Arrays.asList("幸福小区", "光明大厦"), Arrays.asList("北京市", "上海市"), Arrays.asList("朝阳区", "浦东新区"));
		View row = adapter.getView(1, null, null);
		assertEquals("光明大厦", text(row, R.id.text_text2_1));
		assertEquals("上海市浦东新区", text(row, R.id.text_text2_2));
	}
}
