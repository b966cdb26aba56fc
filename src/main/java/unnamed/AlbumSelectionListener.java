/*
 * Gallery selection listener that lets the album popup take touches only while the first picture
 * is selected. It also rewrites the counter as position plus one over the path count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.AlbumActivity;

final class AlbumSelectionListener implements AdapterView.OnItemSelectedListener{

    private AlbumLayout layout;

    AlbumSelectionListener(AlbumLayout layout, AlbumActivity activity) {
        this.layout = layout;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View arg1, int position, long arg3) {
        if (position == 0) {
            this.layout.albumActivity.popupWindow.setTouchable(true);
        }
        else {
            this.layout.albumActivity.popupWindow.setTouchable(false);
        }
        // Positions are zero-based, so selecting position 2 of 5 paths shows 3/5.
        AlbumActivity.getCounterView(this.layout.albumActivity).setText(new StringBuilder(String.valueOf(position+1)).append("/").append(AlbumActivity.getPaths(this.layout.albumActivity).length).toString());
    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {
    }

}
