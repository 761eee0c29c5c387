/*
 * Lists Language rows, each with a flag image and a name, in a RecyclerView. The row whose name
 * matches the language saved in the RecentPosition preferences gets a visible radio button, and
 * every other row hides it. A tap on a row goes to the optional listener with the row position,
 * the action tag "rad" and the resolved flag drawable id. The saved language is read from
 * preferences each time a row is bound, so the marker follows whatever was most recently stored.
 */
package com.ralnefen.englishdictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;

import java.util.ArrayList;

public class LanguageAdapter2 extends RecyclerView.Adapter<LanguageAdapter2.RowViewHolder> {

    ArrayList<Language> languages;
    ItemActionListener listener;
    int mode;
    Context context;



    /**
     * Keeps the caller's list rather than a copy, so item count and binding follow that list's
     * current contents.
     */
    public LanguageAdapter2(Context context,ArrayList<Language> languages, int mode) {
        this.context = context;
        this.languages = languages;
        this.mode = mode;
    }
     /**
      * Optional; while it is null, taps on rows do nothing.
      */
     public void setListener(ItemActionListener listener){
        this.listener = listener;
     }
    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Rebuilds a Language from the RecentPosition preferences; with nothing saved, every string
     * comes back empty and the id is 0.
     */
    public Language loadSavedLanguage() {
        Language language = new Language();
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences("RecentPosition", Context.MODE_PRIVATE);
        language.setName(sharedPreferences.getString("language", ""));
        language.setCountryCode(sharedPreferences.getString("countrycode", ""));
        language.setCode(sharedPreferences.getString("langcode", ""));
        language.setFlag(sharedPreferences.getString("flag", ""));
        language.setId(sharedPreferences.getInt("id", 0));
        return language;
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, final int position) {
        // Flags are resolved by name: a flag value such as fl_fr becomes drawable/fl_fr.
        // getIdentifier gives 0 when no such drawable exists, and then the recycled view keeps
        // whatever image it showed before.
        String uri = "drawable/" + languages.get(position).getFlag();
        final int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        if (imageResource > 0) {
            holder.flagView.setImageResource(imageResource);
        }
        holder.nameView.setText(languages.get(position).getName());
        // Matching is by name alone, so two languages with the same name would both show the
        // marker; getName must not be null here.
        final Language saved = loadSavedLanguage();
        if (languages.get(position).getName().equals(saved.getName())) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }
        // Events
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {

                        if (languages.size() > 0) {
                            // imageResource may be 0 when no flag drawable was found; any
                            // exception thrown by the listener is caught and logged.
                            listener.onItemAction(v, position, "rad", imageResource);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_select_from, parent, false);
        return new RowViewHolder(view);
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView flagView;
        RadioButton radioButton;
        LinearLayout rowLayout;
        /**
         * The four child views are looked up once per holder, so binding does not repeat the
         * searches.
         */
        public RowViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.txtlang);
            flagView = view.findViewById(R.id.imgFlag);
            radioButton = view.findViewById(R.id.radLng);
            rowLayout = view.findViewById(R.id.linear_customrow);

        }
    }
}
