/*
 * Receives adapter row taps, either as an action name with a flag drawable id or as a chosen
 * language name.
 */
package com.ralnefen.englishdictionary;

import android.view.View;

public interface RowClickListener
{
	void onRowAction(View view, int position, String action,int flagId);
	void onRowSelected(View view, int position, String action,String languageName);
}
