/*
 * Shows a list of DefinitionItem objects as rows of the def_item layout. Each row has a numbered
 * definition, optional examples, and thirteen relation rows, each made of a label and a text view.
 * The view holder looks up every view once, when onCreateViewHolder inflates a row.
 * onBindViewHolder then fills the text and sets each label and text pair to VISIBLE or GONE.
 * Because RecyclerView reuses holders, every bind sets the visibility of each optional row again,
 * so nothing carries over from the item the holder showed before.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.WordClickListener;
import com.ralnefen.englishdictionary.model.DefinitionItem;

import java.util.List;

public class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount always reports the current size of the
     * caller's list; the caller must notify the adapter after changing it.
     */
    List<DefinitionItem> items;
    private WordClickListener listener;
    private Context context;
    private Activity activity;
    /**
     * Caches every view reference when the row is created, so binding never has to search the view
     * tree again.
     */
    class DefinitionViewHolder extends RecyclerView.ViewHolder{
        TextView definitionNumber,definitionText,examplesText,instanceHyponymsText,instanceHypernymsText,partHolonymsText,memberHolonymsText,substanceHolonymsText,partMeronymsText,substanceMeronymsText,memberMeronymsText,similarText,antonymsText,alsoText,hypernymsText,hyponymsText,examplesLabel,instanceHyponymsLabel,instanceHypernymsLabel,partHolonymsLabel,memberHolonymsLabel,substanceHolonymsLabel,partMeronymsLabel,substanceMeronymsLabel,memberMeronymsLabel,similarLabel,antonymsLabel,alsoLabel,hypernymsLabel,hyponymsLabel;
        LinearLayout itemLayout;
        DefinitionViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in def_item; findViewById returns null for a missing id, and the
            // first setText or setVisibility on that field in onBindViewHolder would then throw a
            // NullPointerException.
            itemLayout=itemView.findViewById(R.id.llItem);
            definitionText=itemView.findViewById(R.id.tvDefinition);

            examplesLabel=itemView.findViewById(R.id.tvExamples);
            hyponymsLabel=itemView.findViewById(R.id.tv_Hyponyms);
            hyponymsText=itemView.findViewById(R.id.tv_Hyponyms_data);

            instanceHyponymsText=itemView.findViewById(R.id.tv_InstanceHyponyms_data);
            instanceHyponymsLabel=itemView.findViewById(R.id.tv_InstanceHyponyms);

            hypernymsText=itemView.findViewById(R.id.tv_Hypernyms_data);
            hypernymsLabel=itemView.findViewById(R.id.tv_Hypernyms);

            definitionNumber=itemView.findViewById(R.id.tvDefNumber);


            alsoLabel=itemView.findViewById(R.id.tv_Also);
            alsoText=itemView.findViewById(R.id.tv_Also_data);

            antonymsLabel=itemView.findViewById(R.id.tv_Antonyms);
            antonymsText=itemView.findViewById(R.id.tv_Antonyms_data);

            similarText=itemView.findViewById(R.id.tv_Similar_data);
            similarLabel=itemView.findViewById(R.id.tv_Similar);

            substanceHolonymsText=itemView.findViewById(R.id.tv_substanceHolonyms_data);
            substanceHolonymsLabel=itemView.findViewById(R.id.tv_substanceHolonyms);

            memberHolonymsText=itemView.findViewById(R.id.tv_MemberHolonyms_data);
            memberHolonymsLabel=itemView.findViewById(R.id.tv_MemberHolonyms);

            partHolonymsText=itemView.findViewById(R.id.tv_PartHolonyms_data);
            partHolonymsLabel=itemView.findViewById(R.id.tv_PartHolonyms);

            substanceMeronymsText=itemView.findViewById(R.id.tv_substanceMeronyms_data);
            substanceMeronymsLabel=itemView.findViewById(R.id.tv_substanceMeronyms);

            memberMeronymsText=itemView.findViewById(R.id.tv_MemberMeronyms_data);
            memberMeronymsLabel=itemView.findViewById(R.id.tv_MemberMeronyms);

            partMeronymsText=itemView.findViewById(R.id.tv_PartMeronyms_data);
            partMeronymsLabel=itemView.findViewById(R.id.tv_PartMeronyms);

            instanceHypernymsText=itemView.findViewById(R.id.tv_InstanceHypernyms_data);
            instanceHypernymsLabel=itemView.findViewById(R.id.tv_InstanceHypernyms);

            examplesText = itemView.findViewById(R.id.tvExamples_data);

        }
    }
    /**
     * The given context is the one used to inflate rows in onCreateViewHolder.
     */
    public DefinitionAdapter(Context context,List<DefinitionItem>items,Activity activity,WordClickListener listener){
        this.items = items;
        this.context=context;
        this.activity=activity;
        this.listener=listener;
    }
    @Override
    public DefinitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.def_item, parent, false);
        return new DefinitionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DefinitionViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // position is also used for the visible number, so numbering follows list order.
        final DefinitionItem item=items.get(position);
        // getPartOfSpeech must not return null, since isEmpty is called on it; for example, "noun"
        // and "a dwelling" produce "(noun) a dwelling", while an empty part of speech shows the
        // definition alone.
        if (!item.getPartOfSpeech().isEmpty()){
        holder.definitionText.setText("("+item.getPartOfSpeech()+") "+item.getDefinition());}
        else {
            holder.definitionText.setText(item.getDefinition());
        }
        // The examples text is set before the check below, so a hidden examples view may still
        // hold this item's text.
        holder.examplesText.setText(item.getExamples());
        // The number is one-based: position 0 shows "1- " and position 4 shows "5- ".
        holder.definitionNumber.setText((position + 1)+"- ");
        // Unlike the relation getters below, getExamples is not null-checked here, so a null value
        // would throw at equals.
        if (item.getExamples().equals("")){
            // Both branches set the visibility of the label and the text, because a recycled
            // holder may have hidden them for an earlier item that had no examples.
            holder.examplesLabel.setVisibility(View.GONE);
            holder.examplesText.setVisibility(View.GONE);
        }else {
            holder.examplesText.setVisibility(View.VISIBLE);
            holder.examplesLabel.setVisibility(View.VISIBLE);
        }
        // From here on, each relation is shown only when its getter returns non-null, non-empty
        // text. Null or "" keeps that row hidden, also on a recycled row.
        for (View v : new View[]{holder.hyponymsLabel, holder.hyponymsText, holder.instanceHyponymsLabel, holder.instanceHyponymsText, holder.hypernymsLabel, holder.hypernymsText, holder.instanceHypernymsLabel, holder.instanceHypernymsText, holder.partHolonymsLabel, holder.partHolonymsText, holder.memberHolonymsLabel, holder.memberHolonymsText, holder.substanceHolonymsLabel, holder.substanceHolonymsText,
                holder.partMeronymsLabel, holder.partMeronymsText, holder.memberMeronymsLabel, holder.memberMeronymsText, holder.substanceMeronymsLabel, holder.substanceMeronymsText, holder.antonymsLabel, holder.antonymsText, holder.similarLabel, holder.similarText, holder.alsoLabel, holder.alsoText})
            v.setVisibility(View.GONE);
        // Text is set only when the row is shown, so a row that stays GONE may keep stale text
        // from an earlier item; it is never seen.
        if (item.getHyponyms()!=null&&!item.getHyponyms().isEmpty()){

            holder.hyponymsText.setText(item.getHyponyms());
                holder.hyponymsLabel.setVisibility(View.VISIBLE);
                holder.hyponymsText.setVisibility(View.VISIBLE);
        }

        if (item.getInstanceHyponyms()!=null&&!item.getInstanceHyponyms().isEmpty()){
            holder.instanceHyponymsText.setText(item.getInstanceHyponyms());
            holder.instanceHyponymsLabel.setVisibility(View.VISIBLE);
            holder.instanceHyponymsText.setVisibility(View.VISIBLE);
        }
        // These blocks are independent, so their order here has no effect on where the rows
        // appear; placement comes from def_item.
        if (item.getHypernyms()!=null&&!item.getHypernyms().isEmpty()){
            holder.hypernymsText.setText(item.getHypernyms());
            holder.hypernymsLabel.setVisibility(View.VISIBLE);
            holder.hypernymsText.setVisibility(View.VISIBLE);
        }

        if (item.getInstanceHypernyms()!=null&&!item.getInstanceHypernyms().isEmpty()){
            holder.instanceHypernymsText.setText(item.getInstanceHypernyms());
            holder.instanceHypernymsLabel.setVisibility(View.VISIBLE);
            holder.instanceHypernymsText.setVisibility(View.VISIBLE);
        }

        if (item.getPartHolonyms()!=null&&!item.getPartHolonyms().isEmpty()){
            holder.partHolonymsText.setText(item.getPartHolonyms());
            holder.partHolonymsLabel.setVisibility(View.VISIBLE);
            holder.partHolonymsText.setVisibility(View.VISIBLE);
        }

        if (item.getMemberHolonyms()!=null&&!item.getMemberHolonyms().isEmpty()){
            holder.memberHolonymsText.setText(item.getMemberHolonyms());
            holder.memberHolonymsLabel.setVisibility(View.VISIBLE);
            holder.memberHolonymsText.setVisibility(View.VISIBLE);
        }

        if (item.getSubstanceHolonyms()!=null&&!item.getSubstanceHolonyms().isEmpty()){
            holder.substanceHolonymsText.setText(item.getSubstanceHolonyms());
            holder.substanceHolonymsLabel.setVisibility(View.VISIBLE);
            holder.substanceHolonymsText.setVisibility(View.VISIBLE);
        }

        if (item.getPartMeronyms()!=null&&!item.getPartMeronyms().isEmpty()){
            holder.partMeronymsText.setText(item.getPartMeronyms());
            holder.partMeronymsLabel.setVisibility(View.VISIBLE);
            holder.partMeronymsText.setVisibility(View.VISIBLE);
        }

        if (item.getMemberMeronyms()!=null&&!item.getMemberMeronyms().isEmpty()){
            holder.memberMeronymsText.setText(item.getMemberMeronyms());
            holder.memberMeronymsLabel.setVisibility(View.VISIBLE);
            holder.memberMeronymsText.setVisibility(View.VISIBLE);
        }

        if (item.getSubstanceMeronyms()!=null&&!item.getSubstanceMeronyms().isEmpty()){
            holder.substanceMeronymsText.setText(item.getSubstanceMeronyms());
            holder.substanceMeronymsLabel.setVisibility(View.VISIBLE);
            holder.substanceMeronymsText.setVisibility(View.VISIBLE);
        }

        // The antonym, similar and also rows follow the same pattern: text and both views are set
        // only for non-empty data.
        if (item.getAntonyms()!=null&&!item.getAntonyms().isEmpty()){
            holder.antonymsText.setText(item.getAntonyms());
            holder.antonymsLabel.setVisibility(View.VISIBLE);
            holder.antonymsText.setVisibility(View.VISIBLE);
        }

        if (item.getSimilar()!=null&&!item.getSimilar().isEmpty()){
            holder.similarText.setText(item.getSimilar());
            holder.similarLabel.setVisibility(View.VISIBLE);
            holder.similarText.setVisibility(View.VISIBLE);
        }

        if (item.getAlso()!=null&&!item.getAlso().isEmpty()){
            holder.alsoText.setText(item.getAlso());
            holder.alsoLabel.setVisibility(View.VISIBLE);
            holder.alsoText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per item; an empty list shows nothing.
        return items.size();
    }

}
