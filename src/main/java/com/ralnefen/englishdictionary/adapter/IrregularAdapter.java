/*
 * Fills item_irregular rows from a list of IrregularVerb objects: base form, past simple, past
 * participle, third person and gerund as plain text, and the definition rendered from HTML. The
 * present-tense view in the layout is hidden on every bind. Tapping the speak icon passes the
 * verb's base form and its stored definition string to the WordClickListener, if one was supplied.
 */
package com.ralnefen.englishdictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.IrregularVerb;

import java.util.List;

public class IrregularAdapter extends RecyclerView.Adapter<IrregularAdapter.IrregularViewHolder> {
    /**
     * Held by reference; its size is the row count and each bind indexes it by position.
     */
    List<IrregularVerb> items;
    private WordClickListener listener;
    private Context context;

    public IrregularAdapter(Context context, List<IrregularVerb> items, WordClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public IrregularAdapter.IrregularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_irregular, parent, false);

        return new IrregularAdapter.IrregularViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final IrregularViewHolder holder, int position) {
        holder.wordView.setText(items.get(position).getBaseForm());
        holder.pastSimpleView.setText(items.get(position).getPastSimple());
        holder.pastParticipleView.setText(items.get(position).getPastParticiple());
        holder.thirdPersonView.setText(items.get(position).getThirdPerson());
        // Set to GONE on every bind and never given text, so the present-tense slot of the layout
        // never appears and takes no space.
        holder.presentView.setVisibility(View.GONE);
        holder.gerundView.setText(items.get(position).getGerund());
        // Html.fromHtml turns markup in the stored definition into styled text for display; the
        // string handed to the listener on tap is the raw stored value, not this parsed form.
        holder.definitionView.setText(Html.fromHtml(items.get(position).getDefinition()));

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Indexes by the holder's adapter position at tap time, so the verb sent
                    // matches the row currently shown; false is passed for every tap.
                    listener.onWordClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()).getBaseForm(), items.get(holder.getAdapterPosition()).getDefinition(), false);
                }
            }
        });
    }

    class IrregularViewHolder extends RecyclerView.ViewHolder {
        ImageView speakButton;
        TextView wordView, pastSimpleView, pastParticipleView, thirdPersonView, presentView, gerundView,
                definitionView;

        /**
         * Looks up each child view once when the holder is created, so binding only sets text and
         * visibility.
         */
        IrregularViewHolder(View view) {
            super(view);
            speakButton = view.findViewById(R.id.img_speak);
            wordView = view.findViewById(R.id.tv_word);
            pastSimpleView = view.findViewById(R.id.tv_passsimple);
            pastParticipleView = view.findViewById(R.id.tv_pasticipe);
            thirdPersonView = view.findViewById(R.id.tv_thirdperson);
            presentView = view.findViewById(R.id.tv_present);
            gerundView = view.findViewById(R.id.tv_gerund);
            definitionView = view.findViewById(R.id.tv_defination);

        }
    }
}
