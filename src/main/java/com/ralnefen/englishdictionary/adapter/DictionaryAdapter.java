/*
 * Binds WordEntry rows to cards in a fast-scroll RecyclerView, narrows them by a typed prefix and
 * opens the detail screen on tap. Two lists are kept: words is the full source and filteredWords
 * holds the rows shown. Both start as the same list, and the Filter swaps only filteredWords.
 * Fast-scroll labels come from the transliterated lowercase word. Each tap also records the word
 * in the history table of the shared DictionaryDatabase, which is opened before the write and
 * closed after it.
 */
package com.ralnefen.englishdictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.DetailActivity;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.model.WordEntry;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.DictionaryViewHolder>
        implements Filterable, FastScrollRecyclerView.SectionedAdapter {

    /**
     * Rows on screen. Counting, binding and section labels all index into this list, so it changes
     * only through publishResults followed by notifyDataSetChanged.
     */
    private ArrayList<WordEntry> filteredWords;
    private ArrayList<WordEntry> words;
    Context context;
    AppController appController;

    public DictionaryAdapter(Context context, ArrayList<WordEntry> words) {
        this.words = words;
        this.filteredWords = words;
        this.context = context;
        // The cast requires AppController to be the app's Application class; otherwise the
        // constructor throws ClassCastException.
        appController = (AppController) this.context.getApplicationContext();
    }

    /**
     * Upserts a history row. A stored counter above zero is incremented and updated; otherwise a
     * row is inserted with 1. The first tap reads 0 and inserts 1, and the next reads 1 and
     * updates to 2.
     */
    private void saveHistory(int wordId, String word, String wordasId) {
        DictionaryDatabase database = DictionaryDatabase.getInstance(context);
        database.open();

        int historyCounter = database.getHistoryCounter(wordId);

        if (historyCounter > 0) {
            historyCounter += 1;
            database.updateHistory(wordId, word, wordasId, historyCounter);
        } else {
            historyCounter += 1;
            database.insertHistory(wordId, word, wordasId, historyCounter);
        }

        database.close();
    }


    @Override
    public void onBindViewHolder(@NonNull DictionaryViewHolder holder, int position) {
        final WordEntry entryWord = filteredWords.get(position);
        final String engWord = entryWord.word;

        // The row shows the transliterated result for the lowercased word, not the word itself. Filtering,
        // however, works on the raw word.
        String displayWord = Transliterator.transliterate(engWord.toLowerCase());

        holder.wordText.setText(displayWord);

        // The listener captures this entry rather than the position, so the tap opens the word
        // that was bound. History is written after the launch request.
        holder.cardView.setOnClickListener(v -> {

            final Intent detailIntent = new Intent(context, DetailActivity.class);
            detailIntent.putExtra("ID", entryWord.id);
            detailIntent.putExtra("ENG_WORD", engWord);
            detailIntent.putExtra("WASID", entryWord.wordAsId);
            detailIntent.putExtra("NOTIFICATION", false);
            context.startActivity(detailIntent);
            saveHistory(entryWord.id, engWord, entryWord.wordAsId);
        });
    }

    @NonNull
    @Override
    public DictionaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dic_item, parent, false);
        return new DictionaryViewHolder(rowView);
    }

    /**
     * Fast-scroll label: the first two characters of the transliterated lowercase word, or its
     * only character when it has just one. If transliteration gives "apple", the label is "ap".
     */
    @NonNull
    @Override
    public String getSectionName(int position) {

        String lowerWord = filteredWords.get(position).word.toLowerCase();

        String displayWord = Transliterator.transliterate(lowerWord);

        if (displayWord.length() > 1) {
            displayWord = displayWord.substring(0, 2);
        } else
            displayWord = displayWord.substring(0, 1);


        return displayWord;
    }

    @Override
    public int getItemCount() {
        return filteredWords.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {


        // Per android.widget.Filter, performFiltering runs on a worker thread and publishResults
        // runs on the UI thread.
        return new Filter() {
            @SuppressWarnings("unchecked")
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<WordEntry> filteredList = new ArrayList<>();

                // A null source list is rebuilt as a copy of the rows on screen.
                if (DictionaryAdapter.this.words == null) {
                    DictionaryAdapter.this.words = new ArrayList<>(filteredWords);
                }

                // A null or empty query restores the full source list itself, not a copy.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = DictionaryAdapter.this.words.size();
                    results.values = DictionaryAdapter.this.words;
                } else {


                    // Case-insensitive prefix test on the raw word. The query "Ab" becomes "ab"
                    // and keeps "abandon" and "Abbey" but not "cab".
                    charSequence = charSequence.toString().toLowerCase();

                    for (int i = 0; i < DictionaryAdapter.this.words.size(); ++i) {
                        if ((DictionaryAdapter.this.words.get(i)).getWord().toLowerCase().startsWith(charSequence.toString())) {

                            // Each match becomes a new WordEntry copy carrying only id, word and
                            // wordAsId.
                            filteredList.add(new WordEntry(DictionaryAdapter.this.words.get(i).id, DictionaryAdapter.this.words.get(i).word, DictionaryAdapter.this.words.get(i).wordAsId));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;

                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                DictionaryAdapter.this.filteredWords = (ArrayList<WordEntry>) filterResults.values;
                DictionaryAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public class DictionaryViewHolder extends RecyclerView.ViewHolder {

        public TextView wordText;
        public CardView cardView;

        public DictionaryViewHolder(View view) {
            super(view);
            wordText = view.findViewById(R.id.eng_word_thesaurus);
            cardView = view.findViewById(R.id.cardViewLayout);

        }
    }

}
