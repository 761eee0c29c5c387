/*
 * Tests the two language pickers: filtering by typed text, the preferences written on a pick, the
 * result returned, and the recent-language list in the translation database. Each picker is
 * started with a "val" extra and datafrom 0; tapping a language finishes it. The second test
 * checks that recents hold no duplicates and keep at most five names, dropping the oldest.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.Language;
import com.ralnefen.englishdictionary.SelectLnfFromActivity;
import com.ralnefen.englishdictionary.TranslationDatabase;
import com.ralnefen.englishdictionary.activities.LangaugeSelectActivity;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 3: the two language pickers; the five-recent rule. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickersTest extends TranslationTestBase {

    private <T extends Activity> T picker(Class<T> screen, int val) {
        // With val 2 LangaugeSelectActivity writes the fromlang keys; with val 1
        // SelectLnfFromActivity writes the tolang keys.
        return start(screen, new Intent(app, screen).putExtra("val", val).putExtra("datafrom", 0));
    }

    private static void pick(Activity picker, String name) {
        // Picks from the full list, lstFrom, not the recent list.
        click(row(picker.findViewById(R.id.lstFrom), R.id.txtlang, name));
    }

    private ArrayList<String> recents() {
        ArrayList<String> names = new ArrayList<>();
        for (Language l : new TranslationDatabase(app).open().getRecentLanguages()) names.add(l.getName());
        return names;
    }

    @Test
    public void pickersFilterStoreReturnAndRemember() {
        LangaugeSelectActivity first = picker(LangaugeSelectActivity.class, 2);
        ((EditText) first.findViewById(R.id.edSearch)).setText("sp");
        // idle lets the filter started by the text change reach the adapter; "sp" then leaves one
        // language and the recent list is hidden.
        idle();
        RecyclerView list = first.findViewById(R.id.lstFrom);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, first.findViewById(R.id.lst_recent_lang).getVisibility());
        pick(first, "Spanish");
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("yes", shadowOf(first).getResultIntent().getStringExtra("selectlangActivity"));
        SharedPrefManager prefs = SharedPrefManager.getInstance(app);
        assertEquals("es", prefs.getString("fromlangcodekey_trans", ""));
        assertEquals("fl_es", prefs.getString("fromimgkey_trans", ""));
        assertEquals("es-ES", prefs.getString("fromlocalekey_trans", ""));

        SelectLnfFromActivity second = picker(SelectLnfFromActivity.class, 1);
        // The first pick put Spanish in the recents; picking it again from there leaves the count
        // at one.
        click(row(second.findViewById(R.id.lst_recent_lang), R.id.txtlang, "Spanish"));
        // The default is true, so this passes only if the result explicitly carries return=false.
        assertFalse(shadowOf(second).getResultIntent().getBooleanExtra("return", true));
        assertEquals("Spanish", prefs.getString("tolangnamekey", ""));
        assertEquals("es", prefs.getString("tolangcodekey", ""));
        assertEquals(1, recents().size());
    }

    @Test
    public void recentLanguagesStayAtFiveDroppingTheOldest() {
        // English is picked twice but listed once, so six picks give five names in first-picked
        // order.
        String[] names = {"English", "Spanish", "English", "French", "Persian", "German"};
        for (String name : names) pick(picker(SelectLnfFromActivity.class, 0), name);
        assertEquals("[English, Spanish, French, Persian, German]", recents().toString());
        // A sixth distinct name drops the oldest, English, and is added at the end.
        pick(picker(SelectLnfFromActivity.class, 0), "Italian");
        assertEquals("[Spanish, French, Persian, German, Italian]", recents().toString());
    }
}
