package zalvevan.app.adapter;

import Model.Morder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import zalvevan.app.Activity.Evaluation_Activity;
import zalvevan.app.Activity.MenuOrder_Activity;
import zalvevan.app.Activity.Orde_Activity;
import zalvevan.app.R;

/**
 * 我的订单的行：完成的订单可去评价，其他的打开订单详情
 */
public class OrderList_Adapter extends BaseAdapter {

	// 订单状态 1..4 的文字，其他都是交易关闭
	private static final String[] STATES = { "交易关闭", "等待安排", "已经安排", "交易完成", "已评价" };
	private Activity activity;
	private List<Morder.OrdersEntity> orders;

	public OrderList_Adapter(Activity activity, List<Morder.OrdersEntity> orders) {
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Morder.OrdersEntity getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(R.layout.order_viewpager_view, null);
		final Morder.OrdersEntity order = getItem(position);
		int state = Integer.parseInt(order.getState());
		String label = state >= 1 && state <= 4 ? STATES[state] : STATES[0];
		((TextView) view.findViewById(R.id.menu_oder_cate)).setText(order.getCate());
		((TextView) view.findViewById(R.id.menu_oder_state)).setText(label);
		((TextView) view.findViewById(R.id.menu_oder_addtime)).setText(order.getAdd_time());
		((TextView) view.findViewById(R.id.menu_order_address)).setText(order.getAddress());
		((TextView) view.findViewById(R.id.menu_order_datatime)).setText(order.getDate() + " " + order.getTime());
		((TextView) view.findViewById(R.id.menu_oder_price)).setText(order.getPrice() + "元");
		Button open = (Button) view.findViewById(R.id.menu_order_open_bt);
		final boolean finished = state == 3;
		if (finished) {
			open.setText("评价");
		}
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (finished) {
					Intent intent = new Intent(activity, Evaluation_Activity.class);
					intent.putExtra("user_id", order.getUser_id());
					intent.putExtra("order_id", order.getOrder_id());
					activity.startActivityForResult(intent, MenuOrder_Activity.REQUEST_EVALUATE);
				} else {
					Intent intent = new Intent(activity, Orde_Activity.class);
					intent.putExtra("order_id", order.getOrder_id());
					activity.startActivity(intent);
				}
			}
		});
		return view;
	}
}
