/*
 * Shows a plain list of related words, each as a text label inside a clickable layout. A tap is
 * forwarded to the supplied WordClickListener with the entry's id, word, wordAsId and false. The
 * adapter neither filters nor changes items; it only reads the list it was given.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.WordEntry;

import java.util.List;

public class SynonymAdapter extends RecyclerView.Adapter<SynonymAdapter.SynonymViewHolder> {

    List<WordEntry> items;

    private Context context;

    private WordClickListener listener;

    private Activity activity;

    public SynonymAdapter(@NonNull Context context, List<WordEntry> items, Activity activity, WordClickListener listener) {

        this.items = items;
        this.context = context;
        this.activity = activity;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SynonymViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.synonymText.setText(items.get(position).getWord());

        // The click reads items at the position captured when the row was bound, so any change to
        // items must be followed by a notify call that rebinds rows. A null listener makes taps do
        // nothing.
        holder.itemLayout.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onWordClick(items.get(position).getId(), items.get(position).getWord(), items.get(position).getWordAsId(), false);
            }
        });

    }


    @NonNull
    @Override
    public SynonymViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context given to the constructor rather than the parent's.
        View rowView = LayoutInflater.from(context).inflate(R.layout.synonyms_item, parent, false);
        return new SynonymViewHolder(rowView);
    }


    class SynonymViewHolder extends RecyclerView.ViewHolder {
        TextView synonymText;
        LinearLayout itemLayout;

        SynonymViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.llItem);
            synonymText = view.findViewById(R.id.tvSynonym);
        }
    }
}
