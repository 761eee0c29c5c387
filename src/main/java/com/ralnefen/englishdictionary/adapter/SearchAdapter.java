/*
 * Shows dictionary search results with fast-scroll section labels and a case-insensitive prefix
 * filter. displayedItems drives binding and starts as the same list object as allItems. The filter
 * replaces displayedItems with either allItems or a new list of matches. When no words match,
 * getItemCount still reports one row, and onBindViewHolder hides every view in it through
 * hideItems. Tapping a word reports it through the WordClickListener and records it in the history
 * table via saveToHistory.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.WordEntry;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class SearchAdapter
        extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder>implements Filterable,FastScrollRecyclerView.SectionedAdapter{
    String query="";
    /**
     * Set to true when a real result row binds, and to false by hideItems and by a not-found
     * click; the click handlers pass it on to the listener.
     */
    boolean hasResults=false;
    private ArrayList<WordEntry> allItems;

    private ArrayList<WordEntry> displayedItems;
    WordClickListener listener;
    Context context;
    public SearchAdapter(Context context, final ArrayList<WordEntry> items, WordClickListener listener) {
        this.allItems=items;
        this.displayedItems=items;

        this.listener=listener;
        this.context=context;
    }
    public class SearchViewHolder extends RecyclerView.ViewHolder{

        public TextView wordText,onlineWordText;
        public RelativeLayout searchLayout,onlineSearchLayout;
        public LinearLayout notFoundLayout;
        CardView searchCard;
        public SearchViewHolder(View itemView) {
            super(itemView);


           onlineSearchLayout = itemView.findViewById(R.id.relativeSearch_online);
            searchCard = itemView.findViewById(R.id.btn_card);
           onlineWordText = itemView.findViewById(R.id.eng_word_thesaurus_0nline);
            wordText = itemView.findViewById(R.id.eng_word_thesaurus);
            searchLayout = itemView.findViewById(R.id.relativeSearch);
            notFoundLayout = itemView.findViewById(R.id.llNotFound);
        }
    }


    /**
     * Reads the stored count, then writes count plus one: a count of 3 is updated to 4, while a
     * count of 0 or below takes the insert path and stores 1.
     */
    private void saveToHistory(int id, String word, String wordAsId){
        DictionaryDatabase db = DictionaryDatabase.getInstance(context);
        //Open the database
        db.open();
        int counter = db.getHistoryCounter(id);

        if (counter > 0) {
            counter = counter+1;
            db.updateHistory(id, word,wordAsId,counter);
        } else {
            counter = counter+1;
            db.insertHistory(id, word,wordAsId,counter);
        }
        db.close();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
           // An empty displayedItems means this is the single placeholder row that getItemCount
           // reports.
           if (displayedItems.size() !=0){
               hasResults=true;
               holder.notFoundLayout.setVisibility(View.GONE);
               holder.wordText.setVisibility(View.VISIBLE);
               holder.searchLayout.setVisibility(View.VISIBLE);
               holder.searchCard.setVisibility(View.VISIBLE);
               // The online views are hidden in both branches.
               holder.onlineSearchLayout.setVisibility(View.GONE);
               holder.onlineWordText.setVisibility(View.GONE);
               final WordEntry entry = displayedItems.get(position);
               final String word = entry.word;
               String displayWord = Transliterator.transliterate(word.toLowerCase());
               holder.wordText.setText(displayWord);
               holder.searchLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The listener gets id, word, wordAsId and hasResults; saveToHistory,
                       // below, runs on every tap, whether or not a listener is set.
                       if (listener != null)
                           listener.onWordClick(entry.id, word, entry.wordAsId, hasResults);
                           saveToHistory(entry.id,word,entry.wordAsId);
                   }
               });
           }else {
               hideItems(holder);
           }

           // A not-found tap reports id 0, an empty word, "notfoundword" and a false hasResults.
           holder.notFoundLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (listener != null){
                       hasResults=false;
                       listener.onWordClick(0,"","notfoundword",hasResults);
                   }

                             }
           });

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dic_search_view_limit, parent, false);
        return new SearchViewHolder(v);
    }




    /**
     * Hides every view in the row, including the not-found layout, so the placeholder row shows
     * blank.
     */
    public void hideItems(SearchViewHolder holder){
        hasResults=false;
        holder.notFoundLayout.setVisibility(View.GONE);
        holder.wordText.setVisibility(View.GONE);
        holder.searchLayout.setVisibility(View.GONE);
        holder.searchCard.setVisibility(View.GONE);
        holder.onlineSearchLayout.setVisibility(View.GONE);
        holder.onlineWordText.setVisibility(View.GONE);
    }



    @Override
    public String getSectionName(int position) {
        // The section label is the first two characters of the transliterated, lowercased word:
        // "Apple" gives "ap" and a one-letter word gives that letter.
        String displayWord = Transliterator.transliterate(displayedItems.get(position).word.toLowerCase());
        if (displayWord.length() > 1)
            return displayWord.substring(0, 2);
        return displayWord.substring(0,1);
    }
    @Override
    public int getItemCount() {
        // An empty list still shows a single row
        if (displayedItems.size() == 0)
            return 1;
        else
            return displayedItems.size();
    }
    /**
     * Ids equal positions, so an item's id changes whenever the filter changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();
                ArrayList<WordEntry> filtered = new ArrayList<WordEntry>();
                // toString is called on the query, so the query must not be null.
                query=charSequence.toString();
                Log.e("keywordsearch",query);
                // The constructor already sets allItems, so this copy is made only when null was
                // passed in.
                if (allItems == null) {
                    allItems = new ArrayList<WordEntry>(displayedItems); // keeps a copy of the original data
                }

                // An empty query returns the full list; otherwise keep the words that start with it
                if (charSequence.length() == 0) {
                    query="";
                    results.count = allItems.size();
                    // An empty query restores the full list, the same object the constructor
                    // received.
                    results.values = allItems;
                } else {
                    // Both sides are lowercased, so query "App" keeps "apple" and "Application"
                    // but not "pineapple". Matches are new WordEntry objects holding only id, word
                    // and wordAsId.
                    charSequence = charSequence.toString().toLowerCase();
                    for (int i = 0; i < allItems.size(); i++) {
                        String data = allItems.get(i).getWord().toLowerCase();
                        if (data.startsWith(charSequence.toString())) {

                            filtered.add(new WordEntry(allItems.get(i).id, allItems.get(i).word, allItems.get(i).wordAsId));
                        }
                    }
                    // set the Filtered result to return
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new list is either allItems itself or the fresh list of matches built in
                // performFiltering.
                displayedItems = (ArrayList<WordEntry>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
