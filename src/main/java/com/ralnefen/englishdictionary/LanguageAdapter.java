/*
 * Shows the selectable language list and marks the row whose name matches the language saved in
 * the "RecentPosition" preferences file. A row tap saves that language and then calls the listener
 * twice: onRowAction with the flag drawable id and onRowSelected with the language name.
 * filterLanguages rebuilds the shown list from the static full copy by name prefix, which is why
 * the two lists are kept apart.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>
{
	/**
	 * The caller's list itself. filterLanguages clears and refills it, so the caller sees the
	 * filtered contents.
	 */
	ArrayList<Language> languages;
	ArrayList<Language> pendingList;
	/**
	 * Static, so each new adapter replaces it for every instance. It is a separate list from
	 * languages, which lets filtering restore entries it removed earlier.
	 */
	public static ArrayList<Language> allLanguages;

	int mode;
	int selectedIndex = 0;
	Context context;

	RowClickListener listener;

	public LanguageAdapter(Context context, ArrayList<Language> languages, int mode)
	{
		this.context = context;
		this.languages = languages;
		this.mode = mode;

		allLanguages = new ArrayList<Language>();
		allLanguages.addAll(this.languages);

		pendingList = new ArrayList<Language>();
	}

	public class LanguageViewHolder extends RecyclerView.ViewHolder
	{
		TextView nameText;
		ImageView flagImage;
		RadioButton radioButton;
		LinearLayout rowLayout;
		public LanguageViewHolder(View view)
		{
			super(view);

			nameText = view.findViewById(R.id.txtlang);
			flagImage = view.findViewById(R.id.imgFlag);
			radioButton = view.findViewById(R.id.radLng);
			rowLayout = view.findViewById(R.id.linear_customrow);

		}
	}

	@Override
	public LanguageAdapter.LanguageViewHolder
	onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(
				R.layout.custom_row_select_from
				, parent, false);
		return new LanguageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder,
								 int position)
	{
		String flagName = "drawable/" + languages.get(position).getFlag();
		int flagId = context.getResources().getIdentifier(flagName,
				null, context.getPackageName());

		// getIdentifier returns 0 when no drawable has that name. In that case the image keeps
		// whatever it showed before.
		if (flagId > 0) {
			holder.flagImage.setImageResource(flagId);
		}


		holder.nameText.setText(languages.get(position).getName());

		// Preferences are read on every bind, and the radio button shows only on the row whose
		// name equals the saved name.
		Language language = loadRecentLanguage();

		if (languages.get(position).getName().equals(language.getName()))
		{
			holder.radioButton.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.radioButton.setVisibility(View.GONE);
		}


		holder.rowLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

				// Saved before the listener runs, so a loadRecentLanguage call inside the listener
				// already sees this choice. The listener is used without a null check, so
				// setListener must come before any tap.
				saveRecentLanguage("RecentPosition", position);

				listener.onRowAction(v,position,"rad",flagId);
				listener.onRowSelected(v, position,"rad",languages.get(position).getName());

			}
		});
	}


	/**
	 * The key names the preferences file. loadRecentLanguage reads only "RecentPosition", so a
	 * save under any other key is not seen by it. apply() writes in the background.
	 */
	public void saveRecentLanguage(String key, int position)
	{
		SharedPreferences sharedPreferences;
		SharedPreferences.Editor editor;

		sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		String languageName = languages.get(position).getName();
		String countrycode = languages.get(position).getCountryCode();
		String langCode = languages.get(position).getCode();
		String flag = languages.get(position).getFlag();
		int id = languages.get(position).getId();

		editor.putString("language",languageName);
		editor.putString("countrycode", countrycode);
		editor.putString("langcode",langCode);
		editor.putString("flag", flag);
		editor.putInt("id",id);
		editor.apply();
	}

	public void setListener(RowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return languages.size();
	}


	/**
	 * Matching ignores case under the default locale and tests the start of the name: "fr" keeps
	 * "French" but not "Old French". An empty query restores the full list.
	 */
	public void filterLanguages(String query)
	{
		String lowerQuery = query.toLowerCase(Locale.getDefault());
		languages.clear();

		if (lowerQuery.length() == 0)
		{
			languages.addAll(allLanguages);
		}
		else
		{
			for (Language language : allLanguages) {
				if (language.getName().toLowerCase(Locale.getDefault()).startsWith(lowerQuery))
				{
					languages.add(language);
					notifyDataSetChanged();
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds a Language from the "RecentPosition" file that saveRecentLanguage writes. Keys
	 * never saved fall back to the defaults given in each get call.
	 */
	public Language loadRecentLanguage()
	{
		SharedPreferences sharedPreferences;
		Language language = new Language();

		sharedPreferences = context.getSharedPreferences("RecentPosition", Context.MODE_PRIVATE);
		String languageName = sharedPreferences.getString("language", "");
		String languageCountryCode = sharedPreferences.getString("countrycode", "");
		String languageCode = sharedPreferences.getString("langcode", "");
		String flag = sharedPreferences.getString("flag", "");
		int id = sharedPreferences.getInt("id", 0);

		language.setName(languageName);
		language.setCountryCode(languageCountryCode);
		language.setCode(languageCode);
		language.setFlag(flag);
		language.setId(id);

		return language;
	}

}
