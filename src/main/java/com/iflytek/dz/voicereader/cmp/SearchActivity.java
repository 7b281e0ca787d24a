/*
 * Search entry screen that collects a keyword and a platform choice, saves the keyword as a
 * history tag through SearchTagPresenter, and opens SearchResultActivity with "keyword" and
 * "platformType". History tags are rebuilt as clickable grid cells on every resume and after
 * clearing. Tapping a tag runs the same search as typing. The button and the keyboard's search
 * action both go through search(), so validation and tag saving happen in one place.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.SrhTagBean;
import com.iflytek.dz.voicereader.core.presenter.SearchTagPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

import java.util.List;

/**
 * 搜索入口：输入框（可带 keyword 预填）、平台选择、历史搜索标签与清空；搜索打开 SearchResultActivity。
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEdit;
    private RadioGroup platformGroup;
    private GridLayout tagsView;
    private View tagLayout;
    /**
     * Holds the stored history tags; showTags reads it, while search and the clear button write to
     * it.
     */
    private final SearchTagPresenter searchManager = new SearchTagPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        searchEdit = findViewById(R.id.search_edit);
        platformGroup = findViewById(R.id.search_platform);
        tagsView = findViewById(R.id.search_tags);
        tagLayout = findViewById(R.id.search_tag_layout);
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            // Places the cursor after the prefilled keyword so typing continues at its end.
            searchEdit.setSelection(keyword.length());
        }
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_btn).setOnClickListener(v -> search(searchEdit.getText().toString()));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the system still handles them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(searchEdit.getText().toString());
            return true;
        });
        findViewById(R.id.search_tag_clear).setOnClickListener(v -> {
            searchManager.clearTags();
            showTags();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here shows the tag saved by the last search when the user returns from the
        // result screen.
        showTags();
    }

    private void showTags() {
        List<SrhTagBean> tags = searchManager.getTags();
        // The whole tag section, including its clear button, is hidden when there is no history.
        tagLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        tagsView.removeAllViews();
        for (SrhTagBean tag : tags) {
            TextView view = new TextView(this);
            view.setText(tag.getKeyword());
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(getResources().getColor(R.color.bgcolor));
            view.setPadding(20, 15, 20, 15);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 combined with column weight 1 makes the cells in a row share the grid's
            // width equally.
            lp.width = 0;
            lp.setMargins(10, 10, 10, 10);
            view.setOnClickListener(v -> search(tag.getKeyword()));
            tagsView.addView(view, lp);
        }
    }

    private void search(String keyword) {
        // Rejects null, empty and space-only input. The keyword is passed on untrimmed, so " shoes
        // " keeps its outer spaces in both the saved tag and the intent.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ", ""))) {
            DisplayUtils.showToast("请输入要搜索的商品名称");
            return;
        }
        DisplayUtils.hideSoftKeyboard(this);
        SrhTagBean tag = new SrhTagBean();
        tag.setKeyword(keyword);
        searchManager.saveTag(tag);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // Sends 1 when the search_platform_pdd button is checked; any other choice, or no choice,
        // sends 0.
        intent.putExtra("platformType", platformGroup.getCheckedRadioButtonId() == R.id.search_platform_pdd ? 1 : 0);
        startActivity(intent);
    }
}
