/*
 * Decides which scanned devices count as door units and keeps the permitted door IDs for later
 * checks. isTrudianDevice stores the given ID set in the singleton, and isValidureDoorAppId on the
 * same instance later compares IDs read from the device with that set, so the scan check must come
 * first. The static helpers turn four-character aliases such as "fff6" into full UUIDs on the
 * Bluetooth base UUID and back, and supply the unlock command bytes.
 */
package com.norredor.app.mvc.bluetooth.controller.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.model.bean.table.OutBlackDoorUsersTable;
import com.norredor.app.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class TrudianDeviceFilter {
    private TrudianDeviceFilter() {
    }
    private Set<String> validDoorAppIds;

    /**
     * For example "fff6" becomes 0000fff6-0000-1000-8000-00805f9b34fb.
     */
    public static UUID getUUID(String aliax) {
        return UUID.fromString("0000" + aliax +  "-0000-1000-8000-00805f9b34fb");
    }

    private static TrudianDeviceFilter instance;

    /**
     * Created lazily once; the synchronized block keeps two threads from each building an
     * instance.
     */
    public static TrudianDeviceFilter getInstance() {
        if (instance == null) {
            synchronized (TrudianDeviceFilter.class) {
                if (instance == null) {
                    instance = new TrudianDeviceFilter();
                }
            }
        }
        return instance;
    }
    // 扫描到的那些设备是门口机
    public boolean isTrudianDevice(BluetoothDevice device, Set<String> validDoorId) {
        validDoorAppIds = validDoorId;
        boolean isValidityDoor = false;
        // Three cases: a device named "TrudBleAcces" passes unless its address is in the black
        // list. A "TRD_" name passes if its suffix matches a permitted ID or, when the permitted
        // set is non-empty, a test ID, ignoring case. An empty or other name fails.
        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) {
            isValidityDoor = false;
        } else if (device.getName().equals("TrudBleAcces")) {
            if (isBlackBleUser(device.getAddress())) {
                isValidityDoor = false;
            } else
                isValidityDoor = true;
        } else if (device.getName().startsWith("TRD_")) {
            String doorId = device.getName().replace("TRD_","");
            if (validDoorId != null && validDoorId.size() != 0) {
                for (String appId : validDoorId) {
                    if (doorId.equalsIgnoreCase(appId)) {
                        isValidityDoor = true;
                        break;
                    }
                }
                List<String> testDoorIds = getInstance().getTestDeviceIds();
                if (testDoorIds.size() > 0) {
                    for (int i = 0; i < testDoorIds.size(); i++)
                        if (doorId.equalsIgnoreCase(testDoorIds.get(i)))
                            return true;
                }
            }

        }
        return isValidityDoor;
    }

    /* 测试用的门口机设备ID */
    private List<String> getTestDeviceIds() {
        List<String> testDoorIds = new ArrayList<String>();
        // Test IDs are added only when AppConfig.currentMode() is not 1; otherwise the list is
        // empty and no test device passes.
        if (AppConfig.currentMode() != 1) {
            testDoorIds.add("0100000514101513");
            testDoorIds.add("0100000114100B16");
            testDoorIds.add("6214100906000000");

            testDoorIds.add("0100005914100C1E");
        }
        return testDoorIds;
    }

    /* 判断是否为黑名单设备 */
    private boolean isBlackBleUser(String bleCode) {
        List<OutBlackDoorUsersTable> blackUserTable
                = OutBlackDoorUsersTable.listAll(OutBlackDoorUsersTable.class);
        if (blackUserTable == null || blackUserTable.size() == 0)
            return false;
        for (int i = 0; i < blackUserTable.size(); i++) {
            if (bleCode.equalsIgnoreCase(blackUserTable.get(i).getDeviceAddress())){
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX","BluetoothTools(isBlackBleUsers<181>):"+bleCode+"is black user");
                return true;
            }
        }
        return false;
    }

    public static String toUUIDAliax(UUID uuid) {
        // Takes characters 4 to 7 of the UUID text, e.g. 0000fff6-0000-1000-8000-00805f9b34fb
        // gives "fff6".
        return uuid.toString().substring(4, 8).toLowerCase();
    }

    public static boolean isCommandCharacteristic(BluetoothGattCharacteristic characteristic) {
        return "fff6".equals(toUUIDAliax(characteristic.getUuid()));
    }

    public static byte[] createUnLockByte() {
        return new byte[]{0, -127, 0, 0, 0};
    }

    /**
     * Case-insensitive match against the set stored by the last isTrudianDevice call; a null or
     * empty ID fails at once.
     */
    public boolean isValidureDoorAppId(String realDoorId) {
        if (TextUtils.isEmpty(realDoorId)) return false;
        for (String auth : validDoorAppIds)
            if (realDoorId.equalsIgnoreCase(auth)) {
                return true;
            }
        return false;
    }

}
