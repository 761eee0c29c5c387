/*
 * Seeds two favourites straight into the translation database, opens the favourites screen and
 * drives one row's speak, share, copy and delete buttons, then delete-all, checking both the list
 * and the database after each delete.
 */
package com.ralnefen.englishdictionary.translation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.FavrtActivity;
import com.ralnefen.englishdictionary.TranslationDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the favourites of translations. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends TranslationTestBase {

    @Test
    public void favouritesListSpeakShareCopyDeleteOneAndAll() {
        TranslationDatabase db = new TranslationDatabase(app).open();
        db.addFavorite("English", "Spanish", "the house", "la casa", "en", "es", "en-GB", "es-ES", 1, "fl_gb", "fl_es");
        db.addFavorite("English", "Spanish", "good night", "buenas noches", "en", "es", "en-GB", "es-ES", 2, "fl_gb", "fl_es");
        FavrtActivity screen = start(FavrtActivity.class, new Intent(app, FavrtActivity.class));
        RecyclerView list = screen.findViewById(R.id.favrt_recycler);
        assertEquals(2, list.getChildCount());
        // Rows are found by their text, so the list order does not matter.
        View row = row(list, R.id.txtWord, "the house");

        click(row.findViewById(R.id.btnSpeakerSecond));
        assertEquals("la casa", spoken());
        click(row.findViewById(R.id.btnShareSecond));
        assertEquals("la casa", shared(screen));
        click(row.findViewById(R.id.btnCopySecond));
        // Copy joins the source and the translation with a newline.
        assertEquals("the house\nla casa", clip());

        click(row.findViewById(R.id.btnDeleteSecond));
        assertEquals(1, list.getChildCount());
        assertEquals(1, db.getFavorites().size());
        // row throws if "good night" is gone, so this proves the delete removed only the tapped
        // favourite.
        row(list, R.id.txtWord, "good night");

        click(screen.findViewById(R.id.btnDeleteFvrt));
        assertEquals(0, list.getChildCount());
        assertEquals(0, db.getFavorites().size());
        // With nothing left the delete-all button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnDeleteFvrt).getVisibility());
    }
}
