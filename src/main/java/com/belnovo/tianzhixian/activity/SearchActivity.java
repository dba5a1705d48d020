/*
 * Turns the job list screen into a keyword search. It shows the search bar, and both the
 * keyboard's action key and the search button post the list's usual parameters plus the trimmed
 * keyword to URL_SEARCH through getList.
 */
package com.belnovo.tianzhixian.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.Constant;

import java.util.HashMap;

/**
 * Searches the posts of one type (extra "type") in the current city for the word typed; the
 * results show and open like a category's list.
 */
public class SearchActivity extends JobListActivity {
    private EditText mEtSearch;

    @Override
    public void initView() {
        initList(getString(R.string.home_search));
        findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the search for any editor action and returns true, so the key event goes no
                // further.
                search();
                return true;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        HashMap<String, String> map = params();
        // The keyword is trimmed but not checked, so an empty box still sends a request with an
        // empty keyword.
        map.put("keyword", mEtSearch.getText().toString().trim());
        getList(Constant.URL_SEARCH, map);
    }
}
