/*
 * Shows each time slot from data_order beside a booking status and colours the row by that status.
 * getView takes the slot's start time, the text before "-", and parses it in HH:mm form with sdf.
 * For today, slots starting before the clock reading taken at construction are marked unavailable.
 * Other slots are checked against the bookings held as parallel begintime and endtime lists. Rows
 * with the available text get the plain background, and full rows get the pink one.
 */
package zalvevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zalvevan.app.R;

/**
 *         时间段订单的预约情况
 * 
 */
public class OrderTimeAdapter extends BaseAdapter {
	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	/**
	 * nowTime is read once, when the adapter is built, so every row is compared with that moment
	 * rather than with the time it is drawn.
	 */
	String nowTime = sdf.format(new java.util.Date());
	final Calendar c = Calendar.getInstance();

	boolean isToday=true;
	// 默认时间段
	private String[] data_order;
	//默认已被预约
	String[] bool_order = new String[] { "已约满", "已约满", "可预约", "可预约", "已约满", "可预约",
			"可预约", "已约满", "可预约", "可预约", "可预约", };
	private Context context;
	// 结束时间段
	private List<String> endtime;
	// 开始时间段
	private List<String> begintime;

	/**
	 * day sets isToday; endtimes and begintimes are paired by index, so each booking's begin must
	 * sit at the same position as its end.
	 */
	public OrderTimeAdapter(String[] data_order, Context context,boolean day,
			List<String> endtimes, List<String> begintimes) {
		this.data_order = data_order;
		this.context = context;
		this.isToday=day;
		endtime = endtimes;
		begintime = begintimes;
		

	}

	@Override
	public int getCount() {
		return data_order.length;
	}

	@Override
	public String getItem(int position) {
		return data_order[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.text_text_view, null);
		TextView data_order_tv = (TextView) view.findViewById(R.id.text_text_1);
		TextView bool_order_tv = (TextView) view.findViewById(R.id.text_text_2);
		data_order_tv.setText(getItem(position));
		
		

		// 初始化当前时间，当前时间之前的时间段内不可预约
		String startTime = data_order_tv.getText().toString().split("-")[0];

		try {
			Date start = sdf.parse(startTime);
			if(isToday){
				Date now = sdf.parse(nowTime);
				if (start.before(now)) {
					bool_order_tv.setText("不可预约");
				} else {
					if (endtime != null && endtime.size() > 0) {
						// The loop stops at the first booking that covers the start; each miss
						// before that sets the available text again, so the last check decides the
						// label.
						for (int i = 0; i < endtime.size(); i++) {
							// 将时间字符串变为时间对象，然后与该时间段的开始时间比较
							Date end = sdf.parse(endtime.get(i));
							Date begin = sdf.parse(begintime.get(i));
							// A slot starting at or after a booking's begin and before its end is
							// full, e.g. begin 08:00, end 10:00 marks 08:00 <= start < 10:00.
							if (!start.before(begin) && start.before(end)) {
								bool_order_tv.setText("已约满");
								break;
							} else {
								bool_order_tv.setText("可预约");
							}
						}
					} else {
						bool_order_tv.setText("可预约");
					}
				}
			}else{
				// Other days skip the clock check and run the same booking comparison.
				if (endtime != null && endtime.size() > 0) {
					for (int i = 0; i < endtime.size(); i++) {
						// 将时间字符串变为时间对象，然后与该时间段的开始时间比较
						Date end = sdf.parse(endtime.get(i));
						Date begin = sdf.parse(begintime.get(i));
						if (!start.before(begin) && start.before(end)) {
							bool_order_tv.setText("已约满");
							break;
						} else {
							bool_order_tv.setText("可预约");
						}
					}
				} else {
					bool_order_tv.setText("可预约");
				}
			}
		} catch (ParseException e) {

			// If any time fails to parse, the stack trace is printed and the status keeps whatever
			// text was set before the failure, which may be none.
			e.printStackTrace();
		}

		// The past-slot text matches neither branch, so those rows keep the layout's own
		// background.
		if (bool_order_tv.getText().equals("可预约")) {
			view.setBackgroundResource(R.drawable.service_gv_item_background);
		} else if (bool_order_tv.getText().equals("已约满")) {
			view.setBackgroundResource(R.drawable.service_gv_item_background_pink);
		}

		return view;
	}
}
