/*
 * Binds Proverb entries to item_prover rows that show the proverb and its meaning. Each row's
 * speak icon reports the proverb and meaning to the WordClickListener; when no listener was given,
 * taps do nothing.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.Proverb;

import java.util.List;

public class ProverbAdapter extends RecyclerView.Adapter<ProverbAdapter.ProverbViewHolder> {
    private Context context;
    List<Proverb> items;
    private WordClickListener listener;

    public ProverbAdapter(Context context, List<Proverb> items, WordClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ProverbAdapter.ProverbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prover, parent, false);

        return new ProverbAdapter.ProverbViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ProverbViewHolder holder, int position) {
        // Both texts are set without a label prefix, so the row shows exactly the meaning string
        // that the listener later receives.
        holder.proverbView.setText(items.get(position).getProverb());
        holder.meaningView.setText(items.get(position).getMeaning());
        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is re-read from the holder when tapped, so inserts or removals
                    // after binding do not send a stale proverb; false is fixed for every tap.
                    listener.onWordClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()).getProverb(), items.get(holder.getAdapterPosition()).getMeaning(), false);
                }
            }
        });
    }

    class ProverbViewHolder extends RecyclerView.ViewHolder {
        ImageView speakButton;
        TextView proverbView, meaningView;

        ProverbViewHolder(View view) {
            super(view);
            speakButton = view.findViewById(R.id.img_speak);
            // These ids are the ones the idiom row uses, so item_prover must declare tv_idiom and
            // tv_idiom_meaning for the lookups to find views that binding can set text on.
            proverbView = view.findViewById(R.id.tv_idiom);
            meaningView = view.findViewById(R.id.tv_idiom_meaning);
        }
    }
}
