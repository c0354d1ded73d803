package com.ixmevio.latiku;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.ScoringRule;

/**
 * Stores a new exam paper with the typed name and time, keeps the typed count of each category
 * in its scoring rule, fills the paper with questions and returns to the list.
 */
final class CreatePaperClickListener implements View.OnClickListener {
    final ExamCreateActivity activity;

    CreatePaperClickListener(ExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    private EditText number(int i) {
        return (EditText) this.activity.templateLayout.getChildAt(i).findViewById(R.id.etNumber);
    }

    /** Stores nothing while a count or the time is left empty. */
    public final void onClick(View view) {
        boolean missing = this.activity.timeInput.length() == 0;
        for (int i = 0; i < this.activity.templateLayout.getChildCount(); i++)
            missing |= number(i).length() == 0;
        if (missing) {
            Toast.makeText(this.activity.context, "请填写题数和考试时间", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < this.activity.templateLayout.getChildCount(); i++) {
            EditText number = number(i);
            ScoringRule rule = (ScoringRule) number.getTag();
            rule.setQuestionCount(Integer.parseInt(number.getText().toString()));
            this.activity.paperStore.updateScoringRule(rule);
        }
        int paperId = this.activity.paperStore.addPaper(this.activity.paperNameInput.getText().toString(),
                Integer.parseInt(this.activity.timeInput.getText().toString()));
        this.activity.createPaperQuestions(paperId, AppPrefs.getProfessionId(this.activity.context));
        this.activity.finish();
    }
}
