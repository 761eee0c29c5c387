/*
 * Holds one multiple-choice item as a mutable bean: the prompt, four options, the correct answer
 * and the chosen option, each with a getter and setter. Being Serializable with only String
 * fields, a whole question can be stored or passed wherever Java serialization is used, such as
 * Bundle extras.
 */
package com.ralnefen.englishdictionary.model;

import java.io.Serializable;

/** A quiz question: its four options, the right answer and, once answered, the chosen option. */
public class Question implements Serializable {
    /**
     * selectedAnswer stays null until its setter runs, which marks a question not yet answered;
     * comparing it with answer tells whether the choice was right.
     */
    private String question, option1, option2, option3, option4, answer, selectedAnswer;

    public String getQuestion() { return question; }

    public void setQuestion(String question) { this.question = question; }

    public String getOption1() { return option1; }

    public void setOption1(String option1) { this.option1 = option1; }

    public String getOption2() { return option2; }

    public void setOption2(String option2) { this.option2 = option2; }

    public String getOption3() { return option3; }

    public void setOption3(String option3) { this.option3 = option3; }

    public String getOption4() { return option4; }

    public void setOption4(String option4) { this.option4 = option4; }

    public String getAnswer() { return answer; }

    public void setAnswer(String answer) { this.answer = answer; }

    public String getSelectedAnswer() { return selectedAnswer; }

    public void setSelectedAnswer(String selectedAnswer) { this.selectedAnswer = selectedAnswer; }
}
