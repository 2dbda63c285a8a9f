/*
 * Builds a reusable title bar by inflating a shared header layout into this RelativeLayout. It
 * then looks up four child views: a left image, a right image, a centre text and a right text. Any
 * left_src, center_text and right_text values given in XML are applied to those views. After that,
 * callers change the bar only through the setters, each of which forwards to one child view.
 */
package View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvevan.app.R;

public class title_view extends RelativeLayout{

	private TextView  center_txt;//center_text<attr>
	private TextView  right_txt;//right_text<attr>
	private ImageView left_img;
	private ImageView right_img;
	public title_view(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(attrs);
	}
	public title_view(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}
	public title_view(Context context) {
		super(context);
		// With no attributes, init skips XML parsing, so a bar built in code shows only the
		// layout's own defaults.
		init(null);
	}

	private void init(AttributeSet attrs){
		// Passing this as the root attaches the inflated children directly to this view, which is
		// why the findViewById calls below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.head_layout,this);

		//init view
		left_img=(ImageView) findViewById(R.id.title_left_img);
		right_img=(ImageView) findViewById(R.id.title_right_img);
		center_txt=(TextView) findViewById(R.id.title_center_text);
		right_txt=(TextView) findViewById(R.id.title_right_text);


		//get attrs

		if(attrs != null){
			TypedArray ta =getContext().obtainStyledAttributes(attrs, R.styleable.title_view);

			// Looping over getIndexCount and getIndex visits only the attributes actually set in
			// XML, so unset ones keep the layout defaults.
			int indexCount		= ta.getIndexCount();
			for(int i=0;i<indexCount;i++){
				int index =ta.getIndex(i);

				// Each index is a position in the styleable array (for example, center_text is 1);
				// any other index is ignored.
				switch (index) {
				case R.styleable.title_view_left_src:
					left_img.setImageDrawable(ta.getDrawable(index));
					break;

				case R.styleable.title_view_center_text:
					center_txt.setText(ta.getString(index));
					break;
				case R.styleable.title_view_right_text:
					right_txt.setText(ta.getString(index));
					break;
				}
			}
		}
	}
	/************************************************************************
	 * 获取右边文字 control
	 ***********************************************************************/
	//设置右边文字的监听
	public void setRightTextOnclicListener(OnClickListener onClickListener){
		right_txt.setOnClickListener(onClickListener);
	}
	//设置右边文字的可以见
	public void setRightTxt_VISIBLE(){
		right_txt.setVisibility(View.VISIBLE);
	}
	//设置右边文字的不可见
	public void setRightTxt_Gone(){
		// GONE also frees the text's layout space, unlike INVISIBLE.
		right_txt.setVisibility(View.GONE);
	}

	/************************************************************************
	 * 获取右边图片 control
	 ***********************************************************************/

	public void setRightOnclicListener(OnClickListener onClickListener){
		right_img.setOnClickListener(onClickListener);
	}
	public void setRightImg_VISIBLE(){
		right_img.setVisibility(View.VISIBLE);
	}
	public void setRightImg_Gone(){
		right_img.setVisibility(View.GONE);
	}
	/************************************************************************
	 * 获取左边图片 control
	 ***********************************************************************/
	public void setLeftOnclicListener(OnClickListener onClickListener){
		left_img.setOnClickListener(onClickListener);
	}	
	public void setLeftImgeSrc(int drawable){
		// This sets the background, while XML left_src sets the image drawable, so both can show
		// at once, with the image drawn over the background.
		left_img.setBackgroundResource(drawable);
	}
	/************************************************************************
	 * 获取中间文字 control
	 ***********************************************************************/
	public void setCenterText(String text){
		center_txt.setText(text);
	}

}
