/*
 * Binds a list of IdiomItem objects to RecyclerView rows inflated from item_idiomdetail, one row
 * per list entry. Each row shows the idiom with its meaning and example, and its speak icon passes
 * the idiom and meaning to the WordClickListener given at construction. The list is held by
 * reference, so changes to it appear only after the owner notifies the adapter.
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
import com.ralnefen.englishdictionary.model.IdiomItem;

import java.util.List;

public class IdiomAdapter extends RecyclerView.Adapter<IdiomAdapter.IdiomViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied; getItemCount and every bind read it directly, so its size sets
     * the row count.
     */
    List<IdiomItem> items;
    private WordClickListener listener;

    public IdiomAdapter(Context context, List<IdiomItem> items, WordClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public IdiomAdapter.IdiomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_idiomdetail, parent, false);

        return new IdiomAdapter.IdiomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final IdiomViewHolder holder, int position) {
        // Only the displayed meaning and example get the "Meaning: " and "Example: " prefixes; the
        // click callback below receives the bare meaning string.
        holder.idiomView.setText(items.get(position).getIdiom());
        holder.meaningView.setText("Meaning: " + items.get(position).getMeaning());
        holder.exampleView.setText("Example: " + items.get(position).getExample());
        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's current adapter position at tap time instead of the bound
                    // position, so the idiom sent matches the row even if it has moved since
                    // binding; the trailing false is the same for every idiom tap.
                    listener.onWordClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()).getIdiom(), items.get(holder.getAdapterPosition()).getMeaning(), false);
                }
            }
        });
    }

    class IdiomViewHolder extends RecyclerView.ViewHolder {
        ImageView speakButton;
        TextView exampleView, meaningView, idiomView;

        IdiomViewHolder(View view) {
            super(view);
            speakButton = view.findViewById(R.id.img_speak);
            exampleView = view.findViewById(R.id.tv_exampe);
            meaningView = view.findViewById(R.id.tv_idiom_meaning);
            idiomView = view.findViewById(R.id.tv_idiom);

        }
    }
}
