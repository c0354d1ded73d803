/*
 * Shows the activation screen for the course tied to the current profession id in AppPrefs: course
 * name, machine code and any saved registration code. The click listener and the text watcher each
 * receive this activity so they can act on its views. A course that is already activated is
 * locked, so its code can no longer be edited or resubmitted.
 */
package com.ixmevio.latiku;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.Database;

public class ActiveActivity extends BaseActivity {

	TextView lengthView;
	EditText regCodeInput;
	Button activeButton;
	TextView courseNameView,machineIdView;
	Database activationResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		initView();
		titleView.setText("激活题库");
		courseNameView=(TextView)findViewById(R.id.tvCourseName);
		machineIdView=(TextView)findViewById(R.id.tvMachineID);
		regCodeInput=(EditText)findViewById(R.id.etRegcode);
		lengthView=(TextView)findViewById(R.id.tvLength);
		activeButton = (Button)findViewById(R.id.btnActive);
		activeButton.setOnClickListener(new ActiveClickListener(this));
		regCodeInput.addTextChangedListener(new AnswerCountWatcher(this));
		// If no course record exists for the profession id, every view keeps its layout default
		// and the button stays enabled.
		CourseName license= userDb.getCourseName(AppPrefs.getProfessionId(context));
		if (license!=null) {
			courseNameView.setText(license.getName());
			machineIdView.setText(AppPrefs.getMachineCode(context));			
			regCodeInput.setText(license.getRegCode());
			if (license.isActivated()) {
				activeButton.setEnabled(false);
				regCodeInput.setEnabled(false);
				activeButton.setText("已激活");
			}
		}
	}
	
	@Override  
	public boolean onTouchEvent(MotionEvent event) {
	    //强行隐藏键盘  
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Activity.onTouchEvent only sees touches that no child view consumed, so tapping empty
	    // space hides the soft keyboard of whichever view has focus.
	    View focusView = ActiveActivity.this.getCurrentFocus();
	    if (focusView != null) {
	        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	    }
	    return super.onTouchEvent(event);  
	}
	
}
