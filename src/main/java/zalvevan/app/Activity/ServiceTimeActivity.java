/*
 * Lets the user pick a service day, a service length in hours and a start-to-end time slot, then
 * returns the three to the calling activity. On start it labels five day buttons (today plus the
 * next four days) and opens the duration dialog, whose confirm loads the day two days ahead. Each
 * day or duration change asks the server for that day's closed periods into endtime/begintime,
 * then rebuilds the slot grid from the slot array for the current duration. Tapping a bookable
 * slot enables confirm, which packs day, slot and hours into the result intent.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;

import Model.Dates;
import Model.Order_Data;

import Util.DateUtil;

import View.PickerView;
import View.title_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import zalvevan.app.R;
import zalvevan.app.adapter.OrderTimeAdapter;

/************************************************************
 * 预约下单中的时间选择
 * 
 ************************************************************/
public class ServiceTimeActivity extends Activity implements View.OnClickListener {

	private TextView time_tv;//时间
	/**
	 * Service length in hours, kept between 2 and 6 by the picker and the add/reduce buttons; it
	 * chooses which slot array Show_Order shows.
	 */
	private int time = 4 ;// 服务时长
	private Button Confirm_bt; // 确定
	private GridView OrderTime; // 可选GridView
	boolean isToday ;//是否是今天
	private Dialog dialog; // 弹出的时长选择框
	/**
	 * Replaced by the parsed server reply in queryFromServerOrder; ordertimes holds the closed
	 * periods.
	 */
	Order_Data order_Data;	//检测从服务器获得的数据
	/**
	 * Day currently picked; stays null until a day button or the duration dialog sets it, and slot
	 * taps only enable confirm once it is set.
	 */
	private Dates OrderDate; //从工具类获得的日期
	private String lastQuery; // the newest query's url; answers to older ones are dropped
	ProgressDialog progressDialog;//加载框

    /**
     * 可选的时间段
     */
	private String[] data_1 = { "8:00-10:00",
								"9:00-11:00",
								"10:00-12:00", 
								"11:00-13:00", 
								"12:00-14:00", 
								"13:00-15:00",
								"14:00-16:00", 
								"15:00-17:00", 
								"16:00-18:00" ,
								"17:00-19:00" ,
								"18:00-20:00",};

	/**
	 * Each array lists every start hour from 8:00 whose slot of that many hours still ends by
	 * 20:00, so longer lengths give fewer slots: data_1 (2 h) has 11, data_2 has 10, data_3 has 9,
	 * data_4 has 8 and data_5 (6 h) has 7.
	 */
	private String[] data_2 = { "8:00-11:00",
								"9:00-12:00",
								"10:00-13:00", 
								"11:00-14:00", 
								"12:00-15:00", 
								"13:00-16:00",
								"14:00-17:00", 
								"15:00-18:00",
								"16:00-19:00",
								"17:00-20:00",};

	private String[] data_3 = { "8:00-12:00", 
								"9:00-13:00",
								"10:00-14:00",
								"11:00-15:00",
								"12:00-16:00",
								"13:00-17:00",
								"14:00-18:00",
								"15:00-19:00",
								"16:00-20:00"};

	private String[] data_4 = {"8:00-13:00", "9:00-14:00", 
								"10:00-15:00","11:00-16:00",
								"12:00-17:00","13:00-18:00",
								"14:00-19:00","15:00-20:00"};

	private String[] data_5 = {"8:00-14:00", "9:00-15:00",
								"10:00-16:00", "11:00-17:00",
								"12:00-18:00","13:00-19:00",
								"14:00-20:00"};

	
	private String  Config_data ="";//上传的日期string类型
	private String Config_time ="";//上传的时间string类型
	
	/**
	 * Scratch value used only inside getDate.
	 */
	private Dates dates = null;//日期
	
	/**
	 * Parallel lists: index i of endtime and of begintime come from the same closed period in the
	 * server reply; both are handed to OrderTimeAdapter.
	 */
	public List<String> endtime = new ArrayList<String>();//结束时间
	public List<String> begintime = new ArrayList<String>();//开始时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicetime_layout);
		time_tv = (TextView) findViewById(R.id.servicetime_time_tv);
		time_tv.setText(String.valueOf(time));//设置初始服务时长
		Show_Title();// 标题
		OrderTime = (GridView) findViewById(R.id.servicetime_OrderTime_gv);
		OrderTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				TextView order_time = (TextView) v.findViewById(R.id.text_text_1);//下单时间段
				TextView bool_order_tv = (TextView) v.findViewById(R.id.text_text_2);//是否可预约
				// The slot is cleared first so that tapping a slot not marked bookable leaves no
				// earlier choice behind. Confirm is enabled only together with a non-empty
				// Config_time and a chosen day.
				Config_time = "";
				
				if (bool_order_tv.getText().equals("可预约") && OrderDate != null) {
					Config_time = order_time.getText().toString();
					Confirm_bt.setEnabled(true);
				} else {
					Confirm_bt.setEnabled(false);
				}
			}
		});
		// Show_Data sets the day-button listener before Confirm_bt is found below; that listener
		// only reads Confirm_bt once a day is tapped, by which time onCreate has assigned it.
		AddReduceTime();// 加减
		Show_Data();//显示时间
		Confirm_bt = (Button) findViewById(R.id.servicetime_confirm_bt2);
		Confirm_bt.setOnClickListener(this);
		Toast_show();//弹出加减时间
	}

	/** 弹出选择服务时长的对话框 **/
	private void Toast_show() {
		// The dialog and its picker are built on the first call; later calls just show the same
		// dialog again, so the picker keeps its last choice.
		if (dialog == null) {
			View v = LayoutInflater.from(this).inflate(R.layout.servicetime_view, null);
			Button confirm_bt = (Button) v.findViewById(R.id.servicetime_confirm_bt);
			Button cancel_bt = (Button) v.findViewById(R.id.servicetime_cancel_bt);
			/** 取消 */
			cancel_bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			/** 确认时长 */
			confirm_bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					time_tv.setText(String.valueOf(time));//设置时间显示
					dialog.cancel();
					// Confirming a duration always loads the day two days ahead, and the query
					// redraws the grid for the new time.
					OrderDate = new DateUtil().getAddDay(2);
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				}
			});
			/** 设置时间 */
			PickerView minute_pv = (PickerView) v.findViewById(R.id.minute_pv);
			List<String> data = new ArrayList<String>();
			// Labels run from 2小时 to 6小时, and onSelect maps each label back to the same hour
			// count, keeping time in 2..6.
			for (int i = 2; i <= 6; i++) {
				data.add(i + "小时");
			}
			minute_pv.setData(data);
			minute_pv.setOnSelectListener(new PickerView.onSelectListener() {
				@Override
				public void onSelect(String text) {
					if (text.equals("2小时")) {
						time = 2;
					} else if (text.equals("3小时")) {
						time = 3;
					} else if (text.equals("4小时")) {
						time = 4;
					} else if (text.equals("5小时")) {
						time = 5;
					} else if (text.equals("6小时")) {
						time = 6;
					}
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			dialog = builder.create();
			Window window = dialog.getWindow();
			// The custom view is put into the window after show(); the window is then pinned to
			// the bottom at full screen width and half the screen height.
			dialog.show();
			window.setContentView(v);
			dialog.setCanceledOnTouchOutside(false);
			window.setGravity(Gravity.BOTTOM);

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams params = window.getAttributes();
			params.height = (int) (display.getHeight() * 0.5);
			params.width = (int) (display.getWidth() * 1);
			window.setAttributes(params);
		} else {
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.servicetime_addtime_bt:
			// The value is raised first and pulled back if it passes 6: at 6, a tap makes it 7, it
			// is reset to 6 and the grid and display are left unchanged.
			time++;
			if (time <= 6) {
				time_tv.setText(String.valueOf(time));
				// Both branches pass the current isToday value to Show_Order.
				if(isToday){
					Show_Order(isToday);
				}else{
					Show_Order(false);
				}
				// The grid now holds other slots, so any earlier slot choice no longer applies
				// until a new slot is tapped.
				Confirm_bt.setEnabled(false);
			} else {
				time = 6;
			}
			break;
		case R.id.servicetime_reducetime_bt:
			time--;
			// Mirror of the add case: at 2, a tap gives 1, which is reset to 2 with nothing
			// redrawn.
			if (2 <= time) {
				time_tv.setText(String.valueOf(time));
				if(isToday){
					Show_Order(isToday);
				}else{
					Show_Order(false);
				}
				Confirm_bt.setEnabled(false);
			} else {
				time = 2;
			}
			break;
		case R.id.servicetime_confirm_bt2://确认
			Intent myIntent = new Intent();
			// Month and day are written without zero padding, e.g. month 3 and day 5 give
			// year-3-5. OrderDate is set here because confirm is only enabled after a day has been
			// picked.
			Config_data = String.valueOf(OrderDate.getYear()) +"-"+String.valueOf(OrderDate.getMonth())+"-"
			+String.valueOf(OrderDate.getDay());
			
			myIntent.putExtra("Orderdata", Config_data);
			myIntent.putExtra("Ordertime",Config_time);
			// OrderNum carries the hour count as an int, while the other two extras are strings.
			myIntent.putExtra("OrderNum",time);
			setResult(RESULT_OK, myIntent);
			finish();
			break; 
		default:
			break;
		}

	}

	/** 可选时间段 */
	private void Show_Order(boolean isday) {
		// Picks the slot array by hour count, e.g. time 3 shows data_2, from 8:00-11:00 to
		// 17:00-20:00. Each call builds a new adapter from the current endtime/begintime, so it
		// must run after a query has filled them.
		switch (time) {
		case 2:
			OrderTime.setAdapter(new OrderTimeAdapter(data_1, this, isday, endtime,begintime));
			break;
		case 3:
			OrderTime.setAdapter(new OrderTimeAdapter(data_2, this, isday, endtime,begintime));
			break;
		case 4:
			OrderTime.setAdapter(new OrderTimeAdapter(data_3, this, isday, endtime,begintime));
			break;
		case 5:
			OrderTime.setAdapter(new OrderTimeAdapter(data_4, this, isday, endtime,begintime));
			break;
		case 6:
			OrderTime.setAdapter(new OrderTimeAdapter(data_5, this, isday, endtime,begintime));
			break;
		default:
			break;
		}
	}

	/** 显示可选日期并监听日期选择 */
	private void Show_Data() {
		// Labels the five day buttons for offsets 0 to 4 from today.
		getDate(0);
		getDate(1);
		getDate(2);
		getDate(3);
		getDate(4);
		RadioGroup rg = (RadioGroup) findViewById(R.id.servicetime_OrderTime_rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each button sets OrderDate to its day offset (0 to 4) and queries that day's
				// closed periods; only the first button, offset 0, sets isToday.
				if (checkedId == R.id.OrderTime_rg_rb1) {
					isToday = true;
					Confirm_bt.setEnabled(false);
					OrderDate = new DateUtil().getAddDay(0);
					// The query key joins year, month and day with no separator or padding.
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				} else if (checkedId == R.id.OrderTime_rg_rb2) {
					isToday = false;
					Confirm_bt.setEnabled(false);
					OrderDate = new DateUtil().getAddDay(1);
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				} else if (checkedId == R.id.OrderTime_rg_rb3) {
					isToday = false;
					Confirm_bt.setEnabled(false);
					OrderDate = new DateUtil().getAddDay(2);
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				} else if (checkedId == R.id.OrderTime_rg_rb4) {
					isToday = false;
					Confirm_bt.setEnabled(false);
					OrderDate = new DateUtil().getAddDay(3);
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				} else if (checkedId == R.id.OrderTime_rg_rb5) {
					isToday = false;
					Confirm_bt.setEnabled(false);
					OrderDate = new DateUtil().getAddDay(4);
					queryFromServerOrder(String.valueOf(OrderDate.getYear())+OrderDate.getMonth()+OrderDate.getDay());
				}
			}

		});
	}

	/** 设置RadioButton显示 */
	private void getDate(int day) {
		dates = new DateUtil().getAddDay(day);
		int Way = dates.getWay();
		int Month = dates.getMonth();
		int Year = dates.getYear();
		int Day = dates.getDay();
		String mWay = "";
		// Way 1 to 7 maps to Sunday through Saturday; Way 2 gives 一, so a button reads 星期一, a line
		// break, then the month and day followed by 月 and 日. Any other Way leaves the weekday
		// character empty.
		switch (Way) {
		case 1:
			mWay = "日";
			break;
		case 2:
			mWay = "一";
			break;
		case 3:
			mWay = "二";
			break;
		case 4:
			mWay = "三";
			break;
		case 5:
			mWay = "四";
			break;
		case 6:
			mWay = "五";
			break;
		case 7:
			mWay = "六";
			break;
		default:
			break;
		}
		// Offsets 0 to 4 map in order to the five buttons rb1 to rb5; any other offset labels
		// nothing.
		switch (day) {
		case 0:
			RadioButton rb1 = (RadioButton) findViewById(R.id.OrderTime_rg_rb1);
			rb1.setText("星期" + mWay + "\n" + String.valueOf(Month) + "月"
					+ String.valueOf(Day) + "日");
			break;
		case 1:
			RadioButton rb2 = (RadioButton) findViewById(R.id.OrderTime_rg_rb2);
			rb2.setText("星期" + mWay + "\n" + String.valueOf(Month) + "月"
					+ String.valueOf(Day) + "日");
			break;
		case 2:
			RadioButton rb3 = (RadioButton) findViewById(R.id.OrderTime_rg_rb3);
			rb3.setText("星期" + mWay + "\n" + String.valueOf(Month) + "月"
					+ String.valueOf(Day) + "日");
			break;
		case 3:
			RadioButton rb4 = (RadioButton) findViewById(R.id.OrderTime_rg_rb4);
			rb4.setText("星期" + mWay + "\n" + String.valueOf(Month) + "月"
					+ String.valueOf(Day) + "日");
			break;
		case 4:
			RadioButton rb5 = (RadioButton) findViewById(R.id.OrderTime_rg_rb5);
			rb5.setText("星期" + mWay + "\n" + String.valueOf(Month) + "月"
					+ String.valueOf(Day) + "日");
			break;
		}
	}
	
	//查询商家关闭的时间段，传入查询日期
	private void queryFromServerOrder(String date) {     
			// The lists are cleared right away, before the response arrives. If the request fails
			// they stay empty and the grid is taken away.
			endtime.clear();
			begintime.clear();
			order_Data = new Order_Data();
					 String address = HttpJsonUrl.orderClose_Address;
					 final String url =address + "&order_date=" +date;
					 // Recorded before the request starts, so when the user changes day or length
					 // again before this reply arrives, the reply no longer matches and its
					 // callbacks return at once.
					 lastQuery = url;
					 
					 showProgressDialog();
					 new Thread(){
							public void run() {
								try {
									// The request waits 400 ms on a background thread; putting it
									// in finally sends it even if the sleep is interrupted.
									Thread.sleep(400);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}finally {
									// 采用xUtils的http
									HttpUtils httpUtils = new HttpUtils(5000);
									httpUtils.send(HttpRequest.HttpMethod.GET, url,
											new RequestCallBack<String>() {
												// 访问成功
												@Override
												public void onSuccess(ResponseInfo<String> responseInfo) {
													if (!url.equals(lastQuery)) return;
													String json = responseInfo.result; //返回的JSON格式的数据
													/**
													 * 解析服务器返回的JSON数据并进行相应的显示
													 * */
													Gson gson =  new Gson(); 
													//使用Gson解析JSON并返回对应的Bean
													order_Data = gson.fromJson(json, Order_Data.class);
													closeProgressDialog();
													
													// Both branches call Show_Order; with no closed
													// periods the lists stay empty as cleared above.
													if(order_Data.ordertimes.size()!=0)
													{
														for(int i =0;i<order_Data.ordertimes.size();i++)
														{
															 endtime.add(order_Data.ordertimes.get(i).getEnd_time().toString());
															 begintime.add(order_Data.ordertimes.get(i).getStart_time().toString());
														}
														Show_Order(isToday);
													}else
													{
														Show_Order(isToday);
													}
												}
												@Override
												public void onFailure(HttpException exception, String msg) {
													if (!url.equals(lastQuery)) return;
													// Removing the adapter empties the grid, so no slot
													// can be tapped and confirm stays as it was last
													// set.
													OrderTime.setAdapter(null);
													closeProgressDialog();
													Toast.makeText(ServiceTimeActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
												}
											});
									}}}.start();
									
	}
	
	/**
	 * 显示加载进度条
	 */
	private void showProgressDialog() {
		// The dialog is created once and reused; it cannot be closed by touching outside it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载···");
			progressDialog.setMax(50);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	/**
	 * 关闭加载进度条
	 */
	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	//加减
	private void AddReduceTime() {
		Button reduce = (Button) findViewById(R.id.servicetime_reducetime_bt);
		Button add = (Button) findViewById(R.id.servicetime_addtime_bt);
		// Both buttons go to onClick in this activity, which tells them apart by view id.
		reduce.setOnClickListener(this);
		add.setOnClickListener(this);
	}

	//标题栏
	private void Show_Title() {
		title_view title_view1 = (title_view) findViewById(R.id.service_title);
		title_view1.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only the left title button is used, and it closes the activity without a result.
		title_view1.setRightImg_Gone();
		title_view1.setRightTxt_Gone();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
