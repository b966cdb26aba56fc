package cn.zhui.client3389335.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A paged list that knows whether it shows the last page of its data.
 */
public class LastPageListView extends ListView {
	/**
	 * This class only stores the flag; the list never reads it itself.
	 */
	public boolean lastPage;

	public LastPageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
