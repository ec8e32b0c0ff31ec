/*
 * Reads and writes rows of the device table through the SQL helpers inherited from
 * DbContentProvider, turning cursor rows into Device objects and Device objects into
 * ContentValues. Each write first fills the shared initialValues field with a setContentValue
 * builder, then hands getContentValue() to insert or update, so a build must come right before its
 * use. Writes report true when at least one row changed or the insert returned a positive row id,
 * and false otherwise or on a constraint failure. Lookups by name, SIM number or user type return
 * the last matching row.
 */
package ir.pelrezo.f9.db.table.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class DeviceDao extends DbContentProvider implements IDeviceSchema, IDeviceDao {

	/**
	 * Rebuilt by each setContentValue method and read back by getContentValue; it holds only the
	 * columns of the most recent build.
	 */
	private ContentValues initialValues;
	/**
	 * Shared by every query method, each of which reassigns it before reading.
	 */
	private Cursor cursor;

	public DeviceDao(SQLiteDatabase db) {
		super(db);
	}


	@Override
	public void delDuplicateDevice() {
		// Keeps, for each name_device value, the row with the lowest id and deletes the rest; rows
		// with id 3 and 7 both named A leave only row 3.
		String sql ="DELETE FROM "+DEVICE_TABLE+" WHERE id NOT IN " +
				"( SELECT MIN(id)  FROM "+DEVICE_TABLE+"  GROUP BY "+COLUMN_NAME_DEVICE+")";
		super.exeSQL(sql);
	}

	@Override
	public boolean deleteDevices(String name) {
		boolean success = false;
		try {
			// The count of deleted rows decides the result, so a name with no rows gives false.
			int insertId = super.delete(DEVICE_TABLE,COLUMN_NAME_DEVICE+"=?",new String[]{name});
			if (insertId > 0) {
				success = true;
			}

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}

	@Override
	public boolean deleteAll() {
		boolean success = false;
		try {
			// Deletes only rows whose id_device is above zero, so rows with zero or negative
			// id_device stay; an empty table returns false.
			int insertId = super.delete(DEVICE_TABLE,COLUMN_ID_DEVICE+" >0",null);
			if (insertId > 0) {
				success = true;
			}

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}

	@Override
	public boolean updateDevicePssword(Device device) {
		// Only the password column is written; every other column of the matched rows keeps its
		// value.
		setContentValueUpdatePassword(device);

		boolean success = false;
		try {
			// Matches on id_device rather than the id primary key, so every row sharing that
			// id_device gets the new password.
			int insertId = super.update(DEVICE_TABLE,getContentValue(), COLUMN_ID_DEVICE + "=" +
                                device.idDevice,
					null);
			if (insertId > 0) {
				success = true;
			}

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}

	@Override
	public List<Device> fetchDevicesList() {
		List<Device> list = new ArrayList<>();
		cursor = super.rawQuery("select * from " + DEVICE_TABLE, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Columns 1 to 10 run from id_device to version in table order, matching the
				// Device constructor; column 0, id, is not read.
				list.add(new Device(cursor.getInt(1),cursor.getString(2),cursor.getInt(3),cursor
                        .getString(4),cursor.getString(5),cursor.getInt(6),cursor.getInt(7),
						cursor.getString(8),cursor.getInt(9),cursor.getString(10)));
			}
			cursor.close();
			// An empty table gives an empty list here, not null.
			return list;
		} else return null;
	}

	@Override
	public boolean updateDevice(Device device) {
		// Writes every column except id and id_device, so this call can't change id_device, which
		// is the match key below.
		setContentValueUpdate(device);

		boolean success = false;
		try {
			int insertId = super.update(DEVICE_TABLE,getContentValue(), COLUMN_ID_DEVICE + "=" + device.idDevice,
					null);
			 if (insertId > 0) {
					success = true;
			 }

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}

	@Override
	public Device fetchDevice(String name) {
		cursor = super.rawQuery("select * from " + DEVICE_TABLE + " where " + " " + COLUMN_NAME_DEVICE +
                "=?" ,
				new String[]{name});

		if (cursor.getCount() > 0) {
			if (cursor != null) {
				cursor.moveToFirst();
				Device device=null;
				// Walks all matching rows and keeps only the last, so duplicate names resolve to
				// the last row the cursor returns; delDuplicateDevice can remove such duplicates.
				do {
					device = new Device(cursor.getInt(1),cursor.getString(2),cursor.getInt(3),cursor
                            .getString(4),cursor.getString(5),cursor.getInt(6),cursor.getInt(7),
							cursor.getString(8),cursor.getInt(9),cursor.getString(10));

				} while (cursor.moveToNext());
					cursor.close();
					return device;
			} else return null;
		} 
		// No matching row: the cursor is closed and null is returned.
		cursor.close();
		return null;
	}

	@Override
	public Device fetchDevice(String number, Context context) {
		// Same lookup as by name, but matched on number_sim.
		cursor = super.rawQuery("select * from " + DEVICE_TABLE + " where " + " " + COLUMN_NUMBER_SIM + "=?" ,
				new String[]{number});
		if (cursor.getCount() > 0) {
			if (cursor != null) {
				cursor.moveToFirst();
				Device device=null;
				do {
					device = new Device(cursor.getInt(1),cursor.getString(2),cursor.getInt(3),cursor
                            .getString(4),cursor.getString(5),cursor.getInt(6),cursor.getInt(7),
							cursor.getString(8),cursor.getInt(9),cursor.getString(10));
				} while (cursor.moveToNext());
				cursor.close();
					return device;
			}else return null;
		}
		cursor.close();
		return null;
	}

	@Override
	public Device fetchDevice(int userType, String name, String number) {
		// userType goes into the SQL text while name and number are bound as arguments; all three
		// must match.
		cursor = super.rawQuery("select * from " + DEVICE_TABLE + " where "  +" " + COLUMN_USER_TYPE +
                "="+userType +" AND "+COLUMN_NAME_DEVICE + "=?" +" AND"+" "+
						COLUMN_NUMBER_SIM + "=?",
				new String[]{name, number});
		if (cursor.getCount() > 0) {
			if (cursor != null) {
				cursor.moveToFirst();
				Device log=null;
				do {
					log = new Device(cursor.getInt(1),cursor.getString(2),cursor.getInt(3),cursor
                            .getString(4),cursor.getString(5),cursor.getInt(6),cursor.getInt(7),cursor
							.getString(8),cursor.getInt(9),cursor.getString(10));
				} while (cursor.moveToNext());
				cursor.close();
				return log;
				} else return null;
		}
		cursor.close();
		return null;
	}

	@Override
	public List<String> fetchDeviceList() {
		List<String> deviceList = new ArrayList<>();
		cursor = super.rawQuery("select * from " + DEVICE_TABLE, null);
		// Unlike fetchDevicesList, an empty table returns null rather than an empty list.
		if (cursor.getCount() > 0) {
			if (cursor != null) {
				cursor.moveToFirst();
				do {
					// Looks the column up by name, so this does not depend on column position.
					deviceList.add(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DEVICE)));
				} while (cursor.moveToNext());
				cursor.close();
				return deviceList;
			}
		}
		cursor.close();
		return null;
	}

	@Override
	public Boolean addDevice(Device device) {
		boolean addItem=false;
		setContentValue(device);
		try {
			long insertId = super.insert(DEVICE_TABLE,getContentValue());
			// The row id returned by insert must be positive to count as success.
			addItem = insertId > 0L;
		} catch (SQLiteConstraintException e) {
			addItem=false;
		}
		return addItem;
	}

	@Override
	public int fetchDeviceRawCount() {
		// COUNT(*) yields exactly one row, so the loop returns the row total on its first pass.
		cursor = super.rawQuery("SELECT COUNT(*) FROM "+DEVICE_TABLE,null);
		if (cursor.getCount() > 0) {
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					int count = cursor.getInt(0);
					cursor.close();
					return count;
				}
				cursor.close();
			}
		}
		return 0;
	}


	/**
	 * Builds values for insert, including id_device; id is left out so the table's AUTOINCREMENT
	 * assigns it.
	 */
	private void setContentValue(Device device) {
		initialValues = new ContentValues();
		initialValues.put(COLUMN_ID_DEVICE, device.idDevice);
		initialValues.put(COLUMN_NAME_DEVICE,device.nameDevice);
		initialValues.put(COLUMN_USER_TYPE,device.userType);
		initialValues.put(COLUMN_NUMBER_SIM, device.numberSim);
		initialValues.put(COLUMN_PASSWORD_DEVICE, device.passwordDevice);
		initialValues.put(COLUMN_SIM_TYPE, device.simType);
		initialValues.put(COLUMN_OPERATOR, device.operator);
		initialValues.put(COLUMN_TEMPLATE_CHARGE, device.templateCharge);
		initialValues.put(COLUMN_VERSION, device.version);
		initialValues.put(COLUMN_VERSION_CODE, device.versionCode);
	}

	private void setContentValueUpdate(Device device) {
		initialValues = new ContentValues();
		initialValues.put(COLUMN_NAME_DEVICE,device.nameDevice);
		initialValues.put(COLUMN_USER_TYPE,device.userType);
		initialValues.put(COLUMN_NUMBER_SIM, device.numberSim);
		initialValues.put(COLUMN_PASSWORD_DEVICE, device.passwordDevice);
		initialValues.put(COLUMN_SIM_TYPE, device.simType);
		initialValues.put(COLUMN_OPERATOR, device.operator);
		initialValues.put(COLUMN_TEMPLATE_CHARGE, device.templateCharge);
		initialValues.put(COLUMN_VERSION_CODE, device.versionCode);
		initialValues.put(COLUMN_VERSION, device.version);
	}

	private void setContentValueUpdatePassword(Device device) {
		initialValues = new ContentValues();
		initialValues.put(COLUMN_PASSWORD_DEVICE, device.passwordDevice);
	}

	/**
	 * Returns whichever ContentValues was built last.
	 */
	private ContentValues getContentValue() {
		return initialValues;
	}

}
