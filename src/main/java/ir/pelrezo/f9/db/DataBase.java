/*
 * Opens the app's SQLite file through a SQLiteOpenHelper and publishes one DAO per table as static
 * fields. The first open() builds the helper and every DAO over the same writable database,
 * close() shuts it and clears the helper, and delete() closes it and then removes the file.
 * Because the helper and DAOs are static, every DataBase instance shares them, and the DAO fields
 * stay null until some instance has called open().
 */
package ir.pelrezo.f9.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.pelrezo.f9.db.table.device.DeviceDao;
import ir.pelrezo.f9.db.table.login.LoginDao;
import ir.pelrezo.f9.db.table.news.NewsDAO;
import ir.pelrezo.f9.db.table.output.OutputDao;
import ir.pelrezo.f9.db.table.phonebook.PhoneBookDao;
import ir.pelrezo.f9.db.table.remote.RemoteDao;
import ir.pelrezo.f9.db.table.sections.SectionsDao;
import ir.pelrezo.f9.db.table.smart.SmartDao;
import ir.pelrezo.f9.db.table.zone.ZoneDao;
import ir.pelrezo.f9.db.table.zoneWire.ZoneWireDao;
import ir.pelrezo.f9.db.table.zonewireless.ZoneWireLessDao;

public class DataBase  {

    /**
     * Static, so a helper created by one instance is seen by all; its null state is what open(),
     * close() and delete() test.
     */
    private static DatabaseHelper mDbHelper;
    private static final String DATABASE_NAME = "f9_hsb.db";
    /**
     * Raising this number makes the next getWritableDatabase call run onUpgrade with the stored
     * and new versions; a fresh install runs onCreate at this version instead.
     */
    private static final int DATABASE_VERSION = 3;
    private final Context mContext;
    /**
     * Assigned only in open(). close() does not reset them, so they keep the old database handle
     * until the next open() replaces them.
     */
    public static NewsDAO newsDAO;
    public static LoginDao loginDao;
    public static DeviceDao deviceDao;
    public static PhoneBookDao phoneBookDao;
    public static ZoneDao zoneDao;
    public static SmartDao smartDao;
    public static RemoteDao remoteDao;
    public static OutputDao outputDao;
    public static ZoneWireDao zoneWireDao;
    public static ZoneWireLessDao zoneWireLessDao;
    public static SectionsDao sectionsDao;
    /**
     * SQLiteOpenHelper chooses between onCreate and onUpgrade by comparing the version stored in
     * the file with DATABASE_VERSION when the database is first opened.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context,DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates all eleven tables of the current schema. Every table but login and news
            // carries id_device, and several also copy the device's phone number. IF NOT EXISTS
            // keeps a rerun from failing on tables that are already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "login" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_login INTEGER NOT NULL , password TEXT ,autopassword TEXT , auto_login INTEGER , finger_print TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "device" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , name_device TEXT ,user_type INTEGER , number_sim TEXT ,password_device TEXT ,sim_type INTEGER ,operator INTEGER ,template_charge TEXT , version_code INTEGER , version TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "phonebook" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL ,id_phonebook INTEGER,phone_number INTEGER,name_phonebook TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "zone" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone INTEGER ,zone_number INTEGER ,name_zone TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "smartkey" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_smart INTEGER ,smart_number INTEGER , name_smart TEXT , device_phone_number TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "remote" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_remote INTEGER ,remote_number INTEGER ,name_remote TEXT ,device_phone_number TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "output" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_output INTEGER ,output_number INTEGER ,name_output TEXT ,device_phone_number TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "news" + " (id INTEGER PRIMARY KEY AUTOINCREMENT ,newsId INTEGER NOT NULL ,title TEXT ,message TEXT ,createdAt TEXT, read INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewire" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire INTEGER ,zone_wire_number INTEGER ,name_zone_wire TEXT ,device_phone_number TEXT )");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewireless" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire_less INTEGER ,zone_wire_less_number INTEGER ,name_zone_wire_less TEXT ,device_phone_number TEXT )");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + "sections" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_sections INTEGER ,sections_number INTEGER ,name_sections TEXT ,device_phone_number TEXT )");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs only for an exact step from 1 to 2 and adds four tables; a move from 1 straight
            // to 3 skips this block and is handled by the next one.
            if (oldVersion==1 && newVersion==2) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewire" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire INTEGER ,zone_wire_number INTEGER ,name_zone_wire TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewireless" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire_less INTEGER ,zone_wire_less_number INTEGER ,name_zone_wire_less TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "sections" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_sections INTEGER ,sections_number INTEGER ,name_sections TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "smartkey" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_smart INTEGER ,smart_number INTEGER , name_smart TEXT , device_phone_number TEXT )");

            }
            // Any upgrade ending at version 3, whether from 1 or from 2, creates these six tables
            // if they are absent. Tables that already exist are left as they are, since none of
            // these statements alters columns.
            if(newVersion == 3){

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "sections" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_sections INTEGER ,sections_number INTEGER ,name_sections TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewireless" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire_less INTEGER ,zone_wire_less_number INTEGER ,name_zone_wire_less TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "zonewire" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_zone_wire INTEGER ,zone_wire_number INTEGER ,name_zone_wire TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "output" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_output INTEGER ,output_number INTEGER ,name_output TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "remote" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_remote INTEGER ,remote_number INTEGER ,name_remote TEXT ,device_phone_number TEXT )");

                db.execSQL("CREATE TABLE IF NOT EXISTS " + "smartkey" + " (id INTEGER PRIMARY KEY AUTOINCREMENT , id_device INTEGER NOT NULL , id_smart INTEGER ,smart_number INTEGER , name_smart TEXT , device_phone_number TEXT )");
            }

        }
    }

    /**
     * The helper and DAOs are built when no helper is set, and otherwise calls return at once.
     * getWritableDatabase may run onCreate or onUpgrade on that first call.
     */
    public synchronized DataBase open() throws SQLException {
        System.out.println("start open db");
        if (mDbHelper == null) {
            mDbHelper = new DatabaseHelper(mContext);
            // This first call creates or upgrades the file, and every DAO is given the one handle
            // it returns, so they all work on the same connection.
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            newsDAO = new NewsDAO(db);
            loginDao = new LoginDao(db);
            deviceDao = new DeviceDao(db);
            phoneBookDao = new PhoneBookDao(db);
            zoneDao = new ZoneDao(db);
            smartDao = new SmartDao(db);
            remoteDao = new RemoteDao(db);
            outputDao = new OutputDao(db);
            zoneWireDao = new ZoneWireDao(db);
            zoneWireLessDao = new ZoneWireLessDao(db);
            sectionsDao = new SectionsDao(db);
        }
        return this;
    }

    public synchronized void close() {
        // Requires open() first, since mDbHelper is null until then. It is cleared afterwards, so a
        // later open() builds a new helper and DAOs.
        mDbHelper.close();
        mDbHelper = null;
    }

    /**
     * Only keeps the context; nothing touches the database until open().
     */
    public DataBase(Context context) {
        mContext = context;
    }

    public synchronized boolean delete() {
        // Removes the file by name and returns false if nothing was deleted. An open helper is
        // closed and cleared first, so a later open() creates a new file and DAOs.
        if (mDbHelper != null) {
            close();
        }
        // Context.deleteDatabase also removes the journal files kept beside the database.
        return mContext.deleteDatabase(DATABASE_NAME);
    }

}
