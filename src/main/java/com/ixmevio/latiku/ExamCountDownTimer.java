package com.ixmevio.latiku;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Counts the exam's remaining time down on the card button, adding each second to the time spent;
 * at the end it opens the result, which scores the paper.
 */
final class ExamCountDownTimer extends CountDownTimer {
    final ExamActivity activity;

    ExamCountDownTimer(ExamActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    private void show(int remainingSeconds) {
        this.activity.elapsedSeconds += this.activity.remainingSeconds - remainingSeconds;
        this.activity.remainingSeconds = remainingSeconds;
        this.activity.updateTimeDisplay();
    }

    public final void onTick(long millisUntilFinished) {
        show((int) Math.round(millisUntilFinished / 1000.0));
    }

    public final void onFinish() {
        show(0);
        this.activity.startActivity(new Intent(this.activity, ExamResultActivity.class).putExtra("PaperID", this.activity.paperId));
    }
}
