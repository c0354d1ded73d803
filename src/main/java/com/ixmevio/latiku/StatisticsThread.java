/*
 * Computes practice statistics off the UI thread. It reads the user's practice answers from
 * dbHelper and all questions from a new LocalDatabase, then passes two percentages to
 * centerFragment: the share of questions answered and the share of answered ones that were
 * correct.
 */
package com.ixmevio.latiku;

import com.ixmevio.latiku.db.LocalDatabase;
import com.ixmevio.latiku.model.PaperQuestion;
import com.ixmevio.latiku.model.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StatisticsThread extends Thread {
  final MainActivity activity;

  StatisticsThread(MainActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void run()
  {
    LocalDatabase db = new LocalDatabase(this.activity.context);
    List paperQuestions = new ArrayList();

    paperQuestions.addAll(this.activity.dbHelper.getPracticeAnswers());
    
    List questions = db.getAllQuestions();
    

    int questionNum=questions.size();
    int answeredCount = 0;
    int correctCount = 0;
    
    Iterator iter = paperQuestions.iterator();
    while (iter.hasNext())
    {
    	PaperQuestion cur = (PaperQuestion)iter.next();
      // An answer whose question is missing counts toward neither figure.
      Question question = db.getQuestion(cur.getQuestionId().intValue(), Boolean.valueOf(false));
      if (question == null)
        continue;
      answeredCount++;
      if (!question.getAnswer().equals(cur.getAnswer()))
        continue;
      correctCount++;
    }

    float ansPercent = 0.0F;
    if (questionNum != 0)
    {
      // For example, 30 answered out of 200 questions gives 15.0, and 24 correct out of those 30
      // gives a right rate of 80.0. Each figure stays 0 when its divisor is zero.
      ansPercent = (float)answeredCount / questionNum * 100.0F;
    }
    float rightRatePercent = 0.0F;
    if (answeredCount != 0)
    {
      rightRatePercent = (float)correctCount / answeredCount * 100.0F;
    }
    this.activity.centerFragment.updateStatistics(ansPercent, rightRatePercent);
  }
}
