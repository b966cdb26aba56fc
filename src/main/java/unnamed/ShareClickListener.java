package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.ShareActivity;
import cn.zhui.client3389335.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem actionItem;
	private ShareInfo info;

	public ShareClickListener(ContentShowView contentShowView,
			ActionItem actionItem, ShareInfo shareinfo) {
		this.view = contentShowView;
		this.actionItem = actionItem;
		this.info = shareinfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.context, ShareActivity.class);
		// ActionItem travels as an Intent extra, so it must be Serializable or Parcelable. Only
		// the title of the share info is passed.
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("Title", info.title);
		view.context.startActivity(intent);
	}
}
