/*
 * Lists nearby addresses, reading three lists at the same index: the key name goes on the first
 * line, and city plus district go on the second. The row count follows infokeys alone.
 */
package zalvevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalvevan.app.R;

public class main_nearby_address_lv_Adapter extends BaseAdapter {
	
	Context context;
	List<String> infokeys;
	List<String> infodistricts;
	List<String> infoCitys;
	
	@Override 
	public int getCount() {
		// infoCitys and infodistricts need at least as many entries as infokeys, or get throws at
		// the first missing index in getView.
		return infokeys.size();
	}
	
	public main_nearby_address_lv_Adapter(Context context, List<String> infokeys,
			List<String> infoCitys, List<String> infodistricts) {
		this.context=context;
		this.infokeys=infokeys;
		this.infodistricts=infodistricts;
		this.infoCitys=infoCitys;
	}

	/**
	 * This constructor leaves every field null, so getCount and getView work only after the
	 * four-argument form has set the lists.
	 */
	public main_nearby_address_lv_Adapter() {

	}

	
	@Override
	public Object getItem(int position) {
		return null;
	}

	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.text_text_view2, null);
		TextView textView1 = (TextView) view.findViewById(R.id.text_text2_1);
		TextView textView2 = (TextView) view.findViewById(R.id.text_text2_2);
		textView1.setText(infokeys.get(position));
		// City and district are joined with no separator, so city "A" and district "B" show as
		// "AB".
		textView2.setText(infoCitys.get(position)+infodistricts.get(position));
		
		
		return view;
	}

}
