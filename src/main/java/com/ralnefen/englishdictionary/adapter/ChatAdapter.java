/*
 * Shows an array of chat messages in a RecyclerView as alternating left and right speech bubbles,
 * with at most one row drawn highlighted. getItemViewType picks the bubble side from the
 * position's parity, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the text, picks the green or normal backgrounds by comparing the row with
 * selectedPosition, and wires a tap that reports the message to the WordClickListener.
 * setSelectedPosition moves the highlight and refreshes the whole list.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;

public class ChatAdapter extends RecyclerView.Adapter{
    /**
     * Indexed by adapter position; its length is the row count, so a row's text is
     * messages[position].
     */
    String[] messages;
    private Context context;
    private WordClickListener itemListener;
    /**
     * Position of the highlighted row; -1 matches no row because positions are never negative, so
     * nothing is green until a row is chosen.
     */
    public int selectedPosition = -1;

    /**
     * Left is used for even positions, right for odd ones; onCreateViewHolder compares against the
     * left value only.
     */
    private int viewTypeLeft=0;
    private int viewTypeRight=1;

    public ChatAdapter(Context context, String[] messages,WordClickListener itemListener){
        this.messages = messages;
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return messages.length;
    }

    // Messages alternate between left and right bubbles.
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2 give left, right, left, so the first message is always on
        // the left.
        if (position % 2 == 0) {
            return viewTypeLeft;
        } else {
            return viewTypeRight;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The holder's class follows from the view type chosen in onCreateViewHolder; the two
        // branches differ only in layout views and drawables.
        if(holder instanceof LeftViewHolder)
        {
            // Both branches set a background because holders are recycled: without the reset, a
            // row bound after a highlighted one would stay green.
            if (selectedPosition == position) {
                ((LeftViewHolder) holder).textView.setBackground(ContextCompat.getDrawable(context, R.drawable.testrect_green));
                ((LeftViewHolder) holder).imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.testcorner_green));
            }
            else
            {
                ((LeftViewHolder) holder).textView.setBackground(ContextCompat.getDrawable(context, R.drawable.testrect));
                ((LeftViewHolder) holder).imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.testcorner));
            }
            ((LeftViewHolder) holder).textView.setText(messages[holder.getAdapterPosition()]);

            ((LeftViewHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index passed is read at tap time, while the message text comes from the
                    // position captured when the row was bound; the same text is sent as both
                    // string arguments.
                    if (itemListener!=null)
                        itemListener.onWordClick(holder.getAdapterPosition(),messages[position],messages[position],false);
                }
            });

        }
        else if(holder instanceof RightViewHolder)
        {
            // Right bubbles use the "y" drawables, with the same green variants for the selected
            // row.
            if (selectedPosition == position) {
                ((RightViewHolder) holder).textView.setBackground(ContextCompat.getDrawable(context, R.drawable.testrecty_green));
                ((RightViewHolder) holder).imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.testcornery_green));
            } else {
                ((RightViewHolder) holder).textView.setBackground(ContextCompat.getDrawable(context, R.drawable.testrecty));
                ((RightViewHolder) holder).imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.testcornery));
            }
            ((RightViewHolder) holder).textView.setText(messages[holder.getAdapterPosition()]);
            ((RightViewHolder) holder).cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener!=null)
                        itemListener.onWordClick(holder.getAdapterPosition(),messages[position],messages[position],false);
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the left value inflates the right layout.
        if (viewType == viewTypeLeft) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_left, parent, false);
            return new LeftViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_right, parent, false);
            return new RightViewHolder(view);
        }


    }

    /**
     * Pass -1 to clear the highlight; a full refresh rebinds both the old and the new selected
     * row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Looks up the left layout's views once per inflation so binding needs no searches; cardLayout
     * is the tap target.
     */
    static class LeftViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftItem, cardLayout;
        TextView textView;
        ImageView imageView;

        LeftViewHolder(View view) {
            super(view);
            leftItem = view.findViewById(R.id.leftItem);
            cardLayout = view.findViewById(R.id.cardViewLayout);
            textView = view.findViewById(R.id.tv_left);
            imageView = view.findViewById(R.id.iv_x);
        }
    }

    /**
     * Same as the left holder, but for item_conversation_right and its own text and image ids.
     */
    static class RightViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rightItem, cardLayout;
        TextView textView;
        ImageView imageView;

        RightViewHolder(View view) {
            super(view);
            rightItem = view.findViewById(R.id.rightItem);
            cardLayout = view.findViewById(R.id.cardViewLayout);
            textView = view.findViewById(R.id.tv_right);
            imageView = view.findViewById(R.id.iv_y);
        }
    }
}
