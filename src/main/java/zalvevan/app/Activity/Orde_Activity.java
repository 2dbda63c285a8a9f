/*
 * Shows one order's details and lets the user cancel it while it is still waiting to be arranged.
 * onCreate turns the "order_id" extra into a query fragment, stores it in order_id and starts
 * queryFromServerOrder. That call chains two GET requests: the order detail, then a reduction
 * lookup keyed by the order's cate_id. loadOrder fills the views only after both succeed. The
 * cancel button reuses the same order_id fragment in a POST that sets state 5, and a success marks
 * the order closed on screen.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;

import Model.Order;

import Util.HttpCallbackListener;
import Util.HttpUtil;
import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import zalvevan.app.R;

public class Orde_Activity extends Activity implements View.OnClickListener {
	private String order_id;
	private Button cancel_bt;
	boolean isoneorder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_layout);
		Title_Show();
		cancel_bt = (Button) findViewById(R.id.order_cancel_bt);
		cancel_bt.setOnClickListener(this);
		order_id = this.getIntent().getStringExtra("order_id");
		// The field switches from the raw id to the ready-to-append fragment; for example, id 57
		// becomes "&order_id=57", and a missing or empty id becomes "&order_id=0".
		if (order_id != null && !order_id.equals("")) {
			order_id = "&order_id=" + order_id;
		} else {
			order_id = "&order_id=0";
		}
		if (this.getIntent() != null) {
			// isoneorder decides whether loadOrder subtracts the reduction from the displayed
			// price.
			isoneorder = this.getIntent().getBooleanExtra("isoneorder", false);
		}
		queryFromServerOrder(order_id);
	}

	/**
	 * Set by the first request's callback and read by the nested second callback and by loadOrder.
	 */
	Order order = null;

	// 加载请求订单详情
	private void queryFromServerOrder(String order_id) {
		String address = HttpJsonUrl.Order_Address + order_id;
		HttpUtils httpUtils = new HttpUtils(5000);
		httpUtils.send(HttpRequest.HttpMethod.GET, address,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {// 失败
						Toast.makeText(Orde_Activity.this, "请求订单详情失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {// 成功
						final String json = responseInfo.result;
						order = Utility.handleOrderResponse(json);
						// The reduction request is made only when an order was parsed; if it
						// fails, only a toast appears and the order views stay unfilled.
						if (order != null) {
							String address = HttpJsonUrl.OneOrderReduction_Address
									+ "&cate_id=" + order.getCate_id();
							HttpUtils httpUtils = new HttpUtils(5000);
							httpUtils
									.send(HttpRequest.HttpMethod.GET,
											address,
											new RequestCallBack<String>() {
												@Override
												public void onSuccess(
														ResponseInfo<String> responseInfo) {
													String json = responseInfo.result;
													String drop_price = Utility
															.handleDrop_priceResponse(json);
													loadOrder(order, drop_price);
												}

												@Override
												public void onFailure(
														HttpException error,
														String msg) {
													Toast.makeText(
															Orde_Activity.this,
															"未减免",
															Toast.LENGTH_SHORT)
															.show();
												}
											});
						} else {
							Toast.makeText(Orde_Activity.this, "获取订单详情没数据!",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private void loadOrder(Order orders, String drop_price) {
		order = orders;
		TextView order_cate_name = (TextView) findViewById(R.id.order_cate_name);
		TextView order_cate_state = (TextView) findViewById(R.id.order_cate_state);
		TextView order_cate_id = (TextView) findViewById(R.id.order_cate_id);
		TextView order_addtime = (TextView) findViewById(R.id.order_addtime);
		TextView order_address = (TextView) findViewById(R.id.order_address);
		TextView order_dateTime = (TextView) findViewById(R.id.order_date_time);
		TextView order_cate_cate_name = (TextView) findViewById(R.id.order_cate_cate_name);
		TextView order_cate_price = (TextView) findViewById(R.id.order_cate_price);
		TextView order_cate_num = (TextView) findViewById(R.id.order_cate_num);
		TextView order_price = (TextView) findViewById(R.id.order_price);
		RelativeLayout order_oneceorder = (RelativeLayout) findViewById(R.id.order_oneceorder);
		TextView order_oneceorder_drop_price = (TextView) findViewById(R.id.order_oneceorder_drop_price);
		// The server state is mapped to a label and colour: 1 waiting, 2 arranged, 3 completed, 4
		// reviewed, and anything else (including the 5 sent by cancel) shows as closed.
		int code = Integer.valueOf(order.getState());
		if (code == 1) {
			order_cate_state.setText("等待安排");
			order_cate_state.setTextColor(Color.GREEN);
		} else if (code == 2) {
			order_cate_state.setText("已经安排");
			order_cate_state.setTextColor(Color.GRAY);
		} else if (code == 3) {
			order_cate_state.setText("交易完成");
			order_cate_state.setTextColor(Color.RED);
		} else if (code == 4) {
			order_cate_state.setText("已评价");
			order_cate_state.setTextColor(Color.GRAY);
		} else {
			order_cate_state.setText("交易关闭");
			order_cate_state.setTextColor(Color.GRAY);
		}
		order_cate_name.setText(order.getCate());
		order_cate_id.setText(order.getId());
		order_addtime.setText(order.getAdd_time());
		order_address.setText(order.getAddress());
		order_dateTime.setText(order.getDate() + " " + order.getTime());
		order_cate_cate_name.setText(order.getCate());
		order_cate_price.setText(order.getCate_price());
		// The quantity comes from integer division of the total by the unit price; for example,
		// 120 / 40 gives "3份", and 130 / 40 would also give 3.
		int num = Integer.parseInt(order.getPrice())
				/ Integer.parseInt(order.getCate_price());
		order_cate_num.setText(num + "份");
		int Price = Integer.parseInt(order.getPrice());
		// drop_price is parsed even when no reduction is shown, so it must be a numeric string on
		// every path.
		int drop_money = Integer.valueOf(drop_price);
		if (isoneorder) {
			// With isoneorder set, a total of 120 and a drop of 10 display as "110元", and the
			// reduction row shows "-10元".
			Price = Integer.parseInt(order.getPrice()) - drop_money;
			order_oneceorder.setVisibility(View.VISIBLE);
			order_oneceorder_drop_price.setText("-" + drop_price + "元");
		}
		order_price.setText(Price + "元");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.order_cancel_bt) {
			final TextView order_cate_state = (TextView) findViewById(R.id.order_cate_state);
			// The label text is the state check: only an order currently showing the waiting label
			// (state 1) can be cancelled, and after a cancel the label changes, so further taps do
			// nothing.
			if (order_cate_state.getText().equals("等待安排")) {
				// For id 57 this sends "&order_id=57&state=5".
				cancelOrder(order_id + "&state=" + 5);
			}
		}
	}

	private void cancelOrder(String param) {
		String address = HttpJsonUrl.cancelOrder_Address;
		HttpUtil.sendHttpPostRequest(address, param,
				new HttpCallbackListener() {
					@Override
					public void OnFinish(final String response) {
						// If the server reply is not a success, nothing changes on screen and no
						// message is shown.
						if (Utility.handleCodeResponse(response)) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									final TextView order_cate_state = (TextView) findViewById(R.id.order_cate_state);
									order_cate_state.setText("交易关闭");
									order_cate_state.setTextColor(Color.GRAY);
									// The button is disabled, and the label switches to the closed
									// text that onClick no longer accepts.
									cancel_bt.setEnabled(false);
									Toast.makeText(Orde_Activity.this,
											"订单取消成功！", Toast.LENGTH_SHORT)
											.show();
								}
							});
						}
					}

					@Override
					public void OnError(Exception e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Orde_Activity.this, "服务器繁忙,请稍后",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
	}

	private void Title_Show() {
		title_view title = (title_view) findViewById(R.id.order_title);
		title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Orde_Activity.this.finish();
			}
		});
		// The right text is made visible and the right image hidden, matching the layout used on
		// the feedback screen.
		title.setRightTxt_VISIBLE();
		title.setRightImg_Gone();
	}

	// 手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key finishes the screen and then still passes the event to the default
			// handling.
			this.finish();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
