package zalvevan.app.Activity;

import DB.HttpJsonUrl;
import DB.PhonePreferenceUtil;

import Model.Morder;

import View.title_view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import zalvevan.app.R;
import zalvevan.app.adapter.OrderList_Adapter;

/**
 * 我的订单：订单列表，评价返回后重新加载
 */
public class MenuOrder_Activity extends Activity {

	public static final int REQUEST_EVALUATE = 1;
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_order_layout);
		title_view title = (title_view) findViewById(R.id.menu_order_title);
		title.setRightImg_Gone();
		title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {finish();}
		});
		listview = (ListView) findViewById(R.id.listview_id);
		queryFromServerOrders();
	}

	private void queryFromServerOrders() {
		String user_id = PhonePreferenceUtil.getUser_Id(this, PhonePreferenceUtil.SHOW_PHONE);
		new HttpUtils(5000).send(HttpRequest.HttpMethod.GET, HttpJsonUrl.OrderList_Address + "&user_id=" + user_id,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Morder morder = new Gson().fromJson(responseInfo.result, Morder.class);
						listview.setAdapter(new OrderList_Adapter(MenuOrder_Activity.this, morder.getOrders()));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(MenuOrder_Activity.this, "请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent_menu_order) {
		super.onActivityResult(requestCode, resultCode, intent_menu_order);
		if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
			queryFromServerOrders();
		}
	}
}
