package com.ixmevio.latiku.base;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevio.latiku.AnswerCardActivity;
import com.ixmevio.latiku.DragImageActivity;
import com.ixmevio.latiku.FeederrorActivity;
import com.ixmevio.latiku.NoteActivity;
import com.ixmevio.latiku.R;
import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.PaperMode;
import com.ixmevio.latiku.model.Question;
import com.ixmevio.latiku.network.NetworkHelper;
import com.ixmevio.latiku.widget.QuestionPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screens that page through a paper's questions (layout/activity_paper): the pager, the
 * position n/N, the question type above (upper panel), the favorite, note, error report and
 * answer card buttons below (lower panel), and the top button of the title bar. Answers go to the
 * table of the screen's activityType.
 */
public class BaseQuizActivity extends BaseActivity implements View.OnClickListener, QuestionPager.PageFactory {
	private static final String[] TYPE_NAMES = { "", "单选题", "多选题", "判断题", "填空题", "", "简答题", "案例分析题" };

	public int paperId;
	public ActivityType activityType;
	public PaperMode paperMode;
	public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/** The ids of the paper's questions that the pager pages through. */
	public List questionIds = new ArrayList();
	public QuestionPager questionView;
	public int currentPosition;
	public int currentIndex;

	public TextView subtitleView;
	public Button topButton;
	public TextView positionView;
	public TextView upperPanel;
	public View lowerPanel;
	public Button cardButton;

	/** Binds the title bar and the quiz views; call it once activityType and paperMode are set. */
	@Override
	protected void initView() {
		super.initView();
		subtitleView = (TextView) findViewById(R.id.tvSubtitle);
		topButton = (Button) findViewById(R.id.btnTop);
		positionView = (TextView) findViewById(R.id.tvPosition);
		upperPanel = (TextView) findViewById(R.id.upperPanel);
		lowerPanel = findViewById(R.id.lowerPanel);
		cardButton = (Button) findViewById(R.id.btnCard);
		questionView = (QuestionPager) findViewById(R.id.questionPager);
		questionView.setup(questionIds, paperMode, this);
		findViewById(R.id.btnFavorite).setOnClickListener(this);
		findViewById(R.id.btnNote).setOnClickListener(this);
		findViewById(R.id.btnFeederror).setOnClickListener(this);
		cardButton.setOnClickListener(this);
	}

	private int questionId(int position) {
		return (Integer) questionIds.get(position);
	}

	/** Shows the loaded question ids at currentPosition. */
	public void showQuestions(List ids) {
		loadingDialog.dismiss();
		questionIds.clear();
		questionIds.addAll(ids);
		questionView.refresh();
		questionView.setCurrentItem(Math.min(currentPosition, ids.size() - 1));
	}

	/** Shows the position n/N and the panels of the question at this position. */
	public void showPosition(int position) {
		currentPosition = position;
		positionView.setText((position + 1) + "/" + questionIds.size());
		bindUpperPanel(position, upperPanel);
		bindLowerPanel(position, lowerPanel);
	}

	public void bindUpperPanel(int position, View panel) {
		Question question = paperStore.getQuestion(questionId(position), false);
		((TextView) panel).setText(TYPE_NAMES[question.getType()]);
	}

	public void bindLowerPanel(int position, View panel) {
		boolean favorite = userDb.getFavoriteRecord(questionId(position)) != null;
		((Button) panel.findViewById(R.id.btnFavorite)).setText(favorite ? "已收藏" : "收藏");
	}

	/** Opens the answer card of the questions; it answers with the chosen position (request 1). */
	public void openAnswerCard() {
		Intent intent = new Intent(this, AnswerCardActivity.class);
		intent.putExtra("List", new ArrayList(questionIds));
		intent.putExtra("Mode", paperMode.name());
		intent.putExtra("FromActivity", activityType.name());
		intent.putExtra("PaperID", paperId);
		startActivityForResult(intent, 1);
	}

	/**
	 * The page of a question: its stem, its image, its options as letters A, B, ... (none for the
	 * types answered in words), and its answer and analysis where the mode shows them.
	 */
	public View createPage(int position) {
		int id = questionId(position);
		Question question = paperStore.getQuestion(id, true);
		PaperMode mode = questionView.getConfig().mode;
		String answer = userDb.getAnswer(activityType, id);
		View page = inflater.inflate(R.layout.item_question, null);
		((TextView) page.findViewById(R.id.tvContent)).setText((position + 1) + ". " + question.getContent());
		if (question.getImage() != null) {
			ImageView image = (ImageView) page.findViewById(R.id.ivImage);
			String file = NetworkHelper.getImageDir() + question.getImage();
			image.setImageBitmap(BitmapFactory.decodeFile(file));
			image.setTag(file);
			image.setVisibility(View.VISIBLE);
			image.setOnClickListener(this);
		}
		String[] options = question.getOptions().length() == 0 ? new String[0] : question.getOptions().split("\\|");
		LinearLayout optionList = (LinearLayout) page.findViewById(R.id.llOptions);
		for (int i = 0; i < options.length; i++) {
			String letter = String.valueOf((char) ('A' + i));
			Button option = new Button(this);
			option.setText(letter + ". " + options[i]);
			option.setTag(letter);
			option.setBackgroundResource(R.drawable.option);
			option.setSelected(answer.contains(letter));
			option.setEnabled(mode != PaperMode.ReadyOnly);
			option.setOnClickListener(this);
			optionList.addView(option);
		}
		if (mode == PaperMode.ReadyOnly || mode == PaperMode.Train && (answer.length() > 0 || options.length == 0)) {
			TextView analysis = (TextView) page.findViewById(R.id.tvAnalysis);
			analysis.setText("答案：" + question.getAnswer() + "\n解析：" + question.getAnalysis());
			analysis.setVisibility(View.VISIBLE);
		}
		return page;
	}

	/** A question removed from the pager is one taken out of the favorites. */
	public void pageRemoved(int id) {
		userDb.deleteFavorite(id);
	}

	/** Taps on the shown question's options, its image and the lower panel's buttons. */
	public void onClick(View view) {
		if (questionIds.isEmpty())
			return;
		int id = questionId(questionView.getCurrentItem());
		switch (view.getId()) {
		case R.id.btnFavorite:
			if (userDb.getFavoriteRecord(id) == null)
				userDb.addFavorite(paperId, id);
			else
				userDb.deleteFavorite(id);
			bindLowerPanel(questionView.getCurrentItem(), lowerPanel);
			return;
		case R.id.btnNote:
			startActivity(new Intent(this, NoteActivity.class).putExtra("PaperGroupItemID", id));
			return;
		case R.id.btnFeederror:
			startActivity(new Intent(this, FeederrorActivity.class).putExtra("PaperGroupItemID", id));
			return;
		case R.id.btnCard:
			openAnswerCard();
			return;
		case R.id.ivImage:
			startActivity(new Intent(this, DragImageActivity.class).putExtra("fileName", (String) view.getTag()));
			return;
		}
		// an option: a multiple choice question (type 2) takes several letters, in order
		String letter = (String) view.getTag();
		String answer = letter;
		if (paperStore.getQuestion(id, false).getType() == 2) {
			answer = userDb.getAnswer(activityType, id);
			answer = answer.contains(letter) ? answer.replace(letter, "") : answer + letter;
			char[] letters = answer.toCharArray();
			Arrays.sort(letters);
			answer = new String(letters);
		}
		userDb.saveAnswer(activityType, paperId, id, answer);
		questionView.refresh();
	}
}
