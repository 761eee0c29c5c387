/*
 * Lists saved words, either favorites or search history as chosen by listType, with a
 * case-insensitive substring filter. Tapping a row opens DetailActivity for that word, and the
 * remove button deletes the word from the database, then from the lists. Binding and the item
 * count read visibleItems. allItems is filled lazily by the first filter and is the source for
 * every later filter. publishResults replaces visibleItems with the filtered list, so the two
 * fields hold different list objects from then on, and a removal has to touch both.
 */
package com.ralnefen.englishdictionary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.DetailActivity;
import com.ralnefen.englishdictionary.database.DictionaryDatabase;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.model.WordEntry;

import text.transliteration.unicode.ascii.Transliterator;

import java.util.ArrayList;

public class FavoriteAdapter
        extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> implements Filterable {
    /**
     * Null until the first call to performFiltering, which makes it the full list that every later
     * query filters from.
     */
    public ArrayList<WordEntry> allItems;
    private ArrayList<WordEntry> visibleItems;
    Activity activity;
    AppController appController;
    /**
     * Only "history" shows the search counter, and only "favorite" deletes from favorites; any
     * other value deletes from history.
     */
    String listType;
    /**
     * allItems is not set here. The first filter takes visibleItems as its source, holding the
     * same list object until a filter result replaces visibleItems; a removal then leaves both.
     */
    public FavoriteAdapter(Activity activity, final ArrayList<WordEntry> items, String listType) {
        this.visibleItems = items;
        this.activity = activity;
        // The application object must be an AppController, or this cast throws a
        // ClassCastException.
        this.appController = (AppController) activity.getApplicationContext();
        this.listType=listType;
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public TextView wordText,counterText;
        public ImageView removeButton;
        public CardView itemLayout;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.eng_word);
            counterText = itemView.findViewById(R.id.counter);
            removeButton = itemView.findViewById(R.id.remove);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_item, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Redraws every row from the current visibleItems without changing either list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // With a null query, results.values stays null, and publishResults assigns that
                // null to visibleItems.
                FilterResults results = new FilterResults();
                ArrayList<WordEntry> filtered = new ArrayList<WordEntry>();
                if (allItems == null) {
                    allItems = visibleItems;
                }
                if (charSequence != null){
                    if (allItems != null && allItems.size() > 0){
                        for (final WordEntry item : allItems) {
                            // This is a lowercase substring test, so the query "Ar" keeps "car",
                            // "Art" and "Guitar".
                            if (item.getWord().toLowerCase()
                                    .contains(charSequence.toString().toLowerCase())){
                                filtered.add(item);
                            }
                        }
                    }

                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering off the main thread and delivers this on the main
                // thread, so swapping the list and notifying here is ordered with binding.
                visibleItems = (ArrayList<WordEntry>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        final WordEntry entry = visibleItems.get(position);
        final String word = entry.getWord();
        // Only the displayed text is transliterated and lowercased; the raw word goes into the
        // intent.
        String displayWord = Transliterator.transliterate(word.toLowerCase());
        holder.wordText.setText(displayWord);
        // The counter is only shown for history; for other list types its visibility is left as
        // the layout defines it.
        if(listType.equals("history")){
            holder.counterText.setVisibility(View.VISIBLE);
            // A count of exactly one uses a separate wording; other counts, for example 3, use the
            // general phrase with the number.
            if (entry.getCounter()==1){
                holder.counterText.setText("جستجو شده تنها " + entry.getCounter() + " بار");
            }else {
                holder.counterText.setText("جستجو شده " + entry.getCounter() + " بار");
            }
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // DetailActivity receives the entry's id, raw word and wordAsId under these keys,
                // with NOTIFICATION set to false.
                Intent myIntent = new Intent(activity, DetailActivity.class);
                myIntent.putExtra("ID", entry.getId());
                myIntent.putExtra("ENG_WORD", word);
                myIntent.putExtra("WASID", entry.getWordAsId());
                myIntent.putExtra("NOTIFICATION",false);
                activity.startActivity(myIntent);
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is opened and closed around this single delete.
                final DictionaryDatabase database = DictionaryDatabase.getInstance(activity);
                database.open();
                // Stays false only if the delete call itself returns false; in that case the error
                // toast shows and neither list changes.
                boolean success = false;
                if (listType.equals("favorite")){
                     success=database.deleteFavorite(entry.getId());

                }else {

                     success=database.deleteHistory(entry.getId());
                }

                database.close();
                if(success){
                    // Removing the last remaining entry, with none hidden by a filter, closes the
                    // activity after the toast.
                    if (visibleItems.size()==1&&visibleItems!=null&&(allItems==null||allItems.size()==1)){
                        Toast.makeText(activity,"Successfully Deleted",Toast.LENGTH_SHORT).show();
                        // Removes by the position captured when this row was bound, then redraws
                        // every row.
                        visibleItems.remove(position);
                        notifyDataSetChanged();
                        // Closes the screen after removing the last remaining word.
                        activity.finish();
                    }else {
                        Toast.makeText(activity,"Successfully Deleted",Toast.LENGTH_SHORT).show();
                        visibleItems.remove(position);
                        notifyDataSetChanged();
                    }
                    // A filtered list is a copy, so the entry also leaves the full list it came from.
                    if (allItems != null) allItems.remove(entry);
                }else {
                    Toast.makeText(activity,"Problem Occured",Toast.LENGTH_SHORT).show();
                }
                }
        });
    }
}
