/*
 * Names the news table and its columns and builds the CREATE TABLE statement for it.
 */
package ir.pelrezo.f9.db.table.news;

public interface INewsSchema {
	final static String NEWS_TABLE = "news";

	final static String COLUMN_ID = "id";
	final static String COLUMN_NEWS_ID = "newsId";
	final static String COLUMN_TITLE = "title";
	final static String COLUMN_MESSAGE = "message";
	final static String COLUMN_CREATE_AT = "createdAt";
	final static String COLUMN_READ="read";


	/**
	 * Lists every column except the autoincrement id.
	 */
	final static String[] NEWS_COLUMNS = {COLUMN_NEWS_ID,COLUMN_TITLE,COLUMN_MESSAGE,
			COLUMN_CREATE_AT,COLUMN_READ};
	


	
	/**
	 * NewsDAO reads rows by position, so this order fixes the indexes: 0 id, 1 newsId, 2 title, 3
	 * message, 4 createdAt, 5 read.
	 */
	final static String NEWS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + NEWS_TABLE
			+ " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ COLUMN_NEWS_ID + " INTEGER NOT NULL ,"
			+ COLUMN_TITLE + " TEXT ,"
			+ COLUMN_MESSAGE+ " TEXT ,"
			+ COLUMN_CREATE_AT+ " TEXT, "
			+ COLUMN_READ+" INTEGER )";





}
