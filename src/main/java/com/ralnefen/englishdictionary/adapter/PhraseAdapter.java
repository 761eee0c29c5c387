/*
 * Lists phrase strings in cards, each with an icon looked up by the phrase's own name, and reports
 * a tapped card's phrase to the WordClickListener. Binding sets the text, resolves a drawable
 * resource named after the lowercased phrase, and attaches a tap handler that reads the row's
 * current position.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;

import java.util.List;

public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder> {
    /**
     * Row order and count come straight from this list; rows are not copied out of it.
     */
    List<String> phrases;
    private Context context;
    private WordClickListener itemListener;
    private Activity activity;

    public PhraseAdapter(Context context, List<String> words,Activity activity, WordClickListener itemListener) {
        this.phrases = words;
        this.context = context;
        this.activity = activity;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public void onBindViewHolder(PhraseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.textView.setText(phrases.get(position));

        // Uses a drawable named after the phrase, if one exists.
        String uri = "drawable/"+ phrases.get(position).toLowerCase();
        // For example, the phrase "Hello" becomes "drawable/hello", which is resolved in the app's
        // package; getIdentifier returns 0 when no such drawable exists.
        int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        // Resource ids are positive, so 0 leaves the button's image as it was.
        if (imageResource > 0) {
            holder.playButton.setImageResource(imageResource);
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the reported phrase follows the row's
                // current place; the phrase is sent as both string arguments.
                if (itemListener!=null)
                    itemListener.onWordClick(holder.getAdapterPosition(),phrases.get(holder.getAdapterPosition())
                            ,phrases.get(holder.getAdapterPosition()),false);
            }
        });
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phrases, parent, false);

        return new PhraseViewHolder(view);
    }

    /**
     * Caches the card, text and button views of item_phrases for reuse by binding.
     */
    class PhraseViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView playButton;
        CardView cardView;
        PhraseViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardViewLayout);
            textView = view.findViewById(R.id.tv_prase);
            playButton = view.findViewById(R.id.btnplay);
        }
    }
}
