/*
 * Supplies a five-row side menu, pairing each drawable in imgs with the label at the same index in
 * txts. The constructor formats the version suffix once, and getView adds it only to the row at
 * index 3.
 */
package zalvevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import zalvevan.app.R;

public class Leftmenu_listview_Adapter extends BaseAdapter {
	/**
	 * imgs and txts are parallel arrays, and getCount uses imgs.length, so both must keep the same
	 * length and order.
	 */
	int[] imgs = new int[] { R.drawable.yijianfankui,
		     R.drawable.changjianwenti,
		     R.drawable.youhuijuan,
		     R.drawable.shezhi,
		     R.drawable.fenxiang
	};
	String[] txts = new String[] { "意见反馈",
	    "常见问题",
	    "关于我们",
	    "版本",
	    "联系我们"
	};
	String Verison  = "";
	private Context context;
	/**
	 * A version "1.2" becomes the suffix " (1.2)"; a null version is not equal to "", so it is
	 * wrapped too, giving " (null)".
	 */
	public Leftmenu_listview_Adapter(Context context,String Verison) {
		this.context = context;
		 // An empty version shows the label alone.
		 if(!"".equals(Verison))
		this.Verison = " ("+Verison+")";
		 else
		 this.Verison = ""; 
	}

	
	public int getCount() {

		return imgs.length;
	}

	
	public String getItem(int position) {
		return txts[position];
	}

	
	public long getItemId(int position) {
		return 0L;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// Every call inflates a fresh row and ignores convertView, so no row view is reused.
		View view = LayoutInflater.from(context).inflate(R.layout.img_text_view, null);
		ImageView img = (ImageView) view.findViewById(R.id.menu_item_img);
		TextView txt = (TextView) view.findViewById(R.id.menu_item_tv);
		img.setBackgroundResource(imgs[position]);
		
		// the version entry shows the version string after its label
		if(position == 3){
			txt.setText(getItem(position)+Verison);
		}else
			txt.setText(getItem(position));
		return view;
	}
}
