/*
 * Contract for device table access that DeviceDao implements: insert, count, list, update, delete,
 * duplicate removal and three lookups returning a single Device.
 */
package ir.pelrezo.f9.db.table.device;

import android.content.Context;

import java.util.List;

public interface IDeviceDao {

	Boolean addDevice(Device device);

	int fetchDeviceRawCount();

	List<Device> fetchDevicesList();

	boolean deleteDevices(String name);

	boolean deleteAll();

	boolean updateDevice(Device device);

	boolean updateDevicePssword(Device device);

	Device fetchDevice(String name);

	Device fetchDevice(String name, Context context);

	void delDuplicateDevice();

	Device fetchDevice(int user_type, String name, String number);

	List<String> fetchDeviceList();
}
