package com.ixmevio.latiku.common;

/**
 * Exam takes answers and shows no solutions, ReadyOnly shows solutions without taking answers,
 * Train takes answers and shows the solution of each answered question.
 */
public enum PaperMode {
	Exam, ReadyOnly, Train
}
