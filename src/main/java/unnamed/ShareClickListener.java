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
		// ActionItem travels as an Intent extra, so it must be Serializable or Parcelable. The
		// title and address of the share info (the page shown) are passed.
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("Title", info.title);
		intent.putExtra("Url", info.url);
		view.context.startActivity(intent);
	}
}
