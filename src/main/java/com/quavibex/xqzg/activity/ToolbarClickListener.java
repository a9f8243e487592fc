/*
 * Routes clicks from the shared toolbar views, by view id, to the matching BaseToolBarActivity
 * handler. Search submits the trimmed text of searchEdit, the back, close and three function
 * buttons call their own handlers, and the clean button sets the search text to an empty string.
 * Ids not listed in the switch do nothing.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.EnvConfig;

class ToolbarClickListener implements View.OnClickListener {
    final BaseToolBarActivity activity;

    ToolbarClickListener(BaseToolBarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // trim removes leading and trailing whitespace, so "  shoes " is searched as
                // "shoes", and all-blank input is passed on as an empty string.
                String keyword = activity.searchEdit.getEditableText().toString()
                        .trim();

                activity.onSearch(keyword);

                break;
            case R.id.toolbar_back:
                activity.handleBack();
                break;
            case R.id.toolbar_close:
                activity.handleClose();
                break;
            case R.id.home_search_clean:
                activity.setSearchText("");
                break;
            case R.id.toolbar_fun1:
                activity.handleFunction1();
                break;
            case R.id.toolbar_fun2:
                activity.handleFunction2();
                break;
            case R.id.toolbar_fun3:
                activity.onFun3Click();
                break;
            case R.id.toolbar_title:
                // the environment is checked, but nothing is done with the result
                if (EnvConfig.isStaging()) {
                }
                break;
        }

    }
}
