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
import com.ralnefen.englishdictionary.model.Conversation;

import java.util.List;

/**
 * Lists Conversation entries by their title in cards; a click reports both the title and the
 * conversation.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    List<Conversation> conversations;
    private Context context;
    private WordClickListener itemListener;
    private Activity activity;

    public WordAdapter(Context context, List<Conversation> conversations,Activity activity, WordClickListener itemListener) {
        this.conversations = conversations;
        this.context = context;
        this.activity = activity;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only the title is shown; the conversation is passed on only on a tap.
        holder.textView.setText(conversations.get(position).getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the reported title and conversation
                // follow the row's current place in the list.
                if (itemListener!=null)
                    itemListener.onWordClick(holder.getAdapterPosition()
                            ,conversations.get(holder.getAdapterPosition()).getTitle(),conversations.get(holder.getAdapterPosition()).getConversation(),false);
            }
        });
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_phrases layout, so its play button is left exactly as inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.item_phrases, parent, false);

        return new WordViewHolder(view);
    }

    class WordViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        CardView cardView;
        WordViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardViewLayout);
            textView = view.findViewById(R.id.tv_prase);
        }
    }
}
