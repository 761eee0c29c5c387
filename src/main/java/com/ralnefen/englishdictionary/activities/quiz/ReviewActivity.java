/*
 * Steps through a finished quiz one question at a time. It shows each question's four options with
 * the right one marked and, when the chosen answer differs, the chosen option marked wrong. The
 * list arrives in the intent under "questionlist". initViews binds the views, shows a banner
 * unless "removeads" is stored true, shows the first question and wires the previous and next
 * arrows. The arrows only move currentIndex within 0 to size minus 1 and redraw through
 * showQuestion, which is where all question and highlight state is written.
 */
package com.ralnefen.englishdictionary.activities.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.activities.BaseActivity;
import com.ralnefen.englishdictionary.ads.InterstitialAdManager;
import com.ralnefen.englishdictionary.helper.SharedPrefManager;
import com.ralnefen.englishdictionary.model.Question;

import java.util.ArrayList;

public class ReviewActivity extends BaseActivity {

    public RelativeLayout layoutA, layoutB, layoutC, layoutD;
    public CardView cardViewA, cardViewB, cardViewC, cardViewD;
    public TextView questionText, option1Text, option2Text, option3Text, option4Text;
    public TextView questionNumberText;
    public ImageView prevButton, nextButton;

    /**
     * Index of the question on screen; the arrow handlers keep it within the list's bounds.
     */
    private int currentIndex = 0;
    public ArrayList<Question> questionList = new ArrayList<>();
    /**
     * Set once in initViews; the arrow handlers and showQuestion read questionList.size() directly
     * instead.
     */
    private int questionCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Any exception during setup is caught and ignored, so a failure part-way leaves later
        // views unbound and the arrows without listeners.
        try{
            if (getIntent().getExtras() != null) {
                questionList = (ArrayList<Question>) getIntent().getSerializableExtra("questionlist");
            }
            option1Text = findViewById(R.id.btnOpt1);
            option2Text = findViewById(R.id.btnOpt2);
            option3Text = findViewById(R.id.btnOpt3);
            option4Text = findViewById(R.id.btnOpt4);
            cardViewA = findViewById(R.id.cardView_A);
            cardViewB = findViewById(R.id.cardView_B);
            cardViewC = findViewById(R.id.cardView_C);
            cardViewD = findViewById(R.id.cardView_D);
            questionText = findViewById(R.id.question);
            layoutA = findViewById(R.id.a_layout);
            layoutB = findViewById(R.id.b_layout);
            layoutC = findViewById(R.id.c_layout);
            layoutD = findViewById(R.id.d_layout);

            prevButton = findViewById(R.id.prev);
            nextButton = findViewById(R.id.next);
            FrameLayout bannerContainer = findViewById(R.id.bottom_layout);

            questionNumberText = findViewById(R.id.questionNo);
            // With ads removed the banner container is hidden rather than left empty.
            if(SharedPrefManager.getInstance(this).getBoolean("removeads", false)){
                bannerContainer.setVisibility(View.GONE);
            } else{
                loadBannerAd(bannerContainer);
            }

            questionCount = questionList.size();
            // The question at index 0 is shown before the arrows are wired.
            showQuestion();

            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // At the first question a tap on previous does nothing.
                        if (currentIndex > 0) {
                            currentIndex--;
                            showQuestion();
                        }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops at the last index, size minus 1; with 5 questions, next goes no
                    // further than index 4.
                    if (currentIndex < questionList.size() -1) {
                        System.out.println("*** no " +currentIndex);
                        currentIndex++;
                        showQuestion();
                    }
                }
            });
        }
        catch (Exception e) {

        }
    }

    @Override
    protected void initData(Bundle b) {
        // Only creates the manager; nothing is loaded with it in this class.
        interstitialAdManager = new InterstitialAdManager(ReviewActivity.this);
    }

    public void OnbackClick(View view) { finish(); }

    // Shows the current question and highlights the option matching the answer
    public void showQuestion(){
        // Guards against an index past the end, which also covers an empty list where index 0 is
        // already out of range.
        if (currentIndex < questionList.size()) {
            questionText.setText(questionList.get(currentIndex).getQuestion());
            option1Text.setText(questionList.get(currentIndex).getOption1().trim() + "");
            option2Text.setText(questionList.get(currentIndex).getOption2().trim() + "");
            option3Text.setText(questionList.get(currentIndex).getOption3().trim() + "");
            option4Text.setText(questionList.get(currentIndex).getOption4().trim() + "");
            // Shows a one-based position; for example, index 2 of 5 reads " 3/5".
            questionNumberText.setText( " " + (currentIndex + 1) + "/" + questionList.size());
            // Each option is compared with the answer after trimming both and ignoring case,
            // checking A to D in order. The first match gets right_gradient and the other three
            // are reset to answer_bg, which clears highlights left from the previous question.
            if(option1Text.getText().toString().trim()
                    .equalsIgnoreCase(questionList.get(currentIndex).getAnswer().trim())) {
                layoutA.setBackgroundResource(R.drawable.right_gradient);
                layoutB.setBackgroundResource(R.drawable.answer_bg);
                layoutC.setBackgroundResource(R.drawable.answer_bg);
                layoutD.setBackgroundResource(R.drawable.answer_bg);
            }
            else if(option2Text.getText().toString().trim()
                    .equalsIgnoreCase(questionList.get(currentIndex).getAnswer().trim())){
                layoutB.setBackgroundResource(R.drawable.right_gradient);
                layoutA.setBackgroundResource(R.drawable.answer_bg);
                layoutC.setBackgroundResource(R.drawable.answer_bg);
                layoutD.setBackgroundResource(R.drawable.answer_bg);
            }
            else if(option3Text.getText().toString().trim()
                    .equalsIgnoreCase(questionList.get(currentIndex).getAnswer().trim())){
                layoutC.setBackgroundResource(R.drawable.right_gradient);
                layoutA.setBackgroundResource(R.drawable.answer_bg);
                layoutB.setBackgroundResource(R.drawable.answer_bg);
                layoutD.setBackgroundResource(R.drawable.answer_bg);
            }
            else {
                // If no option matches the answer, the method returns here without changing any
                // background or running the wrong-answer pass.
                if(option4Text.getText().toString().trim()
                        .equalsIgnoreCase(questionList.get(currentIndex).getAnswer().trim())){
                    layoutD.setBackgroundResource(R.drawable.right_gradient);
                    layoutA.setBackgroundResource(R.drawable.answer_bg);
                    layoutC.setBackgroundResource(R.drawable.answer_bg);
                    layoutB.setBackgroundResource(R.drawable.answer_bg);
                }
                else return;
            }
            // The chosen option, when it is not the right one, is marked wrong.
            TextView[] options = {option1Text, option2Text, option3Text, option4Text};
            RelativeLayout[] layouts = {layoutA, layoutB, layoutC, layoutD};
            Question question = questionList.get(currentIndex);
            // Worked case: with answer "dog" on B and selection "cat" on A, B gets right_gradient
            // and A gets wrong_gradient. Had the selection been "dog", the second test fails and
            // nothing changes.
            for (int i = 0; i < options.length; i++) {
                String shown = options[i].getText().toString().trim();
                if (shown.equalsIgnoreCase(question.getSelectedAnswer().trim())
                        && !shown.equalsIgnoreCase(question.getAnswer().trim())) {
                    layouts[i].setBackgroundResource(R.drawable.wrong_gradient);
                }
            }
        }
    }
}
