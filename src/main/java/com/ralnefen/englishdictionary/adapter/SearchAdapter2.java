/*
 * Drives a filterable, fast-scroll list of WordEntry items in dic_item_search rows. getFilter
 * narrows items into filteredItems by prefix, and binding, row count and section names all read
 * filteredItems; when it is empty, a single placeholder row shows the not-found layout instead.
 * Tapping a result notifies the WordClickListener and then records the word in the history table
 * through DictionaryDatabase. The hasResults flag is shared state that binding sets and a result
 * tap reads.
 */
package com.ralnefen.englishdictionary.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.WordEntry;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class SearchAdapter2 extends RecyclerView.Adapter<SearchAdapter2.SearchViewHolder> implements Filterable, FastScrollRecyclerView.SectionedAdapter {

    /**
     * Holds the last constraint seen by performFiltering, and is reset to "" when that constraint
     * is empty.
     */
    String query = "";
    /**
     * Set true by binding any real result and false by showNotFound or a not-found tap; its value
     * at tap time, not at bind time, is what a result click passes to the listener.
     */
    boolean hasResults = false;
    /**
     * Both start as the same list object; publishResults replaces filteredItems with a new list,
     * or with items itself for an empty constraint, while items stays the full source for later
     * filter passes.
     */
    private ArrayList<WordEntry> items, filteredItems;
    WordClickListener listener;

    Context context;


    public SearchAdapter2(Context context, ArrayList<WordEntry> items, WordClickListener listener) {
        this.items = items;
        this.filteredItems = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dic_item_search, parent, false);
        return new SearchViewHolder(view);
    }


    // Stores the word in history, counting how often it was looked up
    private void saveHistory(int id, String word, String wordAsId) {
        DictionaryDatabase dictionaryDatabase;
        dictionaryDatabase = DictionaryDatabase.getInstance(context);
        // The database is opened for this single read-and-write and closed again before returning,
        // so each tap pays one open and one close.
        dictionaryDatabase.open();
        // A counter of 0 is taken to mean no stored row: insertHistory then adds the word with
        // count 1, while a stored counter of 3 leads updateHistory to store 4.
        int counter = dictionaryDatabase.getHistoryCounter(id);
        if (counter > 0) {
            counter += 1;
            dictionaryDatabase.updateHistory(id, word, wordAsId, counter);
        } else {
            counter += 1;
            dictionaryDatabase.insertHistory(id, word, wordAsId, counter);

        }
        dictionaryDatabase.close();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // An empty filteredItems means getItemCount reported one placeholder row, so this position
        // has no entry and the not-found layout is shown instead.
        if (filteredItems.size() != 0) {
            hasResults = true;

            // Every visibility is set explicitly because holders are recycled between result rows
            // and the placeholder row, and each kind hides the other's views.
            holder.onlineLayout.setVisibility(View.GONE);
            holder.wordView.setVisibility(View.VISIBLE);
            holder.searchLayout.setVisibility(View.VISIBLE);
            holder.notFoundLayout.setVisibility(View.GONE);
            holder.onlineWordView.setVisibility(View.GONE);
            WordEntry w = filteredItems.get(position);
            String word = w.word;
            // Only the display text is lowercased and transliterated; the listener and the history
            // table still receive the word as stored.
            String displayWord = Transliterator.transliterate(w.word.toLowerCase());
            holder.wordView.setText(displayWord);
            holder.searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is called before the history write, and saveHistory runs
                        // even when no listener is set.
                        listener.onWordClick(w.id, word, w.wordAsId, hasResults);
                    }
                    saveHistory(w.id, word, w.wordAsId);
                }
            });

        } else {
            showNotFound(holder);

        }
        // Attached on every row, though this layout is only visible in the not-found state. A tap
        // clears hasResults and reports id 0, an empty word and "notfoundword" as the wordAsId.
        holder.notFoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    hasResults = false;
                    listener.onWordClick(0, "", "notfoundword",false);
                }
            }
        });

    }


    public void showNotFound(@NonNull SearchViewHolder holder) {
        hasResults = false;
        holder.notFoundLayout.setVisibility(View.VISIBLE);
        holder.onlineLayout.setVisibility(View.GONE);
        holder.searchLayout.setVisibility(View.GONE);
        holder.onlineWordView.setVisibility(View.GONE);
        holder.wordView.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getSectionName(int position) {
        // The section label is the first two characters of the lowercased, transliterated word, or
        // one character if the result has length 1. The lone not-found row has no word and no label.
        if (filteredItems.size() == 0) return "";
        String lowerWord = filteredItems.get(position).word.toLowerCase();
        String displayWord = Transliterator.transliterate(lowerWord);
        if (displayWord.length() > 1)
            return displayWord.substring(0, 2);
        else
            return displayWord.substring(0, 1);
    }

    @Override
    public int getItemCount() {
        // An empty filter result still reports one row so the not-found placeholder can be bound;
        // a non-empty result reports its exact size.
        if (filteredItems.size() == 0) {
            return 1;
        } else
            return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<WordEntry> filtered = new ArrayList<>();
                // performFiltering runs on the Filter's worker thread, so query is written off the
                // main thread.
                query = constraint.toString();
                Log.e("keywordsearch", query);
                // If no source list was set, the current filteredItems are copied to become the
                // source, so later passes filter that copy.
                if (items == null) {
                    items = new ArrayList<>(filteredItems);
                }
                // An empty constraint returns the full source list object itself, not a copy.
                if (constraint.length() == 0) {
                    results.count = items.size();
                    results.values = items;
                    query = "";
                } else {
                    // Keeps entries whose lowercased wordAsId starts with the lowercased
                    // constraint; the word itself is not compared. Each match is a new WordEntry
                    // built from id, word and wordAsId.
                    String filterString = constraint.toString().toLowerCase();
                    for (int i = 0; i < items.size(); i++) {
                        String data = items.get(i).getWordAsId().toLowerCase();
                        if (data.startsWith(filterString)) {
                            WordEntry entry = new WordEntry(items.get(i).id, items.get(i).word, items.get(i).wordAsId);
                            filtered.add(entry);
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread; swapping in the new list and calling
                // notifyDataSetChanged redraws every row, including the switch to or from the
                // placeholder.
                filteredItems = (ArrayList<WordEntry>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView, onlineWordView;
        public RelativeLayout searchLayout, onlineLayout;
        public LinearLayout notFoundLayout;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            onlineLayout = itemView.findViewById(R.id.relativeSearch_online);
            onlineWordView = itemView.findViewById(R.id.eng_word_thesaurus_0nline);
            wordView = itemView.findViewById(R.id.eng_word_thesaurus);
            searchLayout = itemView.findViewById(R.id.relativeSearch);
            notFoundLayout = itemView.findViewById(R.id.llNotFound);
        }
    }
}
