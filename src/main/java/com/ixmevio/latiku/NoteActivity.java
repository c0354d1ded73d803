/*
 * Edits the note for one question item, whose id comes from the PaperGroupItemID extra. Any saved
 * note for that id is loaded into the edit box, and saving is left to a NoteSaveClickListener that
 * receives this activity.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.model.Note;

public class NoteActivity extends BaseActivity {
	EditText contentEdit;
	Button saveButton;
	int paperGroupItemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_note);
		paperGroupItemId = (Integer) getIntent().getSerializableExtra(
				"PaperGroupItemID");
		this.initView();
		titleView.setText("编写笔记");

		this.contentEdit = (EditText) this.findViewById(R.id.etContent);
		this.saveButton = (Button) this.findViewById(R.id.btnSave);

		this.saveButton.setOnClickListener(new NoteSaveClickListener(this));

		Note note = this.userDb.getNote(paperGroupItemId);
		// With no saved note, the box stays empty.
		if (note != null) {
			contentEdit.setText(note.getContent());
		}
	}

}
