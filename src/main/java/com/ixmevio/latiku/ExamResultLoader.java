/*
 * Scores and displays one exam paper. In the background it loads the result for activity.paperId
 * and, if the paper is not yet submitted, marks it submitted, totals points over the saved answers
 * using each question's scoring rule, and writes the result back to userDb. onPostExecute then
 * re-reads the result and the paper config and fills the summary views. Because the submitted
 * state is stored, running the task again only redisplays the saved score.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;

import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamAnswer;
import com.ixmevio.latiku.model.ExamQuestion;
import com.ixmevio.latiku.model.ExamResult;
import com.ixmevio.latiku.model.Question;
import com.ixmevio.latiku.model.ScoringRule;

import java.util.Iterator;

final class ExamResultLoader extends AsyncTask {
  final ExamResultActivity activity;

  ExamResultLoader(ExamResultActivity activity)
  {
    super();
    this.activity = activity;
  }

  protected final Object doInBackground(Object[] params)
  {
    ExamResult result = this.activity.userDb.getExamResult(this.activity.paperId);
    // Score the paper only once, when it has not been submitted yet
    if (!result.isSubmitted())
    {
      // The flag is set on the object before scoring and is persisted together with the score by
      // updateExamResult.
      result.setSubmitted(true);
      float score = 0.0F;
      Iterator answersIterator = this.activity.userDb.getExamAnswers(result.getPaperId()).iterator();
      while (answersIterator.hasNext())
      {
        ExamAnswer answer = (ExamAnswer)answersIterator.next();
        // The rule id comes from the paper item and the answer key comes from the question. Both
        // are looked up by the answer's question id.
        ExamQuestion examQuestion = this.activity.paperStore.getPaperItem(answer.getQuestionId());
        Question question = this.activity.paperStore.getQuestion(answer.getQuestionId(), Boolean.valueOf(false));
        ScoringRule scoringRule = this.activity.paperStore.getScoringRule(examQuestion.getRuleId());
        // An answer with no scoring rule or no matching question neither adds nor subtracts
        // anything.
        if ((scoringRule == null) || (question == null))
          continue;
        if (question.getAnswer().equals(answer.getAnswer()))
        {
          // An exact string match with the key earns the rule's full score.
          score += scoringRule.getScore();
        }
        else if ((scoringRule.getPartialScore() > 0.0F) && isPartOf(answer.getAnswer(), question.getAnswer()))
        {
          // Partial credit is given per chosen letter. With a partial score of 0.5 and key "ABC",
          // answer "AC" earns 2 × 0.5 = 1.0. This branch is tried only after the exact match fails
          // and only when the partial score is positive.
          score += answer.getAnswer().trim().length() * scoringRule.getPartialScore();
        }
        else
        {
          // Any other answer, including one with a letter outside the key, loses the penalty when
          // a penalty is set, so the total can go below zero.
          if (scoringRule.getPenalty() > 0.0F)
            score -= scoringRule.getPenalty();
        }
      }
      result.setScore(score);
      this.activity.userDb.updateExamResult(result);
      return null;
    }
    return null;
  }

  /** True when each letter of the answer is one of the key's letters, as "AC" is of "ABC". */
  private static boolean isPartOf(String answer, String key)
  {
    // Each character is checked on its own. An empty answer returns true, and repeats such as "AA"
    // against "ABC" also pass.
    for (int i = 0; i < answer.length(); i++)
    {
      if (key.indexOf(answer.charAt(i)) < 0)
        return false;
    }
    return true;
  }

  protected final void onPostExecute(Object resultObject)
  {
    super.onPostExecute(resultObject);
    ExamResult result = this.activity.userDb.getExamResult(this.activity.paperId);
    ExamConfig config = this.activity.paperStore.getPaper(this.activity.paperId);
    // The score is shown as a rounded percentage of the paper's total score: 45 of 60 gives 75.
    this.activity.sumView.setText(String.valueOf(Math.round(result.getScore() * 1.0D / config.getTotalScore() * 100.0D)));
    this.activity.scoreView.setText("总分数：" + config.getTotalScore());
    this.activity.timeView.setText("总时间：" + config.getTotalTime());
    // The question count is the number of items in the paper, while the answered count below is
    // the number of saved answers.
    this.activity.numberView.setText("总题量：" + this.activity.paperStore.getPaperItems(this.activity.paperId).size());
    this.activity.obtainScoreView.setText("得分：" + result.getScore());
    // Spend time is divided by 60 and rounded, so 90 shows as 2.
    this.activity.spendTimeView.setText("用时：" + Math.round(result.getSpendTime() * 1.0F / 60.0F));
    this.activity.writtenNumberView.setText("已做：" + this.activity.userDb.getExamAnswers(this.activity.paperId).size());
    this.activity.loadingDialog.dismiss();
  }

  protected final void onPreExecute()
  {
    this.activity.loadingDialog.show();
    super.onPreExecute();
  }
}
