/*
 * Checks the home screen, IndexActivity: cards, search, drawer items, the back-press sequence,
 * word-of-the-day alarms and purchase handling. It uses StartFlowTest's static helpers, so both
 * classes read the same preferences and take intents from Robolectric's queue of started
 * activities. setUp builds a fresh home after clearing shared state and the billing client's test
 * records, and tearDown clears those records again so no purchase carries over.
 */
package com.ralnefen.englishdictionary.home;

import static com.ralnefen.englishdictionary.home.StartFlowTest.idle;
import static com.ralnefen.englishdictionary.home.StartFlowTest.next;
import static com.ralnefen.englishdictionary.home.StartFlowTest.prefs;
import static com.ralnefen.englishdictionary.home.StartFlowTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.activities.AlarmNotification;
import com.ralnefen.englishdictionary.activities.AppUtils;
import com.ralnefen.englishdictionary.activities.DetailActivity;
import com.ralnefen.englishdictionary.activities.DictionaryActivity;
import com.ralnefen.englishdictionary.activities.FavoriteActivity;
import com.ralnefen.englishdictionary.activities.IndexActivity;
import com.ralnefen.englishdictionary.activities.MainActivity;
import com.ralnefen.englishdictionary.activities.PhraseActivity;
import com.ralnefen.englishdictionary.activities.SubscriptionActivity;
import com.ralnefen.englishdictionary.activities.TranslatorActivity;
import com.ralnefen.englishdictionary.activities.VoiceTranslatorActivity;
import com.ralnefen.englishdictionary.activities.conversation.ConversationCatActivity;
import com.ralnefen.englishdictionary.activities.idiom.IdiomLevelActivity;
import com.ralnefen.englishdictionary.activities.quiz.PlayQuizActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.IELTSVocabularysActivity;
import com.ralnefen.englishdictionary.activities.vocabulary.VocabularyActivity;
import com.ralnefen.englishdictionary.main.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 3-6 of the home screen: cards and search, drawer, back, alarms; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private IndexActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        BillingClient.clearForTest();
        home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Runs the main-thread tasks the home screen posted while it was set up.
        idle(0);
    }

    @After
    public void tearDown() {
        BillingClient.clearForTest();
    }

    private void tapDrawer(int itemId) {
        home.mDrawer.openDrawer(GravityCompat.START);
        // Finds the item's view by a tag equal to its MenuItem, so this relies on the navigation
        // view tagging each item view that way.
        home.mNavigationView.findViewWithTag(home.mNavigationView.getMenu().findItem(itemId)).performClick();
        idle(0);
    }

    @Test
    public void homeCardsSearchAndMenuLeadOn() {
        // Each pair is a view id and the activity its tap must start. Two cards lead to
        // TranslatorActivity and two to ConversationCatActivity.
        Object[][] cards = {{R.id.btndictionary, MainActivity.class}, {R.id.btn_dictionary, DictionaryActivity.class},
                {R.id.card_quize, PlayQuizActivity.class}, {R.id.btn_phrases, PhraseActivity.class},
                {R.id.translator_viewvoice, VoiceTranslatorActivity.class}, {R.id.btnconvers, ConversationCatActivity.class},
                {R.id.translator_view, TranslatorActivity.class}, {R.id.btngrammer, IdiomLevelActivity.class},
                {R.id.btnvocabulary, VocabularyActivity.class}, {R.id.btn_500thousand, IELTSVocabularysActivity.class},
                {R.id.btn_speakandtranslate, TranslatorActivity.class}, {R.id.btn_conversation, ConversationCatActivity.class}};
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            // next removes the intent from the queue, so each pass sees only the intent its own
            // tap started.
            next(home, (Class<?>) card[1]);
        }

        // The search field and the list are static fields of MainFragment. 100 ms of looper time
        // lets the typed text fill and show the list.
        MainFragment.searchEditText.setText("abandon");
        idle(100);
        assertTrue(MainFragment.thesaurusList.isShown());
        MainFragment.thesaurusList.getChildAt(0).findViewById(R.id.relativeSearch).performClick();
        Intent detail = next(home, DetailActivity.class);
        // The first suggestion row opens the detail screen with an ENG_WORD that begins with the
        // typed text.
        assertTrue(detail.getStringExtra("ENG_WORD").startsWith("abandon"));

        StartFlowTest.byText(home.mToolBar, home.getString(R.string.removeads)).performClick();
        // A "from" value of 1 marks arrival from home; StartFlowTest shows that closing in that
        // case starts nothing.
        assertEquals(1, next(home, SubscriptionActivity.class).getIntExtra("from", 0));
    }

    @Test
    public void drawerItemsDoWhatIndexSays() {
        Object[][] items = {{R.id.speakandtranslate, TranslatorActivity.class}, {R.id.dicstionary, MainActivity.class},
                {R.id.voicetranslator, VoiceTranslatorActivity.class}, {R.id.favoritedrawr, FavoriteActivity.class},
                {R.id.histdrawer, FavoriteActivity.class}};
        for (Object[] item : items) {
            tapDrawer((Integer) item[0]);
            next(home, (Class<?>) item[1]);
        }
        // The ids are kept as strings so each fits in one String[][] row with its expected data;
        // they are parsed back at the tap.
        String[][] links = {{"" + R.id.rateus, "market://details?id=" + home.getPackageName()},
                {"" + R.id.moreapps, home.getString(R.string.more_apps_link)}, {"" + R.id.policy, AppUtils.coursesUrl}};
        for (String[] link : links) {
            tapDrawer(Integer.parseInt(link[0]));
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
        MainFragment.searchEditText.setText("x");
        // The home item clears the search and closes the drawer.
        tapDrawer(R.id.home);
        assertEquals("", MainFragment.searchEditText.getText().toString());
        assertFalse(home.mDrawer.isDrawerOpen(GravityCompat.START));
        tapDrawer(R.id.noads);
        assertEquals(1, next(home, SubscriptionActivity.class).getIntExtra("from", 0));
        // No purchase was made, so noads stays visible and adsFree stays hidden.
        assertTrue(home.mNavigationView.getMenu().findItem(R.id.noads).isVisible());
        assertFalse(home.mNavigationView.getMenu().findItem(R.id.adsFree).isVisible());
    }

    @Test
    public void backClosesDrawerThenClearsSearchThenAsksToExit() {
        home.mDrawer.openDrawer(GravityCompat.START);
        // The first back press only closes the open drawer.
        home.onBackPressed();
        assertFalse(home.mDrawer.isDrawerOpen(GravityCompat.START));

        MainFragment.searchEditText.setText("abandon");
        // With text in the search, back clears it and hides the list instead of asking to exit.
        home.onBackPressed();
        assertEquals("", MainFragment.searchEditText.getText().toString());
        assertFalse(MainFragment.thesaurusList.isShown());

        // With nothing left to undo, back shows a dialog offering rate us, remove ads and exit.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(StartFlowTest.byText(root, home.getString(R.string.rateus)) != null);
        StartFlowTest.byText(root, home.getString(R.string.removeads)).performClick();
        assertEquals(1, next(home, SubscriptionActivity.class).getIntExtra("from", 0));
        // Back shows the dialog again after the subscription detour, and exit finishes the home
        // screen.
        home.onBackPressed();
        StartFlowTest.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.exit)).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void alarmsPostTheWordOfTheDay() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Creating the home screen schedules two alarms.
        assertEquals(2, scheduled.size());

        // Firing the first alarm's PendingIntent posts exactly one notification.
        scheduled.get(0).operation.send();
        idle(0);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());

        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        AlarmNotification forward = Robolectric.buildActivity(AlarmNotification.class, tap).setup().get();
        Intent detail = next(forward, DetailActivity.class);
        assertTrue(detail.getBooleanExtra("NOTIFICATION", false));
        // The defaults differ, -1 against 0, so a value missing on either side fails the
        // comparison.
        assertEquals(prefs().getInt("randomid", -1), detail.getIntExtra("INDEX", 0));
    }

    @Test
    public void purchaseRemovesAdsOnHomeLifetimeAndYearly() {
        for (String sku : new String[]{AppUtils.productId, AppUtils.yearlySubId}) {
            // Each pass starts with the flag off and the ad visible, so both the lifetime product
            // and the yearly subscription must turn ads off on their own.
            prefs().edit().putBoolean("removeads", false).commit();
            home.mAdView.setVisibility(View.VISIBLE);
            home.handlePurchase(new Purchase("subs", sku, Purchase.PurchaseState.PURCHASED, true));
            assertTrue(prefs().getBoolean("removeads", false));
            assertEquals(View.GONE, home.mAdView.getVisibility());
        }
        // A new home screen reads the stored flag: the ad is hidden, adsFree is shown and noads is
        // hidden.
        IndexActivity adFree = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(View.GONE, adFree.mAdView.getVisibility());
        assertTrue(adFree.mNavigationView.getMenu().findItem(R.id.adsFree).isVisible());
        assertFalse(adFree.mNavigationView.getMenu().findItem(R.id.noads).isVisible());
    }
}
