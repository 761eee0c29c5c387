/*
 * Plays a whole quiz round in PlayQuizActivity and moves Robolectric's main-looper clock forward
 * to fire the question timer and the wait before each next question. Helpers read the "n/10"
 * counter to find the right answer in the static PlayQuizActivity.questionList, and they read a
 * view background's source drawable id to check how an option is marked. The intent the round ends
 * with feeds QuizResultActivity, and that screen's intent feeds ReviewActivity, so the three
 * screens are checked in order against the static QuizScore counters. Each test starts from reset
 * shared state.
 */
package com.ralnefen.englishdictionary.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.TestSupport;
import com.ralnefen.englishdictionary.activities.quiz.PlayQuizActivity;
import com.ralnefen.englishdictionary.activities.quiz.QuizResultActivity;
import com.ralnefen.englishdictionary.activities.quiz.ReviewActivity;
import com.ralnefen.englishdictionary.activities.quiz.SettingActivity;
import com.ralnefen.englishdictionary.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.List;

// In the helper package so that it can read the rings' progress.
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * OPTIONS and TEXTS run in parallel: index i is the clickable layout and the text view of the
     * same option, so an index from rightOption addresses both.
     */
    private static final int[] OPTIONS = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};
    private static final int[] TEXTS = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};

    @Before
    public void setUp() {
        TestSupport.reset();
        // Clears the record of played tones, so the sound test sees only the tones played during
        // its own run.
        ShadowToneGenerator.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The index of the option showing the right answer of the question on screen. */
    private static int rightOption(PlayQuizActivity quiz) {
        // The counter's number before "/" (3 for "3/10") minus one is the 0-based index into
        // questionList, and the stored answer is trimmed so stray spaces can't block the match.
        String answer = PlayQuizActivity.questionList.get(Integer.parseInt(text(quiz, R.id.txt_question).split("/")[0]) - 1).getAnswer().trim();
        for (int i = 0; i < 4; i++) {
            // The comparison ignores case, and the first option that matches wins.
            if (text(quiz, TEXTS[i]).equalsIgnoreCase(answer)) return i;
        }
        throw new AssertionError("no option shows " + answer);
    }

    private static int background(Activity activity, int id) {
        // Robolectric's drawable shadow records the resource id the background was inflated from,
        // so the result can be compared with R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void next() {
        // Moves the clock 1.1 s; the tests rely on this being past the wait between an answer and
        // the next question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void playsARoundAndOpensTheResult() {
        PlayQuizActivity quiz = Robolectric.buildActivity(PlayQuizActivity.class).setup().get();
        assertEquals(10, PlayQuizActivity.questionList.size());
        assertEquals("1/10", text(quiz, R.id.txt_question));
        assertFalse(text(quiz, R.id.txtQuestion).isEmpty());
        for (int id : TEXTS) assertFalse(text(quiz, id).isEmpty());

        // After 3 s of looper time, more than 2 s has left remainingTime and the ring's progress
        // has dropped, so the countdown runs off the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(quiz.remainingTime < QuizScore.questionTimeMillis - 2000);
        CircularProgressIndicator timer = quiz.findViewById(R.id.progressBarTwo);
        assertTrue(timer.currentProgress < QuizScore.maxProgress);

        // Right answer: scores and is marked right.
        int right = rightOption(quiz);
        quiz.findViewById(OPTIONS[right]).performClick();
        assertEquals(R.drawable.right_gradient, background(quiz, OPTIONS[right]));
        // A right answer is worth 5 points.
        assertEquals("5", text(quiz, R.id.txtScore));
        next();
        assertEquals("2/10", text(quiz, R.id.txt_question));

        // Wrong answer: marked wrong, the right one is shown, and the round moves on.
        right = rightOption(quiz);
        // Picks the next option round the ring, so a right answer at index 3 gives index 0, which
        // is always a wrong option.
        int wrong = (right + 1) % 4;
        quiz.findViewById(OPTIONS[wrong]).performClick();
        assertEquals(R.drawable.wrong_gradient, background(quiz, OPTIONS[wrong]));
        assertEquals(R.drawable.right_gradient, background(quiz, OPTIONS[right]));
        // The wrong answer takes 2 points off the score, 5 to 3.
        assertEquals("3", text(quiz, R.id.txtScore));
        next();
        assertEquals("3/10", text(quiz, R.id.txt_question));

        // Fifty-fifty hides two wrong options and keeps the right one.
        right = rightOption(quiz);
        quiz.findViewById(R.id.fifty_fifty).performClick();
        int hidden = 0;
        // Counts the option layouts that fifty-fifty removed with GONE.
        for (int id : OPTIONS) if (quiz.findViewById(id).getVisibility() == View.GONE) hidden++;
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, quiz.findViewById(OPTIONS[right]).getVisibility());

        // Timeout: the question passes unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuizScore.questionTimeMillis + 500));
        assertEquals("4/10", text(quiz, R.id.txt_question));
        // The options hidden by fifty-fifty are visible again on the next question.
        for (int id : OPTIONS) assertEquals(View.VISIBLE, quiz.findViewById(id).getVisibility());

        // Answers questions 4 to 10 right. Together with question 1 that makes 8 right, question 2
        // makes 1 wrong, and question 3 timed out.
        for (int q = 4; q <= 10; q++) {
            quiz.findViewById(OPTIONS[rightOption(quiz)]).performClick();
            next();
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        assertEquals(8, QuizScore.rightAnswers);
        assertEquals(1, QuizScore.wrongAnswers);
        // Only answered questions are passed on, 9 of 10, because the timed-out one is left out.
        assertEquals(9, ((List<?>) result.getSerializableExtra("questionlist")).size());

        // Result: the round's counts and percentage; review opens with the answered questions.
        QuizResultActivity shown = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        assertEquals("8", text(shown, R.id.right));
        assertEquals("1", text(shown, R.id.wrong));
        CircularProgressIndicator2 ring = shown.findViewById(R.id.result_progress);
        // The percentage is taken over all 10 questions, not the 9 answered, so 8 right gives 80.
        assertEquals(80f, ring.currentProgress, 0.01);
        shown.findViewById(R.id.review).performClick();
        Intent review = shadowOf(shown).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());

        // Review: each answered question with the right and the chosen option marked; previous and next.
        ReviewActivity reviewScreen = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        List<?> answered = (List<?>) review.getSerializableExtra("questionlist");
        // The review counts only the 9 answered questions, and the counter is trimmed because its
        // text may carry spaces.
        assertEquals("1/9", text(reviewScreen, R.id.questionNo).trim());
        Question first = (Question) answered.get(0);
        assertEquals(first.getQuestion(), text(reviewScreen, R.id.question));
        reviewScreen.findViewById(R.id.next).performClick();
        assertEquals("2/9", text(reviewScreen, R.id.questionNo).trim());
        Question second = (Question) answered.get(1);
        for (int i = 0; i < 4; i++) {
            String option = text(reviewScreen, TEXTS[i]);
            // The expected background is the right gradient on the answer, the wrong gradient on a
            // different chosen option, and the plain one elsewhere. The second answered question
            // is the one missed, so both marks show.
            int expected = option.equalsIgnoreCase(second.getAnswer().trim()) ? R.drawable.right_gradient
                    : option.equals(second.getSelectedAnswer().trim()) ? R.drawable.wrong_gradient : R.drawable.answer_bg;
            assertEquals(expected, background(reviewScreen, OPTIONS[i]));
        }
        // Two presses back from question 2 still land on 1/9, so prev stops at the first question.
        reviewScreen.findViewById(R.id.prev).performClick();
        reviewScreen.findViewById(R.id.prev).performClick();
        assertEquals("1/9", text(reviewScreen, R.id.questionNo).trim());
    }

    @Test
    public void theSoundSwitchIsStoredAndHonoured() {
        PlayQuizActivity quiz = Robolectric.buildActivity(PlayQuizActivity.class).setup().get();
        // A right answer plays a tone while sound is on.
        quiz.findViewById(OPTIONS[rightOption(quiz)]).performClick();
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());

        quiz.findViewById(R.id.setting).performClick();
        Intent settings = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // Tapping the sound row turns sound off both in the stored preference and on the checkbox.
        setting.findViewById(R.id.sound_layout).performClick();
        assertFalse(QuizPreferences.isSoundEnabled(setting));
        assertFalse(((android.widget.Checkable) setting.findViewById(R.id.sound_checkbox)).isChecked());

        ShadowToneGenerator.reset();
        // Moves to the next question before answering again, since question 1 is already answered.
        next();
        quiz.findViewById(OPTIONS[(rightOption(quiz) + 1) % 4]).performClick();
        quiz.findViewById(R.id.fifty_fifty).performClick();
        // With sound off, neither a wrong answer nor fifty-fifty plays a tone.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertNotEquals(0, QuizPreferences.getScore(quiz));
    }

    @Test
    public void pausingOrLeavingMidQuestionKeepsTheRoundInStep() {
        ActivityController<PlayQuizActivity> screen = Robolectric.buildActivity(PlayQuizActivity.class).setup();
        PlayQuizActivity quiz = screen.get();
        // Paused and resumed twice during one question: its timeout moves on by one question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuizScore.questionTimeMillis));
        assertEquals("2/10", text(quiz, R.id.txt_question));

        // Answered, then paused before the next question shows: it waits for the player.
        quiz.findViewById(OPTIONS[rightOption(quiz)]).performClick();
        // Paused right after an answer, the next question stays away even past a full question
        // time plus 2 s.
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuizScore.questionTimeMillis + 2000));
        assertEquals("2/10", text(quiz, R.id.txt_question));
        screen.resume();
        // After resuming, the next question shows within the remaining time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuizScore.questionTimeMillis - 2000));
        assertEquals("3/10", text(quiz, R.id.txt_question));

        // Answered, then left before the next question shows: the round goes no further.
        quiz.findViewById(OPTIONS[rightOption(quiz)]).performClick();
        // Destroyed right after an answer; 11 question times is longer than the rest of the round,
        // yet no result screen is started.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11 * QuizScore.questionTimeMillis));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }
}
