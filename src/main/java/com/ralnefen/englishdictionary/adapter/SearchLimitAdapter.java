/*
 * Provides a compact, filterable word picker over NewWord items in item_dic_search_view_limit
 * rows. getFilter keeps words whose lowercased text starts with the lowercased query and publishes
 * them as filteredItems, which binding, row counting and fast-scroll section names read. An empty
 * result yields one not-found row. Taps reach the nested WordSelectListener: a result row sends
 * its adapter position and NewWord, the not-found row sends position 0 and null.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.model.NewWord;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class SearchLimitAdapter extends RecyclerView.Adapter<SearchLimitAdapter.SearchLimitViewHolder> implements Filterable, FastScrollRecyclerView.SectionedAdapter {

    /**
     * Updated on every filter pass and cleared to "" for an empty constraint.
     */
    String query = "";
    /**
     * True once any real row has been bound; false after showNotFound or after a not-found tap
     * with a listener set.
     */
    boolean hasResults = false;
    /**
     * items is the unfiltered source used by every filter pass; filteredItems is what the list
     * shows and starts as the same object.
     */
    private ArrayList<NewWord> items, filteredItems;
    WordSelectListener listener;

    Context context;

    public SearchLimitAdapter(Context context, ArrayList<NewWord> items, WordSelectListener listener) {
        this.items = items;
        this.filteredItems = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public SearchLimitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dic_search_view_limit, parent, false);
        return new SearchLimitViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SearchLimitViewHolder holder, int position) {
        // An empty filteredItems means the single placeholder row from getItemCount is being
        // bound.
        if (filteredItems.size() != 0) {
            hasResults = true;
            holder.onlineLayout.setVisibility(View.GONE);
            holder.wordView.setVisibility(View.VISIBLE);
            holder.searchLayout.setVisibility(View.VISIBLE);
            // The card is shown again here because showNotFound hides it and holders are reused
            // between both row kinds.
            holder.cardView.setVisibility(View.VISIBLE);
            holder.notFoundLayout.setVisibility(View.GONE);
            holder.onlineWordView.setVisibility(View.GONE);
            NewWord newWord = filteredItems.get(position);
            // Only the display string is lowercased and transliterated; the listener receives the
            // NewWord object unchanged.
            String text = Transliterator.transliterate(newWord.getWord().toLowerCase());
            holder.wordView.setText(text);
            holder.searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends the holder's adapter position read at tap time together with the
                        // NewWord captured when this row was bound.
                        listener.onWordSelected(holder.getAdapterPosition(), newWord);
                    }
                }
            });
        } else {
            showNotFound(holder);
        }
        // Set on every row, even though only the placeholder row makes notFoundLayout visible.
        holder.notFoundLayout.setOnClickListener(this::onNotFoundClick);
    }

    /**
     * Reports position 0 with a null word, so listeners must accept null. hasResults is cleared
     * only when a listener exists.
     */
    private void onNotFoundClick(View view) {
        if (listener != null) {
            hasResults = false;
            listener.onWordSelected(0,null);
        }
    }


    public void showNotFound(@NonNull SearchLimitViewHolder holder) {
        hasResults = false;
        // Every child but notFoundLayout is hidden here, so the placeholder row shows only the
        // not-found line, and a tap on it reaches onNotFoundClick.
        holder.notFoundLayout.setVisibility(View.VISIBLE);
        holder.wordView.setVisibility(View.GONE);
        holder.searchLayout.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.GONE);
        holder.onlineLayout.setVisibility(View.GONE);
        holder.onlineWordView.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the filtered list changes.
        return position;
    }

    @Override
    public String getSectionName(int position) {
        // Two-character section label, or one character when the transliterated word has length 1.
        // The lone not-found row has no word and no label.
        if (filteredItems.size() == 0) return "";
        String firstString = filteredItems.get(position).getWord().toLowerCase();
        String text = Transliterator.transliterate(firstString);
        if (text.length() > 1)
            return text.substring(0, 2);
        else
            return text.substring(0, 1);
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty result so that exactly one row exists to hold the not-found
        // layout.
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
                ArrayList<NewWord> filtered = new ArrayList<>();
                query = constraint.toString();
                Log.e("keywordsearch", query);
                // Fallback when no source list was given: the current filteredItems are copied to
                // serve as the source.
                if (items == null) {
                    items = new ArrayList<>(filteredItems);
                }
                // For an empty constraint, filtered is replaced by items itself, so publishResults
                // makes filteredItems the same object as the source list.
                if (constraint.length() == 0) {
                    query = "";
                    results.count = items.size();
                    filtered = items;
                } else {
                    String filterString = constraint.toString().toLowerCase();
                    for (int i = 0; i < items.size(); i++) {
                        // Matching is on the word text itself, unlike the wordAsId match in
                        // SearchAdapter2: the query "ap" keeps "Apple" because "apple" starts with
                        // "ap", and drops "map".
                        String data = items.get(i).getWord().toLowerCase();
                        if (data.startsWith(filterString)) {
                            // Each match is a new NewWord copying id, part of speech, word,
                            // meaning and the nine examples, with an empty string as the
                            // fourteenth argument, so a filtered selection hands out a copy, not
                            // the source object.
                            NewWord entry = new NewWord(items.get(i).getId(), items.get(i).getPartOfSpeech(),
                                    items.get(i).getWord(), items.get(i).getMeaning(),
                                    items.get(i).getExample1(), items.get(i).getExample2(),
                                    items.get(i).getExample3(),
                                    items.get(i).getExample4(),
                                    items.get(i).getExample5(),
                                    items.get(i).getExample6(),
                                    items.get(i).getExample7(),
                                    items.get(i).getExample8(),
                                    items.get(i).getExample9()
                                    ,"");
                            filtered.add(entry);
                        }
                    }
                    results.count = filtered.size();
                }
                // Set after both branches, so results.values is the full source list or the new
                // match list, and is never null.
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is set only by performFiltering above, where it is always an
                // ArrayList of NewWord, so this cast holds.
                filteredItems = (ArrayList<NewWord>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class SearchLimitViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView, onlineWordView;
        public RelativeLayout searchLayout, onlineLayout;
        public LinearLayout notFoundLayout;
        CardView cardView;

        public SearchLimitViewHolder(@NonNull View itemView) {
            super(itemView);
            onlineLayout = itemView.findViewById(R.id.relativeSearch_online);
            cardView = itemView.findViewById(R.id.btn_card);
            onlineWordView = itemView.findViewById(R.id.eng_word_thesaurus_0nline);
            wordView = itemView.findViewById(R.id.eng_word_thesaurus);
            searchLayout = itemView.findViewById(R.id.relativeSearch);
            notFoundLayout = itemView.findViewById(R.id.llNotFound);
        }
    }

    /**
     * Implemented by the screen hosting the list; it receives either a NewWord from the shown list
     * or null from the not-found row.
     */
    public interface WordSelectListener {
        void onWordSelected(int position, NewWord word);
    }
}
