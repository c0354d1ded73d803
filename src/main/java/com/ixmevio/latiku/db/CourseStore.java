/*
 * Keeps the user's data in the SQLite file latiku.db, whose tables are created and the subject
 * catalogue seeded the first time the file is made. Per-course tables carry a course_id column
 * that is read from AppPrefs on each call. All reads pass through rows, which turns cursors into
 * ContentValues, and most writes pass through upsert, which updates by key and inserts when
 * nothing matched. The answer screens reach their own table through table(ActivityType).
 * exportRecords and importRecords move a course's record tables to and from JSON for cloud sync.
 */
package com.ixmevio.latiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmevio.latiku.common.ActivityType;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.CourseInfo;
import com.ixmevio.latiku.model.CourseName;
import com.ixmevio.latiku.model.ErrorRecord;
import com.ixmevio.latiku.model.ExamAnswer;
import com.ixmevio.latiku.model.ExamResult;
import com.ixmevio.latiku.model.FavoriteRecord;
import com.ixmevio.latiku.model.HistoryRecord;
import com.ixmevio.latiku.model.Note;
import com.ixmevio.latiku.model.PaperAnswer;
import com.ixmevio.latiku.model.PaperQuestion;
import com.ixmevio.latiku.model.ProfessionDetail;
import com.ixmevio.latiku.model.RecallRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The user's own data: the subject catalogue the app ships with, the user's courses with their
 * registration, and per course the answers, wrong questions, favorites, exam results, history and
 * notes. Question ids here are the ids of a paper's questions in the question bank. Reads and
 * writes of per-course rows go to the current course (AppPrefs).
 */
public class CourseStore extends SQLiteOpenHelper {

	/**
	 * The parenthesis is left open so that error_record can append more columns; each use closes
	 * it. The answer column defaults to '', so a row stored without an answer reads back as "".
	 */
	private static final String ANSWER_COLUMNS = " (id INTEGER PRIMARY KEY AUTOINCREMENT, course_id INTEGER,"
			+ " paper_id INTEGER, question_id INTEGER, answer TEXT DEFAULT ''";

	/**
	 * onCreate runs these statements in order, so each table exists before any statement that
	 * fills it; the profession INSERT seeds six catalogue subjects.
	 */
	private static final String[] SCHEMA = {
			"CREATE TABLE profession (id INTEGER PRIMARY KEY, name TEXT, category_name TEXT)",
			"INSERT INTO profession VALUES (1, '会计从业资格', '财经类'), (2, '初级会计职称', '财经类'),"
					+ " (3, '证券从业资格', '财经类'), (4, '计算机一级', '计算机类'), (5, '计算机二级', '计算机类'),"
					+ " (6, '教师资格', '教育类')",
			"CREATE TABLE course (id INTEGER PRIMARY KEY, name TEXT, profession_name TEXT, category_name TEXT,"
					+ " database_name TEXT, reg_code TEXT DEFAULT '', activated INTEGER DEFAULT 0, expire_date TEXT DEFAULT '')",
			"CREATE TABLE course_info (course_id INTEGER PRIMARY KEY, update_time TEXT, updated INTEGER, version INTEGER,"
					+ " question_count INTEGER, file_size INTEGER, remark TEXT, file_url TEXT, file_name TEXT)",
			"CREATE TABLE paper_answer" + ANSWER_COLUMNS + ")",
			"CREATE TABLE exam_answer" + ANSWER_COLUMNS + ")",
			"CREATE TABLE recall_record" + ANSWER_COLUMNS + ")",
			"CREATE TABLE favorite" + ANSWER_COLUMNS + ")",
			"CREATE TABLE error_record" + ANSWER_COLUMNS
					+ ", error_count INTEGER, record_id INTEGER DEFAULT 0, create_time TEXT, remark TEXT)",
			"CREATE TABLE exam_result (course_id INTEGER, paper_id INTEGER, score REAL, answer_count INTEGER,"
					+ " spend_time INTEGER, submitted INTEGER)",
			"CREATE TABLE history (id INTEGER PRIMARY KEY, course_id INTEGER, paper_id INTEGER, date TEXT, time TEXT)",
			"CREATE TABLE note (course_id INTEGER, question_id INTEGER, content TEXT)",
			"CREATE TABLE position (course_id INTEGER, paper_id INTEGER, position INTEGER)" };

	/** The tables of a course's own records, as cloud sync sends them. */
	private static final String[] RECORD_TABLES = { "paper_answer", "exam_answer", "recall_record", "favorite",
			"error_record", "exam_result", "history", "note", "position" };

	/**
	 * Used on every per-course query to read the current subject, so a change of subject takes
	 * effect on the next call.
	 */
	private final Context context;

	public CourseStore(Context context) {
		// Schema version 1; onCreate runs only when the database file does not yet exist.
		super(context, "latiku.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
	}

	/**
	 * When the version passed to the constructor is raised, this method runs and changes no table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Turns query arguments into the text SQLite binds to "?" placeholders, e.g. strings(2, 15)
	 * gives {"2", "15"}.
	 */
	static String[] strings(Object... args) {
		String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			strings[i] = String.valueOf(args[i]);
		}
		return strings;
	}

	/** Reads and closes the cursor; each row's values are kept as text. */
	static List<ContentValues> rows(Cursor cursor) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		while (cursor.moveToNext()) {
			ContentValues row = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, row);
			rows.add(row);
		}
		// The cursor is closed once all rows are read, so no caller ever holds an open cursor.
		cursor.close();
		return rows;
	}

	static ContentValues first(List<ContentValues> rows) {
		// Returns null for an empty result, which is how each single-row getter detects a missing
		// row.
		return rows.isEmpty() ? null : rows.get(0);
	}

	private List<ContentValues> rows(String sql, Object... args) {
		// The arguments bind to the "?" placeholders in order; table names are concatenated into
		// the SQL text, not bound.
		return rows(getReadableDatabase().rawQuery(sql, strings(args)));
	}

	private int course() {
		// The course id is the profession id, because addCourse stores each course under its
		// profession's id. Before a subject is chosen this is 0, so any rows written then go under
		// course 0.
		return AppPrefs.getProfessionId(context);
	}

	/** The current course's row of a question in one of the answer tables, or null. */
	private ContentValues answerRow(String table, int questionId) {
		// When several rows match, only the first one is returned.
		return first(rows("SELECT * FROM " + table + " WHERE course_id = ? AND question_id = ?", course(), questionId));
	}

	private List<ContentValues> paperRows(String table, int paperId) {
		// Ordering by the AUTOINCREMENT id returns rows in the order they were first inserted.
		return rows("SELECT * FROM " + table + " WHERE course_id = ? AND paper_id = ? ORDER BY id", course(), paperId);
	}

	private List<Integer> paperIds(String table) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ContentValues row : rows("SELECT DISTINCT paper_id FROM " + table + " WHERE course_id = ? ORDER BY paper_id",
				course())) {
			// SELECT DISTINCT with ORDER BY gives each paper id once, in ascending order.
			ids.add(row.getAsInteger("paper_id"));
		}
		return ids;
	}

	/** The current course's key with one more column. */
	private ContentValues keys(String column, int value) {
		ContentValues keys = new ContentValues();
		// The current course is always part of the key, so keyed writes never touch another
		// course's rows.
		keys.put("course_id", course());
		keys.put(column, value);
		return keys;
	}

	/** Updates the row with these keys, or inserts it when there is none. */
	private void upsert(String table, ContentValues keys, ContentValues values) {
		// The clause starts with the always-true "1" so that each key can append " AND key = ?".
		// For example, keys course_id=2 and question_id=15 give "1 AND course_id = ? AND
		// question_id = ?" with the arguments ("2", "15"). Both are built in the same loop, so
		// they stay in step.
		StringBuilder where = new StringBuilder("1");
		List<String> args = new ArrayList<String>();
		for (String key : keys.keySet()) {
			where.append(" AND ").append(key).append(" = ?");
			args.add(keys.getAsString(key));
		}
		// update returns the number of rows it changed; 0 means no row has these keys. In that
		// case the keys are merged into values, which changes the caller's object, and a new row
		// is inserted.
		if (getWritableDatabase().update(table, values, where.toString(), args.toArray(new String[0])) == 0) {
			values.putAll(keys);
			getWritableDatabase().insert(table, null, values);
		}
	}

	private void delete(String table, String column, int value) {
		// Deletion is limited to the current course's rows.
		getWritableDatabase().delete(table, "course_id = ? AND " + column + " = ?", strings(course(), value));
	}

	/** Deletes all of the current course's rows of these tables. */
	public void clear(String... tables) {
		for (String table : tables) {
			// Each table is cleared only for the current course; other courses' rows stay.
			getWritableDatabase().delete(table, "course_id = ?", strings(course()));
		}
	}

	// catalogue and courses

	private static ProfessionDetail profession(ContentValues row) {
		ProfessionDetail profession = new ProfessionDetail();
		profession.setId(row.getAsInteger("id"));
		profession.setName(row.getAsString("name"));
		profession.setCategoryName(row.getAsString("category_name"));
		return profession;
	}

	public List<ProfessionDetail> getProfessions() {
		List<ProfessionDetail> list = new ArrayList<ProfessionDetail>();
		// The catalogue is ordered by category name, then by id within a category.
		for (ContentValues row : rows("SELECT * FROM profession ORDER BY category_name, id")) {
			list.add(profession(row));
		}
		return list;
	}

	public ProfessionDetail getProfession(int professionId) {
		ContentValues row = first(rows("SELECT * FROM profession WHERE id = ?", professionId));
		return row == null ? null : profession(row);
	}

	/**
	 * The LEFT JOIN keeps courses that have no course_info row, and IFNULL then reports version 0,
	 * meaning no question bank has been downloaded.
	 */
	private static final String COURSE_QUERY = "SELECT c.*, IFNULL(i.version, 0) AS version FROM course c"
			+ " LEFT JOIN course_info i ON i.course_id = c.id";

	/** A course; its data version is the version of its downloaded question bank. */
	private static CourseName courseName(ContentValues row) {
		CourseName course = new CourseName();
		course.setCourseId(row.getAsInteger("id"));
		course.setName(row.getAsString("name"));
		course.setProfessionName(row.getAsString("profession_name"));
		course.setCategoryName(row.getAsString("category_name"));
		course.setDatabaseName(row.getAsString("database_name"));
		course.setRegCode(row.getAsString("reg_code"));
		// activated is stored as 0 or 1.
		course.setActivated(row.getAsInteger("activated") == 1);
		course.setExpireDate(row.getAsString("expire_date"));
		course.setDataVersion(row.getAsInteger("version"));
		return course;
	}

	public CourseName getCourseName(int courseId) {
		ContentValues row = first(rows(COURSE_QUERY + " WHERE c.id = ?", courseId));
		return row == null ? null : courseName(row);
	}

	public List<CourseName> getMyCourses() {
		List<CourseName> list = new ArrayList<CourseName>();
		// id is an INTEGER PRIMARY KEY, which SQLite makes an alias of rowid, so this orders
		// courses by course id.
		for (ContentValues row : rows(COURSE_QUERY + " ORDER BY c.rowid")) {
			list.add(courseName(row));
		}
		return list;
	}

	/** Adds a subject of the catalogue to the user's courses, as a trial; an existing one stays as it is. */
	public void addCourse(ProfessionDetail profession) {
		ContentValues values = new ContentValues();
		values.put("id", profession.getId());
		values.put("name", profession.getName());
		values.put("profession_name", profession.getName());
		values.put("category_name", profession.getCategoryName());
		// With CONFLICT_IGNORE, adding a course id that already exists leaves that row, including
		// its registration code and activation, unchanged.
		getWritableDatabase().insertWithOnConflict("course", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void updateCourseName(CourseName course) {
		ContentValues values = new ContentValues();
		values.put("name", course.getName());
		values.put("profession_name", course.getProfessionName());
		values.put("category_name", course.getCategoryName());
		values.put("database_name", course.getDatabaseName());
		values.put("reg_code", course.getRegCode());
		values.put("activated", course.isActivated() ? 1 : 0);
		values.put("expire_date", course.getExpireDate());
		// Only an existing course row is changed; a course id with no row is left without one.
		getWritableDatabase().update("course", values, "id = ?", strings(course.getCourseId()));
	}

	public CourseInfo getCourseInfo(int courseId) {
		ContentValues row = first(rows("SELECT * FROM course_info WHERE course_id = ?", courseId));
		// There is no row until info has been stored for this course.
		if (row == null)
			return null;
		CourseInfo info = new CourseInfo();
		info.setCourseId(courseId);
		info.setUpdateTime(row.getAsString("update_time"));
		info.setUpdated(row.getAsInteger("updated") == 1);
		info.setVersion(row.getAsInteger("version"));
		info.setQuestionCount(row.getAsInteger("question_count"));
		info.setFileSize(row.getAsLong("file_size"));
		info.setRemark(row.getAsString("remark"));
		info.setFileUrl(row.getAsString("file_url"));
		info.setFileName(row.getAsString("file_name"));
		return info;
	}

	public void insertCourseInfo(CourseInfo info) {
		// Both insert and update go through upsert, so either call works whether or not a row
		// exists.
		updateCourseInfo(info);
	}

	public void updateCourseInfo(CourseInfo info) {
		// This table's key is the course id taken from info, not the current course.
		ContentValues keys = new ContentValues();
		keys.put("course_id", info.getCourseId());
		ContentValues values = new ContentValues();
		values.put("update_time", info.getUpdateTime());
		values.put("updated", info.isUpdated() ? 1 : 0);
		values.put("version", info.getVersion());
		values.put("question_count", info.getQuestionCount());
		values.put("file_size", info.getFileSize());
		values.put("remark", info.getRemark());
		values.put("file_url", info.getFileUrl());
		values.put("file_name", info.getFileName());
		upsert("course_info", keys, values);
	}

	// answers

	private static String table(ActivityType type) {
		// PaperActivity and RandomActivity both fall to the default, so these two screens share
		// the paper_answer table and its answers.
		switch (type) {
		case ErrorActivity:
			return "error_record";
		case ExamActivity:
			return "exam_answer";
		case FavoriteActivity:
			return "favorite";
		case RecallActivity:
			return "recall_record";
		default:
			return "paper_answer";
		}
	}

	/** The answer given to a question on a screen of this type, "" when none. */
	public String getAnswer(ActivityType type, int questionId) {
		ContentValues row = answerRow(table(type), questionId);
		return row == null ? "" : row.getAsString("answer");
	}

	/**
	 * Stores the answer given to a question of a paper on a screen of this type. An empty answer
	 * (every letter un-chosen) leaves the question unanswered; a favorite or wrong-question record stays.
	 */
	public void saveAnswer(ActivityType type, int paperId, int questionId, String answer) {
		// An empty answer on an ordinary answer screen deletes the row. On the favorite and
		// wrong-question screens the row itself is the record, so it is kept with answer "", as
		// addFavorite relies on.
		if (answer.length() == 0 && type != ActivityType.ErrorActivity && type != ActivityType.FavoriteActivity) {
			delete(table(type), "question_id", questionId);
			return;
		}
		ContentValues values = new ContentValues();
		values.put("paper_id", paperId);
		values.put("answer", answer);
		// Keyed by course and question, so each question has one row per table; the paper id is
		// rewritten on each save.
		upsert(table(type), keys("question_id", questionId), values);
	}

	private static PaperQuestion paperQuestion(ContentValues row) {
		PaperQuestion question = new PaperQuestion();
		// The record id is the table's own row id.
		question.setRecordId(row.getAsInteger("id"));
		question.setPaperId(row.getAsInteger("paper_id"));
		question.setQuestionId(row.getAsInteger("question_id"));
		question.setAnswer(row.getAsString("answer"));
		return question;
	}

	public List<PaperQuestion> getPracticeAnswers() {
		List<PaperQuestion> list = new ArrayList<PaperQuestion>();
		// Returns every practice answer of the current course, in no particular order.
		for (ContentValues row : rows("SELECT * FROM paper_answer WHERE course_id = ?", course())) {
			list.add(paperQuestion(row));
		}
		return list;
	}

	public List<PaperQuestion> getPaperAnswers(int paperId) {
		List<PaperQuestion> list = new ArrayList<PaperQuestion>();
		for (ContentValues row : paperRows("paper_answer", paperId)) {
			list.add(paperQuestion(row));
		}
		return list;
	}

	public PaperAnswer getPaperAnswer(int questionId) {
		ContentValues row = answerRow("paper_answer", questionId);
		if (row == null)
			return null;
		PaperAnswer answer = new PaperAnswer();
		answer.setAnswer(row.getAsString("answer"));
		return answer;
	}

	public RecallRecord getRecallRecord(int questionId) {
		ContentValues row = answerRow("recall_record", questionId);
		if (row == null)
			return null;
		RecallRecord record = new RecallRecord();
		record.setAnswer(row.getAsString("answer"));
		return record;
	}

	/**
	 * Returns 0, the first question, when no position has been stored for this paper.
	 */
	public int getLastPosition(int paperId) {
		ContentValues row = first(rows("SELECT position FROM position WHERE course_id = ? AND paper_id = ?", course(),
				paperId));
		return row == null ? 0 : row.getAsInteger("position");
	}

	public void setLastPosition(int paperId, int position) {
		ContentValues values = new ContentValues();
		values.put("position", position);
		// Keyed by course and paper, so each paper keeps a single last position.
		upsert("position", keys("paper_id", paperId), values);
	}

	// history

	private static HistoryRecord history(ContentValues row) {
		HistoryRecord history = new HistoryRecord();
		history.setId(row.getAsInteger("id"));
		history.setProfessionId(row.getAsInteger("course_id"));
		history.setPaperId(row.getAsInteger("paper_id"));
		history.setDate(row.getAsString("date"));
		history.setTime(row.getAsString("time"));
		return history;
	}

	/** The current course's history, the latest first. */
	public List<HistoryRecord> getHistory() {
		List<HistoryRecord> list = new ArrayList<HistoryRecord>();
		// Dates and times are sorted as text, which matches time order for zero-padded formats
		// such as the yyyy-MM-dd HH:mm used by the quiz screens.
		for (ContentValues row : rows("SELECT * FROM history WHERE course_id = ? ORDER BY date DESC, time DESC",
				course())) {
			list.add(history(row));
		}
		return list;
	}

	public HistoryRecord getHistory(int professionId, int paperId, String date) {
		// Looks up by the given subject id rather than the current course.
		ContentValues row = first(rows("SELECT * FROM history WHERE course_id = ? AND paper_id = ? AND date = ?",
				professionId, paperId, date));
		return row == null ? null : history(row);
	}

	public int nextHistoryId() {
		// The next id is taken across all courses as MAX(id) + 1; for example, ids 3 and 7 give 8,
		// and an empty table gives 1.
		return first(rows("SELECT IFNULL(MAX(id), 0) + 1 AS id FROM history")).getAsInteger("id");
	}

	public void insertHistory(HistoryRecord history) {
		ContentValues values = new ContentValues();
		// The caller supplies the id, normally from nextHistoryId.
		values.put("id", history.getId());
		values.put("course_id", history.getProfessionId());
		values.put("paper_id", history.getPaperId());
		values.put("date", history.getDate());
		values.put("time", history.getTime());
		getWritableDatabase().insert("history", null, values);
	}

	public void updateHistory(HistoryRecord history) {
		ContentValues values = new ContentValues();
		values.put("time", history.getTime());
		// Only the time of the history row changes.
		getWritableDatabase().update("history", values, "id = ?", strings(history.getId()));
	}

	// wrong questions

	private static ErrorRecord errorRecord(ContentValues row) {
		ErrorRecord record = new ErrorRecord();
		// record_id is a separate stored column, distinct from the table's own row id.
		record.setRecordId(row.getAsInteger("record_id"));
		record.setProfessionId(row.getAsInteger("course_id"));
		record.setPaperId(row.getAsInteger("paper_id"));
		record.setQuestionId(row.getAsInteger("question_id"));
		record.setErrorCount(row.getAsInteger("error_count"));
		record.setCreateTime(row.getAsString("create_time"));
		record.setRemark(row.getAsString("remark"));
		record.setAnswer(row.getAsString("answer"));
		return record;
	}

	public ErrorRecord getErrorRecord(int questionId) {
		ContentValues row = answerRow("error_record", questionId);
		return row == null ? null : errorRecord(row);
	}

	public List<ErrorRecord> getErrorRecords(int paperId) {
		List<ErrorRecord> list = new ArrayList<ErrorRecord>();
		for (ContentValues row : paperRows("error_record", paperId)) {
			list.add(errorRecord(row));
		}
		return list;
	}

	public List<Integer> getErrorPaperIds() {
		return paperIds("error_record");
	}

	/**
	 * The answer is left out, so updating a wrong-question record keeps its stored answer.
	 */
	private static ContentValues values(ErrorRecord record) {
		ContentValues values = new ContentValues();
		values.put("paper_id", record.getPaperId());
		values.put("error_count", record.getErrorCount());
		values.put("record_id", record.getRecordId());
		values.put("create_time", record.getCreateTime());
		values.put("remark", record.getRemark());
		return values;
	}

	public void insertErrorRecord(ErrorRecord record) {
		ContentValues values = values(record);
		// On insert, the course comes from the record. updateErrorRecord instead keys by the
		// current course.
		values.put("course_id", record.getProfessionId());
		values.put("question_id", record.getQuestionId());
		getWritableDatabase().insert("error_record", null, values);
	}

	public void updateErrorRecord(ErrorRecord record) {
		// The upsert keys on the current course and the record's question id; the record's own
		// course id is not used.
		upsert("error_record", keys("question_id", record.getQuestionId()), values(record));
	}

	public void deleteErrorRecord(int questionId) {
		delete("error_record", "question_id", questionId);
	}

	// favorites

	private static FavoriteRecord favorite(ContentValues row) {
		FavoriteRecord record = new FavoriteRecord();
		record.setQuestionId(row.getAsInteger("question_id"));
		record.setAnswer(row.getAsString("answer"));
		return record;
	}

	public FavoriteRecord getFavoriteRecord(int questionId) {
		ContentValues row = answerRow("favorite", questionId);
		return row == null ? null : favorite(row);
	}

	public List<FavoriteRecord> getFavorites(int paperId) {
		List<FavoriteRecord> list = new ArrayList<FavoriteRecord>();
		for (ContentValues row : paperRows("favorite", paperId)) {
			list.add(favorite(row));
		}
		return list;
	}

	public List<Integer> getFavoritePaperIds() {
		return paperIds("favorite");
	}

	public void addFavorite(int paperId, int questionId) {
		// Saving "" under FavoriteActivity creates the favorite row with an empty answer, so a
		// favorite exists before any answer is given.
		saveAnswer(ActivityType.FavoriteActivity, paperId, questionId, "");
	}

	public void deleteFavorite(int questionId) {
		// BaseQuizActivity calls this both when the favorite button is toggled off and when a page
		// is removed from the pager.
		delete("favorite", "question_id", questionId);
	}

	// exams

	private static ExamAnswer examAnswer(ContentValues row) {
		ExamAnswer answer = new ExamAnswer();
		answer.setQuestionId(row.getAsInteger("question_id"));
		answer.setAnswer(row.getAsString("answer"));
		return answer;
	}

	public ExamAnswer getExamAnswer(int questionId) {
		ContentValues row = answerRow("exam_answer", questionId);
		return row == null ? null : examAnswer(row);
	}

	public List<ExamAnswer> getExamAnswers(int paperId) {
		List<ExamAnswer> list = new ArrayList<ExamAnswer>();
		for (ContentValues row : paperRows("exam_answer", paperId)) {
			list.add(examAnswer(row));
		}
		return list;
	}

	public void deleteExamAnswer(int questionId) {
		delete("exam_answer", "question_id", questionId);
	}

	public ExamResult getExamResult(int paperId) {
		ContentValues row = first(rows("SELECT * FROM exam_result WHERE course_id = ? AND paper_id = ?", course(),
				paperId));
		if (row == null)
			return null;
		ExamResult result = new ExamResult();
		result.setPaperId(paperId);
		result.setScore(row.getAsFloat("score"));
		result.setAnswerCount(row.getAsInteger("answer_count"));
		result.setSpendTime(row.getAsInteger("spend_time"));
		// submitted is stored as 0 or 1.
		result.setSubmitted(row.getAsInteger("submitted") == 1);
		return result;
	}

	public void addExamResult(ExamResult result) {
		// Goes through upsert, so adding a result again for the same paper overwrites the earlier
		// one.
		updateExamResult(result);
	}

	public void updateExamResult(ExamResult result) {
		ContentValues values = new ContentValues();
		values.put("score", result.getScore());
		values.put("answer_count", result.getAnswerCount());
		values.put("spend_time", result.getSpendTime());
		values.put("submitted", result.isSubmitted() ? 1 : 0);
		// Keyed by course and paper, so each paper keeps one result.
		upsert("exam_result", keys("paper_id", result.getPaperId()), values);
	}

	// notes

	public Note getNote(int questionId) {
		ContentValues row = first(rows("SELECT content FROM note WHERE course_id = ? AND question_id = ?", course(),
				questionId));
		if (row == null)
			return null;
		Note note = new Note();
		note.setContent(row.getAsString("content"));
		return note;
	}

	public void saveNote(int questionId, String content) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		// Keyed by course and question, so saving again replaces the earlier note.
		upsert("note", keys("question_id", questionId), values);
	}

	// cloud sync

	/** The current course's records as JSON: each table's rows. */
	public String exportRecords() {
		// Builds one JSON array per record table, holding every column of each of the current
		// course's rows, including id and course_id.
		JSONObject records = new JSONObject();
		try {
			for (String table : RECORD_TABLES) {
				JSONArray rows = new JSONArray();
				for (ContentValues row : rows("SELECT * FROM " + table + " WHERE course_id = ?", course())) {
					JSONObject json = new JSONObject();
					for (String key : row.keySet()) {
						json.put(key, row.get(key));
					}
					rows.put(json);
				}
				records.put(table, rows);
			}
		} catch (JSONException e) {
			// The checked JSONException is rethrown unchecked, so callers need not declare it.
			throw new IllegalStateException(e);
		}
		return records.toString();
	}

	/** Puts exported records in place of the current course's records. */
	public void importRecords(String data) throws JSONException {
		// The data is parsed before anything is cleared, so malformed text throws while the stored
		// records are still intact.
		JSONObject records = new JSONObject(data);
		// Once the tables are cleared, every name in RECORD_TABLES must be present in the data. A
		// missing table throws from getJSONArray, leaving the tables processed so far refilled and
		// the rest empty.
		clear(RECORD_TABLES);
		for (String table : RECORD_TABLES) {
			JSONArray rows = records.getJSONArray(table);
			for (int i = 0; i < rows.length(); i++) {
				ContentValues values = new ContentValues();
				for (Iterator keys = rows.getJSONObject(i).keys(); keys.hasNext();) {
					String key = (String) keys.next();
					// Exported ids are dropped so that inserted rows get new ids here; every value
					// is read back with getString and so is stored as text.
					if (!key.equals("id"))
						values.put(key, rows.getJSONObject(i).getString(key));
				}
				// Set after the loop so it overrides any exported course_id, which places records
				// exported from another course under the current one.
				values.put("course_id", course());
				getWritableDatabase().insert(table, null, values);
			}
		}
	}
}
