package zalvevan.app.adapter;

import Model.myAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalvevan.app.R;

/**
 * Rows of the address book: each address with its phone below it. The list is the screen's own,
 * so notifyDataSetChanged shows what the screen removed.
 */
public class AddressList_Adapter extends BaseAdapter {

	private Context context;
	private List<myAddress.OrdersEntity> addresses;

	public AddressList_Adapter(Context context, List<myAddress.OrdersEntity> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public myAddress.OrdersEntity getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(getItem(position).getAddress() + "\n" + getItem(position).getPhone_mob());
		return view;
	}
}
