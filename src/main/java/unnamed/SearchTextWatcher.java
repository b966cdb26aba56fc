/*
 * Reloads the shop list without a keyword whenever the search box becomes empty. The keyword is
 * cleared, paging resets to 1, the list is emptied and a fetch thread starts. Typing other text
 * starts nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class SearchTextWatcher
    implements TextWatcher
{
    private WeShopAroundView view;

    public SearchTextWatcher(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each change that leaves the box empty triggers a fetch, for example deleting the only
        // character of "a".
        if (s.length() <= 0)
        {
            WeShopAroundView.setKeyword(view, "");
            WeShopAroundView.setCurrentPage(view, 1);
            WeShopAroundView.getShops(view).clear();
            new Thread(WeShopAroundView.getFetchTask(view)).start();
        }
    }
}
