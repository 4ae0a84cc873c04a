/*
 * Runs a search screen for one category, identified by searchFrom. While the box is empty it shows
 * saved search history; once text is typed it fetches fuzzy-search suggestions on every change.
 * Submitting a keyword opens a results screen. That can happen through the keyboard search key,
 * the right-hand button, a suggestion or a history item, and all of these except a history item
 * first save the keyword to history. The text watcher writes actionState and the button reads it
 * to choose between closing the screen and searching. Views must be bound before the adapters and
 * listeners that use them are built, and the starting keyword is applied last.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.search.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.HistoryAdapter;
import com.pelmevex.app135356.classify.adapter.SearchHintAdapter;
import com.pelmevex.app135356.classify.entity.FuzzySearchEntity;
import com.pelmevex.app135356.service.SearchHistoryService;
import com.wangjing.utilslibrary.StringUtils;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.model.ClassifySearchHistoryEntity;

import java.util.List;

/**
 * 分类版块的搜索界面
 */
public class ClassifySearchActivity extends BaseActivity {
    private EditText searchEdit;
    private TextView searchButton;
    /**
     * Written by applyKeyword, onNewIntent and the text watcher; read only by the search button's
     * click handler.
     */
    private int actionState = 1001;//1001 取消 1000 搜索
    private RecyclerView historyRecycler;
    private RecyclerView searchRecycler;
    private ImageView clearButton;
    /**
     * Category id from the intent, 0 when absent. It keys the history store and the fuzzy search
     * and is forwarded to the results screen, where 0 also sets the "home" flag.
     */
    private int searchFrom;
    private HistoryAdapter historyAdapter;
    private SearchHintAdapter searchAdapter;
    /**
     * Chooses which results screen openResult starts; only the first intent sets it, so
     * onNewIntent keeps the earlier value.
     */
    private boolean fromSecond;
    private ApiRequest<FuzzySearchEntity> searchApi;//搜索关键字

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_search);
        setSlidrCanBack();
        initViews();
        // Stays null when there is no intent, so applyKeyword takes its empty branch and leaves
        // the screen in cancel state.
        String keyword = null;
        if (getIntent() != null) {
            //传过来的参数
            searchFrom = getIntent().getIntExtra("search_from", 0);
            fromSecond = getIntent().getBooleanExtra("from_second", false);
            keyword = getIntent().getStringExtra("kw");
        }
        // Listeners are installed before applyKeyword, so the setText there also reaches the text
        // watcher.
        initRecyclers();
        initListeners();
        applyKeyword(keyword);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.requestFocus();
        searchButton = (TextView) findViewById(R.id.search);
        clearButton = (ImageView) findViewById(R.id.iv_delete);
        clearButton.setVisibility(View.GONE);
        searchRecycler = (RecyclerView) findViewById(R.id.recyclerView_search);
        historyRecycler = (RecyclerView) findViewById(R.id.recyclerView_history);
        searchApi = new ApiRequest<>();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds views, adapters and listeners for the new intent, but only "search_from" and
        // "kw" are read again.
        initViews();
        if (intent != null) {
            searchFrom = intent.getIntExtra("search_from", 0);
        }
        initRecyclers();
        initListeners();
        if (intent != null) {
            String keyword = intent.getStringExtra("kw");
            applyKeyword(keyword);
        } else {
            searchEdit.setText("");
            clearButton.setVisibility(View.GONE);
            searchButton.setText(R.string.cancel);
            actionState = 1001;
        }
    }

    /**
     * A non-empty keyword fills the box with the caret at its end, switches the button to search
     * and starts a suggestion request. A null or empty keyword resets the box to the cancel state.
     */
    private void applyKeyword(String keyword) {
        if (!StringUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setText(R.string.search);
            actionState = 1000;
            search(keyword);
        } else {
            searchEdit.setText("");
            clearButton.setVisibility(View.GONE);
            searchButton.setText(R.string.cancel);
            actionState = 1001;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history each time the screen returns to the foreground, so entries saved while
        // away become visible.
        refreshHistory();
    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistory() {
        //历史查询记录
        List<ClassifySearchHistoryEntity> historyList = SearchHistoryService.getHistory(searchFrom);
        // A null or empty result leaves the adapter's current data as it was.
        if (historyList != null && historyList.size() > 0) {
            historyAdapter.setData(historyList);
        }
    }

    //初始化自定义的View
    private void initRecyclers() {
        //历史记录的adapter
        historyAdapter = new HistoryAdapter(this, searchFrom,
                new HistoryAdapter.OnHistoryClickListener() {
                    @Override
                    public void onHistoryClick(String keyword) {
                        // History clicks go straight to the results screen without calling
                        // saveHistory.
                        hideKeyboard();
                        openResult(keyword);
                    }
                });
        historyRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        historyRecycler.setAdapter(historyAdapter);

        //搜索提示框adapter
        searchAdapter = new SearchHintAdapter(this);
        searchRecycler.setItemAnimator(new DefaultItemAnimator());
        searchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        searchRecycler.setAdapter(searchAdapter);
        // Stays hidden until search() shows it and hides the history list.
        searchRecycler.setVisibility(View.GONE);
    }

    private void initListeners() {
        //搜索框监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings history back, scrolls both lists to the top and makes the
                // button close the screen.
                if (StringUtils.isEmpty(s.toString())) {
                    historyRecycler.setVisibility(View.VISIBLE);
                    searchRecycler.setVisibility(View.GONE);
                    searchRecycler.scrollToPosition(0);
                    historyRecycler.scrollToPosition(0);
                    searchButton.setText(R.string.cancel);
                    clearButton.setVisibility(View.GONE);
                    actionState = 1001;
                } else {
                    searchButton.setText(R.string.search);
                    actionState = 1000;
                    clearButton.setVisibility(View.VISIBLE);
                    // Each change that leaves text in the box issues a new fuzzy-search request
                    // with the full current text.
                    search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听软键盘上的 搜索 键
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below lets the editor's default action handling continue after
                // this one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    hideKeyboard();
                    String s = searchEdit.getText().toString();
                    if (!StringUtils.isEmpty(s)) {
                        //保存搜索历史
                        saveHistory(s);
                        openResult(s);
                    } else {
                        Toast.makeText(mContext, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        //搜索键监听
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In cancel state the button closes the screen. In search state it saves the box
                // text and opens results with it.
                if (actionState == 1001) {
                    finish();
                } else if (actionState == 1000) {
                    String s = searchEdit.getText().toString();
                    //保存搜索历史
                    saveHistory(s);
                    openResult(s);
                }
            }
        });

        //搜索提示框的监听
        searchAdapter.setOnHintClickListener(new SearchHintAdapter.OnHintClickListener() {
            @Override
            public void onHintClick(int position) {
                //保存搜索历史
                saveHistory(searchAdapter.getData().get(position));
                openResult(searchAdapter.getData().get(position));
            }
        });
        //清除关键字按钮
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the watcher's empty branch, which restores history
                // and the cancel button.
                searchEdit.setText("");
            }
        });
    }

    private void openResult(String keyword) {
        //跳转到搜索结果页面
        if (!fromSecond) {
            Intent intent = new Intent(mContext, SearchClassifyActivity.class);
            intent.putExtra("category_id", searchFrom);
            intent.putExtra("kw", keyword);
            // The "home" flag is true only when searchFrom is 0, for example a search opened
            // without "search_from".
            if (searchFrom == 0)
                intent.putExtra("home", true);
            else intent.putExtra("home", false);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ClassifyListActivity.class);
            intent.putExtra("category_id", searchFrom);
            intent.putExtra("kw", keyword);
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the suggestion list, sets footer state 1103 and empties the adapter before the
     * request. The footer then moves to 1107 when data arrives or to 1105 on any failure.
     */
    private void search(final String keyword) {
        searchRecycler.setVisibility(View.VISIBLE);
        historyRecycler.setVisibility(View.GONE);
        searchAdapter.setFooterState(1103);
        searchAdapter.clear();
        searchApi.fuzzySearch(searchFrom, keyword, new HttpCallback<FuzzySearchEntity>() {
            @Override
            public void onSuccess(FuzzySearchEntity t) {
                handleEntity(t);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errCode) {
                // A network error shows a toast and sets footer state 1105, keeping the list
                // empty.
                super.onError(request, e, errCode);
                String text = mContext.getResources().getString(R.string.http_request_failed);
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                searchAdapter.setFooterState(1105);
            }

            // Only ret 0 with non-null data fills the list, passing the keyword along with the
            // strings. A non-zero ret or null data sets footer state 1105.
            public void handleEntity(FuzzySearchEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        List<String> s = entity.getData();
                        searchAdapter.setFooterState(1107);
                        searchAdapter.setData(s, keyword);
                    } else {
                        searchAdapter.setFooterState(1105);
                    }
                } else {
                    searchAdapter.setFooterState(1105);
                }
            }
        });
    }

    /**
     * Saves under the current category, then reloads history so the new entry appears at once.
     */
    private void saveHistory(String s) {
        SearchHistoryService.saveHistory(searchFrom, s);
        refreshHistory();
    }

}
