package com.ralnefen.englishdictionary;

import android.view.View;

/**
 * Callback for an action on a list item. action names the action, and flagId carries the row's
 * flag drawable id, or 0.
 */
public interface ItemActionListener {
    void onItemAction(View view, int position, String action, int flagId);
}
