/*
 * Builds a remark in one edit field from typed text and the labels of six preset checkboxes, and
 * on confirm returns the field's text as the "description" extra with RESULT_OK. Checking a box
 * appends its label to whatever is in the field. Unchecking any box rebuilds the text from the
 * boxes still checked, which drops anything typed by hand.
 */
package zalvevan.app.Activity;

import View.title_view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import zalvevan.app.R;

/**
 *
 * 给代驾输入的备注
 * 
 */
public class Description_Activity extends Activity implements View.OnClickListener{
	
	private EditText et;
	private Button confirm;
	private title_view title;
	
	/**
	 * Holds the most recently composed remark and is overwritten on every checkbox change.
	 */
	private String description = "";
	CheckBox remake_checkbox1;
	CheckBox remake_checkbox2;
	CheckBox remake_checkbox3;
	CheckBox remake_checkbox4;
	CheckBox remake_checkbox5;
	CheckBox remake_checkbox6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_dialog_view);
		
		et = (EditText) findViewById(R.id.description_beizhu_et);
		et.findFocus();
		confirm = (Button) findViewById(R.id.description_confirm_bt);
		
		title = (title_view) findViewById(R.id.description_title);
		title.setLeftOnclicListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {finish();}
		});
		
		title.setRightImg_Gone();
		confirm.setOnClickListener(this);

		
		remake_checkbox1 = (CheckBox) findViewById(R.id.remake_checkbox1);
		remake_checkbox2 = (CheckBox) findViewById(R.id.remake_checkbox2);
		remake_checkbox3 = (CheckBox) findViewById(R.id.remake_checkbox3);
		remake_checkbox4 = (CheckBox) findViewById(R.id.remake_checkbox4);
		remake_checkbox5 = (CheckBox) findViewById(R.id.remake_checkbox5);
		remake_checkbox6 = (CheckBox) findViewById(R.id.remake_checkbox6);
		remake_checkbox1.setOnCheckedChangeListener(changeListener);
		remake_checkbox2.setOnCheckedChangeListener(changeListener);
		remake_checkbox3.setOnCheckedChangeListener(changeListener);
		remake_checkbox5.setOnCheckedChangeListener(changeListener);
		remake_checkbox4.setOnCheckedChangeListener(changeListener);
		remake_checkbox6.setOnCheckedChangeListener(changeListener);
	}
	
	/**
	 * Worked trace: with "abc" in the field, checking a box labelled "X" gives "abc X"; then
	 * unchecking that box while only box 2 ("Y") is checked gives " Y", with a leading space
	 * because box 1 is not checked.
	 */
	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			if (isChecked) {
				// An empty field takes the label alone, so no leading space is added.
				if (et.getText().length() <= 0) {
					description = buttonView.getText().toString();
				}else {
					description = et.getText().toString()+" "+buttonView.getText().toString();
				}
				et.setText(description);
			}else {
				// The rebuild follows box order 1 to 6, not the order the boxes were checked in.
				description = "";
				if (remake_checkbox1.isChecked()) {description = remake_checkbox1.getText().toString();}
				if (remake_checkbox2.isChecked()) {description += " "+remake_checkbox2.getText().toString();}
				if (remake_checkbox3.isChecked()) {description += " "+remake_checkbox3.getText().toString();}
				if (remake_checkbox4.isChecked()) {description += " "+remake_checkbox4.getText().toString();}
				if (remake_checkbox5.isChecked()) {description += " "+remake_checkbox5.getText().toString();}
				if (remake_checkbox6.isChecked()) {description += " "+remake_checkbox6.getText().toString();}
				et.setText(description);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.description_confirm_bt:
			Intent myIntent = new Intent();
			// The current field text is returned, including any edits typed after the last
			// checkbox change.
			myIntent.putExtra("description",et.getText().toString());
			setResult(RESULT_OK, myIntent);
			finish();
			break;

		default:
			break;
		}
	}

}
