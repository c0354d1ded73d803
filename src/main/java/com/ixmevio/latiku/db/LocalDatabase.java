/*
 * Reads and writes the current course's question bank through the database that
 * DatabaseManager.getDatabase keeps open, so each method needs that bank to have been downloaded
 * first, since getDatabase returns null otherwise. Reads go through rows and row, which turn a
 * query into ContentValues rows, and the static mappers question, paper and rule build the model
 * objects from them. A mock exam is built in steps: addPaper stores the paper, getQuestions picks
 * random questions per category, getNextId supplies paper_item ids and addPaperQuestion stores
 * each item.
 */
package com.ixmevio.latiku.db;

import android.content.ContentValues;
import android.content.Context;

import com.ixmevio.latiku.model.Category;
import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamQuestion;
import com.ixmevio.latiku.model.PaperItem;
import com.ixmevio.latiku.model.PaperQuestion;
import com.ixmevio.latiku.model.Question;
import com.ixmevio.latiku.model.ScoringRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The question bank of the current course, as the server delivers it: papers (type 1 practice,
 * 2 exam), their questions (paper_item), the questions, their categories and the scoring rules of
 * exam papers. Mock exam papers the user creates are added to it.
 */
public class LocalDatabase {
	/**
	 * Paper types stored in paper.type; getPapers() and getPaperCount ask for EXAM, and addPaper
	 * stores each new paper as EXAM.
	 */
	public static final int PRACTICE = 1;
	static final int EXAM = 2;

	/**
	 * Used on every call to fetch the shared database, so this object itself opens or holds no
	 * connection.
	 */
	private final Context context;

	public LocalDatabase(Context context) {
		this.context = context;
	}

	/**
	 * Runs a query with its arguments passed as bind parameters, converted by CourseStore.strings,
	 * and collects the cursor into rows.
	 */
	private List<ContentValues> rows(String sql, Object... args) {
		return CourseStore.rows(DatabaseManager.getDatabase(context).rawQuery(sql, CourseStore.strings(args)));
	}

	/**
	 * First row of a query's result; getQuestion, getPaper, getPaperItem, getScoringRule and
	 * getCategory treat a null from it as no match.
	 */
	private ContentValues row(String sql, Object... args) {
		return CourseStore.first(rows(sql, args));
	}

	/**
	 * Maps a question row; analysis stays null unless asked for, so the list from getAllQuestions
	 * carries none.
	 */
	private static Question question(ContentValues row, boolean withAnalysis) {
		Question question = new Question();
		question.setType(row.getAsInteger("type"));
		question.setContent(row.getAsString("content"));
		question.setOptions(row.getAsString("options"));
		question.setAnswer(row.getAsString("answer"));
		question.setImage(row.getAsString("image"));
		if (withAnalysis)
			question.setAnalysis(row.getAsString("analysis"));
		return question;
	}

	/** The question of a paper's question id, with its analysis when asked; null when there is none. */
	public Question getQuestion(int id, Boolean withAnalysis) {
		// The id is a paper_item id, not a question id: the join goes from the item to its
		// question.
		ContentValues row = row("SELECT q.* FROM paper_item i JOIN question q ON q.id = i.question_id WHERE i.id = ?", id);
		return row == null ? null : question(row, withAnalysis);
	}

	public List<Question> getAllQuestions() {
		List<Question> list = new ArrayList<Question>();
		for (ContentValues row : rows("SELECT * FROM question")) {
			list.add(question(row, false));
		}
		return list;
	}

	/** Papers with their total score: the scores of their questions by the scoring rules. */
	private static final String PAPER_QUERY = "SELECT p.*, (SELECT CAST(ROUND(IFNULL(SUM(r.score), 0)) AS INTEGER)"
			+ " FROM paper_item i JOIN scoring_rule r ON r.category_id = i.category_id WHERE i.paper_id = p.id)"
			+ " AS total_score FROM paper p";

	/**
	 * Maps a row of PAPER_QUERY; total_score is the rounded sum of rule scores, e.g. three items
	 * whose categories score 1.5, 1.5 and 2 give 5, and a paper with no matching items gives 0.
	 */
	private static ExamConfig paper(ContentValues row) {
		ExamConfig paper = new ExamConfig();
		paper.setId(row.getAsInteger("id"));
		paper.setName(row.getAsString("name"));
		paper.setGroupName(row.getAsString("group_name"));
		paper.setTotalScore(row.getAsInteger("total_score"));
		paper.setTotalTime(row.getAsInteger("total_time"));
		return paper;
	}

	/** The exam papers. */
	public List<ExamConfig> getPapers() {
		return getPapers(EXAM);
	}

	public List<ExamConfig> getPapers(int type) {
		List<ExamConfig> list = new ArrayList<ExamConfig>();
		// The WHERE clause follows the parenthesised subquery, so it filters paper rows; ordering
		// by group_name keeps each group's papers together, lowest id first.
		for (ContentValues row : rows(PAPER_QUERY + " WHERE type = ? ORDER BY group_name, id", type)) {
			list.add(paper(row));
		}
		return list;
	}

	public ExamConfig getPaper(int paperId) {
		ContentValues row = row(PAPER_QUERY + " WHERE id = ?", paperId);
		return row == null ? null : paper(row);
	}

	public int getPaperCount() {
		// Counts exam papers only, which includes the mock papers addPaper stores.
		return row("SELECT COUNT(*) AS n FROM paper WHERE type = ?", EXAM).getAsInteger("n");
	}

	/** Stores a new exam paper and returns its id. */
	public int addPaper(String name, int totalTime) {
		// The next id is one past the largest, so an empty paper table gives 1 and ids 1, 2 and 7
		// give 8; the fixed group name puts every user-made paper in one group of getPapers'
		// ordering.
		int id = row("SELECT IFNULL(MAX(id), 0) + 1 AS id FROM paper").getAsInteger("id");
		DatabaseManager.getDatabase(context).execSQL(
				"INSERT INTO paper (id, name, type, group_name, total_time) VALUES (?, ?, ?, ?, ?)",
				new Object[] { id, name, EXAM, "模拟考试", totalTime });
		return id;
	}

	public List<PaperItem> getPaperItems(int paperId) {
		List<PaperItem> list = new ArrayList<PaperItem>();
		// order_id sets the question order within a paper, with id breaking ties between equal
		// order_id values.
		for (ContentValues row : rows("SELECT id, type FROM paper_item WHERE paper_id = ? ORDER BY order_id, id", paperId)) {
			PaperItem item = new PaperItem();
			item.setId(row.getAsInteger("id"));
			item.setType(row.getAsInteger("type"));
			list.add(item);
		}
		return list;
	}

	public List<Integer> getPaperItemIds(int paperId) {
		List<Integer> ids = new ArrayList<Integer>();
		for (PaperItem item : getPaperItems(paperId)) {
			ids.add(item.getId());
		}
		return ids;
	}

	/** A paper's question with the scoring rule of its category; null when there is none. */
	public ExamQuestion getPaperItem(int id) {
		// LEFT JOIN keeps items whose category has no scoring rule; those come back with rule_id 0
		// instead of being dropped.
		ContentValues row = row("SELECT i.question_id, i.type, IFNULL(r.id, 0) AS rule_id FROM paper_item i"
				+ " LEFT JOIN scoring_rule r ON r.category_id = i.category_id WHERE i.id = ?", id);
		if (row == null)
			return null;
		ExamQuestion question = new ExamQuestion();
		// itemId is set from question_id, the question's own id, not the paper_item id passed in.
		question.setItemId(row.getAsInteger("question_id"));
		question.setPatternType(row.getAsInteger("type"));
		question.setRuleId(row.getAsInteger("rule_id"));
		return question;
	}

	public int getNextId() {
		// Same max-plus-one scheme as addPaper, for paper_item; addPaperQuestion inserts the id it
		// is given, so callers take ids from here.
		return row("SELECT IFNULL(MAX(id), 0) + 1 AS id FROM paper_item").getAsInteger("id");
	}

	public void addPaperQuestion(PaperQuestion question) {
		DatabaseManager.getDatabase(context).execSQL(
				"INSERT INTO paper_item (id, paper_id, question_id, type, category_id, order_id) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { question.getId(), question.getPaperId(), question.getQuestionId(),
						question.getQuestionType(), question.getCategoryId(), question.getOrderId() });
	}

	/** At most count questions of a category, picked at random. */
	public List<PaperQuestion> getQuestions(int categoryId, int count) {
		List<PaperQuestion> list = new ArrayList<PaperQuestion>();
		// The database shuffles the category's questions and keeps the first count, so a category
		// with fewer questions than count returns all it has, and each call can return a different
		// set.
		for (ContentValues row : rows("SELECT id, type FROM question WHERE category_id = ? ORDER BY RANDOM() LIMIT ?",
				categoryId, count)) {
			PaperQuestion question = new PaperQuestion();
			question.setQuestionId(row.getAsInteger("id"));
			question.setQuestionType(row.getAsInteger("type"));
			list.add(question);
		}
		return list;
	}

	private static ScoringRule rule(ContentValues row) {
		ScoringRule rule = new ScoringRule();
		rule.setId(row.getAsInteger("id"));
		rule.setCategoryId(row.getAsInteger("category_id"));
		rule.setQuestionCount(row.getAsInteger("question_count"));
		// score, partial_score and penalty are read as floats, so fractional points such as 0.5
		// are kept.
		rule.setScore(row.getAsFloat("score"));
		rule.setPartialScore(row.getAsFloat("partial_score"));
		rule.setPenalty(row.getAsFloat("penalty"));
		return rule;
	}

	public List<ScoringRule> getScoringRules() {
		List<ScoringRule> list = new ArrayList<ScoringRule>();
		for (ContentValues row : rows("SELECT * FROM scoring_rule ORDER BY id")) {
			list.add(rule(row));
		}
		return list;
	}

	public ScoringRule getScoringRule(int ruleId) {
		ContentValues row = row("SELECT * FROM scoring_rule WHERE id = ?", ruleId);
		return row == null ? null : rule(row);
	}

	/** Keeps the question count of a category that a new exam paper takes. */
	public void updateScoringRule(ScoringRule rule) {
		// Only question_count is written; changes to a rule's score, partial score or penalty are
		// not stored.
		DatabaseManager.getDatabase(context).execSQL("UPDATE scoring_rule SET question_count = ? WHERE id = ?",
				new Object[] { rule.getQuestionCount(), rule.getId() });
	}

	/**
	 * Only the name column is copied into the Category.
	 */
	public Category getCategory(int categoryId) {
		ContentValues row = row("SELECT * FROM category WHERE id = ?", categoryId);
		if (row == null)
			return null;
		Category category = new Category();
		category.setName(row.getAsString("name"));
		return category;
	}
}
