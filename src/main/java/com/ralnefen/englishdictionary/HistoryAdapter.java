/*
 * Binds a list of FavoriteWord rows to expandable list rows. Each bind fills the texts and flag
 * images and opens a TranslationDatabase briefly to choose the star icon. It then sets click
 * handlers that pass the bind-time position and an action string to RowClickListener.onRowAction.
 * Taps on the word or meaning open a text dialog instead. The arrow shows or hides the row's
 * buttons, and opening the last row also sends "Scroll".
 */
package com.ralnefen.englishdictionary;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.model.FavoriteWord;

import java.util.ArrayList;

/**
 * Lists FavoriteWord rows for both history and favorites, forwarding each button tap to the
 * listener under an action name. The constructor's layoutType chooses the row layout.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>

{
	/**
	 * A value of 1 selects custom_row_favrt in onCreateViewHolder, and any other value selects
	 * custom_row_recent.
	 */
	int layoutType;

	/**
	 * Holds the position of the row whose meaning text was tapped most recently, and starts at 0.
	 */
	int selectedPosition = 0;

	int offset = 0;

	Context context;
	/**
	 * Replaced by a fresh instance on every bind, so it refers to the helper of the most recently
	 * bound row.
	 */
	TranslationDatabase database;

	/**
	 * Null until setListener runs. Every action handler checks for null, so until then only the
	 * dialogs and the expand toggle respond to taps.
	 */
	RowClickListener listener;

	/**
	 * The caller's list itself is kept, not a copy, so getItemCount and binding follow the
	 * caller's changes once the adapter is notified.
	 */
	ArrayList<FavoriteWord> items ;

	public HistoryAdapter( ArrayList<FavoriteWord> items,
						  Context context,  int layoutType)
	{
		this.items = items;
		this.context = context;
		this.layoutType = layoutType;


	}

	public class HistoryViewHolder extends RecyclerView.ViewHolder
	{
		private TextView firstLang;
		private TextView secondLang;
		private TextView meaningText;
		private TextView wordText;
		private ImageView firstFlag;
		private ImageView secondFlag;
		private ImageView speakerSecond;
		private ImageView copySecond;
		private ImageView deleteSecond;
		private ImageView starSecond;
		private ImageView shareSecond;
		private ImageView expandArrow;
		private LinearLayout parentLayout;
		private LinearLayout buttonsLayout ;
		private RelativeLayout expandLayout;


		/**
		 * Each view is looked up by id once per holder, so later binds reuse these references
		 * instead of searching the row again.
		 */
		public HistoryViewHolder(View view)
		{
			super(view);

			expandLayout = view.findViewById(R.id.relativeUpDown);
			buttonsLayout = view.findViewById(R.id.linearbuttons);
			expandArrow = view.findViewById(R.id.imgExpend);
			firstLang = view.findViewById(R.id.txtFirstLng);
			shareSecond = view.findViewById(R.id.btnShareSecond);
			speakerSecond = view.findViewById(R.id.btnSpeakerSecond);
			copySecond = view.findViewById(R.id.btnCopySecond);
			deleteSecond = view.findViewById(R.id.btnDeleteSecond);
			starSecond = view.findViewById(R.id.btnStarSecond);
			wordText = view.findViewById(R.id.txtWord);
			secondLang = view.findViewById(R.id.txtsecondLng);
			meaningText = view.findViewById(R.id.txtmean);
			parentLayout = view.findViewById(R.id.LinearparentId);
			firstFlag = view.findViewById(R.id.firstImg);
			secondFlag = view.findViewById(R.id.secondImg);
		}
	}

	/**
	 * source 1 (the word) and 2 (the meaning) set the same text. Any other value shows the dialog
	 * with the layout's default text.
	 */
	public void showTextDialog(int source , String mean)
	{
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.customtxt);
		TextView txtmean = dialog.findViewById(R.id.txtmean);

		if (source==1){
			txtmean.setText(mean);
		}
		if (source==2){
			txtmean.setText(mean);
		}
		dialog.show();
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public HistoryAdapter.HistoryViewHolder
	onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated with attachToRoot false because RecyclerView attaches the row itself.
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view ;

		if(this.layoutType==1)
		{
			view = layoutInflater.inflate(
					R.layout.custom_row_favrt
					, parent, false);
			return new HistoryViewHolder(view);
		}
		else
		{
			view = layoutInflater.inflate(
					R.layout.custom_row_recent
					, parent, false);
			return new HistoryViewHolder(view);
		}
	}



	@Override
	public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, int position)
	{

		holder.firstLang.setText(items.get(position).getFirstLanguage());
		holder.secondLang.setText(items.get(position).getSecondLanguage());
		holder.wordText.setText(items.get(position).getWord());
		holder.meaningText.setText(items.get(position).getMeaning());

		// Each image shows its own language. getIdentifier returns 0 when no drawable has that
		// name.
		String secondAsset = "drawable/" + items.get(position).getSecondFlag();
		int secondId = context.getResources().getIdentifier(secondAsset, null, context.getPackageName());
		String firstAsset = "drawable/" + items.get(position).getFirstFlag();
		int firstId = context.getResources().getIdentifier(firstAsset, null, context.getPackageName());
		holder.firstFlag.setImageResource(firstId);
		holder.secondFlag.setImageResource(secondId);

		// Read back from the TextViews after setText, so the word and meaning dialogs below show
		// exactly the bound strings. The click handlers capture these strings, not the list entry.
		String words = holder.wordText.getText().toString();
		String meaning = holder.meaningText.getText().toString();

		// A new TranslationDatabase is opened on every bind and closed once isFavorite, which needs
		// open() to have run first, has answered.
		database = new TranslationDatabase(context);
		database.open();
		Boolean isFavorite = database.isFavorite(items.get(position).getId());
		database.close();

		if(isFavorite)
		{
			holder.starSecond.setImageResource(R.drawable.ic_star_white);


		}
		else
		{
			holder.starSecond.setImageResource(R.drawable.star_empty_white);
		}


		// Handlers are set again on each bind and replace those of whatever item a recycled holder
		// showed before. Each one reports the position from this bind.
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
				listener.onRowAction(v,position,"parnet",0);
			}
		});

		holder.copySecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null)
					listener.onRowAction(v,position,"copyS",0);
			}
		});

		holder.shareSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
					listener.onRowAction(v,position,"shareS",0);
			}
		});
		holder.deleteSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
					listener.onRowAction(v,position,"DeleteS",0);
			}
		});
		holder.starSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
					listener.onRowAction(v,position,"StarS",0);
			}
		});
		holder.speakerSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
					listener.onRowAction(v,position,"speakS",0);
			}
		});

		holder.meaningText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Recorded before the dialog opens. Nothing else in this adapter changes
				// selectedPosition.
				selectedPosition = position;
				showTextDialog(2,meaning);
			}
		});
		holder.wordText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				showTextDialog(1,words);
			}
		});

		// Only row 0 is forced open here. Other rows start closed, also in a recycled holder.
		if(position==0)
		{
			holder.expandArrow.setImageResource(R.drawable.ic_arrow_up);
			holder.buttonsLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.expandArrow.setImageResource(R.drawable.ic_down);
			holder.buttonsLayout.setVisibility(View.GONE);
		}
		holder.expandArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Each row's own buttons tell whether it is open, so a tap on an open row collapses it.
				if(holder.buttonsLayout.getVisibility()==View.VISIBLE)
				{
					holder.buttonsLayout.setVisibility(View.GONE);
					holder.expandArrow.setImageResource(R.drawable.ic_down);
				}
				else
				{
					holder.expandArrow.setImageResource(R.drawable.ic_arrow_up);
					holder.buttonsLayout.setVisibility(View.VISIBLE);

					// Only opening the last row sends "Scroll". In a five-item list that is
					// position 4, which equals getItemCount() - 1.
					if(position==getItemCount()-1)
					{
						if(listener!=null)
							listener.onRowAction(v,position,"Scroll",0);

					}
				}
			}
		});

	}

	/**
	 * Replaces any earlier listener. Passing null stops forwarding of row actions.
	 */
	public void setListener(RowClickListener listener) {
		this.listener = listener;
	}
}
