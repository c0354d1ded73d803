/*
 * Plain holder of the server's update reply for a subject's bank and image files, with no logic;
 * several fields have only one accessor in this class.
 */
package com.ixmevio.latiku.model;

/**
 * The server's answer about a subject's question bank and its files.
 */
public class UpdateInfo {
	/**
	 * status, fileSize and imageName have setters but no getters, so they can be filled but not
	 * read back through this class.
	 */
	private boolean status;
	private String message;
	private int version;
	private String zipFileName;
	private String fileUrl;
	private String fileName;
	/**
	 * fileSize and imageSize are longs, so sizes beyond int's range fit.
	 */
	private long fileSize;
	private String imageName;
	private String imageUrl;
	private String zipImageName;
	private long imageSize;
	/**
	 * questionCount and categoryName have getters but no setters, so nothing in this class sets
	 * them; they start as 0 and null.
	 */
	private int questionCount;
	private String categoryName;

	public void setStatus(boolean status) { this.status = status; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public int getVersion() { return version; }
	public void setVersion(int version) { this.version = version; }
	public String getZipFileName() { return zipFileName; }
	public void setZipFileName(String zipFileName) { this.zipFileName = zipFileName; }
	public String getFileUrl() { return fileUrl; }
	public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public void setFileSize(long fileSize) { this.fileSize = fileSize; }
	public void setImageName(String imageName) { this.imageName = imageName; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getZipImageName() { return zipImageName; }
	public void setZipImageName(String zipImageName) { this.zipImageName = zipImageName; }
	public long getImageSize() { return imageSize; }
	public void setImageSize(long imageSize) { this.imageSize = imageSize; }
	public int getQuestionCount() { return questionCount; }
	public String getCategoryName() { return categoryName; }
}
