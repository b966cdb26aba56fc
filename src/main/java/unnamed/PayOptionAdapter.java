/*
 * List adapter over the activity's payOptions, drawing each PayOption as an icon-and-label row
 * wired to a PayOptionClickListener for its position. Rows are inflated anew on each getView call,
 * and getItemId is just the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.WeShopPayActivity;

import java.util.ArrayList;

/**
 * 支付选项适配器
 */
public final class PayOptionAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	private LayoutInflater inflater;
	ArrayList options;
	Context context;
	
	/**
	 * 实例化适配器
	 */
	public PayOptionAdapter(WeShopPayActivity activity, Context context) {
		this.activity = activity;
		this.options = activity.payOptions;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return this.options.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.options.get(position);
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
		View view = this.inflater.inflate(R.layout.listitem_haveicon, null);
		ImageView logo = (ImageView) view.findViewById(R.id.left_icon);
		TextView label = (TextView) view.findViewById(R.id.label);
		// Types 3 and 4 reuse the icons of types 1 and 2; type 5 names paylogo_5 explicitly, which
		// the default branch would also produce. Any other type builds the name from its number,
		// so type 7 looks up paylogo_7, and an unknown name gives resource id 0.
		if (((PayOption) this.options.get(position)).payType == 3) {
			logo.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
		} else if(((PayOption) this.options.get(position)).payType == 4){
			logo.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
		} else if(((PayOption) this.options.get(position)).payType == 5){
			logo.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
		} else {
			logo.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayOption) this.options.get(position)).payType, "drawable", activity.getPackageName()));
		}
		label.setText(((PayOption) this.options.get(position)).label);
		// The listener keeps only the position and reads the option from the adapter's list at
		// click time.
		view.setOnClickListener(new PayOptionClickListener(this, position));
		return view;
	}
}
