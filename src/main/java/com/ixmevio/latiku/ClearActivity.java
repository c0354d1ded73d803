/*
 * Shows six check boxes for the kinds of stored records, plus a clear button. The click listener
 * receives this activity, and the box fields are package-private, so it can read which boxes are
 * ticked.
 */
package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.ixmevio.latiku.base.BaseActivity;

public class ClearActivity extends BaseActivity {

	Button clearButton;
	CheckBox paperBox,mistakeBox,favoriteBox;
	CheckBox recallBox,examBox,historyBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear);
		initView();
		titleView.setText("清除记录");
		paperBox=(CheckBox)findViewById(R.id.cbPaper);
		mistakeBox=(CheckBox)findViewById(R.id.cbMistake);
		favoriteBox=(CheckBox)findViewById(R.id.cbFavorite);		
		recallBox=(CheckBox)findViewById(R.id.cbRecall);
		examBox=(CheckBox)findViewById(R.id.cbExam);
		historyBox=(CheckBox)findViewById(R.id.cbHistory);
		clearButton=(Button)findViewById(R.id.btnClear);
		clearButton.setOnClickListener(new ClearClickListener(this));
	}

}
