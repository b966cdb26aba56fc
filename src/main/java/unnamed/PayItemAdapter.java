/*
 * List adapter over the activity's payItems list, drawing each PayItem as an icon-and-label row
 * with its own PayItemClickListener. The list object is shared with the activity, so rows reflect
 * its current content each time the list asks for views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.PaylistActivity;
import cn.zhui.client3389335.R;

import java.util.ArrayList;

/**
 * 支付选项适配器
 */
public final class PayItemAdapter extends BaseAdapter {
	final PaylistActivity activity;
	private LayoutInflater inflater;
	ArrayList items;
	Context context;
	
	/**
	 * 实例化适配器
	 */
	public PayItemAdapter(PaylistActivity activity, Context context) {
		this.activity = activity;
		this.items = activity.payItems;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/*
	 * 此方法用于绘制此视图
	 */
	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = this.inflater.inflate(R.layout.listitem_haveicon, null);
		ImageView logo = (ImageView) view.findViewById(R.id.left_icon);
		TextView label = (TextView) view.findViewById(R.id.label);
		// The icon is looked up by name: payType 2 resolves the drawable paylogo_2, and a missing
		// name gives resource id 0.
		logo.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem) this.items.get(position)).payType, "drawable", activity.getPackageName()));
		label.setText(((PayItem) this.items.get(position)).label);
		view.setOnClickListener(new PayItemClickListener(this, position));
		return view;
	}
}
