/*
 * Lets the user build a mock exam paper. It suggests a name from the current paper count, shows
 * one editable question count per scoring rule, and shows a notice on opening when the course is
 * not activated. CreatePaperClickListener receives this activity, and createPaperQuestions copies
 * questions for every scoring rule into a given paper id.
 */
package com.ixmevio.latiku;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.Category;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.PaperQuestion;
import com.ixmevio.latiku.model.ScoringRule;

public class ExamCreateActivity extends BaseActivity {

	LinearLayout templateLayout;
	EditText paperNameInput,timeInput;
	Button createButton;
	CourseName license;
	
	/**
	 * Shared by the name, time and per-rule count fields, so focusing a field selects its text and
	 * typing replaces the old value.
	 */
	private View.OnFocusChangeListener focusListener =new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				((EditText)v).selectAll();//获取焦点，全选中		
			}
		}
	};

	/**
	 * Copies questions from each rule's category into paperId, as many as the rule's count.
	 */
	void createPaperQuestions(int paperId, int courseId) {
		for (ScoringRule rule : paperStore.getScoringRules()) {
			int count = 0;
			for (PaperQuestion source : paperStore.getQuestions(rule.getCategoryId(), 5)) {
				// Copying stops once count reaches the rule's question count or passes 5, so one
				// rule adds at most six questions. A rule asking for 10 stops after 6, and fewer
				// sources mean fewer copies.
				if (count >= rule.getQuestionCount() || count > 5) {
					break;
				}
				// Each copy gets a fresh id from the store, used as both row id and order id. Any
				// exam answer stored under that id is deleted before the row is added.
				int newId = paperStore.getNextId();
				userDb.deleteExamAnswer(newId);
				PaperQuestion paperQuestion = new PaperQuestion();
				paperQuestion.setPaperId(paperId);
				paperQuestion.setCourseId(courseId);
				paperQuestion.setQuestionId(source.getQuestionId());
				paperQuestion.setId(newId);
				paperQuestion.setCategoryId(rule.getCategoryId());
				paperQuestion.setQuestionType(source.getQuestionType());
				paperQuestion.setOrderId(newId);
				paperStore.addPaperQuestion(paperQuestion);
				count++;
			}
		}
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examcreate);
		initView();
		titleView.setText("生成试卷");
		templateLayout = (LinearLayout)findViewById(R.id.lTemplate);
		paperNameInput=(EditText)findViewById(R.id.etPaperName);
		timeInput=(EditText)findViewById(R.id.etTime);
		int paperCount = paperStore.getPaperCount();
		// With three stored papers, the suggested name ends in 3.
		String paperName = "模拟考试" + paperCount;
		paperNameInput.setText(paperName);
		paperNameInput.setOnFocusChangeListener(focusListener);
		timeInput.setOnFocusChangeListener(focusListener);
		for(ScoringRule rule : paperStore.getScoringRules()) {
			ViewGroup templateItem = (ViewGroup) inflater.inflate(R.layout.item_examcreate, null); 
			Category category = paperStore.getCategory(rule.getCategoryId());
			TextView tvName = (TextView)templateItem.findViewById(R.id.tvName);
			EditText etNumber = (EditText)templateItem.findViewById(R.id.etNumber);
			tvName.setText(category.getName());
			etNumber.setText(String.valueOf(rule.getQuestionCount()));
			// The rule is kept as the field's tag, linking each typed count back to its rule.
			etNumber.setTag(rule);
			etNumber.setOnFocusChangeListener(focusListener);
			templateLayout.addView(templateItem);
		}
	    createButton = (Button)findViewById(R.id.btnCreate);
	    createButton.setOnClickListener(new CreatePaperClickListener(this));
	    
		license= userDb.getCourseName(AppPrefs.getProfessionId(context));
		// The notice only informs: its button has an empty handler, so the dialog just closes.
		if (!license.isActivated()) {
			dialogBuilder.setMessage("体验版本，只能试用部分题目。");
			dialogBuilder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {    
				public void onClick(DialogInterface dialog, int which) {    
				} 
			});    
			dialogBuilder.create().show(); 				
		}
	}
	
	@Override  
	public boolean onTouchEvent(MotionEvent event) {
	    //强行隐藏键盘  
	    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    View focusView = ExamCreateActivity.this.getCurrentFocus();
	    if (focusView != null) {
	        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	    }
	    return super.onTouchEvent(event);  
	}
	
}
