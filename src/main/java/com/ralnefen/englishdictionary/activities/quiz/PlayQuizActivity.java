/*
 * Runs one timed multiple-choice quiz round on a single Android screen. initViews loads the
 * question list from the database, creates the per-question QuizTimer and shows the first
 * question. While questions remain, each tap on an option goes to onClick, which records a copy of
 * the question with the chosen text in answeredList, scores it (+5 right, -2 wrong), colors the
 * options and queues nextQuestionRunnable; that runnable clears the marks and calls showQuestion
 * for the next index. A timeout in QuizTimer.onFinish moves ahead the same way without recording
 * anything. showQuestion calls finishQuiz once the index reaches the requested count or the end of
 * the list, and finishQuiz hands the totals to the result screen through QuizScore fields and
 * answeredList, while pause and resume carry the countdown over through remainingTime and the
 * clickable state of the options.
 */
package com.ralnefen.englishdictionary.activities.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.database.DatabaseManager;
import com.ralnefen.englishdictionary.helper.CircularProgressIndicator;
import com.ralnefen.englishdictionary.helper.CircularProgressIndicator2;
import com.ralnefen.englishdictionary.helper.QuizPreferences;
import com.ralnefen.englishdictionary.helper.QuizScore;
import com.ralnefen.englishdictionary.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Both question lists are static, so they outlive a single instance and are shared with any later
 * instance of this screen.
 */
public class PlayQuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * initViews replaces this with the stored level each time the screen is created; because it is
     * static, the value also stays with the class between screens.
     */
    private static int currentLevel = 1;
    public Context appContext;
    /**
     * Full-length countdown for one question. initViews must create it before its first
     * showQuestion call, because showQuestion starts it without a null check, and every
     * showQuestion restarts it from the full time.
     */
    public PlayQuizActivity.QuizTimer questionTimer;
    /**
     * initViews replaces this with the database result for the round. It may hold fewer than
     * QuizScore.questionCount entries, so each read in this class checks the size first.
     */
    public static List<Question> questionList = new ArrayList<>();
    /**
     * Copies of the answered questions in answer order, each with the text the user picked.
     * onCreate clears it, onClick appends to it and finishQuiz passes it to the result screen;
     * timed-out questions are never added.
     */
    public static ArrayList<Question> answeredList = new ArrayList<>();
    public ImageView fiftyFiftyButton;
    public ImageView backButton;
    public ImageView settingButton;
    public SharedPreferences settingsPrefs;
    /**
     * initViews overwrites this with the stored coin count from QuizPreferences.
     */
    public int lives = 6;
    public int maxLives = 6;
    /**
     * Created only in onResume, to run out whatever time was left before a pause; showQuestion,
     * onClick, onPause and onDestroy cancel it.
     */
    PlayQuizActivity.QuizTimer resumeTimer;
    /**
     * Working copy only: onCorrectAnswer reloads it from preferences before each increment, so the
     * stored value is what counts.
     */
    int dailyCount;
    TextView scoreText, trueCountText, falseCountText, coinCountText;
    /**
     * The four tap targets. Their clickable state also flags that an answer or timeout is waiting
     * for the next question, and onResume reads that flag from option A.
     */
    RelativeLayout optionLayoutA, optionLayoutB, optionLayoutC, optionLayoutD;
    /**
     * Letter boxes beside the options; fifty-fifty hides them together with their options and
     * showQuestion shows them again.
     */
    RelativeLayout letterLayoutA, letterLayoutB, letterLayoutC, letterLayoutD;
    /**
     * The slide animations play on the options for each new question; fiftyFiftyAnim is started on
     * removed options just before they are hidden.
     */
    Animation slideAnimA, slideAnimB, slideAnimC, slideAnimD, fadeOutAnim, fiftyFiftyAnim;
    /**
     * Countdown display; onTick sets it to the remaining number of ticks out of
     * QuizScore.maxProgress.
     */
    CircularProgressIndicator progressBar;
    private CircularProgressIndicator2 progressA, progressB, progressC, progressD;
    /**
     * Position in questionList. It moves on by one as soon as an answer is scored or a question
     * times out, so while the colored marks are on screen it already points at the next question.
     */
    private int questionIndex = 0;
    /**
     * Option number 1 to 4 whose text matches the answer, found by the fifty-fifty handler; 0 when
     * no option matches.
     */
    private int correctOption = 0;
    /**
     * Score and points start from the stored values and change by +5 or -2; coins starts at 0 on
     * each screen. Only onCorrectAnswer writes score and points back, so a deduction is stored
     * with the next correct answer: stored 20, a wrong answer gives 18 in memory, then a right one
     * stores 23.
     */
    private int score = 0;
    private int points = 0;
    private int coins = 0;
    /**
     * Tallies for this round, copied into QuizScore by finishQuiz before resetQuiz sets them to 0.
     */
    private int correctCount = 0;
    private int wrongCount = 0;
    private TextView questionCounter;
    private TextView questionText;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private TextView option4Text;
    private TextView levelText;
    /**
     * Green pulse for the right option; initViews sets it to repeat until nextQuestionRunnable
     * clears it.
     */
    private Animation rightAnswerAnim;
    /**
     * Created on the main thread, so the runnables it queues run there and may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Milliseconds left on the running countdown, updated on each tick. showQuestion sets it to 0
     * so onResume starts no extra timer for a fresh question.
     */
    public long remainingTime = 0;

    /**
     * Runs after the delay that follows an answer or timeout. It puts all four backgrounds back to
     * the neutral drawable and clears every animation, including the endlessly repeating green
     * pulse, which would otherwise carry into the next question, and then shows the question at
     * the already advanced index.
     */
    private final Runnable nextQuestionRunnable = new Runnable() {
        @Override
        public void run() {
            optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
            optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
            optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
            optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
            optionLayoutA.clearAnimation();
            optionLayoutB.clearAnimation();
            optionLayoutC.clearAnimation();
            optionLayoutD.clearAnimation();

            letterLayoutA.clearAnimation();
            letterLayoutB.clearAnimation();
            letterLayoutC.clearAnimation();
            letterLayoutD.clearAnimation();

            if (PlayQuizActivity.this != null) {
                showQuestion();
            }
        }
    };

    /**
     * Applies a correct answer: feedback, one more right answer, and +5 each to score, points and
     * coins.
     */
    private void onCorrectAnswer() {

        playCorrectFeedback();
        correctCount++;
        trueCountText.setText(" " + correctCount + " ");
        score += 5;
        points += 5;
        coins += 5;
        scoreText.setText("" + score);
        // The daily count is read from preferences, incremented and written back on every correct
        // answer, so it keeps growing across rounds: a stored 7 becomes 8.
        dailyCount = QuizPreferences.getDailyCount(appContext);
        dailyCount++;
        QuizPreferences.setDailyCount(appContext, dailyCount);
        // Score and points are saved here, after the increase.
        QuizPreferences.setScore(appContext, score);
        QuizPreferences.setPoints(appContext, points);
    }

    /**
     * Removes two wrong options from the current question. The right option is found by trimmed,
     * case-insensitive text, and each later match overwrites an earlier one, so if two options
     * equal the answer the higher number is kept.
     */
    private void onFiftyFiftyClick(View view) {

        if (QuizPreferences.isSoundEnabled(appContext)) {
            QuizScore.playTapSound(appContext);
        }

        if (QuizPreferences.isVibrationEnabled(appContext)) {
            QuizScore.vibrate(appContext, 100);
        }

        correctOption = 0;

        // Guarded because during the pause after the last answer the index is already past the end
        // of the list.
        if (questionIndex < questionList.size()) {
            if (option1Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                correctOption = 1;
            }
            if (option2Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                correctOption = 2;
            }
            if (option3Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                correctOption = 3;
            }
            if (option4Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                correctOption = 4;
            }

            // The two options removed are the two after the right one, wrapping from D back to A:
            // a right answer of 3 hides D and A, leaving B and C. With no match (0) no case
            // applies and nothing is hidden. showQuestion makes all options visible again.
            switch (correctOption) {
                case 1:
                    optionLayoutB.startAnimation(fiftyFiftyAnim);
                    optionLayoutC.startAnimation(fiftyFiftyAnim);

                    letterLayoutB.startAnimation(fiftyFiftyAnim);
                    letterLayoutC.startAnimation(fiftyFiftyAnim);


                    optionLayoutB.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);

                    letterLayoutB.setVisibility(View.GONE);
                    letterLayoutC.setVisibility(View.GONE);

                    break;
                case 2:

                    optionLayoutC.startAnimation(fiftyFiftyAnim);
                    optionLayoutD.startAnimation(fiftyFiftyAnim);

                    letterLayoutC.startAnimation(fiftyFiftyAnim);
                    letterLayoutD.startAnimation(fiftyFiftyAnim);


                    optionLayoutC.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);

                    letterLayoutC.setVisibility(View.GONE);
                    letterLayoutD.setVisibility(View.GONE);
                    break;
                case 3:

                    optionLayoutD.startAnimation(fiftyFiftyAnim);
                    optionLayoutA.startAnimation(fiftyFiftyAnim);

                    letterLayoutD.startAnimation(fiftyFiftyAnim);
                    letterLayoutA.startAnimation(fiftyFiftyAnim);

                    optionLayoutD.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);

                    letterLayoutD.setVisibility(View.GONE);
                    letterLayoutA.setVisibility(View.GONE);
                    break;
                case 4:
                    optionLayoutA.startAnimation(fiftyFiftyAnim);
                    optionLayoutB.startAnimation(fiftyFiftyAnim);

                    letterLayoutA.startAnimation(fiftyFiftyAnim);
                    letterLayoutB.startAnimation(fiftyFiftyAnim);

                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutB.setVisibility(View.GONE);

                    letterLayoutA.setVisibility(View.GONE);
                    letterLayoutB.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Reached when the index is already past the end of the list.
            Toast.makeText(PlayQuizActivity.this, "Sorry try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves without the result screen; onDestroy then cancels the timers and any queued next
     * question.
     */
    private void onBackClick(View view) {

        finish();

    }

    /**
     * Prepares the screen for the question at questionIndex. It first undoes what the previous
     * question left: options hidden by fifty-fifty come back, the progress bars are hidden and
     * both timers are reset, so each question gets the full time.
     */
    private void showQuestion() {

        optionLayoutA.setVisibility(View.VISIBLE);
        optionLayoutB.setVisibility(View.VISIBLE);
        optionLayoutC.setVisibility(View.VISIBLE);
        optionLayoutD.setVisibility(View.VISIBLE);

        letterLayoutA.setVisibility(View.VISIBLE);
        letterLayoutB.setVisibility(View.VISIBLE);
        letterLayoutC.setVisibility(View.VISIBLE);
        letterLayoutD.setVisibility(View.VISIBLE);

        hideProgressBars();

        // Cancelling before start keeps a single countdown, and start runs it again from the full
        // time. It starts even when the round is about to end, because finishQuiz cancels it.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        questionTimer.start();

        // A leftover timer from a resume would otherwise keep ticking alongside the new one.
        if (resumeTimer != null) {
            resumeTimer.cancel();
            remainingTime = 0;
        }
        remainingTime = 0;
        // finishQuiz starts the result screen and finishes this one, but this method keeps
        // running. The size check further down is what prevents reading past the end of the list.
        // The round also ends when the database gave fewer questions than asked for.
        if (questionIndex >= QuizScore.questionCount || questionIndex >= questionList.size()) {
            finishQuiz();
        }
        // Turns taps back on after onClick or QuizTimer.onFinish turned them off for the previous
        // question.
        optionLayoutA.setClickable(true);
        optionLayoutB.setClickable(true);
        optionLayoutC.setClickable(true);
        optionLayoutD.setClickable(true);

        // Plays the slide animations on the options and the fade animation on the question text.
        optionLayoutA.startAnimation(slideAnimA);
        optionLayoutB.startAnimation(slideAnimB);
        optionLayoutC.startAnimation(slideAnimC);
        optionLayoutD.startAnimation(slideAnimD);
        questionText.startAnimation(fadeOutAnim);
        if (questionIndex < questionList.size()) {
            // For index 2 of 10 questions the counter reads 3/10.
            questionCounter.setText((questionIndex + 1) + "/" + questionList.size());

            questionText.setText(questionList.get(questionIndex).getQuestion());

            option1Text.setText("" + questionList.get(questionIndex).getOption1().trim());
            option2Text.setText("" + questionList.get(questionIndex).getOption2().trim());
            option3Text.setText("" + questionList.get(questionIndex).getOption3().trim());
            option4Text.setText("" + questionList.get(questionIndex).getOption4().trim());

            Log.e("option0", questionList.get(questionIndex).getQuestion().trim());

            Log.e("option1", questionList.get(questionIndex).getOption1().trim());
            Log.e("option2", questionList.get(questionIndex).getOption2().trim());
            Log.e("option3", questionList.get(questionIndex).getOption3().trim());
            Log.e("option4", questionList.get(questionIndex).getOption4().trim());
        }

    }

    /**
     * Sound and vibration are each checked against their own setting.
     */
    private void playWrongFeedback() {
        if (QuizPreferences.isSoundEnabled(this)) {
            QuizScore.playWrongSound(this);
        }
        if (QuizPreferences.isVibrationEnabled(this)) {
            QuizScore.vibrate(appContext, 100);
        }
    }

    /**
     * Binds the views and loads the state for the round. Order matters: the question list and
     * questionTimer must exist before showQuestion runs, and the slide and fade animations it
     * plays are loaded by onCreate before this method is called.
     */
    private void initViews() {
        currentLevel = QuizPreferences.getCurrentLevel(appContext);
        trueCountText = findViewById(R.id.txtTrueQuestion);
        falseCountText = findViewById(R.id.txtFalseQuestion);
        questionText = findViewById(R.id.txtQuestion);
        optionLayoutA = findViewById(R.id.a_layout);
        optionLayoutB = findViewById(R.id.b_layout);
        optionLayoutC = findViewById(R.id.c_layout);
        optionLayoutD = findViewById(R.id.d_layout);
        letterLayoutA = findViewById(R.id.layout_A);
        letterLayoutB = findViewById(R.id.layout_B);
        letterLayoutC = findViewById(R.id.layout_C);
        letterLayoutD = findViewById(R.id.layout_D);
        scoreText = findViewById(R.id.txtScore);
        questionCounter = findViewById(R.id.txt_question);
        coinCountText = findViewById(R.id.coin_count);
        option1Text = findViewById(R.id.btnOpt1);
        option2Text = findViewById(R.id.btnOpt2);
        option3Text = findViewById(R.id.btnOpt3);
        option4Text = findViewById(R.id.btnOpt4);
        backButton = findViewById(R.id.back);
        settingButton = findViewById(R.id.setting);
        levelText = findViewById(R.id.tvLevel);
        fiftyFiftyButton = findViewById(R.id.fifty_fifty);
        progressA = findViewById(R.id.progress_A);
        progressB = findViewById(R.id.progress_B);
        progressC = findViewById(R.id.progress_C);
        progressD = findViewById(R.id.progress_D);

        // All four option progress bars use the same colors from QuizScore; Color.parseColor
        // throws IllegalArgumentException if a string is not a valid color.
        progressA.setColors(
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorSecondary),
                10);
        progressB.setColors(
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorSecondary),
                10);
        progressC.setColors(
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorSecondary),
                10);
        progressD.setColors(
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorPrimary),
                Color.parseColor(QuizScore.colorSecondary),
                10);

        fiftyFiftyButton.setOnClickListener(view -> onFiftyFiftyClick(view));

        trueCountText.setText("0");
        falseCountText.setText("0");
        // The pulse lasts 500 ms each way and reverses forever, so it has to be cleared
        // explicitly, which nextQuestionRunnable does.
        rightAnswerAnim = AnimationUtils.loadAnimation(appContext, R.anim.right_ans_anim);
        rightAnswerAnim.setDuration(500);
        rightAnswerAnim.setInterpolator(new LinearInterpolator());
        rightAnswerAnim.setRepeatCount(Animation.INFINITE);
        rightAnswerAnim.setRepeatMode(Animation.REVERSE);

        // Score and points carry on from stored values instead of starting at 0.
        score = QuizPreferences.getScore(appContext);
        points = QuizPreferences.getPoints(appContext);
        // lives takes the stored coin count, while the coins field starts at 0 on each screen.
        lives = QuizPreferences.getCoins(appContext);

        scoreText.setText("" + score);

        // open db
        DatabaseManager dbManager = DatabaseManager.getInstance(this);
        // The connection is closed as soon as the list is read; the questions stay in memory for
        // the whole round.
        dbManager.open();
        questionList = dbManager.getQuizQuestions(QuizScore.questionCount);
        dbManager.close();

        // Each question gets QuizScore.questionTimeMillis, with a tick every QuizScore.tickMillis.
        questionTimer = new PlayQuizActivity.QuizTimer(QuizScore.questionTimeMillis, QuizScore.tickMillis);
        // Shows the first question and starts its timer; onCreate attaches the option tap
        // listeners after this method returns.
        showQuestion();
        backButton.setOnClickListener(view -> onBackClick(view));

        // Opening settings pauses this screen, so onPause stops the countdown and onResume
        // continues it from remainingTime.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuizPreferences.isSoundEnabled(PlayQuizActivity.this)) {
                    QuizScore.playTapSound(PlayQuizActivity.this);
                }

                if (QuizPreferences.isVibrationEnabled(PlayQuizActivity.this)) {
                    QuizScore.vibrate(appContext, 100);
                }
                Intent settingIntent = new Intent(appContext, SettingActivity.class);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.open_next, R.anim.close_next);
            }
        });
    }

    /**
     * Only option A is checked, because this class always hides the four bars together.
     */
    private void hideProgressBars() {
        if (progressA.getVisibility() == View.VISIBLE) {
            progressA.setVisibility(View.GONE);
            progressB.setVisibility(View.GONE);
            progressC.setVisibility(View.GONE);
            progressD.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a wrong answer: -2 each to score, points and coins, which can drop below 0 (a score
     * of 1 becomes -1). Nothing is saved to preferences here.
     */
    private void onWrongAnswer() {
        hideProgressBars();
        playWrongFeedback();

        wrongCount++;
        score -= 2;
        points -= 2;
        coins -= 2;
        falseCountText.setText(" " + wrongCount + " ");
        scoreText.setText("" + score);
    }

    /**
     * Sets the in-memory round counters to 0 and leaves preferences, answeredList and questionList
     * unchanged. finishQuiz calls it after copying the counts to QuizScore; in the reverse order
     * the result screen would receive zeros.
     */
    public void resetQuiz() {
        questionIndex = 0;
        score = 0;
        points = 0;
        coins = 0;
        correctCount = 0;
        wrongCount = 0;
    }

    /**
     * Handles a tap on one of the four options. Each case follows the same steps: copy the current
     * question with the tapped text into answeredList, compare that text with the answer (trimmed,
     * case-insensitive), score it, color the options, advance questionIndex and cancel the
     * countdown.
     */
    @Override
    public void onClick(View v) {
        try {
            if (questionIndex < questionList.size()) {
                // Taps stay off until showQuestion turns them back on, so a second tap during the
                // pause cannot score the same question again.
                optionLayoutA.setClickable(false);
                optionLayoutB.setClickable(false);
                optionLayoutC.setClickable(false);
                optionLayoutD.setClickable(false);

                if (progressA.getVisibility() == View.VISIBLE) {
                    progressA.setVisibility(View.GONE);
                    progressB.setVisibility(View.GONE);
                    progressC.setVisibility(View.GONE);
                    progressD.setVisibility(View.GONE);
                }

                // A leftover timer from a resume must not reach onFinish and skip a further
                // question after this answer.
                if (resumeTimer != null) {
                    resumeTimer.cancel();
                    remainingTime = 0;
                }
                Question question;
                switch (v.getId()) {
                    case R.id.a_layout:

                        // A fresh Question holds the copied fields, so the stored entry keeps the
                        // tapped text as its selected answer.
                        question = new Question();
                        question.setQuestion(questionList.get(questionIndex).getQuestion());
                        question.setAnswer(questionList.get(questionIndex).getAnswer());
                        question.setOption1(questionList.get(questionIndex).getOption1());
                        question.setOption2(questionList.get(questionIndex).getOption2());
                        question.setOption3(questionList.get(questionIndex).getOption3());
                        question.setOption4(questionList.get(questionIndex).getOption4());
                        question.setSelectedAnswer(option1Text.getText().toString());
                        answeredList.add(question);
                        if (option1Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            // The index moves on before the highlight; the runnable queued at the
                            // end shows the question at the new index.
                            questionIndex++;
                            onCorrectAnswer();
                            optionLayoutA.setBackgroundResource(R.drawable.right_gradient);
                            optionLayoutA.startAnimation(rightAnswerAnim);
                            optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutD.setBackgroundResource(R.drawable.answer_bg);

                        } else if (!option1Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            // The tapped option turns red, then the right one among B, C and D is
                            // found by exact, case-sensitive text and pulsed in green; if none
                            // matches exactly, only the red mark shows.
                            optionLayoutA.setBackgroundResource(R.drawable.wrong_gradient);
                            onWrongAnswer();

                            String expectedAnswer = questionList.get(questionIndex).getAnswer().trim();
                            if (option2Text.getText().toString().trim().equals(expectedAnswer)) {
                                optionLayoutB.startAnimation(rightAnswerAnim);
                                optionLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                                optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                            } else {
                                if (option3Text.getText().toString().trim().equals(expectedAnswer)) {
                                    optionLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                    optionLayoutC.startAnimation(rightAnswerAnim);
                                    optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                    optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                                } else {
                                    if (option4Text.getText().toString().trim().equals(expectedAnswer)) {
                                        optionLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        optionLayoutD.startAnimation(rightAnswerAnim);
                                        optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                        optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                                    }
                                }
                            }
                            // Wrong answers advance the index too, so each tap moves on by exactly
                            // one question.
                            questionIndex++;
                        }

                        // Stops the countdown so its onFinish cannot skip another question during
                        // the pause before the next one.
                        if (questionTimer != null) {
                            questionTimer.cancel();
                        }
                        break;
                    // Same steps as option A, with B as the tapped option and A, C and D searched
                    // for the right answer.
                    case R.id.b_layout:
                        question = new Question();
                        question.setQuestion(questionList.get(questionIndex).getQuestion());
                        question.setAnswer(questionList.get(questionIndex).getAnswer());
                        question.setOption1(questionList.get(questionIndex).getOption1());
                        question.setOption2(questionList.get(questionIndex).getOption2());
                        question.setOption3(questionList.get(questionIndex).getOption3());
                        question.setOption4(questionList.get(questionIndex).getOption4());
                        question.setSelectedAnswer(option2Text.getText().toString());
                        answeredList.add(question);

                        if (option2Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            questionIndex++;
                            onCorrectAnswer();
                            optionLayoutB.setBackgroundResource(R.drawable.right_gradient);
                            optionLayoutB.startAnimation(rightAnswerAnim);
                            optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                        } else if (!option2Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            String expectedAnswer = questionList.get(questionIndex).getAnswer().trim();
                            optionLayoutB.setBackgroundResource(R.drawable.wrong_gradient);
                            onWrongAnswer();

                            if (option1Text.getText().toString().trim().equals(expectedAnswer)) {
                                optionLayoutA.startAnimation(rightAnswerAnim);
                                optionLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                                optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                            } else {
                                if (option3Text.getText().toString().trim().equals(expectedAnswer)) {
                                    optionLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                    optionLayoutC.startAnimation(rightAnswerAnim);
                                    optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                    optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                                } else {
                                    if (option4Text.getText().toString().trim().equals(expectedAnswer)) {
                                        optionLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        optionLayoutD.startAnimation(rightAnswerAnim);
                                        optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                        optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                                    }
                                }
                            }
                            questionIndex++;
                        }

                        if (questionTimer != null) {
                            questionTimer.cancel();
                        }

                        break;
                    // Same steps as option A, with C as the tapped option and A, B and D searched
                    // for the right answer.
                    case R.id.c_layout:
                        question = new Question();
                        question.setQuestion(questionList.get(questionIndex).getQuestion());
                        question.setAnswer(questionList.get(questionIndex).getAnswer());
                        question.setOption1(questionList.get(questionIndex).getOption1());
                        question.setOption2(questionList.get(questionIndex).getOption2());
                        question.setOption3(questionList.get(questionIndex).getOption3());
                        question.setOption4(questionList.get(questionIndex).getOption4());
                        question.setSelectedAnswer(option3Text.getText().toString());
                        answeredList.add(question);

                        if (option3Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            questionIndex++;

                            onCorrectAnswer();
                            optionLayoutC.setBackgroundResource(R.drawable.right_gradient);
                            optionLayoutC.startAnimation(rightAnswerAnim);
                            optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                        } else if (!option3Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            optionLayoutC.setBackgroundResource(R.drawable.wrong_gradient);
                            String expectedAnswer = questionList.get(questionIndex).getAnswer().trim();
                            onWrongAnswer();

                            if (option1Text.getText().toString().trim().equals(expectedAnswer)) {
                                optionLayoutA.startAnimation(rightAnswerAnim);
                                optionLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                            } else {
                                if (option2Text.getText().toString().trim().equals(expectedAnswer)) {
                                    optionLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                    optionLayoutB.startAnimation(rightAnswerAnim);
                                    optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                    optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
                                } else {
                                    if (option4Text.getText().toString().trim().equals(expectedAnswer)) {
                                        optionLayoutD.setBackgroundResource(R.drawable.right_gradient);
                                        optionLayoutD.startAnimation(rightAnswerAnim);
                                        optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                        optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                    }
                                }
                            }
                            questionIndex++;
                        }

                        if (questionTimer != null) {
                            questionTimer.cancel();
                        }

                        break;
                    // Same steps as option A, with D as the tapped option and A, B and C searched
                    // for the right answer.
                    case R.id.d_layout:
                        question = new Question();
                        question.setQuestion(questionList.get(questionIndex).getQuestion());
                        question.setAnswer(questionList.get(questionIndex).getAnswer());
                        question.setOption1(questionList.get(questionIndex).getOption1());
                        question.setOption2(questionList.get(questionIndex).getOption2());
                        question.setOption3(questionList.get(questionIndex).getOption3());
                        question.setOption4(questionList.get(questionIndex).getOption4());

                        question.setSelectedAnswer(option4Text.getText().toString());
                        answeredList.add(question);
                        if (option4Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {
                            // Here the green highlight comes before the index increase and
                            // onCorrectAnswer; the order does not change the result, because none
                            // of these steps reads what the others produce.
                            optionLayoutD.setBackgroundResource(R.drawable.right_gradient);
                            optionLayoutD.startAnimation(rightAnswerAnim);
                            questionIndex++;
                            optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                            optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                            onCorrectAnswer();

                        } else if (!option4Text.getText().toString().trim().equalsIgnoreCase(questionList.get(questionIndex).getAnswer().trim())) {


                            optionLayoutD.setBackgroundResource(R.drawable.wrong_gradient);
                            onWrongAnswer();
                            String expectedAnswer = questionList.get(questionIndex).getAnswer().trim();

                            if (option1Text.getText().toString().trim().equals(expectedAnswer)) {
                                optionLayoutA.startAnimation(rightAnswerAnim);
                                optionLayoutA.setBackgroundResource(R.drawable.right_gradient);
                                optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                            } else {
                                if (option2Text.getText().toString().trim().equals(expectedAnswer)) {
                                    optionLayoutB.startAnimation(rightAnswerAnim);
                                    optionLayoutB.setBackgroundResource(R.drawable.right_gradient);
                                    optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                    optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
                                } else {
                                    if (option3Text.getText().toString().trim().equals(expectedAnswer)) {
                                        optionLayoutC.setBackgroundResource(R.drawable.right_gradient);
                                        optionLayoutC.startAnimation(rightAnswerAnim);
                                        optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
                                        optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
                                    }
                                }
                            }
                            questionIndex++;
                        }
                        if (questionTimer != null) {
                            questionTimer.cancel();
                        }

                        break;
                }

            } else {
                // No question is left at this index, so the next-question step is queued after 100
                // ms and showQuestion's end check closes the round.
                handler.postDelayed(nextQuestionRunnable, 100);
            }
        } catch (Exception e) {
        }
        // Queued after every tap. The one-second wait keeps the red and green marks visible before
        // nextQuestionRunnable resets them and shows the next question.
        handler.postDelayed(nextQuestionRunnable, 1000);
        scoreText.setText("" + score);
    }

    /**
     * Sets the layout and loads the animations, then runs initViews, which shows the first
     * question. After that it attaches the tap listeners, clears the static answered list left
     * from any earlier round and fills the countdown bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_play_activity);

        // Each new screen starts at the first question.
        questionIndex = 0;
        // Must be set before initViews, which reads preferences and loads animations through this
        // context.
        appContext = this;

        slideAnimA = AnimationUtils.loadAnimation(this, R.anim.anim_right_a);
        slideAnimB = AnimationUtils.loadAnimation(appContext, R.anim.anim_right_b);
        slideAnimC = AnimationUtils.loadAnimation(appContext, R.anim.anim_right_c);
        slideAnimD = AnimationUtils.loadAnimation(appContext, R.anim.anim_right_d);

        fadeOutAnim = AnimationUtils.loadAnimation(appContext, R.anim.fade_out);
        fiftyFiftyAnim = AnimationUtils.loadAnimation(appContext, R.anim.fifty_fifty);

        settingsPrefs = getSharedPreferences("setting_quiz_pref", Context.MODE_PRIVATE);
        initViews();

        // All four options report to this activity's onClick, which tells them apart by view id.
        int[] optionIds = new int[]{
                R.id.a_layout,
                R.id.b_layout,
                R.id.c_layout,
                R.id.d_layout
        };
        for (int id : optionIds) {
            findViewById(id).setOnClickListener(this);
        }

        // The list is static, so answers from an earlier round would otherwise still be in it and
        // reach the result screen.
        answeredList.clear();


        // initViews has already started the timer, but CountDownTimer delivers its ticks through
        // the main thread's message queue, so the first onTick runs after onCreate returns and
        // this field is set.
        progressBar = findViewById(R.id.progressBarTwo);

        // The bar starts full, and onTick then lowers it to the remaining number of ticks.
        progressBar.setMaxProgress(QuizScore.maxProgress);
        progressBar.setCurrentProgress(QuizScore.maxProgress);
    }

    /**
     * The timers and a queued next question are stopped so they cannot advance the round on a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        handler.removeCallbacks(nextQuestionRunnable);
        super.onDestroy();
    }

    /**
     * Stopping the timers leaves remainingTime at the value from the last tick, and onResume uses
     * that value to continue. A queued next question waits for onResume too.
     */
    @Override
    public void onPause() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        handler.removeCallbacks(nextQuestionRunnable);
        super.onPause();
    }

    /**
     * Continues the countdown with what was left when the screen paused. The value is 0 on first
     * launch and right after a question is shown, so no extra timer is created in those cases.
     * When the pause came between a question and the next, that next question comes now instead.
     */
    @Override
    public void onResume() {
        System.out.println("left time : " + remainingTime);
        // A non-clickable option A means onClick or onFinish turned the taps off and showQuestion
        // has not yet turned them back on.
        if (!optionLayoutA.isClickable()) {
            handler.postDelayed(nextQuestionRunnable, 100);
        } else if (remainingTime != 0) {
            // The leftover timer uses the same onFinish and onTick as the regular one, so a
            // timeout still advances the round and the bar continues from where it stopped.
            resumeTimer = new PlayQuizActivity.QuizTimer(remainingTime, QuizScore.tickMillis);
            resumeTimer.start();
        }
        super.onResume();
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * Ends the round. The totals go into static QuizScore fields for the result screen, and
     * resultTotal is the requested question count, not the size of questionList. The countdown
     * stops, the in-memory counters are reset, answeredList goes along as an intent extra and this
     * screen closes.
     */
    public void finishQuiz() {
        QuizScore.resultTotal = QuizScore.questionCount;
        QuizScore.rightAnswers = correctCount;
        QuizScore.wrongAnswers = wrongCount;

        // When called from showQuestion, the timer has just been restarted; cancelling it here
        // keeps it from running after the screen closes.
        questionTimer.cancel();
        appContext = PlayQuizActivity.this;
        resetQuiz();

        Intent resultIntent = new Intent(PlayQuizActivity.this, QuizResultActivity.class);
        // ArrayList implements Serializable, so the list is passed as a Serializable extra.
        resultIntent.putExtra("questionlist", answeredList);
        startActivity(resultIntent);
        finish();
    }

    /**
     * Called from onCorrectAnswer; sound and vibration are checked against separate settings.
     */
    public void playCorrectFeedback() {
        if (QuizPreferences.isSoundEnabled(PlayQuizActivity.this)) {
            QuizScore.playCorrectSound(PlayQuizActivity.this);
        }

        if (QuizPreferences.isVibrationEnabled(PlayQuizActivity.this)) {
            QuizScore.vibrate(appContext, 100);
        }
    }

    void refresh() {
        Context context = appContext;
    }

    /**
     * Inner class, so its callbacks change this activity's fields and views directly. It serves
     * both as the full-length question timer and as the leftover timer that onResume builds.
     */
    public class QuizTimer extends CountDownTimer {

        public QuizTimer(long totalTime, long tick) {
            super(totalTime, tick);
        }

        @Override
        public void onFinish() {
            // A timeout on the last question ends the round at once. With questionCount 10, a
            // timeout at index 9 calls finishQuiz; at index 8 the index moves to 9 and that
            // question is shown. A timed-out question adds nothing to answeredList and changes no
            // counts.
            if (questionIndex >= QuizScore.questionCount - 1) {
                finishQuiz();
            } else {
                // As after an answer, taps wait for the next question, which switches them back on.
                optionLayoutA.setClickable(false);
                optionLayoutB.setClickable(false);
                optionLayoutC.setClickable(false);
                optionLayoutD.setClickable(false);
                // Skips the timed-out question; the runnable then shows the question at the new
                // index.
                questionIndex++;
                handler.postDelayed(nextQuestionRunnable, 100);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept so that onPause and onResume can continue with the time that is left.
            remainingTime = millisUntilFinished;

            /// updating UI
            int progress = (int) (millisUntilFinished / QuizScore.tickMillis);

            // progress is the remaining time in whole ticks: with 15000 ms left and a 1000 ms tick
            // it is 15, while 14999 ms gives 14 because integer division drops the rest.
            progressBar.setCurrentProgress(progress);
        }
    }
}
