package View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text picker: the selected item is drawn large and dark in the middle, its neighbours
 * smaller and lighter above and below. Dragging moves the selection one item per item height
 * (a fifth of the view height); on release onSelect gets the selected text.
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private static final int VISIBLE_ITEMS = 5;
	private static final int DEFAULT_ITEM_DP = 40;

	private final List<String> data = new ArrayList<String>();
	private int selected;
	private int dragOffset;// finger distance not yet turned into a selection change
	private float downY;
	private int downSelected;
	private onSelectListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<String> list) {
		data.clear();
		if (list != null) {
			data.addAll(list);
		}
		selected = data.size() / 2;
		dragOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		this.listener = listener;
	}

	private int itemHeight() {
		int h = getHeight() / VISIBLE_ITEMS;
		return h > 0 ? h : Math.max(1, (int) (DEFAULT_ITEM_DP * density));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int item = (int) (DEFAULT_ITEM_DP * density);
		setMeasuredDimension(resolveSize(item * 3, widthSpec), resolveSize(item * VISIBLE_ITEMS, heightSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (data.isEmpty()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downSelected = selected;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// dragging down shows earlier items, so the index goes down
			int dy = (int) (ev.getY() - downY), ih = itemHeight();
			int index = Math.max(0, Math.min(data.size() - 1, downSelected - dy / ih));
			selected = index;
			dragOffset = Math.max(-ih + 1, Math.min(ih - 1, dy - (downSelected - index) * ih));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragOffset = 0;
			invalidate();
			if (listener != null) {
				listener.onSelect(data.get(selected));
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int ih = itemHeight();
		float half = getHeight() / 2f, maxSize = ih * 0.55f, minSize = ih * 0.35f;
		for (int i = 0; i < data.size(); i++) {
			float y = half + (i - selected) * ih + dragOffset;
			float d = Math.abs(y - half) / half;// 0 in the middle, 1 at the edges
			if (d >= 1) {
				continue;
			}
			float f = 1 - d;
			paint.setTextSize(minSize + (maxSize - minSize) * f);
			paint.setColor(Color.argb((int) (60 + 195 * f), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
