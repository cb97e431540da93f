/*
 * Runs the Bluetooth LE unlock exchange with one door unit as a bound service. connect() opens a
 * GATT link, and gattCallback drives every later step. After service discovery the code finds the
 * fff0 service and identifies the door either by a device name starting with "TRD_" or by reading
 * the 8-byte fff5 ID and checking it against the IDs held by TrudianDeviceFilter. It then enables
 * notifications on fff6, writes the unlock bytes there and waits for a "9000" reply. The public
 * methods and the callbacks share inNeedReConnect, reconnectCount, bluetoothGatt and
 * deviceAddress, and initialize() must succeed before connect().
 */
package com.norredor.app.mvc.bluetooth.controller.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.norredor.app.mvc.global.controller.utils.ByteUtils;
import com.norredor.app.mvc.global.controller.utils.HexUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.model.bean.table.OutBlackDoorUsersTable;
import com.norredor.app.mvc.main.model.bean.table.OutDoorOpenRecordTable;
import com.norredor.app.utils.CrashReportUtils;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙服务，用于和蓝牙设备通信，并将数据解析成广播
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private String deviceAddress;
    /**
     * Standard Client Characteristic Configuration descriptor UUID (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to send notifications.
     */
    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Raised by connect() and cleared by the success, error and missing-service endings, so the
     * disconnect that follows a result closes the link instead of reconnecting.
     */
    private boolean inNeedReConnect = false;//是否需要重连
    /**
     * Remaining reconnect attempts; each reconnect in onConnectionStateChange uses one, so with a
     * count of 2 a link that keeps dropping is reopened twice and then closed.
     */
    private int reconnectCount = 0;//重连次数

    public void setInNeedReConnect(boolean inNeedReConnect) {
        this.inNeedReConnect = inNeedReConnect;
    }

    /**
     * 蓝牙服务返回的回调
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        /**
         * 连接状态发生变化
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery is the first step after connecting; its result arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onConnectionStateChange<123>):连接成功");
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onConnectionStateChange<130>):断开连接");
                // Reconnects only while the flag is set and attempts remain. The old gatt is
                // closed first because connect() builds a new one with connectGatt, stores it in
                // bluetoothGatt and reuses the stored deviceAddress.
                if (inNeedReConnect && reconnectCount > 0) {
                    reconnectCount--;
                    gatt.close();
                    connect(deviceAddress);
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onConnectionStateChange<131>):重新连接");
                } else
                    gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success the door lookup begins; on failure the code only reports and logs, with
            // no broadcast and no disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS)
                checkDoorService(gatt);
            else {
                CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]寻找门口机服务失败：" + status));
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onServicesDiscovered<142>):[蓝牙开门失败]寻找门口机服务失败：" + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reads come from either fff5 (door ID) or fff6 (command); handleCharacteristic
            // chooses what to do by the UUID.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleCharacteristic(gatt, characteristic);
            } else {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicRead<163>):失败了重新读");
                // A failed read restarts from the fff0 service lookup, which reissues the fff5
                // read or the notification setup.
                checkDoorService(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicWrite<178>):写成功");
            } else {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicWrite<179>):失败了重新写");
                // A failed write goes back through handleCharacteristic, which for fff6 sets the
                // unlock bytes and writes them again.
                handleCharacteristic(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are handled only from fff6; a change on any other characteristic ends
            // the exchange with an error broadcast.
            if (!TrudianDeviceFilter.isCommandCharacteristic(characteristic)) {
                broadcastError("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF6", "无法识别当前门禁");
            } else {
                // The reply bytes are turned into hex text, and "9000" (bytes 0x90 0x00) is the
                // only value treated as success.
                String ret = HexUtils.toHexString(characteristic.getValue());
                if (!"9000".equals(ret)) {
                    broadcastError("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE", "当前门禁无响应");
                    CrashReportUtils.uploadCrashLog(new Exception("开门命令返回错误码.ErrorCode:" + ret));
                } else {
                    String doorId;
                    // The door ID for the record comes from the name suffix, e.g. "TRD_1234" gives
                    // "1234". Otherwise it comes from the fff5 value already read, converted to a
                    // long and then to uppercase hex.
                    if (!TextUtils.isEmpty(gatt.getDevice().getName()) && gatt.getDevice().getName().startsWith("TRD_")) {
                        doorId = gatt.getDevice().getName().replace("TRD_", "");
                    } else {
                        BluetoothGattCharacteristic idCharacteristic = characteristic.getService().getCharacteristic(TrudianDeviceFilter.getUUID("fff5"));
                        long doorBleId = ByteUtils.toLong(idCharacteristic.getValue());
                        doorId = HexUtils.long2hexstr(doorBleId).toUpperCase();
                    }
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicChanged<226>):开门成功");
                    broadcastOpenSuccess("ble.ACTION_GATT_SERVICES_DISCOVERED_SUCCESS",
                            new OutDoorOpenRecordTable(doorId), "开门成功");
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            descriptor.getCharacteristic().getUuid();
            // Reached after enableCommandNotification writes the descriptor; reading fff6 leads
            // through onCharacteristicRead to handleCharacteristic, which writes the unlock bytes.
            if (TrudianDeviceFilter.isCommandCharacteristic(descriptor.getCharacteristic()))
                gatt.readCharacteristic(descriptor.getCharacteristic());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            System.out.println("rssi = " + rssi);
        }
    };


    /****************** 监测是否为门禁设备 */
    private void checkDoorService(BluetoothGatt gatt) {
        // getUUID("fff0") expands to 0000fff0-0000-1000-8000-00805f9b34fb; a missing service ends
        // the exchange.
        BluetoothGattService trudianService = gatt.getService(TrudianDeviceFilter.getUUID("fff0"));
        if (trudianService == null) {
            Log.i("alex", "Not found the acme service, so close gatt!");
            CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]没有找到门口机服务fff0"));
            disconnectAndBroadcast("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF0");
        } else if (!TextUtils.isEmpty(gatt.getDevice().getName()) && gatt.getDevice().getName().startsWith("TRD_")) {
            enableCommandNotification(gatt, trudianService);
        } else {
            BluetoothGattCharacteristic doorCharacteristic
                    = trudianService.getCharacteristic(TrudianDeviceFilter.getUUID("fff5"));
            if (doorCharacteristic == null) {
                Log.i("alex", "Not found the doorId characteristic, so close gatt!");
                CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]没有找到门口机ID特征fff5"));
                disconnectAndBroadcast("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF5");
            } else {
                // The fff5 value returns in onCharacteristicRead, which passes it to
                // handleCharacteristic for the ID check.
                gatt.readCharacteristic(doorCharacteristic);
                gatt.setCharacteristicNotification(doorCharacteristic, true);
            }
        }
    }

    /**
     * For fff6 it writes the unlock bytes; for fff5 it validates the door ID and moves on to
     * notification setup; any other UUID is ignored.
     */
    private void handleCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (TrudianDeviceFilter.isCommandCharacteristic(characteristic)) {
            characteristic.setValue(TrudianDeviceFilter.createUnLockByte());
            gatt.writeCharacteristic(characteristic);
        } else if ("fff5".equals((TrudianDeviceFilter.toUUIDAliax(characteristic.getUuid())))) {
            Log.i("alex", "Read doorId characteristic!");
            byte[] idBytes = characteristic.getValue();
            Log.i("alex", "doorId is " + ByteUtils.toHexString(idBytes));
            // A usable ID is exactly 8 bytes, which becomes 16 uppercase hex characters below;
            // null or any other length ends the exchange.
            if (idBytes == null || idBytes.length != 8) {
                disconnectAndBroadcast("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE");
                CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]读不到有效的门口机ID特征值"));
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicRead<235>):[蓝牙开门失败]读不到有效的门口机ID特征值");
                return;
            } else {

                String realDoorId = HexUtils.toHexString(idBytes).toUpperCase();
                // Compared with the ID set last passed to TrudianDeviceFilter.isTrudianDevice on
                // the same singleton, so the scan filter must have run first.
                if (!TrudianDeviceFilter.getInstance().isValidureDoorAppId(realDoorId)) {
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicRead<210>):The user can't open the door, because not authorized, so close gatt!");
                    // The rejected ID is stored with the device address in the black list table,
                    // which TrudianDeviceFilter.isBlackBleUser consults for devices named
                    // "TrudBleAcces" on later scans.
                    new OutBlackDoorUsersTable(realDoorId, gatt.getDevice().getAddress()).save();
                    broadcastError("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE", "黑名单用户");
                    CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]黑名单用户"));
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(onCharacteristicRead<250>):[蓝牙开门失败]黑名单用户" + realDoorId + ":" + gatt.getDevice().getAddress());
                    return;
                }
                enableCommandNotification(gatt, characteristic.getService());
            }
        }
    }

    /**
     * Enables fff6 notifications locally and then on the device through the descriptor write,
     * after which onDescriptorWrite reads fff6. Without the descriptor it reads fff6 at once,
     * skipping the remote enable.
     */
    private void enableCommandNotification(BluetoothGatt gatt, BluetoothGattService deviceService) {
        BluetoothGattCharacteristic commandCharacteristic
                = deviceService.getCharacteristic(TrudianDeviceFilter.getUUID("fff6"));
        if (commandCharacteristic == null) {
            Log.i("alex", "Not found the command characteristic, so close gatt!");
            CrashReportUtils.uploadCrashLog(new Exception("[蓝牙开门失败]没有发现开门命令特征值fff6"));
            disconnectAndBroadcast("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF6");
        } else {
            gatt.setCharacteristicNotification(commandCharacteristic, true);
            BluetoothGattDescriptor descriptor = commandCharacteristic.getDescriptor(UUID.fromString(clientConfigUuid));
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            } else
                gatt.readCharacteristic(commandCharacteristic);
        }
    }

    /* 断开蓝牙，发布消息 */
    private void disconnectAndBroadcast(String broadcast) {
        // The flag is cleared before disconnect() so the resulting disconnect callback closes the
        // gatt instead of reconnecting.
        inNeedReConnect = false;
        disconnect();
        sendBroadcast(new Intent(broadcast));
    }

    private void broadcastOpenSuccess(String action, OutDoorOpenRecordTable doorOpenRecordTable, String msg) {
        Intent intent = new Intent(action);
        disconnect();
        inNeedReConnect = false;
        // The record and toast text travel as extras, so OutDoorOpenRecordTable has to be a type
        // putExtra accepts, such as Serializable or Parcelable.
        intent.putExtra("PUBLIC_STRING_BLE_OPEN_SUCCESS_RECORD", doorOpenRecordTable)
                .putExtra("EXTRA_DATA_STRING_TOAST_MSG", msg);
        sendBroadcast(intent);
    }

    private void broadcastError(String broadcast, String msg) {
        inNeedReConnect = false;
        disconnect();
        Intent intent = new Intent(broadcast);
        intent.putExtra("EXTRA_DATA_STRING_TOAST_MSG", msg);
        sendBroadcast(intent);
    }

    /**
     * Sets how many automatic reconnects onConnectionStateChange may make; connect() neither
     * resets nor restores this count.
     */
    public void setReconnectCount(int count) {
        reconnectCount = count;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "BluetoothLeService(setReconnectCount<390>):" + count);
    }


    /* 公开对象*/
    public class LocalBinder extends Binder {
        /**
         * Lets a component bound in the same process call the public methods directly.
         */
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the gatt and drops the reference, so a later connect starts fresh.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Caches the manager and adapter and returns false if either system object is unavailable;
     * connect() needs the adapter set here.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e("alex", "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e("alex", "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    public boolean connect(final String address) {
        inNeedReConnect = true;
        if (bluetoothAdapter == null || address == null) {
            Log.w("alex", "BluetoothAdapter not initialized or unspecified address.");
            // With no adapter the method fetches it again and returns false, so the caller has to
            // call connect again.
            bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return false;
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (null == device) {
            Log.d("alex", "没有设备");
            return false;
        }
        // autoConnect false asks for a direct connection, and results arrive on gattCallback; the
        // address is kept for reconnects.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        Log.d("alex", "Trying to create a new connection.");
        deviceAddress = address;

        return true;
    }

    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w("alex", "BluetoothAdapter not initialized");
            bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return;
        }
        // Disconnects and closes the current gatt but keeps the reference; close() is the method
        // that also sets it to null.
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
    }

    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    public void wirteCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w("alex", "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        Log.d("alex", "readCharacteristic: " + characteristic.getProperties());
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.d("alex", "BluetoothAdapter为空");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Same local-plus-descriptor enable as enableCommandNotification, for any characteristic;
     * nothing is written to the device when the descriptor is missing.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.d("alex", "BluetoothAdapter为空");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(clientConfigUuid));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Returns null before the first connect or after close(); otherwise returns the services found
     * by discovery.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    /**
     * Returns whether the RSSI request started; the value itself arrives in onReadRemoteRssi and
     * is only printed.
     */
    public boolean getRssiVal() {
        if (bluetoothGatt == null)
            return false;
        return bluetoothGatt.readRemoteRssi();
    }
}
