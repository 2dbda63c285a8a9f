/*
 * Feeds a fixed list of six remark phrases to a list view, one inflated img_text_view2 row per
 * phrase, with getItem returning the phrase shown at that position.
 */
package zalvevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zalvevan.app.R;

public class addRemark_Adapter extends BaseAdapter {
	String[] remarks = new String[] { "家里有宠物", "很久没打扫了","上门前打电话通知" ,"重点打扫卧室","手脚麻利点","认真负责"};
	private Context mcontext;

	public addRemark_Adapter(Context mcontext) {
		this.mcontext = mcontext;
	}

	
	@Override
	public int getCount() {
		return remarks.length;
	}

	
	@Override
	public String getItem(int position) {
		return remarks[position];
	}

	
	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on each call; convertView is not reused.
		View view = LayoutInflater.from(mcontext).inflate(R.layout.img_text_view2, null);
		TextView tv = (TextView) view.findViewById(R.id.addremark_item_tv);
		tv.setText(getItem(position));
		return view;
	}
	
	

}
