/*
 * Opens the screen for reporting an error in one question item. It reads the item id from the
 * PaperGroupItemID extra, finds the edit box and save button, and passes itself to
 * FeedbackErrorSubmitListener. The course record for the stored profession id is loaded into
 * userInfo as the last step.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseName;

public class FeederrorActivity extends BaseActivity {
	EditText contentEdit;
	Button saveButton;
	int paperGroupItemId;
	CourseName userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_feederror);
		paperGroupItemId = (Integer) getIntent().getSerializableExtra(
				"PaperGroupItemID");
		this.initView();
		titleView.setText("错题反馈");

		this.contentEdit = (EditText) this.findViewById(R.id.etContent);
		this.saveButton = (Button) this.findViewById(R.id.btnSave);

		this.saveButton.setOnClickListener(new FeedbackErrorSubmitListener(this));

		userInfo = userDb.getCourseName(AppPrefs.getProfessionId(context));
	}

}
