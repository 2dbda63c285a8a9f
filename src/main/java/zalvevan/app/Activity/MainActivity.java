package zalvevan.app.Activity;

import DB.HttpJsonUrl;
import DB.PhonePreferenceUtil;

import Model.Cates;

import Util.HttpCallbackListener;
import Util.HttpUtil;
import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import zalvevan.app.R;
import zalvevan.app.adapter.Leftmenu_listview_Adapter;

/**
 * 主界面：选择服务项目、地址、时间和备注后下单；左侧菜单和右上角的订单入口
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_ADDRESS = 2;
	private static final int REQUEST_TIME = 3;
	private static final int REQUEST_REMARK = 4;

	private RadioButton[] tabs;
	private Button main_mAddress_Button;
	private Button main_servicetime_chooce_bt;
	private TextView main_order_remark_tv;
	private TextView leftmenu_head_name;
	private View menu_left;
	private ListView left_menu_lv;

	private Cates cates;
	private String cate_id = "";
	private String address_id = "";
	private String address = "";
	private String date = "";
	private String time = "";
	private int num;
	private String description = "";
	private String link_phone = "";
	private String version = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		title_view main_title = (title_view) findViewById(R.id.main_title);
		main_title.setLeftOnclicListener(this);
		main_title.setRightOnclicListener(this);

		tabs = new RadioButton[] { (RadioButton) findViewById(R.id.rb_tab1),
				(RadioButton) findViewById(R.id.rb_tab2), (RadioButton) findViewById(R.id.rb_tab3) };
		RadioGroup rg_xiangmu = (RadioGroup) findViewById(R.id.rg_xiangmu);
		rg_xiangmu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < tabs.length; i++) {
					if (tabs[i].getId() == checkedId && cates != null && i < cates.getCates().size()) {
						cate_id = cates.getCates().get(i).getCate_id();
					}
				}
			}
		});

		main_mAddress_Button = (Button) findViewById(R.id.main_mAddress_Button);
		main_servicetime_chooce_bt = (Button) findViewById(R.id.main_servicetime_chooce_bt);
		main_order_remark_tv = (TextView) findViewById(R.id.main_order_remark_tv);
		main_mAddress_Button.setOnClickListener(this);
		main_servicetime_chooce_bt.setOnClickListener(this);
		findViewById(R.id.main_order_remark_bt).setOnClickListener(this);
		findViewById(R.id.main_confirm_bt).setOnClickListener(this);

		left_menu_lv = (ListView) findViewById(R.id.left_menu_lv);
		menu_left = (View) left_menu_lv.getParent();
		leftmenu_head_name = (TextView) findViewById(R.id.leftmenu_head_name);
		leftmenu_head_name.setOnClickListener(this);
		findViewById(R.id.leftmenu_head_photo).setOnClickListener(this);
		left_menu_lv.setAdapter(new Leftmenu_listview_Adapter(this, ""));
		left_menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					startActivity(new Intent(MainActivity.this, Feedback_activity.class));
					break;
				case 1:
					startActivity(new Intent(MainActivity.this, ChangjianwetiActicity.class));
					break;
				case 2:
					startActivity(new Intent(MainActivity.this, GuanyuwomenActivity.class));
					break;
				case 3:
					Toast.makeText(MainActivity.this, "当前版本 " + version, Toast.LENGTH_SHORT).show();
					break;
				case 4:
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + link_phone)));
					break;
				}
			}
		});
		showMenuHead();
		queryFromServerCates();
		queryFromServerVersion();
	}

	private boolean isLogin() {
		return PhonePreferenceUtil.getBoolean(this, PhonePreferenceUtil.SHOW_PHONE);
	}

	private void showMenuHead() {
		leftmenu_head_name.setText(isLogin()
				? PhonePreferenceUtil.getUserPhone_Mob(this, PhonePreferenceUtil.SHOW_PHONE) : "登录");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_left_img) {
			menu_left.setVisibility(menu_left.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.main_servicetime_chooce_bt) {
			startActivityForResult(new Intent(this, ServiceTimeActivity.class), REQUEST_TIME);
		} else if (id == R.id.main_order_remark_bt) {
			startActivityForResult(new Intent(this, Description_Activity.class), REQUEST_REMARK);
		} else if (!isLogin()) {
			// 地址、订单、头像和下单都要先登录
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
		} else if (id == R.id.title_right_img) {
			startActivity(new Intent(this, MenuOrder_Activity.class));
		} else if (id == R.id.main_mAddress_Button) {
			startActivityForResult(new Intent(this, AddMyAdrress_Activity.class), REQUEST_ADDRESS);
		} else if (id == R.id.main_confirm_bt) {
			confirmOrder();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_LOGIN:
			showMenuHead();
			break;
		case REQUEST_ADDRESS:
			address_id = data.getStringExtra("addressid");
			address = data.getStringExtra("chooseaddress");
			main_mAddress_Button.setText(address);
			break;
		case REQUEST_TIME:
			date = data.getStringExtra("Orderdata");
			time = data.getStringExtra("Ordertime");
			num = data.getIntExtra("OrderNum", 0);
			main_servicetime_chooce_bt.setText(date + " " + time);
			break;
		case REQUEST_REMARK:
			description = data.getStringExtra("description");
			main_order_remark_tv.setText(description);
			break;
		}
	}

	/** 获取服务项目 */
	private void queryFromServerCates() {
		new HttpUtils(5000).send(HttpRequest.HttpMethod.GET, HttpJsonUrl.Cate_Address, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				cates = new Gson().fromJson(responseInfo.result, Cates.class);
				List<Cates.CatesEntity> list = cates.getCates();
				for (int i = 0; i < tabs.length; i++) {
					if (i < list.size()) {
						tabs[i].setText(list.get(i).getCate_name() + "\n" + list.get(i).getPrice() + "元/小时");
					} else {
						tabs[i].setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MainActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 获取版本和联系电话 */
	private void queryFromServerVersion() {
		new HttpUtils(5000).send(HttpRequest.HttpMethod.GET, HttpJsonUrl.version_Address, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<String> messge = Utility.handleAddVisionResponse(responseInfo.result);
				if (messge.size() == 2) {
					version = messge.get(0);
					link_phone = messge.get(1);
					left_menu_lv.setAdapter(new Leftmenu_listview_Adapter(MainActivity.this, version));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/** 下单：先问是否初次下单，再提交订单 */
	private void confirmOrder() {
		if (cate_id.equals("")) {
			Toast.makeText(this, "请选择服务项目", Toast.LENGTH_SHORT).show();
		} else if (address_id.equals("")) {
			Toast.makeText(this, "请选择服务地址", Toast.LENGTH_SHORT).show();
		} else if (time.equals("")) {
			Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
		} else {
			final String user_id = PhonePreferenceUtil.getUser_Id(this, PhonePreferenceUtil.SHOW_PHONE);
			final String params = "&user_id=" + user_id + "&cate_id=" + cate_id + "&address_id=" + address_id
					+ "&address=" + AddMyAdrress_Activity.encodeParam(address)
					+ "&phone_mob=" + PhonePreferenceUtil.getUserPhone_Mob(this, PhonePreferenceUtil.SHOW_PHONE)
					+ "&date=" + date + "&time=" + time + "&num=" + num
					+ "&description=" + AddMyAdrress_Activity.encodeParam(description);
			HttpUtil.sendHttpPostRequest(HttpJsonUrl.judgeOneOrder_Address, "&user_id=" + user_id,
					new HttpCallbackListener() {
						@Override
						public void OnFinish(String response) {
							addOrder(params, Utility.handleCodeResponse(response));
						}

						@Override
						public void OnError(Exception e) {
							showToast("服务器繁忙,请稍后");
						}
					});
		}
	}

	private void addOrder(String params, final boolean isoneorder) {
		HttpUtil.getMessageHttpPostRequest(HttpJsonUrl.OrderAdd_Address, params, new HttpCallbackListener() {
			@Override
			public void OnFinish(String response) {
				final String order_id = Utility.handleAddOrderResponse(response);
				if (order_id.equals("")) {
					showToast("下单失败");
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(MainActivity.this, Orde_Activity.class);
						intent.putExtra("order_id", order_id);
						intent.putExtra("isoneorder", isoneorder);
						startActivity(intent);
					}
				});
			}

			@Override
			public void OnError(Exception e) {
				showToast("下单失败");
			}
		});
	}

	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
