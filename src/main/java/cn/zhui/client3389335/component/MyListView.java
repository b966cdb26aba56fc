package cn.zhui.client3389335.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that knows whether it shows the last page of its data.
 */
public class MyListView extends ListView {
	public boolean lastPage;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
