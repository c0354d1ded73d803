/*
 * Builds the rows of the exam list in the background. For each paper in paperStore it reads the
 * user's result and saved answers from userDb, counts the answers whose question still exists and
 * how many of those match the key, and formats an HTML summary. Submitted papers show score, time
 * and correct rate, and the others show totals and the number answered. onPreExecute shows the
 * loading dialog, and onPostExecute swaps the rows into the activity's shared items list.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.latiku.model.ExamAnswer;
import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamListItem;
import com.ixmevio.latiku.model.ExamResult;
import com.ixmevio.latiku.model.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ExamListLoader extends AsyncTask {
    final ExamListActivity activity;

    ExamListLoader(ExamListActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        String summary;
        List items = new ArrayList();
        // Rows come out in the order getPapers returns the papers, one row per paper, even when
        // the user has no answers for it.
        Iterator paperIterator = this.activity.paperStore.getPapers().iterator();
        while(paperIterator.hasNext()) {
            ExamConfig paper = (ExamConfig)paperIterator.next();
            ExamListItem item = new ExamListItem();
            ExamResult result = this.activity.userDb.getExamResult(paper.getId());
            Iterator answerIterator = this.activity.userDb.getExamAnswers(paper.getId()).iterator();
            int correctCount = 0;
            int answeredCount = 0;
            while(answerIterator.hasNext()) {
                ExamAnswer answer = (ExamAnswer)answerIterator.next();
                // An answer whose question cannot be found is skipped entirely, so it counts
                // neither as answered nor as correct.
                Question question = this.activity.paperStore.getQuestion(answer.getQuestionId(), Boolean.valueOf(false));
                if(question != null) {
                    ++answeredCount;
                    // The stored answer string is compared with the key exactly, so "AC" against a
                    // key of "ABC" counts as answered but not as correct.
                    if(question.getAnswer().equals(answer.getAnswer())) {
                        ++correctCount;
                    }
                }
            }

            // A missing result row is treated the same as an unsubmitted paper.
            if(result != null && result.isSubmitted()) {
                float correctRate = 0f;
                if(answeredCount != 0) {
                    // This is the percentage of answered questions that were correct: 7 of 10
                    // gives 70.0. With nothing answered the rate stays 0 instead of dividing by
                    // zero.
                    correctRate = (float)correctCount / answeredCount * 100f;
                }
                // Spend time is divided by 60 and rounded, so 150 is shown as 3 because 2.5 rounds
                // up. The summary is HTML markup for the list row.
                summary = "<font color=\'red\'>已交卷</font>， 得分：<font color=\'red\'>" + result.getScore() + "</font>， 耗时：<font color=\'red\'>" + Math.round(result.getSpendTime() / 60.0) + "</font>， 正确率：<font color=\'red\'>" + Math.round(correctRate) + "</font>";
            }
            else {
                summary = "<font color=\'blue\'>未交卷</font>， 总分：<font color=\'red\'>" + paper.getTotalScore() + "</font>， 总时：<font color=\'red\'>" + paper.getTotalTime() + "</font>， 已做：<font color=\'red\'>" + answeredCount + "</font>";
            }

            item.setId(paper.getId());
            item.setTitle(paper.getName());
            item.setSummary(summary);
            items.add(item);
        }

        return items;
    }

    /**
     * Replaces the whole list, then notifies the adapter. The empty view is VISIBLE only when
     * there are no rows, and GONE otherwise.
     */
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.listView.requestLayout();
        this.activity.loadingDialog.dismiss();
        // The list is cleared and refilled in place, so the adapter keeps reading the same items
        // instance.
        this.activity.items.clear();
        this.activity.items.addAll(((List)result));
        this.activity.adapter.notifyDataSetChanged();
        if(this.activity.items.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is shown before the background work starts and is dismissed in onPostExecute.
     */
    protected final void onPreExecute() {
        this.activity.loadingDialog.show();
        super.onPreExecute();
    }
}
