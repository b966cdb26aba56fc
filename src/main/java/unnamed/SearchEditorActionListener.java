/*
 * Runs a shop search when the keyboard's search, next, go or done action is pressed. It hides the
 * keyboard, restores the hint if the box is empty, and stores the text as the keyword. A non-empty
 * keyword restarts from page 1 with a cleared list and starts the fetch on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView view;

  public SearchEditorActionListener(WeShopAroundView around)
  {
    this.view = around;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean isOK = false;
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      if (this.view.inputMethodManager.isActive())
      {
        this.view.inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchEdit(this.view).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchEdit(this.view).setHint(2131165702);
          WeShopAroundView.getHintView(this.view).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchEdit(this.view).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchEdit(this.view).getText().toString());
      // An empty keyword starts no fetch here; SearchTextWatcher reloads when the box empties. The
      // action is still reported as handled.
      if (!WeShopAroundView.getKeyword(this.view).equals(""))
      {
        WeShopAroundView.setCurrentPage(this.view, 1);
        WeShopAroundView.getShops(this.view).clear();
        new Thread(WeShopAroundView.getFetchTask(this.view)).start();
        isOK = true;
      }
      else
      {
        isOK = true;
      }
    }
    // For other action ids, false is returned so the default editor handling runs.
    return isOK;
  }
}
