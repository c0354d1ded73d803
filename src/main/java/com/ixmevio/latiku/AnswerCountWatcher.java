/*
 * Keeps a character counter beside an input field: after every edit it writes the current length
 * of the activity's regCodeInput text into lengthView.
 */
package com.ixmevio.latiku;

import android.text.Editable;
import android.text.TextWatcher;

final class AnswerCountWatcher implements TextWatcher {
    final ActiveActivity activity;

    AnswerCountWatcher(ActiveActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The length is read from regCodeInput itself rather than from the editable argument, so an
     * empty field shows "0" and a four-character entry shows "4".
     */
    public final void afterTextChanged(Editable editable) {
        this.activity.lengthView.setText(String.valueOf(this.activity.regCodeInput.getText().length()));
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
