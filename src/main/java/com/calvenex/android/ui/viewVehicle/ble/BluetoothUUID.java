package com.calvenex.android.ui.viewVehicle.ble;

import android.os.ParcelUuid;

import com.polidea.rxandroidble2.scan.ScanRecord;

import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth identifiers of Calvenex devices: the tags' iBeacon UUID (which their plain
 * advertisements also list as a service) and the HUD / SmartStick characteristics. Java, so that
 * callers may write {@code .uuid} or {@code .getUuid()}.
 */
public enum BluetoothUUID {
  /**
   * Each string is parsed once, when the enum loads. A malformed one throws there and makes the
   * whole enum unusable.
   */
  CALVENEX_IBEACON_SERVICE_UUID("6c1e0001-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  DEBUG_DATA_SERVICE_UUID("6c1e0101-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_READ_FIRMWARE_SERVICE_UUID("6c1e0102-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_WRITE_SECURE_KEY_SERVICE_UUID("6c1e0103-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_VEHICLE_REGISTRATION_SERVICE_UUID("6c1e0104-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_CUSTOMER_NAME_UUID("6c1e0105-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID("6c1e0106-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_VEHICLE_TYPE_UUID("6c1e0107-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_VEHICLE_RTC_SERVICE_UUID("6c1e0108-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_TIRE_CONFIGIRATION_SERVICE_UUID("6c1e0109-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_ALERT_CONFIGIRATION_SERVICE_UUID("6c1e010a-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID("6c1e010b-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_UNIT_CONFIG_SERVICE_UUID("6c1e010c-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_SWAP_TIRES_CONFIG_SERVICE_UUID("6c1e010d-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_TAG_DATA_SERVICE_UUID("6c1e010e-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  HUD_CONFIGURATION_DONE_COMMAND("6c1e010f-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  SMART_STICK_VEHICLE_REGISTRATION_SERVICE_UUID("6c1e0201-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  SMART_STICK_VEHICLE_AXEL_CONFIG_SERVICE_UUID("6c1e0202-7a3f-4b8e-9d2c-5a0b3e1f4c7d"),
  SMARTSTICK_SWAP_TIRES_CONFIG_SERVICE_UUID("6c1e0203-7a3f-4b8e-9d2c-5a0b3e1f4c7d");

  private final UUID uuid;

  BluetoothUUID(String uuid) {
    this.uuid = UUID.fromString(uuid);
  }

  public UUID getUuid() {
    return uuid;
  }

  /** The UUID text, lower case as AltBeacon prints a beacon's first identifier. */
  @Override
  public String toString() {
    // UUID.toString gives lower-case hex with hyphens, in the same form these constants are
    // written.
    return uuid.toString();
  }

  /** A tag advertising its readings directly (not as an iBeacon) lists the Calvenex service. */
  public static boolean isCalvenexBleDevice(ScanRecord scanRecord) {
    // A record listing no service UUIDs counts as not a Calvenex device.
    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
    return serviceUuids != null
        && serviceUuids.contains(new ParcelUuid(CALVENEX_IBEACON_SERVICE_UUID.uuid));
  }
}
