/*
 * Shows each Phrase of a list as a single line of text in an item_phrases card, inflated with the
 * Context given at construction. The whole card is the tap target instead of a separate speak
 * icon. A tap sends the phrase to the WordClickListener if one exists.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.Phrase;

import java.util.List;

public class PhraseAdapter2 extends RecyclerView.Adapter<PhraseAdapter2.PhraseViewHolder> {

    List<Phrase> items;
    private Context context;
    private Activity activity;
    private WordClickListener listener;

    public PhraseAdapter2(Context context, List<Phrase> items, Activity activity, WordClickListener listener) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public PhraseAdapter2.PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phrases, parent, false);

        return new PhraseAdapter2.PhraseViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final PhraseViewHolder holder, int position) {
        holder.phraseView.setText(items.get(position).getPhrase());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The phrase text fills both the word and the meaning argument, so a listener
                    // receives the same string twice; the position is read from the holder at tap
                    // time and the flag is always false.
                    listener.onWordClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()).getPhrase(), items.get(holder.getAdapterPosition()).getPhrase(), false);
                }
            }
        });

    }

    class PhraseViewHolder extends RecyclerView.ViewHolder {
        TextView phraseView;
        CardView cardView;

        /**
         * Finds the card and its text view once per holder; recycled holders reuse these
         * references across binds.
         */
        PhraseViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardViewLayout);
            phraseView = view.findViewById(R.id.tv_prase);
        }
    }
}
