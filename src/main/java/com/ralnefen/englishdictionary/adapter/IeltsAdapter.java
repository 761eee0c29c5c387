/*
 * Shows IELTS word cards, each with the keyword and its part of speech plus a definition. Taps on
 * the speak button are passed to the WordClickListener supplied by the caller. The example view is
 * filled on each bind but always hidden.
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
import com.ralnefen.englishdictionary.model.IeltsWord;

import java.util.List;

public class IeltsAdapter extends RecyclerView.Adapter<IeltsAdapter.IeltsViewHolder> {
    List<IeltsWord> items;
    private WordClickListener listener;
    private Context context;

    public IeltsAdapter(Context context,List<IeltsWord>items,WordClickListener listener){
        this.items = items;
        this.context=context;
        this.listener=listener;
    }

    /**
     * Caches the card's views once, so binding does not search the view tree again.
     */
    class IeltsViewHolder extends RecyclerView.ViewHolder{
        TextView keywordText,definitionText,exampleText;
        ImageView speakButton;
        IeltsViewHolder(View itemView) {
            super(itemView);

            speakButton = itemView.findViewById(R.id.img_speak);
            keywordText=itemView.findViewById(R.id.tv_keyword);
            definitionText=itemView.findViewById(R.id.tv_defination);
            exampleText=itemView.findViewById(R.id.tv_example);

        }
    }

    @Override
    public IeltsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ielts, parent, false);
        return new IeltsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final IeltsViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The keyword and part of speech are joined by one space, for example "abandon verb".
        holder.keywordText.setText(items.get(position).getKeyword()+" "+items.get(position).getPartOfSpeech());
        holder.definitionText.setText("Definition: "+items.get(position).getDefinition());
        // The example is hidden on every bind, before its text is set, so no card shows it.
        holder.exampleText.setVisibility(View.GONE);
        holder.exampleText.setText("Example: "+items.get(position).getExample());

        // The holder is final, so the click reads the holder's current adapter position rather
        // than the position captured at bind time; this keeps it correct after rows move.
        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the keyword and definition of the item at holder.getAdapterPosition(), with
                // false as the last argument.
                if (listener != null)
                    listener.onWordClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()).getKeyword(),items.get(holder.getAdapterPosition()).getDefinition(),false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per item.
        return items.size();
    }

}
