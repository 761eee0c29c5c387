/*
 * Shows either the saved favorite words or the lookup history as a searchable list, chosen by the
 * IDENTIFIER extra that IndexActivity sends as "favorite" or "history"; any other value is treated
 * as history. initViews wires the toolbar and views, then calls populateList, which reads the
 * chosen list from DictionaryDatabase into items and builds a FavoriteAdapter only when that list
 * is non-empty. initData then hides or loads the banner, sets the search hint and passes every
 * text change to the adapter's filter. The toolbar's delete action is offered only while items is
 * non-empty; it wipes the whole list from the database and closes the activity.
 */
package com.ralnefen.englishdictionary.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.adapter.FavoriteAdapter;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.model.WordEntry;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {

    /**
     * The same list object is handed to FavoriteAdapter, and it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<WordEntry> items = new ArrayList<>();
    /**
     * Stays null when the list loaded empty, so every use is guarded either by a null check or by
     * items being non-empty.
     */
    private FavoriteAdapter adapter;
    private RecyclerView recyclerView;
    private TextView notFoundText;
    /**
     * Read once from the IDENTIFIER extra and must be non-null, because populateList,
     * updateSearchHint and the delete handler all call equals on it.
     */
    private String listType;
    private DictionaryDatabase favoritesDatabase;
    private EditText searchInput;
    private RelativeLayout searchLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Banner container, hidden when the removeads preference is set.
     */
    @BindView(R.id.bottom_layout)
    public FrameLayout adview;

    @Override
    protected int getLayoutResId() { return R.layout.favorite_layout; }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseActivity = this;

        // The toolbar must already be bound when this runs, because populateList later sets its
        // title without a null check.
        if (mToolbar!= null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        adManager = new InterstitialAdManager(baseActivity);
        listType = getIntent().getStringExtra("IDENTIFIER");
        searchInput = this.findViewById(R.id.search_view);
        recyclerView = this.findViewById(R.id.fav_list);
        notFoundText = this.findViewById(R.id.tvNotFound);
        favoritesDatabase = DictionaryDatabase.getInstance(this);

        searchLayout= this.findViewById(R.id.viewforSearchviewFav);
        // Called last, because it toggles recyclerView, notFoundText and searchLayout and sets the
        // toolbar title, so all of them must be looked up first.
        populateList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // removeads is the ad-free flag that IndexActivity's billing code writes.
        if (SharedPrefManager.getInstance(FavoriteActivity.this).getBoolean("removeads", false)) {
            adview.setVisibility(View.GONE);
        } else {
            loadBannerAd(adview);
        }
        // Panning instead of resizing keeps the list layout from shrinking when the keyboard opens
        // for the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Needs listType and searchInput, so initViews must have run before this.
        updateSearchHint();

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No adapter exists when the list loaded empty, and in that case the search layout
                // is hidden anyway.
                if (adapter != null) {
                    Transliterator.transliterate(String.valueOf(s));
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void populateList() {
        // Clearing first keeps a repeated call from appending duplicate entries.
        items.clear();
        // The database is open only for this read and is closed again right after the list is
        // copied.
        favoritesDatabase.open();

        if (listType.equals("favorite")) {
            mToolbar.setTitle("مورد پسندها");
            items.addAll(favoritesDatabase.getFavorites());
        } else {
            mToolbar.setTitle("تاریخچه");
            items.addAll(favoritesDatabase.getHistory());
        }

        favoritesDatabase.close();

        // Empty list: show the not-found text, hide both the list and the search box, and leave
        // adapter unset.
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            notFoundText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
        else{
            notFoundText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);

            // Each non-empty load attaches a fresh adapter, layout manager and animator.
            adapter = new FavoriteAdapter(this, items, listType);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // The delete item comes from R.menu.delete_all, which onPrepareOptionsMenu inflates.
        if (menuId == R.id.deletebutton) {
            showDeleteAllDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(FavoriteActivity.this);
        FrameLayout container = new FrameLayout(this);
        deleteDialog.setView(container);
        AlertDialog alertDialog = deleteDialog.create();
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        // The layout is inflated into the FrameLayout already set as the dialog's view, so
        // dialogView is that container and the buttons are found beneath it.
        View dialogView = inflater.inflate(R.layout.delete_all_dialog,container);

        Button btnYes = dialogView.findViewById(R.id.btn_delete_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_delete_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches clear the in-memory list before the table and then refresh the
                // adapter. The adapter exists because this dialog is reachable only while the
                // delete item is visible, which means items was non-empty.
                favoritesDatabase.open();
                if (listType.equals("favorite")) {
                    items.clear();
                    favoritesDatabase.deleteAllFavorites();

                    adapter.refresh();
                    Toast.makeText(getApplicationContext(), "All favorites cleared!", Toast.LENGTH_SHORT).show();
                } else {
                    items.clear();
                    favoritesDatabase.deleteAllHistory();
                    adapter.refresh();
                    Toast.makeText(getApplicationContext(), "کل تاریخچه پاک شد", Toast.LENGTH_SHORT).show();
                }
                favoritesDatabase.close();
                alertDialog.dismiss();
                // After a wipe the activity closes instead of showing the empty state.
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void updateSearchHint() {
        if (listType.equals("favorite")) {
            searchInput.setHint("جستجوی لیست علایق");
        } else {
            searchInput.setHint("جستجوی تاریخچه");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch on every prepare, so the delete item is never added
        // twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.delete_all, menu);
        MenuItem item = menu.findItem(R.id.deletebutton);
        // A non-empty items list means populateList built the adapter, so refresh has a target; on
        // an empty list the delete item is hidden instead.
        if (items.size() > 0) {
            item.setVisible(true);
            adapter.refresh();
        } else {
            item.setVisible(false);
        }
        return true;
    }
}
