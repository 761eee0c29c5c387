/*
 * Presents NewWord suggestions as cards from item_scroller, each showing word, label and meaning
 * over a background picked from a fixed drawable array by row position. A card tap goes through
 * onItemClick to the SuggestionClickListener with the bound position, the word object and the tag
 * "other". The listener is called without a null check, so one must be supplied.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.model.NewWord;

import java.util.List;

public class ScrollerAdapter extends RecyclerView.Adapter<ScrollerAdapter.ScrollerViewHolder> {
    List<NewWord> items;
    /**
     * Backgrounds are chosen by row index, not by word: the ten entries cover positions 0 to 9,
     * and position 3, for example, gets bg_home_rounded_4. The same drawable sits at indexes 0, 6
     * and 9.
     */
    Integer[] drawables = {R.drawable.bg_home_rounded_8,
            R.drawable.bg_home_rounded_2,
            R.drawable.bg_home_rounded_5,
            R.drawable.bg_home_rounded_4,
            R.drawable.bg_home_rounded_6,
            R.drawable.bg_home_rounded_7,
            R.drawable.bg_home_rounded_8,
            R.drawable.bg_home_rounded_9,
            R.drawable.bg_home_rounded_1,
            R.drawable.bg_home_rounded_8};
    private Context context;
    private SuggestionClickListener listener;

    public ScrollerAdapter(Context context, List<NewWord> items, SuggestionClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ScrollerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scroller, parent, false);
        return new ScrollerAdapter.ScrollerViewHolder(view);
    }

    /**
     * Looks the word up again in items by the given position and tags the event "other" for every
     * card.
     */
    private void onItemClick(int position, View view) {
        listener.onSuggestionClick(position, items.get(position), "other");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ScrollerAdapter.ScrollerViewHolder holder, int position) {
        holder.keywordView.setText(items.get(position).getWord());
        holder.moreView.setText(items.get(position).getLabel());
        holder.definitionView.setText(items.get(position).getMeaning());
        holder.imageView.setImageResource(drawables[position]);
        // The lambda captures the position passed to this bind, which the RecyclerView lint
        // suppression above covers; a later rebind of the holder replaces the listener with one
        // holding the new position.
        holder.cardView.setOnClickListener(view -> onItemClick(position, view));

    }


    class ScrollerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;
        TextView keywordView, moreView, definitionView;

        ScrollerViewHolder(View view) {
            super(view);
            keywordView = view.findViewById(R.id.tv_keyword);
            moreView = view.findViewById(R.id.tv_more);
            definitionView = view.findViewById(R.id.tv_defination);
            cardView = view.findViewById(R.id.cardViewLayout);
            imageView = view.findViewById(R.id.img_card);
        }
    }

}
