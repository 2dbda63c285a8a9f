/*
 * Turns server response strings into values: a user_id, a code check, version details, a price, a
 * message, an order id or an Order. When the response is empty, each returns an empty string, an
 * empty list, false or a fresh Order. The JSON parsers catch errors by printing the stack trace
 * and returning whatever they had built so far. All seven methods are static synchronized, so they
 * share the class lock and only one runs at a time.
 */
package Util;

import Model.Order;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 解析和处理服务器返回的数据
 * 
 */
public class Utility {

	// 解析出member中的user_id并返回
	public synchronized static String handleUserResponse(String response) {

		String user_id = "";

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONObject all = new JSONObject(response);
				JSONObject info = all.getJSONObject("member");

				user_id = info.getString("user_id");

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return user_id;
	}

	/**
	 * 判断验证码是否正确，响应码200为正确
	 * 
	 */
	public synchronized static boolean handleCodeResponse(String response) {

		boolean istrue = false;

		if (!TextUtils.isEmpty(response)) {

			// parseInt runs outside any try, so a non-numeric response such as "OK" throws
			// NumberFormatException to the caller. "200" gives true, while "304", "400" and any
			// other number give false.
			switch (Integer.parseInt(response)) {
			case 200:
				istrue = true;
				break;

			case 304:
				istrue = false;
				break;

			case 400:
				istrue = false;
				break;

			default:
				break;
			}
		}else{
			
			istrue=false;
		}

		return istrue;

	}

	//将version和link_phone增加list中返回
	public synchronized static List<String> handleAddVisionResponse(String response) {

		List<String> messgelist = new ArrayList<String>();

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONTokener parser = new JSONTokener(response);

				JSONObject object = (JSONObject) parser.nextValue(); // 一条json记录

				// Order matters: index 0 is version and index 1 is link_phone. If link_phone is
				// missing, the exception leaves a one-element list.
				messgelist.add(object.getString("version"));
				messgelist.add(object.getString("link_phone"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return messgelist;
	}
	
	//将drop_price返回
	public synchronized static String handleDrop_priceResponse(String response) {

		String messge = "";

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONTokener parser = new JSONTokener(response);

				// The cast throws ClassCastException when the top-level value is an array; that is
				// caught like any parse error, leaving the empty result.
				JSONObject object = (JSONObject) parser.nextValue(); // 一条json记录

				messge = object.getString("drop_price");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return messge;
	}

	//将message返回
	public synchronized static String handleMessgeResponse(String response) {

		String messge = "";

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONTokener parser = new JSONTokener(response);

				JSONObject object = (JSONObject) parser.nextValue(); // 一条json记录

				messge = object.getString("message");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return messge;
	}
	
	public synchronized static Order handleOrderResponse(String response) {

		Order order=new Order();

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONObject all = new JSONObject(response);
				JSONObject info = all.getJSONObject("order");
				
				// A missing key stops the setters at that point, so the returned Order keeps the
				// earlier fields set and the later ones unset. cate_price is read from price1 and
				// price from price.
				order.setCate(info.getString("cate"));
				order.setState(info.getString("state"));
				order.setId(info.getString("order_id"));
				order.setAdd_time(info.getString("add_time"));
				order.setAddress(info.getString("address"));
				order.setDate(info.getString("date"));
				order.setTime(info.getString("time"));
				order.setCate_price(info.getString("price1"));
				order.setCate_id(info.getString("cate_id"));
				order.setPrice(info.getString("price"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return order;
	}
	
	public synchronized static String handleAddOrderResponse(String response) {

		String messge = "";

		if (!TextUtils.isEmpty(response)) {

			try {

				JSONTokener parser = new JSONTokener(response);

				JSONObject object = (JSONObject) parser.nextValue(); // 一条json记录

				messge = object.getString("order_id");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return messge;
	}

}
