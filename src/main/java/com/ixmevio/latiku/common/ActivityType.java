package com.ixmevio.latiku.common;

/**
 * The screens that page through questions; each keeps its answers in its own table.
 */
public enum ActivityType {
	ErrorActivity, ExamActivity, FavoriteActivity, PaperActivity, RandomActivity, RecallActivity
}
