/*
 * Gives ContentShowView a new options menu and rebuilds it.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3389335.view.ContentShowView;

public class ContentMenuUpdater {
    public final ContentShowView view;

    public ContentMenuUpdater(ContentShowView view) {
        this.view = view;
    }

    public void updateMenu(Menu menu) {
        this.view.mMenu = menu;
         // Passes true only when OrgURL is non-empty; OrgURL must not be null here.
         this.view.reloadMenu(this.view.OrgURL.equals("") ? false : true);
    }
 }
