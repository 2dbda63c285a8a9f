/*
 * Lists the user's saved addresses in a swipe-menu list, adds new ones and hands a chosen address
 * back to the calling screen as the activity result. onCreate reads the user id from preferences,
 * turns the title bar's right text into a submit button, starts a thread that issues the list
 * query, and wires the swipe and long-press menus. Each query callback parses the JSON into
 * mAddress through processData and binds a new adapter over mAddress.orders. The menu handlers and
 * onDestroy read mAddress, which exists only after a query has succeeded. An add re-runs the
 * query, while a delete edits the local list at once.
 */
package zalvevan.app.Activity;

import DB.HttpJsonUrl;
import DB.PhonePreferenceUtil;

import Model.myAddress;

import Swipe.SwipeMenu;
import Swipe.SwipeMenuCreator;
import Swipe.SwipeMenuItem;
import Swipe.SwipeMenuListView;

import Util.Utility;

import View.title_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import zalvevan.app.R;
import zalvevan.app.adapter.AddressList_Adapter;

/**
 *
 * 地址列表、添加地址
 *
 */
public class AddMyAdrress_Activity extends Activity {


	EditText address_address_et;
	EditText address_menpainum;
	EditText address_phonemob;
	title_view title;
	private String phone_mob;
	private String address;
	private String user_id;

	private ProgressDialog progressDialog;

	private SwipeMenuListView mListView;
	private myAddress mAddress;
	private AddressList_Adapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addaddress_layout);
		user_id = PhonePreferenceUtil.getUser_Id(AddMyAdrress_Activity.this,"showphone");

		address_address_et = (EditText) findViewById(R.id.address_address_et);
		address_menpainum = (EditText) findViewById(R.id.address_menpainum);
		address_phonemob = (EditText) findViewById(R.id.address_phonemob);

		title = (title_view) findViewById(R.id.myaddress_title);

		title.setRightImg_Gone();
		title.setRightTxt_VISIBLE();
		title.setLeftOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {finish();}
		});
		title.setRightTextOnclicListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order and only the first failing one shows its toast, so
				// nothing is sent until all pass: address text of at least 3 characters, a door
				// number of at least 1, and a phone of exactly 11 characters (a 10-digit number
				// stops here).
				if (address_address_et.getText().length()<3) {
					Toast.makeText(AddMyAdrress_Activity.this, "添加地址不能为空", Toast.LENGTH_SHORT).show();
				}else if (address_menpainum.getText().length()<1) {
					Toast.makeText(AddMyAdrress_Activity.this, "请填写地址详情", Toast.LENGTH_SHORT).show();
				}else if (address_phonemob.getText().length() != 11) {
					Toast.makeText(AddMyAdrress_Activity.this, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
				}else {
					// The two fields are joined with no separator, so "Road 5" and "12B" become
					// "Road 512B".
					address = address_address_et.getText().toString()+address_menpainum.getText().toString();
					phone_mob = address_phonemob.getText().toString();
					// The string starts with "&" because it is appended to a base URL that already
					// carries parameters; phone and address are URL-encoded, user_id is not, and
					// lng and lat are sent as fixed zeros.
					String param = "&user_id="+user_id+"&phone_mob="+encodeParam(phone_mob)+"&address="+encodeParam(address)+"&lng="+0.0+"&lat="+"0.0";
					addToServerAddress(param);
				}
			}
		});

		mListView = (SwipeMenuListView) findViewById(R.id.mydress_list);
		new Thread(loadAddressesRunnable).start();
		// Each row gets two items, and their order fixes the indexes used in onMenuItemClick:
		// index 0 is the grey "Open" item and index 1 is the red delete item.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title
				openItem.setTitle("Open");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x08)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		
		// set creator
		mListView.setMenuCreator(creator);
		// listener item click event
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,int index) {
						// The list position indexes mAddress.orders directly, which works because
						// the adapter is built over this same list.
						final myAddress.OrdersEntity item = mAddress.orders.get(position);
						switch (index) {
						case 0:
							open(item);
							break;
						case 1:
							// The row is removed and the adapter refreshed right away, without
							// waiting for the delete request's reply.
							deleteFromServerAddress(mAddress.orders.get(position).getAddress_id());
							mAddress.orders.remove(position);
							mAdapter.notifyDataSetChanged();
							break;
						}
					}
				});		

		// set SwipeListener
		mListView
				.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

					@Override
					public void onSwipeStart(int position) {
						// swipe start
					}

					@Override
					public void onSwipeEnd(int position) {
						// swipe end
					}
				});

		mListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// A long press offers the same two actions as the swipe menu: option 0
						// uses the address and option 1 deletes it.
						final myAddress.OrdersEntity item = mAddress.orders.get(position);
						AlertDialog.Builder builder = new AlertDialog.Builder(AddMyAdrress_Activity.this);
						String[] addressItems = new String[] { "使用这个地址", "删除这个地址" };
						builder.setItems(addressItems,new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										switch (which) {
										case 0:
											open(item);
											break;

										case 1:
											deleteFromServerAddress(mAddress.orders.get(position).getAddress_id());
											mAddress.orders.remove(position);
											mAdapter.notifyDataSetChanged();
											break;
										default:
											break;
										}
									}
								});
						builder.show();
						return false;
					}
				});
		
	}
	Runnable loadAddressesRunnable=new Runnable(){
		public void run(){
			//请求服务器数据
			queryFromServerOrder("&user_id="+user_id);
		
			}
	};
	
	/**
	 * The argument is a query suffix such as "&user_id=..." appended to the list endpoint;
	 * HttpUtils is given a 5000 ms timeout.
	 */
	private void queryFromServerOrder(String userid) {
		String address = HttpJsonUrl.myAddress_Address;
		String url = address + userid;
		HttpUtils httpUtils = new HttpUtils(5000);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						processData(json);
						// Every successful query builds a fresh adapter over the newly parsed
						// list, which is how the list refreshes after an address is added.
						mAdapter = new AddressList_Adapter(AddMyAdrress_Activity.this, mAddress.orders);
						mListView.setAdapter(mAdapter);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(AddMyAdrress_Activity.this,"请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/*
	 * 打开地址页面的某个地址信息
	 */
	private void open(myAddress.OrdersEntity addres) {
		// The id and text of the address go back as extras with RESULT_OK. A progress dialog is
		// then shown for about 800 ms on a worker thread before the activity finishes.
		Intent intent =new Intent();
		intent.putExtra("addressid",addres.getAddress_id());
		intent.putExtra("chooseaddress",addres.getAddress());
		setResult(RESULT_OK, intent);
		showProgressDialog();
		new Thread(){
			@Override
			public void run() {
				try {
					Thread.sleep(800);
                } catch(InterruptedException ie) {
					ie.printStackTrace();
				} finally{
					// Dismissal is posted to the UI thread because the worker thread cannot touch
					// views. finish sits in finally so it still runs if the sleep is interrupted.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							 closeProgressDialog();
						}
					});
					finish();
				}
			}
		}.start();
	}

	/*
	 * 解析Json
	 */
	private void processData(String json) {
		Gson gson = new Gson();
		// Gson fills a new myAddress from the JSON, replacing any earlier one; its orders list
		// backs the adapter and both menus.
		mAddress = gson.fromJson(json, myAddress.class);
	}

	private int dp2px(int dp) {
		// Converts density-independent pixels using the screen density; for example, 90 dp at
		// density 2.0 gives 180 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,getResources().getDisplayMetrics());
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the wrapped exception is not
	 * expected; spaces encode as "+".
	 */
	static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/*
	 * 添加地址请求服务
	 */
	private void addToServerAddress(String params) {
		String urladdress = HttpJsonUrl.addAddress_Address + params;
		HttpUtils httpUtils = new HttpUtils(5000);
		httpUtils.send(HttpRequest.HttpMethod.GET, urladdress,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// When the server answers with a message, the list is queried again so the
						// new address appears, and the message is shown.
						String result = Utility.handleMessgeResponse(responseInfo.result);
						if (result != "") {
							queryFromServerOrder("&user_id="+user_id);
							Toast.makeText(AddMyAdrress_Activity.this, result, 500).show();
						}else {
							Toast.makeText(AddMyAdrress_Activity.this,result, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(AddMyAdrress_Activity.this,"请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/*
	 * 删除地址请求服务
	 */
	private void deleteFromServerAddress(String params) {
		// The address id is appended as the address_id parameter to the delete endpoint.
		String urladdress = HttpJsonUrl.deleteAddress_Address+"&address_id="+ params;
		HttpUtils httpUtils = new HttpUtils(5000);
		httpUtils.send(HttpRequest.HttpMethod.GET, urladdress,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = Utility.handleMessgeResponse(responseInfo.result);
						if (result != "") {
							Toast.makeText(AddMyAdrress_Activity.this, result, 500).show();
						}else {
							Toast.makeText(AddMyAdrress_Activity.this,result, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(AddMyAdrress_Activity.this,"请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the list is never loaded when the query fails
		if (mAddress != null) {
			mAddress.orders.clear();
		}
	}

	/*
	 * 进度条
	 */

	private void showProgressDialog() {
		// The dialog is built once and reused on later calls, and a touch outside it does not
		// cancel it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(AddMyAdrress_Activity.this);
			progressDialog.setMessage("");
			progressDialog.setMax(50);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();		
	}

	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
