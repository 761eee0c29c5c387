package com.ralnefen.englishdictionary;

import android.view.View;

/**
 * Callback for an action on a list item. action names the action, and extra carries an optional
 * number.
 */
public interface ItemActionListener {
    void onItemAction(View view, int position, String action, int extra);
}
