package com.calvenex.android.data.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calvenex.android.data.database.model.Alert;
import com.calvenex.android.data.database.model.BleScanningData;
import com.calvenex.android.data.database.model.ConversionUnit;
import com.calvenex.android.data.database.model.ExpenseDetails;
import com.calvenex.android.data.database.model.GlobalConfiguration;
import com.calvenex.android.data.database.model.HistoryDetails;
import com.calvenex.android.data.database.model.RefuelDetails;
import com.calvenex.android.data.database.model.ReminderAlarm;
import com.calvenex.android.data.database.model.ReminderDetails;
import com.calvenex.android.data.database.model.Rotation;
import com.calvenex.android.data.database.model.ServicesDetails;
import com.calvenex.android.data.database.model.TagConfiguration;
import com.calvenex.android.data.database.model.TagConfigurationData;
import com.calvenex.android.data.database.model.TagConfigurationMapping;
import com.calvenex.android.data.database.model.TagQRCode;
import com.calvenex.android.data.database.model.TpmsProduct;
import com.calvenex.android.data.database.model.TpmsProductWithTags;
import com.calvenex.android.data.database.model.TreadDepth;
import com.calvenex.android.data.database.model.TyreDetectionEvent;
import com.calvenex.android.data.database.model.User;
import com.calvenex.android.data.database.model.UserQRCodeMapping;
import com.calvenex.android.data.database.model.UserVehiclesMapping;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.data.database.model.VehicleType;
import io.reactivex.Flowable;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalvenexDao_Impl implements CalvenexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleType> __insertionAdapterOfVehicleType;

  private final EntityInsertionAdapter<TagQRCode> __insertionAdapterOfTagQRCode;

  private final EntityInsertionAdapter<UserQRCodeMapping> __insertionAdapterOfUserQRCodeMapping;

  private final EntityInsertionAdapter<TpmsProduct> __insertionAdapterOfTpmsProduct;

  private final EntityInsertionAdapter<ExpenseDetails> __insertionAdapterOfExpenseDetails;

  private final EntityInsertionAdapter<ServicesDetails> __insertionAdapterOfServicesDetails;

  private final EntityInsertionAdapter<RefuelDetails> __insertionAdapterOfRefuelDetails;

  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  private final EntityInsertionAdapter<TagConfigurationData> __insertionAdapterOfTagConfigurationData;

  private final EntityInsertionAdapter<TagConfigurationMapping> __insertionAdapterOfTagConfigurationMapping;

  private final EntityInsertionAdapter<ConversionUnit> __insertionAdapterOfConversionUnit;

  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  private final EntityInsertionAdapter<BleScanningData> __insertionAdapterOfBleScanningData;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityInsertionAdapter<TreadDepth> __insertionAdapterOfTreadDepth;

  private final EntityInsertionAdapter<GlobalConfiguration> __insertionAdapterOfGlobalConfiguration;

  private final EntityInsertionAdapter<Rotation> __insertionAdapterOfRotation;

  private final EntityInsertionAdapter<UserVehiclesMapping> __insertionAdapterOfUserVehiclesMapping;

  private final EntityInsertionAdapter<ReminderDetails> __insertionAdapterOfReminderDetails;

  private final EntityInsertionAdapter<ReminderAlarm> __insertionAdapterOfReminderAlarm;

  private final EntityInsertionAdapter<UserVehiclesMapping> __insertionAdapterOfUserVehiclesMapping_1;

  private final EntityInsertionAdapter<TyreDetectionEvent> __insertionAdapterOfTyreDetectionEvent;

  private final EntityDeletionOrUpdateAdapter<ReminderAlarm> __deletionAdapterOfReminderAlarm;

  private final EntityDeletionOrUpdateAdapter<ExpenseDetails> __updateAdapterOfExpenseDetails;

  private final EntityDeletionOrUpdateAdapter<ServicesDetails> __updateAdapterOfServicesDetails;

  private final EntityDeletionOrUpdateAdapter<RefuelDetails> __updateAdapterOfRefuelDetails;

  private final EntityDeletionOrUpdateAdapter<TagConfigurationData> __updateAdapterOfTagConfigurationData;

  private final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  private final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  private final EntityDeletionOrUpdateAdapter<TagConfigurationMapping> __updateAdapterOfTagConfigurationMapping;

  private final EntityDeletionOrUpdateAdapter<Rotation> __updateAdapterOfRotation;

  private final EntityDeletionOrUpdateAdapter<GlobalConfiguration> __updateAdapterOfGlobalConfiguration;

  private final EntityDeletionOrUpdateAdapter<ReminderDetails> __updateAdapterOfReminderDetails;

  private final EntityDeletionOrUpdateAdapter<TyreDetectionEvent> __updateAdapterOfTyreDetectionEvent;

  private final EntityDeletionOrUpdateAdapter<ExpenseDetails> __updateAdapterOfExpenseDetails_1;

  private final EntityDeletionOrUpdateAdapter<ServicesDetails> __updateAdapterOfServicesDetails_1;

  private final EntityDeletionOrUpdateAdapter<ReminderDetails> __updateAdapterOfReminderDetails_1;

  private final EntityDeletionOrUpdateAdapter<RefuelDetails> __updateAdapterOfRefuelDetails_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpenseDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateExpenseDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRefuelingDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRefuelingDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServicesDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServicesDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTyreConfigurationMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTyreConfiguration;

  private final SharedSQLiteStatement __preparedStmtOfConfigurationSyncd;

  private final SharedSQLiteStatement __preparedStmtOfVehiclesConfigurationsSynced;

  private final SharedSQLiteStatement __preparedStmtOfVehiclesSynced;

  private final SharedSQLiteStatement __preparedStmtOfAssignConnectedToVehicle;

  private final SharedSQLiteStatement __preparedStmtOfAssignTPMSToVehicle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemindersDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReminderDetails;

  private final SharedSQLiteStatement __preparedStmtOfVehicleSynced;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicleDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteVehicle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTagConfigurationMappingSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReminderDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTpmsProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQrCodes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleUsingServerID;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicleServerID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTyreDetectionEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleRefuelings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleReminders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleExpenses;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserVehicleMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserTPMSProductMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHudSyncFirmwareStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOverSpeedtoLocal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicleImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicleOdometerReading;

  private final SharedSQLiteStatement __preparedStmtOfOnUnitChangeUpdateHudStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGlobalConfigurationStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHudSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetNotificationVehicle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetSelectedVehicle;

  public CalvenexDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleType = new EntityInsertionAdapter<VehicleType>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `vehicle_types` (`id`,`vehicleID`,`vehicleType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VehicleType entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleID);
        }
        if (entity.vehicleType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.vehicleType);
        }
      }
    };
    this.__insertionAdapterOfTagQRCode = new EntityInsertionAdapter<TagQRCode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `qr_code` (`id`,`code`,`tpms_product_code`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagQRCode entity) {
        statement.bindLong(1, entity.getId());
        if (entity.code == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.code);
        }
        if (entity.tpmsProductCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tpmsProductCode);
        }
      }
    };
    this.__insertionAdapterOfUserQRCodeMapping = new EntityInsertionAdapter<UserQRCodeMapping>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_qr_code_mapping` (`id`,`user_id`,`tpms_product_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserQRCodeMapping entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserID());
        if (entity.tpmsProductID == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tpmsProductID);
        }
      }
    };
    this.__insertionAdapterOfTpmsProduct = new EntityInsertionAdapter<TpmsProduct>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tpms_product` (`product_id`,`product_code`,`product_type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TpmsProduct entity) {
        if (entity.productId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.productId);
        }
        if (entity.productCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.productCode);
        }
        statement.bindLong(3, entity.getProductType());
      }
    };
    this.__insertionAdapterOfExpenseDetails = new EntityInsertionAdapter<ExpenseDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `expenses_details` (`id`,`serverID`,`expenseNote`,`amountValue`,`expenseDate`,`odometerValue`,`vehicleRegNo`,`expenseType`,`expenseTypeId`,`expenseReason`,`expenseReasonId`,`synced_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExpenseDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getServerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerID());
        }
        if (entity.expensesNote == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.expensesNote);
        }
        if (entity.amountValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.amountValue);
        }
        if (entity.expensesDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.expensesDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.odometerValue);
        }
        if (entity.vehicleRegNo == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.vehicleRegNo);
        }
        if (entity.expensesType == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.expensesType);
        }
        statement.bindLong(9, entity.getExpensesTypeId());
        if (entity.expensesReason == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.expensesReason);
        }
        statement.bindLong(11, entity.getExpensesReasonId());
        statement.bindLong(12, entity.getSyncStatus());
      }
    };
    this.__insertionAdapterOfServicesDetails = new EntityInsertionAdapter<ServicesDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `services_details` (`id`,`vehicleRegNo`,`serviceDate`,`odometerValue`,`amountValue`,`serviceType`,`serviceNote`,`synced_status`,`serverID`,`serviceTypeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServicesDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.serviceDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.odometerValue);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.serviceType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.serviceType);
        }
        if (entity.serviceNote == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.serviceNote);
        }
        statement.bindLong(8, entity.getSyncStatus());
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getServiceTypeId());
      }
    };
    this.__insertionAdapterOfRefuelDetails = new EntityInsertionAdapter<RefuelDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `refuel_details` (`id`,`vehicleRegNo`,`odometerValue`,`refuelDate`,`amountValue`,`refuelType`,`refuelReason`,`refuelNote`,`serverID`,`refuelTypeId`,`refuelReasonId`,`synced_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RefuelDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.odometerValue);
        }
        if (entity.refuelDate == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.refuelDate);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.refuelType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.refuelType);
        }
        if (entity.refuelReason == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.refuelReason);
        }
        if (entity.refuelNote == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.refuelNote);
        }
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getRefuelTypeId());
        statement.bindLong(11, entity.getRefuelReasonId());
        statement.bindLong(12, entity.getSyncStatus());
      }
    };
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `vehicles` (`id`,`manufacturer_name`,`manufacturer_id`,`vehicle_type_id`,`vehicle_type`,`model_id`,`vehicle_model_no`,`server_vehicle_id`,`recommended_Pressure`,`registration_no`,`name`,`delete_status`,`synced_status`,`share_status`,`smarttyre_vehicle_status`,`global_configuration_status`,`hud_sync_status`,`connected_status`,`odometer_reading`,`is_favorite`,`is_widget_selected`,`is_notification_selected`,`image_path`,`distance_travelled`,`odometer_update_timestamp`,`tread_depth_unit`,`tpms_product_code`,`connected_device_id`,`connected_device_mac_id`,`connected_kit_type`,`device_type`,`over_speed`,`hud_sync_source`,`hud_firmware_version`,`purchase_type`,`hud_hardware_version`,`hud_interval`,`buzzer_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Vehicle entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getManufacturerName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getManufacturerName());
        }
        if (entity.getManufacturerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getManufacturerId());
        }
        if (entity.getVehicleTypeID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleTypeID());
        }
        if (entity.getVehicleType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVehicleType());
        }
        if (entity.getModelId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getModelId());
        }
        if (entity.getVehicleModelNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVehicleModelNo());
        }
        if (entity.getServerVehicleID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getServerVehicleID());
        }
        statement.bindLong(9, entity.getRecommendedPressure());
        if (entity.registrationNo == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.registrationNo);
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1 = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindLong(14, entity.getShareStatus());
        final int _tmp_2 = entity.getSmartTyreVehicleStatus() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.getGlobalConfigurationStatus() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        final int _tmp_4 = entity.getHudSyncStatus() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        final int _tmp_5 = entity.getConnectedStatus() ? 1 : 0;
        statement.bindLong(18, _tmp_5);
        statement.bindLong(19, entity.getOdometerReading());
        final int _tmp_6 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final int _tmp_7 = entity.isWidgetSelected() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        final int _tmp_8 = entity.isWidgetNotificationSelected() ? 1 : 0;
        statement.bindLong(22, _tmp_8);
        if (entity.getVehicleImage() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getVehicleImage());
        }
        statement.bindLong(24, entity.getDistanceTravelled());
        if (entity.getOdometerUpdateTimestamp() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getOdometerUpdateTimestamp());
        }
        if (entity.getTreadDepthUnit() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTreadDepthUnit());
        }
        if (entity.getTpmsProductCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getTpmsProductCode());
        }
        if (entity.getConnectedDeviceId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getConnectedDeviceId());
        }
        if (entity.getDeviceMacId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getDeviceMacId());
        }
        if (entity.getConnectedKitType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getConnectedKitType());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getDeviceType());
        }
        statement.bindLong(32, entity.getOverSpeed());
        if (entity.getHudSyncSource() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getHudSyncSource());
        }
        if (entity.getHudFirmwareVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getHudFirmwareVersion());
        }
        if (entity.getPurchaseType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getPurchaseType());
        }
        if (entity.getHudHardwareVersion() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getHudHardwareVersion());
        }
        statement.bindLong(37, entity.getHudInterval());
        final int _tmp_9 = entity.getBuzzerStatus() ? 1 : 0;
        statement.bindLong(38, _tmp_9);
      }
    };
    this.__insertionAdapterOfTagConfigurationData = new EntityInsertionAdapter<TagConfigurationData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tag_configurations_data` (`configuration_id`,`mapping_id`,`tag_id`,`tyre_id`,`high_temperature`,`make`,`model`,`high_pressure`,`low_pressure`,`recommended_pressure`,`tyre_type`,`tpms_product_server_id`,`tag_details`,`tag_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagConfigurationData entity) {
        statement.bindLong(1, entity.getConfigurationID());
        statement.bindLong(2, entity.getMappingID());
        if (entity.tagID == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tagID);
        }
        if (entity.getTyreID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTyreID());
        }
        statement.bindLong(5, entity.getHighTemperature());
        if (entity.getMake() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getModel());
        }
        statement.bindLong(8, entity.getHighPressure());
        statement.bindLong(9, entity.getLowPressure());
        statement.bindLong(10, entity.getRecommendedPressure());
        if (entity.getTyreType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTyreType());
        }
        if (entity.getTpmsProductServerId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTpmsProductServerId());
        }
        final int _tmp = entity.getTagDetails() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getTagType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTagType());
        }
      }
    };
    this.__insertionAdapterOfTagConfigurationMapping = new EntityInsertionAdapter<TagConfigurationMapping>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tag_configurations_mapping` (`id`,`tyre_position`,`tag_configuration_id`,`vehicle_registration_no`,`synced_status`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagConfigurationMapping entity) {
        statement.bindLong(1, entity.getId());
        if (entity.tyrePosition == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.tyrePosition);
        }
        statement.bindLong(3, entity.getTagConfigurationID());
        if (entity.vehicleRegistrationNo == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.vehicleRegistrationNo);
        }
        final int _tmp = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfConversionUnit = new EntityInsertionAdapter<ConversionUnit>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `conversion_unit` (`id`,`temperature_unit`,`pressure_unit`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConversionUnit entity) {
        statement.bindLong(1, entity.getId());
        if (entity.temperature_unit == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.temperature_unit);
        }
        if (entity.pressure_unit == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.pressure_unit);
        }
      }
    };
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `alerts` (`id`,`notification_server_id`,`tag_id`,`vehicle_reg_no`,`is_viewed`,`tyre_position`,`msg`,`timeStamp`,`updateTimeStamp`,`alert_type`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Alert entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNotificationServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNotificationServerId());
        }
        if (entity.getTagID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTagID());
        }
        if (entity.getVehicleRegNo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleRegNo());
        }
        final int _tmp = entity.isViewed() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getTyrePosition() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTyrePosition());
        }
        if (entity.getAlertMsg() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlertMsg());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimeStamp());
        }
        if (entity.getUpdateTimeStamp() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUpdateTimeStamp());
        }
        statement.bindLong(10, entity.getAlertType());
        statement.bindLong(11, entity.getUserId());
      }
    };
    this.__insertionAdapterOfBleScanningData = new EntityInsertionAdapter<BleScanningData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ble_scanning_data` (`id`,`registration_no`,`vehicleServerId`,`pressure0`,`pressure1`,`pressure2`,`pressure3`,`pressure4`,`time_stamp`,`temperature0`,`temperature1`,`temperature2`,`temperature3`,`temperature4`,`battery0`,`battery1`,`battery2`,`battery3`,`battery4`,`event0`,`event1`,`event2`,`event3`,`event4`,`vehicleType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BleScanningData entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRegistration_no() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegistration_no());
        }
        if (entity.getVehicleServerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVehicleServerId());
        }
        if (entity.getPressure0() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPressure0());
        }
        if (entity.getPressure1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPressure1());
        }
        if (entity.getPressure2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPressure2());
        }
        if (entity.getPressure3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPressure3());
        }
        if (entity.getPressure4() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPressure4());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeStamp());
        }
        if (entity.getTemperature0() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTemperature0());
        }
        if (entity.getTemperature1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTemperature1());
        }
        if (entity.getTemperature2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTemperature2());
        }
        if (entity.getTemperature3() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTemperature3());
        }
        if (entity.getTemperature4() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTemperature4());
        }
        if (entity.getBattery0() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBattery0());
        }
        if (entity.getBattery1() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBattery1());
        }
        if (entity.getBattery2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBattery2());
        }
        if (entity.getBattery3() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBattery3());
        }
        if (entity.getBattery4() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBattery4());
        }
        if (entity.getEvent0() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEvent0());
        }
        if (entity.getEvent1() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEvent1());
        }
        if (entity.getEvent2() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getEvent2());
        }
        if (entity.getEvent3() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEvent3());
        }
        if (entity.getEvent4() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getEvent4());
        }
        if (entity.getVehicleType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getVehicleType());
        }
      }
    };
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `user` (`id`,`email`,`mobile`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        statement.bindLong(1, entity.getId());
        if (entity.email == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.email);
        }
        statement.bindLong(3, entity.getMobile());
      }
    };
    this.__insertionAdapterOfTreadDepth = new EntityInsertionAdapter<TreadDepth>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tread_depth` (`id`,`tag_status`,`vehicle_registration_no`,`tyre_id`,`tyre_position`,`tread_depth_t1`,`tread_depth_t2`,`tread_depth_t3`,`odometer_reading`,`date_time`,`pressure`,`temperature`,`temperCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TreadDepth entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTagStatus());
        if (entity.vehicleRegistrationNo == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.vehicleRegistrationNo);
        }
        if (entity.tyreID == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.tyreID);
        }
        if (entity.tyrePosition == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.tyrePosition);
        }
        if (entity.getTreadDepthT1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTreadDepthT1());
        }
        if (entity.getTreadDepthT2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTreadDepthT2());
        }
        if (entity.getTreadDepthT3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTreadDepthT3());
        }
        statement.bindLong(9, entity.getOdometerReading());
        if (entity.getDateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDateTime());
        }
        if (entity.getPressure() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPressure());
        }
        if (entity.getTemperature() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTemperature());
        }
        if (entity.getTemperCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTemperCount());
        }
      }
    };
    this.__insertionAdapterOfGlobalConfiguration = new EntityInsertionAdapter<GlobalConfiguration>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `global_configurations` (`id`,`vehicle_registration_no`,`required_pressure`,`high_pressure`,`low_pressure`,`high_temperature`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalConfiguration entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegistrationNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegistrationNo);
        }
        statement.bindLong(3, entity.getRequiredPressure());
        statement.bindLong(4, entity.getHighPressure());
        statement.bindLong(5, entity.getLowPressure());
        statement.bindLong(6, entity.getHighTemperature());
      }
    };
    this.__insertionAdapterOfRotation = new EntityInsertionAdapter<Rotation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `rotations` (`id`,`vehicle_reg_no`,`odometer_reading`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Rotation entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getVehicleRegNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVehicleRegNo());
        }
        statement.bindLong(3, entity.getOdometerReading());
        if (entity.getTimeStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeStamp());
        }
      }
    };
    this.__insertionAdapterOfUserVehiclesMapping = new EntityInsertionAdapter<UserVehiclesMapping>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `user_vehicle_mapping` (`id`,`user_id`,`vehicle_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserVehiclesMapping entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.userID);
        statement.bindLong(3, entity.vehicleID);
      }
    };
    this.__insertionAdapterOfReminderDetails = new EntityInsertionAdapter<ReminderDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `reminder_details` (`id`,`vehicleRegNo`,`reminder_type`,`reminder_type_id`,`reminder_subtype`,`reminder_subtype_id`,`remember_by`,`remember_by_id`,`reminder_date`,`odomter_value`,`reminder_note`,`synced_status`,`is_reminder_fired`,`serverID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.getReminderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReminderType());
        }
        statement.bindLong(4, entity.getReminderTypeId());
        if (entity.getReminderSubType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReminderSubType());
        }
        statement.bindLong(6, entity.getReminderSubTypeId());
        if (entity.rememberBy == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.rememberBy);
        }
        statement.bindLong(8, entity.getRememberById());
        if (entity.reminderDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.reminderDate);
        }
        if (entity.getOdometerValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOdometerValue());
        }
        if (entity.reminderNote == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.reminderNote);
        }
        statement.bindLong(12, entity.getSyncStatus());
        final int _tmp = entity.isReminderNotificationFired() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getServerID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getServerID());
        }
      }
    };
    this.__insertionAdapterOfReminderAlarm = new EntityInsertionAdapter<ReminderAlarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `reminder_alarm` (`id`,`reminderID`,`isFired`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ReminderAlarm entity) {
        statement.bindLong(1, entity.id);
        if (entity.reminderID == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.reminderID);
        }
        final int _tmp = entity.isFired ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfUserVehiclesMapping_1 = new EntityInsertionAdapter<UserVehiclesMapping>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_vehicle_mapping` (`id`,`user_id`,`vehicle_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserVehiclesMapping entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.userID);
        statement.bindLong(3, entity.vehicleID);
      }
    };
    this.__insertionAdapterOfTyreDetectionEvent = new EntityInsertionAdapter<TyreDetectionEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `tyre_detection_event` (`id`,`tag_id`,`sensor_data`,`time_stamp`,`last_low_pressure_time_stamp`,`last_high_pressure_time_stamp`,`last_high_temperature_time_stamp`,`tpms_data_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TyreDetectionEvent entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTagID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTagID());
        }
        if (entity.getSensorData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSensorData());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeStamp());
        }
        if (entity.getLastLowPressureTimeStamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastLowPressureTimeStamp());
        }
        if (entity.getLastHighPressureTimeStamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastHighPressureTimeStamp());
        }
        if (entity.getLastHighTemperatureTimeStamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastHighTemperatureTimeStamp());
        }
        statement.bindLong(8, entity.getDataType());
      }
    };
    this.__deletionAdapterOfReminderAlarm = new EntityDeletionOrUpdateAdapter<ReminderAlarm>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `reminder_alarm` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ReminderAlarm entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfExpenseDetails = new EntityDeletionOrUpdateAdapter<ExpenseDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `expenses_details` SET `id` = ?,`serverID` = ?,`expenseNote` = ?,`amountValue` = ?,`expenseDate` = ?,`odometerValue` = ?,`vehicleRegNo` = ?,`expenseType` = ?,`expenseTypeId` = ?,`expenseReason` = ?,`expenseReasonId` = ?,`synced_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExpenseDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getServerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerID());
        }
        if (entity.expensesNote == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.expensesNote);
        }
        if (entity.amountValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.amountValue);
        }
        if (entity.expensesDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.expensesDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.odometerValue);
        }
        if (entity.vehicleRegNo == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.vehicleRegNo);
        }
        if (entity.expensesType == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.expensesType);
        }
        statement.bindLong(9, entity.getExpensesTypeId());
        if (entity.expensesReason == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.expensesReason);
        }
        statement.bindLong(11, entity.getExpensesReasonId());
        statement.bindLong(12, entity.getSyncStatus());
        statement.bindLong(13, entity.getId());
      }
    };
    this.__updateAdapterOfServicesDetails = new EntityDeletionOrUpdateAdapter<ServicesDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `services_details` SET `id` = ?,`vehicleRegNo` = ?,`serviceDate` = ?,`odometerValue` = ?,`amountValue` = ?,`serviceType` = ?,`serviceNote` = ?,`synced_status` = ?,`serverID` = ?,`serviceTypeId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServicesDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.serviceDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.odometerValue);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.serviceType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.serviceType);
        }
        if (entity.serviceNote == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.serviceNote);
        }
        statement.bindLong(8, entity.getSyncStatus());
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getServiceTypeId());
        statement.bindLong(11, entity.getId());
      }
    };
    this.__updateAdapterOfRefuelDetails = new EntityDeletionOrUpdateAdapter<RefuelDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `refuel_details` SET `id` = ?,`vehicleRegNo` = ?,`odometerValue` = ?,`refuelDate` = ?,`amountValue` = ?,`refuelType` = ?,`refuelReason` = ?,`refuelNote` = ?,`serverID` = ?,`refuelTypeId` = ?,`refuelReasonId` = ?,`synced_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RefuelDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.odometerValue);
        }
        if (entity.refuelDate == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.refuelDate);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.refuelType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.refuelType);
        }
        if (entity.refuelReason == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.refuelReason);
        }
        if (entity.refuelNote == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.refuelNote);
        }
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getRefuelTypeId());
        statement.bindLong(11, entity.getRefuelReasonId());
        statement.bindLong(12, entity.getSyncStatus());
        statement.bindLong(13, entity.getId());
      }
    };
    this.__updateAdapterOfTagConfigurationData = new EntityDeletionOrUpdateAdapter<TagConfigurationData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tag_configurations_data` SET `configuration_id` = ?,`mapping_id` = ?,`tag_id` = ?,`tyre_id` = ?,`high_temperature` = ?,`make` = ?,`model` = ?,`high_pressure` = ?,`low_pressure` = ?,`recommended_pressure` = ?,`tyre_type` = ?,`tpms_product_server_id` = ?,`tag_details` = ?,`tag_type` = ? WHERE `configuration_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagConfigurationData entity) {
        statement.bindLong(1, entity.getConfigurationID());
        statement.bindLong(2, entity.getMappingID());
        if (entity.tagID == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tagID);
        }
        if (entity.getTyreID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTyreID());
        }
        statement.bindLong(5, entity.getHighTemperature());
        if (entity.getMake() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getModel());
        }
        statement.bindLong(8, entity.getHighPressure());
        statement.bindLong(9, entity.getLowPressure());
        statement.bindLong(10, entity.getRecommendedPressure());
        if (entity.getTyreType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTyreType());
        }
        if (entity.getTpmsProductServerId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTpmsProductServerId());
        }
        final int _tmp = entity.getTagDetails() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getTagType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTagType());
        }
        statement.bindLong(15, entity.getConfigurationID());
      }
    };
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `alerts` SET `id` = ?,`notification_server_id` = ?,`tag_id` = ?,`vehicle_reg_no` = ?,`is_viewed` = ?,`tyre_position` = ?,`msg` = ?,`timeStamp` = ?,`updateTimeStamp` = ?,`alert_type` = ?,`user_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Alert entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNotificationServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNotificationServerId());
        }
        if (entity.getTagID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTagID());
        }
        if (entity.getVehicleRegNo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleRegNo());
        }
        final int _tmp = entity.isViewed() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getTyrePosition() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTyrePosition());
        }
        if (entity.getAlertMsg() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlertMsg());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimeStamp());
        }
        if (entity.getUpdateTimeStamp() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUpdateTimeStamp());
        }
        statement.bindLong(10, entity.getAlertType());
        statement.bindLong(11, entity.getUserId());
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `vehicles` SET `id` = ?,`manufacturer_name` = ?,`manufacturer_id` = ?,`vehicle_type_id` = ?,`vehicle_type` = ?,`model_id` = ?,`vehicle_model_no` = ?,`server_vehicle_id` = ?,`recommended_Pressure` = ?,`registration_no` = ?,`name` = ?,`delete_status` = ?,`synced_status` = ?,`share_status` = ?,`smarttyre_vehicle_status` = ?,`global_configuration_status` = ?,`hud_sync_status` = ?,`connected_status` = ?,`odometer_reading` = ?,`is_favorite` = ?,`is_widget_selected` = ?,`is_notification_selected` = ?,`image_path` = ?,`distance_travelled` = ?,`odometer_update_timestamp` = ?,`tread_depth_unit` = ?,`tpms_product_code` = ?,`connected_device_id` = ?,`connected_device_mac_id` = ?,`connected_kit_type` = ?,`device_type` = ?,`over_speed` = ?,`hud_sync_source` = ?,`hud_firmware_version` = ?,`purchase_type` = ?,`hud_hardware_version` = ?,`hud_interval` = ?,`buzzer_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Vehicle entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getManufacturerName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getManufacturerName());
        }
        if (entity.getManufacturerId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getManufacturerId());
        }
        if (entity.getVehicleTypeID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleTypeID());
        }
        if (entity.getVehicleType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVehicleType());
        }
        if (entity.getModelId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getModelId());
        }
        if (entity.getVehicleModelNo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVehicleModelNo());
        }
        if (entity.getServerVehicleID() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getServerVehicleID());
        }
        statement.bindLong(9, entity.getRecommendedPressure());
        if (entity.registrationNo == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.registrationNo);
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1 = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindLong(14, entity.getShareStatus());
        final int _tmp_2 = entity.getSmartTyreVehicleStatus() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.getGlobalConfigurationStatus() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        final int _tmp_4 = entity.getHudSyncStatus() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        final int _tmp_5 = entity.getConnectedStatus() ? 1 : 0;
        statement.bindLong(18, _tmp_5);
        statement.bindLong(19, entity.getOdometerReading());
        final int _tmp_6 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final int _tmp_7 = entity.isWidgetSelected() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        final int _tmp_8 = entity.isWidgetNotificationSelected() ? 1 : 0;
        statement.bindLong(22, _tmp_8);
        if (entity.getVehicleImage() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getVehicleImage());
        }
        statement.bindLong(24, entity.getDistanceTravelled());
        if (entity.getOdometerUpdateTimestamp() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getOdometerUpdateTimestamp());
        }
        if (entity.getTreadDepthUnit() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTreadDepthUnit());
        }
        if (entity.getTpmsProductCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getTpmsProductCode());
        }
        if (entity.getConnectedDeviceId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getConnectedDeviceId());
        }
        if (entity.getDeviceMacId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getDeviceMacId());
        }
        if (entity.getConnectedKitType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getConnectedKitType());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getDeviceType());
        }
        statement.bindLong(32, entity.getOverSpeed());
        if (entity.getHudSyncSource() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getHudSyncSource());
        }
        if (entity.getHudFirmwareVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getHudFirmwareVersion());
        }
        if (entity.getPurchaseType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getPurchaseType());
        }
        if (entity.getHudHardwareVersion() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getHudHardwareVersion());
        }
        statement.bindLong(37, entity.getHudInterval());
        final int _tmp_9 = entity.getBuzzerStatus() ? 1 : 0;
        statement.bindLong(38, _tmp_9);
        statement.bindLong(39, entity.getId());
      }
    };
    this.__updateAdapterOfTagConfigurationMapping = new EntityDeletionOrUpdateAdapter<TagConfigurationMapping>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tag_configurations_mapping` SET `id` = ?,`tyre_position` = ?,`tag_configuration_id` = ?,`vehicle_registration_no` = ?,`synced_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagConfigurationMapping entity) {
        statement.bindLong(1, entity.getId());
        if (entity.tyrePosition == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.tyrePosition);
        }
        statement.bindLong(3, entity.getTagConfigurationID());
        if (entity.vehicleRegistrationNo == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.vehicleRegistrationNo);
        }
        final int _tmp = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getId());
      }
    };
    this.__updateAdapterOfRotation = new EntityDeletionOrUpdateAdapter<Rotation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `rotations` SET `id` = ?,`vehicle_reg_no` = ?,`odometer_reading` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Rotation entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getVehicleRegNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVehicleRegNo());
        }
        statement.bindLong(3, entity.getOdometerReading());
        if (entity.getTimeStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeStamp());
        }
        statement.bindLong(5, entity.getId());
      }
    };
    this.__updateAdapterOfGlobalConfiguration = new EntityDeletionOrUpdateAdapter<GlobalConfiguration>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `global_configurations` SET `id` = ?,`vehicle_registration_no` = ?,`required_pressure` = ?,`high_pressure` = ?,`low_pressure` = ?,`high_temperature` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalConfiguration entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegistrationNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegistrationNo);
        }
        statement.bindLong(3, entity.getRequiredPressure());
        statement.bindLong(4, entity.getHighPressure());
        statement.bindLong(5, entity.getLowPressure());
        statement.bindLong(6, entity.getHighTemperature());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__updateAdapterOfReminderDetails = new EntityDeletionOrUpdateAdapter<ReminderDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `reminder_details` SET `id` = ?,`vehicleRegNo` = ?,`reminder_type` = ?,`reminder_type_id` = ?,`reminder_subtype` = ?,`reminder_subtype_id` = ?,`remember_by` = ?,`remember_by_id` = ?,`reminder_date` = ?,`odomter_value` = ?,`reminder_note` = ?,`synced_status` = ?,`is_reminder_fired` = ?,`serverID` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.getReminderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReminderType());
        }
        statement.bindLong(4, entity.getReminderTypeId());
        if (entity.getReminderSubType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReminderSubType());
        }
        statement.bindLong(6, entity.getReminderSubTypeId());
        if (entity.rememberBy == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.rememberBy);
        }
        statement.bindLong(8, entity.getRememberById());
        if (entity.reminderDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.reminderDate);
        }
        if (entity.getOdometerValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOdometerValue());
        }
        if (entity.reminderNote == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.reminderNote);
        }
        statement.bindLong(12, entity.getSyncStatus());
        final int _tmp = entity.isReminderNotificationFired() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getServerID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getServerID());
        }
        statement.bindLong(15, entity.getId());
      }
    };
    this.__updateAdapterOfTyreDetectionEvent = new EntityDeletionOrUpdateAdapter<TyreDetectionEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `tyre_detection_event` SET `id` = ?,`tag_id` = ?,`sensor_data` = ?,`time_stamp` = ?,`last_low_pressure_time_stamp` = ?,`last_high_pressure_time_stamp` = ?,`last_high_temperature_time_stamp` = ?,`tpms_data_type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TyreDetectionEvent entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTagID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTagID());
        }
        if (entity.getSensorData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSensorData());
        }
        if (entity.getTimeStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeStamp());
        }
        if (entity.getLastLowPressureTimeStamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastLowPressureTimeStamp());
        }
        if (entity.getLastHighPressureTimeStamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastHighPressureTimeStamp());
        }
        if (entity.getLastHighTemperatureTimeStamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastHighTemperatureTimeStamp());
        }
        statement.bindLong(8, entity.getDataType());
        statement.bindLong(9, entity.getId());
      }
    };
    this.__updateAdapterOfExpenseDetails_1 = new EntityDeletionOrUpdateAdapter<ExpenseDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `expenses_details` SET `id` = ?,`serverID` = ?,`expenseNote` = ?,`amountValue` = ?,`expenseDate` = ?,`odometerValue` = ?,`vehicleRegNo` = ?,`expenseType` = ?,`expenseTypeId` = ?,`expenseReason` = ?,`expenseReasonId` = ?,`synced_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExpenseDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getServerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerID());
        }
        if (entity.expensesNote == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.expensesNote);
        }
        if (entity.amountValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.amountValue);
        }
        if (entity.expensesDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.expensesDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.odometerValue);
        }
        if (entity.vehicleRegNo == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.vehicleRegNo);
        }
        if (entity.expensesType == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.expensesType);
        }
        statement.bindLong(9, entity.getExpensesTypeId());
        if (entity.expensesReason == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.expensesReason);
        }
        statement.bindLong(11, entity.getExpensesReasonId());
        statement.bindLong(12, entity.getSyncStatus());
        statement.bindLong(13, entity.getId());
      }
    };
    this.__updateAdapterOfServicesDetails_1 = new EntityDeletionOrUpdateAdapter<ServicesDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `services_details` SET `id` = ?,`vehicleRegNo` = ?,`serviceDate` = ?,`odometerValue` = ?,`amountValue` = ?,`serviceType` = ?,`serviceNote` = ?,`synced_status` = ?,`serverID` = ?,`serviceTypeId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServicesDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.serviceDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceDate);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.odometerValue);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.serviceType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.serviceType);
        }
        if (entity.serviceNote == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.serviceNote);
        }
        statement.bindLong(8, entity.getSyncStatus());
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getServiceTypeId());
        statement.bindLong(11, entity.getId());
      }
    };
    this.__updateAdapterOfReminderDetails_1 = new EntityDeletionOrUpdateAdapter<ReminderDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `reminder_details` SET `id` = ?,`vehicleRegNo` = ?,`reminder_type` = ?,`reminder_type_id` = ?,`reminder_subtype` = ?,`reminder_subtype_id` = ?,`remember_by` = ?,`remember_by_id` = ?,`reminder_date` = ?,`odomter_value` = ?,`reminder_note` = ?,`synced_status` = ?,`is_reminder_fired` = ?,`serverID` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.getReminderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReminderType());
        }
        statement.bindLong(4, entity.getReminderTypeId());
        if (entity.getReminderSubType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReminderSubType());
        }
        statement.bindLong(6, entity.getReminderSubTypeId());
        if (entity.rememberBy == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.rememberBy);
        }
        statement.bindLong(8, entity.getRememberById());
        if (entity.reminderDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.reminderDate);
        }
        if (entity.getOdometerValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOdometerValue());
        }
        if (entity.reminderNote == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.reminderNote);
        }
        statement.bindLong(12, entity.getSyncStatus());
        final int _tmp = entity.isReminderNotificationFired() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getServerID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getServerID());
        }
        statement.bindLong(15, entity.getId());
      }
    };
    this.__updateAdapterOfRefuelDetails_1 = new EntityDeletionOrUpdateAdapter<RefuelDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `refuel_details` SET `id` = ?,`vehicleRegNo` = ?,`odometerValue` = ?,`refuelDate` = ?,`amountValue` = ?,`refuelType` = ?,`refuelReason` = ?,`refuelNote` = ?,`serverID` = ?,`refuelTypeId` = ?,`refuelReasonId` = ?,`synced_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RefuelDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.vehicleRegNo == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.vehicleRegNo);
        }
        if (entity.odometerValue == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.odometerValue);
        }
        if (entity.refuelDate == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.refuelDate);
        }
        if (entity.amountValue == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.amountValue);
        }
        if (entity.refuelType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.refuelType);
        }
        if (entity.refuelReason == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.refuelReason);
        }
        if (entity.refuelNote == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.refuelNote);
        }
        if (entity.getServerID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerID());
        }
        statement.bindLong(10, entity.getRefuelTypeId());
        statement.bindLong(11, entity.getRefuelReasonId());
        statement.bindLong(12, entity.getSyncStatus());
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteExpenseDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM expenses_details WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExpenseDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE expenses_details SET  synced_status = 3 WHERE id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRefuelingDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM refuel_details WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRefuelingDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE refuel_details SET  synced_status = 3 WHERE id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteServicesDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM services_details WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServicesDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE services_details SET  synced_status = 3 WHERE id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTyreConfigurationMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM  tag_configurations_data WHERE configuration_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTyreConfiguration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM  tag_configurations_mapping WHERE tag_configuration_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfConfigurationSyncd = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update tag_configurations_mapping set synced_status = 1 where vehicle_registration_no = ? and tyre_position = ?";
        return _query;
      }
    };
    this.__preparedStmtOfVehiclesConfigurationsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update tag_configurations_mapping set synced_status = 1 where tag_configuration_id in (select tag_configurations_data.configuration_id from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n"
                + "             inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n"
                + "             left join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n"
                + "            where user_vehicle_mapping.user_id = ?) and synced_status = 0";
        return _query;
      }
    };
    this.__preparedStmtOfVehiclesSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update vehicles set synced_status = 1 where registration_no in (select registration_no from vehicles INNER JOIN user_vehicle_mapping ON\n"
                + "            vehicles.id = user_vehicle_mapping.vehicle_id \n"
                + "            WHERE user_vehicle_mapping.user_id = ?) and synced_status = 0";
        return _query;
      }
    };
    this.__preparedStmtOfAssignConnectedToVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  connected_device_id = ?, connected_status = ?,device_type =?,connected_kit_type =?,connected_device_mac_id=?,hud_sync_status=?,hud_sync_source=? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignTPMSToVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  tpms_product_code = ?, smarttyre_vehicle_status =? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemindersDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE reminder_details SET  synced_status = 3 WHERE id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReminderDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminder_details WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfVehicleSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update vehicles set synced_status = 1 where registration_no = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVehicleDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  delete_status = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  is_favorite = ?, synced_status = 0 WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTagConfigurationMappingSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update tag_configurations_mapping set synced_status = 0 where tag_configuration_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM vehicles where exists (select * from user_vehicle_mapping where user_vehicle_mapping.user_id = ? and user_vehicle_mapping.vehicle_id = vehicles.id)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReminderDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminder_details WHERE synced_status == 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM vehicles where registration_no = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTpmsProducts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM  tpms_product";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQrCodes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE  FROM  qr_code";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleUsingServerID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM vehicles where server_vehicle_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVehicleServerID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  server_vehicle_id = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTyreDetectionEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM tyre_detection_event where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleRefuelings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM refuel_details where refuel_details.vehicleRegNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleServices = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM services_details where services_details.vehicleRegNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleReminders = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM reminder_details where reminder_details.vehicleRegNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleExpenses = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM expenses_details where expenses_details.vehicleRegNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserVehicleMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_vehicle_mapping SET  user_id = ? WHERE vehicle_id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserTPMSProductMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_qr_code_mapping SET  user_id = ? WHERE tpms_product_id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHudSyncFirmwareStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  hud_sync_status = ? , hud_sync_source =? ,hud_firmware_version =?, hud_hardware_version= ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOverSpeedtoLocal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  over_speed = ?, hud_interval = ?, synced_status = ?,buzzer_status = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVehicleImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  image_path = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVehicleOdometerReading = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  odometer_reading = ?, odometer_update_timestamp = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnUnitChangeUpdateHudStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  hud_sync_status = ? , hud_sync_source =? WHERE device_type  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGlobalConfigurationStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  global_configuration_status = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHudSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  hud_sync_status = ? , hud_sync_source =? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWidgetNotificationVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  is_notification_selected = ? WHERE registration_no  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWidgetSelectedVehicle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vehicles SET  is_widget_selected = ? WHERE registration_no  = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertVehicleTypes(final List<VehicleType> vehicleTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleType.insert(vehicleTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertQrCodes(final List<TagQRCode> qRCodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTagQRCode.insertAndReturnIdsList(qRCodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertQrCodesMapping(final List<UserQRCodeMapping> qRCodesMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUserQRCodeMapping.insertAndReturnIdsList(qRCodesMapping);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertTpmsProducts(final List<TpmsProduct> tpmsProducts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTpmsProduct.insertAndReturnIdsList(tpmsProducts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTpmsProduct(final TpmsProduct tpmsProduct) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTpmsProduct.insertAndReturnId(tpmsProduct);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertExpenseDetails(final ExpenseDetails expenseDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfExpenseDetails.insertAndReturnId(expenseDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertServicesDetails(final ServicesDetails servicesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfServicesDetails.insertAndReturnId(servicesDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertServicesDetails(final List<ServicesDetails> servicesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfServicesDetails.insertAndReturnIdsList(servicesDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRefuelDetails(final RefuelDetails refuelDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRefuelDetails.insertAndReturnId(refuelDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertRefuelsDetails(final List<RefuelDetails> refuelsDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRefuelDetails.insertAndReturnIdsList(refuelsDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertExpensesDetails(final List<ExpenseDetails> expensesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfExpenseDetails.insertAndReturnIdsList(expensesDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertVehicles(final List<Vehicle> vehicles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfVehicle.insertAndReturnIdsList(vehicles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TagConfigurationData tagConfigurationData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTagConfigurationData.insertAndReturnId(tagConfigurationData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TagConfigurationMapping tagConfigurationMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTagConfigurationMapping.insertAndReturnId(tagConfigurationMapping);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversionUnit conversionUnit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversionUnit.insert(conversionUnit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Alert alert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BleScanningData bleScanningData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBleScanningData.insert(bleScanningData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVehicle.insertAndReturnId(vehicle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TreadDepth treadDepth) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTreadDepth.insert(treadDepth);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final GlobalConfiguration globalConfiguration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGlobalConfiguration.insertAndReturnId(globalConfiguration);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<TreadDepth> treadDepths) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTreadDepth.insert(treadDepths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Rotation rotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRotation.insert(rotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserVehiclesMapping userVehiclesMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserVehiclesMapping.insertAndReturnId(userVehiclesMapping);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertReminderDetails(final ReminderDetails reminderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReminderDetails.insertAndReturnId(reminderDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long addReminderAlarm(final ReminderAlarm reminderAlarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReminderAlarm.insertAndReturnId(reminderAlarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addReminderAlarms(final List<ReminderAlarm> reminderAlarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfReminderAlarm.insertAndReturnIdsList(reminderAlarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRemindersDetails(final List<ReminderDetails> reminderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminderDetails.insert(reminderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertCloudAlert(final List<Alert> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfAlert.insertAndReturnIdsList(alerts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserVehicleMapping(final List<UserVehiclesMapping> userVehiclesMappings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserVehiclesMapping_1.insert(userVehiclesMappings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTyreDetectionEvent(final TyreDetectionEvent tyreDetectionEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTyreDetectionEvent.insert(tyreDetectionEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeReminderAlarms(final List<ReminderAlarm> reminderAlarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReminderAlarm.handleMultiple(reminderAlarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpense(final ExpenseDetails expenseDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExpenseDetails.handle(expenseDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServices(final ServicesDetails servicesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfServicesDetails.handle(servicesDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServices(final List<ServicesDetails> servicesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfServicesDetails.handleMultiple(servicesDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRefueling(final RefuelDetails refuelDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRefuelDetails.handle(refuelDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TagConfigurationData tagConfigurationData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTagConfigurationData.handle(tagConfigurationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Alert alert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlert.handle(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TagConfigurationMapping tagConfigurationMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTagConfigurationMapping.handle(tagConfigurationMapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Rotation rotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRotation.handle(rotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GlobalConfiguration globalConfiguration) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfGlobalConfiguration.handle(globalConfiguration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReminder(final ReminderDetails reminderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReminderDetails.handle(reminderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRefuelings(final List<RefuelDetails> refuelsDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRefuelDetails.handleMultiple(refuelsDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpenses(final List<ExpenseDetails> expensesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExpenseDetails.handleMultiple(expensesDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReminders(final List<ReminderDetails> remindersDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReminderDetails.handleMultiple(remindersDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTyreDetectionEvent(final TyreDetectionEvent storedEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTyreDetectionEvent.handle(storedEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpenseStatus(final ExpenseDetails expenseDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfExpenseDetails_1.handle(expenseDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateServicesStatus(final ServicesDetails servicesDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfServicesDetails_1.handle(servicesDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReminderStatus(final ReminderDetails reminderDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReminderDetails_1.handle(reminderDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRefuelStatus(final RefuelDetails refuelDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRefuelDetails_1.handle(refuelDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpenseDetails(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpenseDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExpenseDetails.release(_stmt);
    }
  }

  @Override
  public void updateExpenseDeleteStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpenseDeleteStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateExpenseDeleteStatus.release(_stmt);
    }
  }

  @Override
  public void deleteRefuelingDetails(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRefuelingDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRefuelingDetails.release(_stmt);
    }
  }

  @Override
  public void updateRefuelingDeleteStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRefuelingDeleteStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRefuelingDeleteStatus.release(_stmt);
    }
  }

  @Override
  public void deleteServicesDetails(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServicesDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteServicesDetails.release(_stmt);
    }
  }

  @Override
  public void updateServicesDeleteStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServicesDeleteStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateServicesDeleteStatus.release(_stmt);
    }
  }

  @Override
  public void deleteTyreConfigurationMapping(final long configurationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTyreConfigurationMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, configurationID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTyreConfigurationMapping.release(_stmt);
    }
  }

  @Override
  public void deleteTyreConfiguration(final long tagConfigurationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTyreConfiguration.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tagConfigurationID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTyreConfiguration.release(_stmt);
    }
  }

  @Override
  public void configurationSyncd(final String vehicleRegistrationNo, final String tyrePosition) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfConfigurationSyncd.acquire();
    int _argIndex = 1;
    if (vehicleRegistrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegistrationNo);
    }
    _argIndex = 2;
    if (tyrePosition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tyrePosition);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfConfigurationSyncd.release(_stmt);
    }
  }

  @Override
  public void vehiclesConfigurationsSynced(final long userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfVehiclesConfigurationsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfVehiclesConfigurationsSynced.release(_stmt);
    }
  }

  @Override
  public void vehiclesSynced(final long userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfVehiclesSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfVehiclesSynced.release(_stmt);
    }
  }

  @Override
  public void assignConnectedToVehicle(final String vehicleRegNo, final String connectedDeviceId,
      final boolean obdStatus, final String deviceType, final String connectedKitType,
      final String deviceMacId, final boolean hudSyncStatus, final String hudSyncSource) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignConnectedToVehicle.acquire();
    int _argIndex = 1;
    if (connectedDeviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, connectedDeviceId);
    }
    _argIndex = 2;
    final int _tmp = obdStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    _argIndex = 4;
    if (connectedKitType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, connectedKitType);
    }
    _argIndex = 5;
    if (deviceMacId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceMacId);
    }
    _argIndex = 6;
    final int _tmp_1 = hudSyncStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    if (hudSyncSource == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudSyncSource);
    }
    _argIndex = 8;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAssignConnectedToVehicle.release(_stmt);
    }
  }

  @Override
  public void assignTPMSToVehicle(final String vehicleRegNo, final String tpmsCode,
      final boolean smartTyreVehicleStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignTPMSToVehicle.acquire();
    int _argIndex = 1;
    if (tpmsCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tpmsCode);
    }
    _argIndex = 2;
    final int _tmp = smartTyreVehicleStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAssignTPMSToVehicle.release(_stmt);
    }
  }

  @Override
  public void updateRemindersDeleteStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemindersDeleteStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRemindersDeleteStatus.release(_stmt);
    }
  }

  @Override
  public void deleteReminderDetails(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminderDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteReminderDetails.release(_stmt);
    }
  }

  @Override
  public void vehicleSynced(final String registrationNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfVehicleSynced.acquire();
    int _argIndex = 1;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfVehicleSynced.release(_stmt);
    }
  }

  @Override
  public void updateVehicleDeleteStatus(final String registrationNo, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicleDeleteStatus.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVehicleDeleteStatus.release(_stmt);
    }
  }

  @Override
  public void updateFavoriteVehicle(final boolean status, final String registrationNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteVehicle.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavoriteVehicle.release(_stmt);
    }
  }

  @Override
  public void updateTagConfigurationMappingSyncStatus(final long configurationID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTagConfigurationMappingSyncStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, configurationID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTagConfigurationMappingSyncStatus.release(_stmt);
    }
  }

  @Override
  public void deleteVehicles(final long userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicles.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicles.release(_stmt);
    }
  }

  @Override
  public void deleteAllReminderDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReminderDetails.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllReminderDetails.release(_stmt);
    }
  }

  @Override
  public void deleteVehicle(final String registrationNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicle.acquire();
    int _argIndex = 1;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicle.release(_stmt);
    }
  }

  @Override
  public void deleteTpmsProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTpmsProducts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTpmsProducts.release(_stmt);
    }
  }

  @Override
  public void deleteQrCodes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQrCodes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteQrCodes.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleUsingServerID(final String serverID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleUsingServerID.acquire();
    int _argIndex = 1;
    if (serverID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicleUsingServerID.release(_stmt);
    }
  }

  @Override
  public void updateVehicleServerID(final String registrationNo, final String vehicleID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicleServerID.acquire();
    int _argIndex = 1;
    if (vehicleID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleID);
    }
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVehicleServerID.release(_stmt);
    }
  }

  @Override
  public void deleteTyreDetectionEvent(final long eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTyreDetectionEvent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTyreDetectionEvent.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleRefuelings(final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleRefuelings.acquire();
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicleRefuelings.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleServices(final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleServices.acquire();
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicleServices.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleReminders(final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleReminders.acquire();
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicleReminders.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleExpenses(final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleExpenses.acquire();
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVehicleExpenses.release(_stmt);
    }
  }

  @Override
  public void updateUserVehicleMapping(final long userID, final long vehicleID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserVehicleMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, vehicleID);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserVehicleMapping.release(_stmt);
    }
  }

  @Override
  public void updateUserTPMSProductMapping(final String productId, final long userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserTPMSProductMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserTPMSProductMapping.release(_stmt);
    }
  }

  @Override
  public void updateHudSyncFirmwareStatus(final boolean hudSyncStatus, final String hudSyncSource,
      final String hudFirmwareVersion, final String hudHardwareVersion, final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHudSyncFirmwareStatus.acquire();
    int _argIndex = 1;
    final int _tmp = hudSyncStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (hudSyncSource == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudSyncSource);
    }
    _argIndex = 3;
    if (hudFirmwareVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudFirmwareVersion);
    }
    _argIndex = 4;
    if (hudHardwareVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudHardwareVersion);
    }
    _argIndex = 5;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHudSyncFirmwareStatus.release(_stmt);
    }
  }

  @Override
  public void updateOverSpeedtoLocal(final String vehicleRegNo, final int overSpeed,
      final int hudInterval, final boolean synStatus, final boolean buzzerStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOverSpeedtoLocal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, overSpeed);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, hudInterval);
    _argIndex = 3;
    final int _tmp = synStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1 = buzzerStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOverSpeedtoLocal.release(_stmt);
    }
  }

  @Override
  public void updateVehicleImage(final String registrationNo, final String imagePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicleImage.acquire();
    int _argIndex = 1;
    if (imagePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imagePath);
    }
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVehicleImage.release(_stmt);
    }
  }

  @Override
  public void updateVehicleOdometerReading(final String registrationNo, final long odometerReading,
      final String currentTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicleOdometerReading.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, odometerReading);
    _argIndex = 2;
    if (currentTimeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentTimeStamp);
    }
    _argIndex = 3;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVehicleOdometerReading.release(_stmt);
    }
  }

  @Override
  public void onUnitChangeUpdateHudStatus(final boolean hudSyncStatus, final String hudSyncSource,
      final String deviceType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnUnitChangeUpdateHudStatus.acquire();
    int _argIndex = 1;
    final int _tmp = hudSyncStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (hudSyncSource == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudSyncSource);
    }
    _argIndex = 3;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfOnUnitChangeUpdateHudStatus.release(_stmt);
    }
  }

  @Override
  public void updateGlobalConfigurationStatus(final String registrationNo, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGlobalConfigurationStatus.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateGlobalConfigurationStatus.release(_stmt);
    }
  }

  @Override
  public void updateHudSyncStatus(final boolean hudSyncStatus, final String hudSyncSource,
      final String vehicleRegNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHudSyncStatus.acquire();
    int _argIndex = 1;
    final int _tmp = hudSyncStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (hudSyncSource == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hudSyncSource);
    }
    _argIndex = 3;
    if (vehicleRegNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleRegNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHudSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateWidgetNotificationVehicle(final boolean status, final String registrationNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWidgetNotificationVehicle.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWidgetNotificationVehicle.release(_stmt);
    }
  }

  @Override
  public void updateWidgetSelectedVehicle(final boolean status, final String registrationNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWidgetSelectedVehicle.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (registrationNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, registrationNo);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWidgetSelectedVehicle.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Vehicle>> getAllVehicles(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Vehicle> getAllVehiclesFromLocal(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
      final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
      final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
      final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
      final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
      final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
      final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
      final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
      final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
      final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
      final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
      final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
      final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
      final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
      final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
      final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
      final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Vehicle _item;
        _item = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpManufacturerName;
        if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
          _tmpManufacturerName = null;
        } else {
          _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
        }
        _item.setManufacturerName(_tmpManufacturerName);
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        _item.setManufacturerId(_tmpManufacturerId);
        final String _tmpVehicleTypeID;
        if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
          _tmpVehicleTypeID = null;
        } else {
          _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
        }
        _item.setVehicleTypeID(_tmpVehicleTypeID);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _item.setVehicleType(_tmpVehicleType);
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        _item.setModelId(_tmpModelId);
        final String _tmpVehicleModelNo;
        if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
          _tmpVehicleModelNo = null;
        } else {
          _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
        }
        _item.setVehicleModelNo(_tmpVehicleModelNo);
        final String _tmpServerVehicleID;
        if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
          _tmpServerVehicleID = null;
        } else {
          _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
        }
        _item.setServerVehicleID(_tmpServerVehicleID);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _item.setRecommendedPressure(_tmpRecommendedPressure);
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _item.registrationNo = null;
        } else {
          _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _item.setDeleted(_tmpIsDeleted);
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpShareStatus;
        _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
        _item.setShareStatus(_tmpShareStatus);
        final boolean _tmpSmartTyreVehicleStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
        _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
        _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
        final boolean _tmpGlobalConfigurationStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
        _tmpGlobalConfigurationStatus = _tmp_3 != 0;
        _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
        final boolean _tmpHudSyncStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
        _tmpHudSyncStatus = _tmp_4 != 0;
        _item.setHudSyncStatus(_tmpHudSyncStatus);
        final boolean _tmpConnectedStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
        _tmpConnectedStatus = _tmp_5 != 0;
        _item.setConnectedStatus(_tmpConnectedStatus);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _item.setOdometerReading(_tmpOdometerReading);
        final boolean _tmpIsFavorite;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_6 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsWidgetSelected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
        _tmpIsWidgetSelected = _tmp_7 != 0;
        _item.setWidgetSelected(_tmpIsWidgetSelected);
        final boolean _tmpIsWidgetNotificationSelected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
        _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
        _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
        final String _tmpVehicleImage;
        if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
          _tmpVehicleImage = null;
        } else {
          _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
        }
        _item.setVehicleImage(_tmpVehicleImage);
        final long _tmpDistanceTravelled;
        _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
        _item.setDistanceTravelled(_tmpDistanceTravelled);
        final String _tmpOdometerUpdateTimestamp;
        if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
          _tmpOdometerUpdateTimestamp = null;
        } else {
          _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
        }
        _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
        final String _tmpTreadDepthUnit;
        if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
          _tmpTreadDepthUnit = null;
        } else {
          _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
        }
        _item.setTreadDepthUnit(_tmpTreadDepthUnit);
        final String _tmpTpmsProductCode;
        if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
          _tmpTpmsProductCode = null;
        } else {
          _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
        }
        _item.setTpmsProductCode(_tmpTpmsProductCode);
        final String _tmpConnectedDeviceId;
        if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
          _tmpConnectedDeviceId = null;
        } else {
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        }
        _item.setConnectedDeviceId(_tmpConnectedDeviceId);
        final String _tmpDeviceMacId;
        if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
          _tmpDeviceMacId = null;
        } else {
          _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
        }
        _item.setDeviceMacId(_tmpDeviceMacId);
        final String _tmpConnectedKitType;
        if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
          _tmpConnectedKitType = null;
        } else {
          _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
        }
        _item.setConnectedKitType(_tmpConnectedKitType);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpOverSpeed;
        _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
        _item.setOverSpeed(_tmpOverSpeed);
        final String _tmpHudSyncSource;
        if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
          _tmpHudSyncSource = null;
        } else {
          _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
        }
        _item.setHudSyncSource(_tmpHudSyncSource);
        final String _tmpHudFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
          _tmpHudFirmwareVersion = null;
        } else {
          _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
        }
        _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        _item.setPurchaseType(_tmpPurchaseType);
        final String _tmpHudHardwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
          _tmpHudHardwareVersion = null;
        } else {
          _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
        }
        _item.setHudHardwareVersion(_tmpHudHardwareVersion);
        final int _tmpHudInterval;
        _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
        _item.setHudInterval(_tmpHudInterval);
        final boolean _tmpBuzzerStatus;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
        _tmpBuzzerStatus = _tmp_9 != 0;
        _item.setBuzzerStatus(_tmpBuzzerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Vehicle>> getConnectedVehicles(final long userID, final String deviceTypeOBD,
      final String deviceTypeTracPod) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0 and (device_type == ? OR device_type == ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (deviceTypeOBD == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeOBD);
    }
    _argIndex = 3;
    if (deviceTypeTracPod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeTracPod);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Vehicle>> getAllVehiclesForWidget(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getVehiclesCount(final long userID) {
    final String _sql = "SELECT COUNT(*) FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0 and share_status <> 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<HistoryDetails>> getHistoryDetails(final String vehicleRegNo) {
    final String _sql = "SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details  WHERE vehicleRegNo = ? AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details  WHERE vehicleRegNo = ? AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details  WHERE vehicleRegNo = ? AND synced_status <> 3 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 2;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 3;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"expenses_details", "services_details",
        "refuel_details"}, new Callable<List<HistoryDetails>>() {
      @Override
      public List<HistoryDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModule = 0;
          final int _cursorIndexOfRId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfDate = 3;
          final int _cursorIndexOfOdometer = 4;
          final int _cursorIndexOfAmountValue = 5;
          final List<HistoryDetails> _result = new ArrayList<HistoryDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryDetails _item;
            _item = new HistoryDetails();
            final int _tmpModule;
            _tmpModule = _cursor.getInt(_cursorIndexOfModule);
            _item.setModule(_tmpModule);
            final long _tmpR_id;
            _tmpR_id = _cursor.getLong(_cursorIndexOfRId);
            _item.setR_id(_tmpR_id);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpOdometer;
            if (_cursor.isNull(_cursorIndexOfOdometer)) {
              _tmpOdometer = null;
            } else {
              _tmpOdometer = _cursor.getString(_cursorIndexOfOdometer);
            }
            _item.setOdometer(_tmpOdometer);
            final String _tmpAmountValue;
            if (_cursor.isNull(_cursorIndexOfAmountValue)) {
              _tmpAmountValue = null;
            } else {
              _tmpAmountValue = _cursor.getString(_cursorIndexOfAmountValue);
            }
            _item.setAmountValue(_tmpAmountValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Vehicle>> getNonConnectedVehicle(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0 and (tpms_product_code == 'none' OR tpms_product_code == '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Vehicle>> getHudVehicles(final long userID, final String deviceTypeHud) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ? and delete_status = 0 and device_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (deviceTypeHud == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceTypeHud);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryDetails> getExpenseDetails(final String vehicleRegNo, final int filterID) {
    final String _sql = "SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM expenses_details WHERE vehicleRegNo = ? AND expenseTypeId = ? AND  synced_status <> 3 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, filterID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModule = 0;
      final int _cursorIndexOfRId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfOdometer = 4;
      final int _cursorIndexOfAmountValue = 5;
      final List<HistoryDetails> _result = new ArrayList<HistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryDetails _item;
        _item = new HistoryDetails();
        final int _tmpModule;
        _tmpModule = _cursor.getInt(_cursorIndexOfModule);
        _item.setModule(_tmpModule);
        final long _tmpR_id;
        _tmpR_id = _cursor.getLong(_cursorIndexOfRId);
        _item.setR_id(_tmpR_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpOdometer;
        if (_cursor.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = _cursor.getString(_cursorIndexOfOdometer);
        }
        _item.setOdometer(_tmpOdometer);
        final String _tmpAmountValue;
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _tmpAmountValue = null;
        } else {
          _tmpAmountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        _item.setAmountValue(_tmpAmountValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpenseDetails> getExpenseDetails(final String vehicleRegNo) {
    final String _sql = "SELECT expenses_details.* FROM  expenses_details WHERE expenses_details.synced_status != 0 AND expenses_details.vehicleRegNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfExpensesNote = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNote");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfExpensesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfExpensesType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
      final int _cursorIndexOfExpensesTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
      final int _cursorIndexOfExpensesReason = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReason");
      final int _cursorIndexOfExpensesReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExpenseDetails _item;
        _item = new ExpenseDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        if (_cursor.isNull(_cursorIndexOfExpensesNote)) {
          _item.expensesNote = null;
        } else {
          _item.expensesNote = _cursor.getString(_cursorIndexOfExpensesNote);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesDate)) {
          _item.expensesDate = null;
        } else {
          _item.expensesDate = _cursor.getString(_cursorIndexOfExpensesDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesType)) {
          _item.expensesType = null;
        } else {
          _item.expensesType = _cursor.getString(_cursorIndexOfExpensesType);
        }
        final int _tmpExpensesTypeId;
        _tmpExpensesTypeId = _cursor.getInt(_cursorIndexOfExpensesTypeId);
        _item.setExpensesTypeId(_tmpExpensesTypeId);
        if (_cursor.isNull(_cursorIndexOfExpensesReason)) {
          _item.expensesReason = null;
        } else {
          _item.expensesReason = _cursor.getString(_cursorIndexOfExpensesReason);
        }
        final int _tmpExpensesReasonId;
        _tmpExpensesReasonId = _cursor.getInt(_cursorIndexOfExpensesReasonId);
        _item.setExpensesReasonId(_tmpExpensesReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryDetails> getServicesDetails(final String vehicleRegNo,
      final int paginationPosition) {
    final String _sql = "SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM services_details WHERE vehicleRegNo = ? AND synced_status <> 3 and oid not in (select oid from services_details WHERE vehicleRegNo = ? AND synced_status <> 3 ORDER BY serviceDate DESC LIMIT ?) ORDER BY date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 2;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, paginationPosition);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModule = 0;
      final int _cursorIndexOfRId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfOdometer = 4;
      final int _cursorIndexOfAmountValue = 5;
      final List<HistoryDetails> _result = new ArrayList<HistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryDetails _item;
        _item = new HistoryDetails();
        final int _tmpModule;
        _tmpModule = _cursor.getInt(_cursorIndexOfModule);
        _item.setModule(_tmpModule);
        final long _tmpR_id;
        _tmpR_id = _cursor.getLong(_cursorIndexOfRId);
        _item.setR_id(_tmpR_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpOdometer;
        if (_cursor.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = _cursor.getString(_cursorIndexOfOdometer);
        }
        _item.setOdometer(_tmpOdometer);
        final String _tmpAmountValue;
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _tmpAmountValue = null;
        } else {
          _tmpAmountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        _item.setAmountValue(_tmpAmountValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryDetails> getRefuelingDetails(final String vehicleRegNo) {
    final String _sql = "SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM refuel_details WHERE vehicleRegNo = ? AND synced_status <> 3 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModule = 0;
      final int _cursorIndexOfRId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfOdometer = 4;
      final int _cursorIndexOfAmountValue = 5;
      final List<HistoryDetails> _result = new ArrayList<HistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryDetails _item;
        _item = new HistoryDetails();
        final int _tmpModule;
        _tmpModule = _cursor.getInt(_cursorIndexOfModule);
        _item.setModule(_tmpModule);
        final long _tmpR_id;
        _tmpR_id = _cursor.getLong(_cursorIndexOfRId);
        _item.setR_id(_tmpR_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpOdometer;
        if (_cursor.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = _cursor.getString(_cursorIndexOfOdometer);
        }
        _item.setOdometer(_tmpOdometer);
        final String _tmpAmountValue;
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _tmpAmountValue = null;
        } else {
          _tmpAmountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        _item.setAmountValue(_tmpAmountValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryDetails> getUpdatedHistoryDetails(final String vehicleRegNo) {
    final String _sql = "SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details  WHERE vehicleRegNo = ? AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details  WHERE vehicleRegNo = ? AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details  WHERE vehicleRegNo = ? AND synced_status <> 3 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 2;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    _argIndex = 3;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModule = 0;
      final int _cursorIndexOfRId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfOdometer = 4;
      final int _cursorIndexOfAmountValue = 5;
      final List<HistoryDetails> _result = new ArrayList<HistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryDetails _item;
        _item = new HistoryDetails();
        final int _tmpModule;
        _tmpModule = _cursor.getInt(_cursorIndexOfModule);
        _item.setModule(_tmpModule);
        final long _tmpR_id;
        _tmpR_id = _cursor.getLong(_cursorIndexOfRId);
        _item.setR_id(_tmpR_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpOdometer;
        if (_cursor.isNull(_cursorIndexOfOdometer)) {
          _tmpOdometer = null;
        } else {
          _tmpOdometer = _cursor.getString(_cursorIndexOfOdometer);
        }
        _item.setOdometer(_tmpOdometer);
        final String _tmpAmountValue;
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _tmpAmountValue = null;
        } else {
          _tmpAmountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        _item.setAmountValue(_tmpAmountValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getExpenseID(final String serverID) {
    final String _sql = "SELECT id FROM  expenses_details   WHERE serverID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getRefuellingID(final String serverID) {
    final String _sql = "SELECT id FROM  refuel_details   WHERE serverID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ExpenseDetails>> getExpenseInfo(final long id) {
    final String _sql = "SELECT * FROM  expenses_details   WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[] {"expenses_details"}, new Callable<List<ExpenseDetails>>() {
      @Override
      public List<ExpenseDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final int _cursorIndexOfExpensesNote = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNote");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
          final int _cursorIndexOfExpensesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfExpensesType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
          final int _cursorIndexOfExpensesTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
          final int _cursorIndexOfExpensesReason = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReason");
          final int _cursorIndexOfExpensesReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReasonId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExpenseDetails _item;
            _item = new ExpenseDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            if (_cursor.isNull(_cursorIndexOfExpensesNote)) {
              _item.expensesNote = null;
            } else {
              _item.expensesNote = _cursor.getString(_cursorIndexOfExpensesNote);
            }
            if (_cursor.isNull(_cursorIndexOfAmountValue)) {
              _item.amountValue = null;
            } else {
              _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
            }
            if (_cursor.isNull(_cursorIndexOfExpensesDate)) {
              _item.expensesDate = null;
            } else {
              _item.expensesDate = _cursor.getString(_cursorIndexOfExpensesDate);
            }
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _item.odometerValue = null;
            } else {
              _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            if (_cursor.isNull(_cursorIndexOfExpensesType)) {
              _item.expensesType = null;
            } else {
              _item.expensesType = _cursor.getString(_cursorIndexOfExpensesType);
            }
            final int _tmpExpensesTypeId;
            _tmpExpensesTypeId = _cursor.getInt(_cursorIndexOfExpensesTypeId);
            _item.setExpensesTypeId(_tmpExpensesTypeId);
            if (_cursor.isNull(_cursorIndexOfExpensesReason)) {
              _item.expensesReason = null;
            } else {
              _item.expensesReason = _cursor.getString(_cursorIndexOfExpensesReason);
            }
            final int _tmpExpensesReasonId;
            _tmpExpensesReasonId = _cursor.getInt(_cursorIndexOfExpensesReasonId);
            _item.setExpensesReasonId(_tmpExpensesReasonId);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ReminderDetails>> getReminderDetails(final String vehicleRegNo) {
    final String _sql = "SELECT * FROM  reminder_details   WHERE vehicleRegNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"reminder_details"}, new Callable<List<ReminderDetails>>() {
      @Override
      public List<ReminderDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
          final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
          final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
          final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
          final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
          final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
          final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderDetails _item;
            _item = new ReminderDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            final String _tmpReminderType;
            if (_cursor.isNull(_cursorIndexOfReminderType)) {
              _tmpReminderType = null;
            } else {
              _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
            }
            _item.setReminderType(_tmpReminderType);
            final int _tmpReminderTypeId;
            _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
            _item.setReminderTypeId(_tmpReminderTypeId);
            final String _tmpReminderSubType;
            if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
              _tmpReminderSubType = null;
            } else {
              _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
            }
            _item.setReminderSubType(_tmpReminderSubType);
            final int _tmpReminderSubTypeId;
            _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
            _item.setReminderSubTypeId(_tmpReminderSubTypeId);
            if (_cursor.isNull(_cursorIndexOfRememberBy)) {
              _item.rememberBy = null;
            } else {
              _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
            }
            final int _tmpRememberById;
            _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
            _item.setRememberById(_tmpRememberById);
            if (_cursor.isNull(_cursorIndexOfReminderDate)) {
              _item.reminderDate = null;
            } else {
              _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
            }
            final String _tmpOdometerValue;
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _tmpOdometerValue = null;
            } else {
              _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            _item.setOdometerValue(_tmpOdometerValue);
            if (_cursor.isNull(_cursorIndexOfReminderNote)) {
              _item.reminderNote = null;
            } else {
              _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            final boolean _tmpIsReminderNotificationFired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
            _tmpIsReminderNotificationFired = _tmp != 0;
            _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ServicesDetails>> getServicesInfo(final long id) {
    final String _sql = "SELECT * FROM  services_details   WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[] {"services_details"}, new Callable<List<ServicesDetails>>() {
      @Override
      public List<ServicesDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDate");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNote");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
          final List<ServicesDetails> _result = new ArrayList<ServicesDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServicesDetails _item;
            _item = new ServicesDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            if (_cursor.isNull(_cursorIndexOfServiceDate)) {
              _item.serviceDate = null;
            } else {
              _item.serviceDate = _cursor.getString(_cursorIndexOfServiceDate);
            }
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _item.odometerValue = null;
            } else {
              _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            if (_cursor.isNull(_cursorIndexOfAmountValue)) {
              _item.amountValue = null;
            } else {
              _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
            }
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _item.serviceType = null;
            } else {
              _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            if (_cursor.isNull(_cursorIndexOfServiceNote)) {
              _item.serviceNote = null;
            } else {
              _item.serviceNote = _cursor.getString(_cursorIndexOfServiceNote);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            final int _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
            _item.setServiceTypeId(_tmpServiceTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<RefuelDetails>> getRefuelingInfo(final long id) {
    final String _sql = "SELECT * FROM  refuel_details   WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[] {"refuel_details"}, new Callable<List<RefuelDetails>>() {
      @Override
      public List<RefuelDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
          final int _cursorIndexOfRefuelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelDate");
          final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
          final int _cursorIndexOfRefuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelType");
          final int _cursorIndexOfRefuelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReason");
          final int _cursorIndexOfRefuelNote = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelNote");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final int _cursorIndexOfRefuelTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelTypeId");
          final int _cursorIndexOfRefuelReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReasonId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final List<RefuelDetails> _result = new ArrayList<RefuelDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RefuelDetails _item;
            _item = new RefuelDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _item.odometerValue = null;
            } else {
              _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            if (_cursor.isNull(_cursorIndexOfRefuelDate)) {
              _item.refuelDate = null;
            } else {
              _item.refuelDate = _cursor.getString(_cursorIndexOfRefuelDate);
            }
            if (_cursor.isNull(_cursorIndexOfAmountValue)) {
              _item.amountValue = null;
            } else {
              _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
            }
            if (_cursor.isNull(_cursorIndexOfRefuelType)) {
              _item.refuelType = null;
            } else {
              _item.refuelType = _cursor.getString(_cursorIndexOfRefuelType);
            }
            if (_cursor.isNull(_cursorIndexOfRefuelReason)) {
              _item.refuelReason = null;
            } else {
              _item.refuelReason = _cursor.getString(_cursorIndexOfRefuelReason);
            }
            if (_cursor.isNull(_cursorIndexOfRefuelNote)) {
              _item.refuelNote = null;
            } else {
              _item.refuelNote = _cursor.getString(_cursorIndexOfRefuelNote);
            }
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            final int _tmpRefuelTypeId;
            _tmpRefuelTypeId = _cursor.getInt(_cursorIndexOfRefuelTypeId);
            _item.setRefuelTypeId(_tmpRefuelTypeId);
            final int _tmpRefuelReasonId;
            _tmpRefuelReasonId = _cursor.getInt(_cursorIndexOfRefuelReasonId);
            _item.setRefuelReasonId(_tmpRefuelReasonId);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getLastRowIDServices() {
    final String _sql = "SELECT services_details.id from services_details order by ROWID DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLastRowIDRefueling() {
    final String _sql = "SELECT refuel_details.id from refuel_details order by ROWID DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<VehicleType>> getAllVehicleTypes() {
    final String _sql = "SELECT * FROM  vehicle_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicle_types"}, new Callable<List<VehicleType>>() {
      @Override
      public List<VehicleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleID");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
          final List<VehicleType> _result = new ArrayList<VehicleType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VehicleType _item;
            _item = new VehicleType();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleID)) {
              _item.vehicleID = null;
            } else {
              _item.vehicleID = _cursor.getString(_cursorIndexOfVehicleID);
            }
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _item.vehicleType = null;
            } else {
              _item.vehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<VehicleType> getVehicleTypes() {
    final String _sql = "SELECT * FROM  vehicle_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleID");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
      final List<VehicleType> _result = new ArrayList<VehicleType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VehicleType _item;
        _item = new VehicleType();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleID)) {
          _item.vehicleID = null;
        } else {
          _item.vehicleID = _cursor.getString(_cursorIndexOfVehicleID);
        }
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _item.vehicleType = null;
        } else {
          _item.vehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<String>> getAllVehiclesRegistrationNo(final long userID) {
    final String _sql = "SELECT registration_no FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getLastRowID() {
    final String _sql = "SELECT ROWID from tag_configurations_data order by ROWID DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagConfiguration> getConfigurations(final String registrationNo) {
    final String _sql = "SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagConfiguration _item;
        _item = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _item.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _item.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _item.tagID = null;
        } else {
          _item.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _item.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _item.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _item.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _item.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _item.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _item.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _item.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp != 0;
        _item.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _item.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _item.tyrePosition = null;
        } else {
          _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _item.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _item.vehicleRegistrationNo = null;
        } else {
          _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagConfiguration> getAllVehiclesConfigurations(final long userID) {
    final String _sql = "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n"
            + " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n"
            + " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n"
            + " where user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagConfiguration _item;
        _item = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _item.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _item.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _item.tagID = null;
        } else {
          _item.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _item.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _item.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _item.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _item.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _item.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _item.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _item.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp != 0;
        _item.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _item.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _item.tyrePosition = null;
        } else {
          _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _item.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _item.vehicleRegistrationNo = null;
        } else {
          _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<TagConfiguration>> getUnsyncedVehiclesConfigurations(final long userID) {
    final String _sql = " select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n"
            + " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n"
            + " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n"
            + " where tag_configurations_mapping.synced_status = 0 and user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles", "user_vehicle_mapping",
        "tag_configurations_mapping",
        "tag_configurations_data"}, new Callable<List<TagConfiguration>>() {
      @Override
      public List<TagConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
          final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
          final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
          final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
          final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
          final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
          final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TagConfiguration _item;
            _item = new TagConfiguration();
            final long _tmpConfigurationID;
            _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
            _item.setConfigurationID(_tmpConfigurationID);
            final long _tmpMappingID;
            _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
            _item.setMappingID(_tmpMappingID);
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _item.tagID = null;
            } else {
              _item.tagID = _cursor.getString(_cursorIndexOfTagID);
            }
            final String _tmpTyreID;
            if (_cursor.isNull(_cursorIndexOfTyreID)) {
              _tmpTyreID = null;
            } else {
              _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
            }
            _item.setTyreID(_tmpTyreID);
            final int _tmpHighTemperature;
            _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
            _item.setHighTemperature(_tmpHighTemperature);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final int _tmpHighPressure;
            _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
            _item.setHighPressure(_tmpHighPressure);
            final int _tmpLowPressure;
            _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
            _item.setLowPressure(_tmpLowPressure);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            final String _tmpTyreType;
            if (_cursor.isNull(_cursorIndexOfTyreType)) {
              _tmpTyreType = null;
            } else {
              _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
            }
            _item.setTyreType(_tmpTyreType);
            final String _tmpTpmsProductServerId;
            if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
              _tmpTpmsProductServerId = null;
            } else {
              _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
            }
            _item.setTpmsProductServerId(_tmpTpmsProductServerId);
            final boolean _tmpTagDetails;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
            _tmpTagDetails = _tmp != 0;
            _item.setTagDetails(_tmpTagDetails);
            final String _tmpTagType;
            if (_cursor.isNull(_cursorIndexOfTagType)) {
              _tmpTagType = null;
            } else {
              _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
            }
            _item.setTagType(_tmpTagType);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _item.tyrePosition = null;
            } else {
              _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            final long _tmpTagConfigurationID;
            _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
            _item.setTagConfigurationID(_tmpTagConfigurationID);
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
              _item.vehicleRegistrationNo = null;
            } else {
              _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
            }
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getLastRowIDExpenses() {
    final String _sql = "SELECT expenses_details.id from expenses_details order by ROWID DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLastRowIDReminder() {
    final String _sql = "SELECT ROWID from reminder_details order by ROWID DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConversionUnit getConversionUnit() {
    final String _sql = "SELECT * FROM conversion_unit WHERE 1 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfPressureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure_unit");
      final ConversionUnit _result;
      if (_cursor.moveToFirst()) {
        _result = new ConversionUnit();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTemperatureUnit)) {
          _result.temperature_unit = null;
        } else {
          _result.temperature_unit = _cursor.getString(_cursorIndexOfTemperatureUnit);
        }
        if (_cursor.isNull(_cursorIndexOfPressureUnit)) {
          _result.pressure_unit = null;
        } else {
          _result.pressure_unit = _cursor.getString(_cursorIndexOfPressureUnit);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ReminderDetails>> getAllReminders(final long userID) {
    final String _sql = "SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = ? ORDER BY reminder_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"reminder_details", "vehicles",
        "user_vehicle_mapping"}, new Callable<List<ReminderDetails>>() {
      @Override
      public List<ReminderDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
          final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
          final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
          final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
          final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
          final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
          final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderDetails _item;
            _item = new ReminderDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            final String _tmpReminderType;
            if (_cursor.isNull(_cursorIndexOfReminderType)) {
              _tmpReminderType = null;
            } else {
              _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
            }
            _item.setReminderType(_tmpReminderType);
            final int _tmpReminderTypeId;
            _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
            _item.setReminderTypeId(_tmpReminderTypeId);
            final String _tmpReminderSubType;
            if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
              _tmpReminderSubType = null;
            } else {
              _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
            }
            _item.setReminderSubType(_tmpReminderSubType);
            final int _tmpReminderSubTypeId;
            _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
            _item.setReminderSubTypeId(_tmpReminderSubTypeId);
            if (_cursor.isNull(_cursorIndexOfRememberBy)) {
              _item.rememberBy = null;
            } else {
              _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
            }
            final int _tmpRememberById;
            _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
            _item.setRememberById(_tmpRememberById);
            if (_cursor.isNull(_cursorIndexOfReminderDate)) {
              _item.reminderDate = null;
            } else {
              _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
            }
            final String _tmpOdometerValue;
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _tmpOdometerValue = null;
            } else {
              _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            _item.setOdometerValue(_tmpOdometerValue);
            if (_cursor.isNull(_cursorIndexOfReminderNote)) {
              _item.reminderNote = null;
            } else {
              _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            final boolean _tmpIsReminderNotificationFired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
            _tmpIsReminderNotificationFired = _tmp != 0;
            _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReminderDetails> getAllRemindersList(final long userID) {
    final String _sql = "SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = ? ORDER BY reminder_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
      final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
      final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
      final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
      final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
      final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderDetails _item;
        _item = new ReminderDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        final String _tmpReminderType;
        if (_cursor.isNull(_cursorIndexOfReminderType)) {
          _tmpReminderType = null;
        } else {
          _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
        }
        _item.setReminderType(_tmpReminderType);
        final int _tmpReminderTypeId;
        _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
        _item.setReminderTypeId(_tmpReminderTypeId);
        final String _tmpReminderSubType;
        if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
          _tmpReminderSubType = null;
        } else {
          _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
        }
        _item.setReminderSubType(_tmpReminderSubType);
        final int _tmpReminderSubTypeId;
        _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
        _item.setReminderSubTypeId(_tmpReminderSubTypeId);
        if (_cursor.isNull(_cursorIndexOfRememberBy)) {
          _item.rememberBy = null;
        } else {
          _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
        }
        final int _tmpRememberById;
        _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
        _item.setRememberById(_tmpRememberById);
        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
          _item.reminderDate = null;
        } else {
          _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        }
        final String _tmpOdometerValue;
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _tmpOdometerValue = null;
        } else {
          _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        _item.setOdometerValue(_tmpOdometerValue);
        if (_cursor.isNull(_cursorIndexOfReminderNote)) {
          _item.reminderNote = null;
        } else {
          _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final boolean _tmpIsReminderNotificationFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
        _tmpIsReminderNotificationFired = _tmp != 0;
        _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ReminderDetails>> getReminderInfo(final long id) {
    final String _sql = "SELECT * FROM  reminder_details   WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[] {"reminder_details"}, new Callable<List<ReminderDetails>>() {
      @Override
      public List<ReminderDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
          final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
          final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
          final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
          final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
          final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
          final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
          final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
          final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
          final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
          final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderDetails _item;
            _item = new ReminderDetails();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _item.vehicleRegNo = null;
            } else {
              _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            final String _tmpReminderType;
            if (_cursor.isNull(_cursorIndexOfReminderType)) {
              _tmpReminderType = null;
            } else {
              _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
            }
            _item.setReminderType(_tmpReminderType);
            final int _tmpReminderTypeId;
            _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
            _item.setReminderTypeId(_tmpReminderTypeId);
            final String _tmpReminderSubType;
            if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
              _tmpReminderSubType = null;
            } else {
              _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
            }
            _item.setReminderSubType(_tmpReminderSubType);
            final int _tmpReminderSubTypeId;
            _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
            _item.setReminderSubTypeId(_tmpReminderSubTypeId);
            if (_cursor.isNull(_cursorIndexOfRememberBy)) {
              _item.rememberBy = null;
            } else {
              _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
            }
            final int _tmpRememberById;
            _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
            _item.setRememberById(_tmpRememberById);
            if (_cursor.isNull(_cursorIndexOfReminderDate)) {
              _item.reminderDate = null;
            } else {
              _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
            }
            final String _tmpOdometerValue;
            if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
              _tmpOdometerValue = null;
            } else {
              _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
            }
            _item.setOdometerValue(_tmpOdometerValue);
            if (_cursor.isNull(_cursorIndexOfReminderNote)) {
              _item.reminderNote = null;
            } else {
              _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            final boolean _tmpIsReminderNotificationFired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
            _tmpIsReminderNotificationFired = _tmp != 0;
            _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
            final String _tmpServerID;
            if (_cursor.isNull(_cursorIndexOfServerID)) {
              _tmpServerID = null;
            } else {
              _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
            }
            _item.setServerID(_tmpServerID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReminderAlarm> getReminderAlarmIds(final long reminderID) {
    final String _sql = "SELECT reminder_alarm.* FROM  reminder_alarm WHERE reminder_alarm.reminderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reminderID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReminderID = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderID");
      final int _cursorIndexOfIsFired = CursorUtil.getColumnIndexOrThrow(_cursor, "isFired");
      final List<ReminderAlarm> _result = new ArrayList<ReminderAlarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderAlarm _item;
        _item = new ReminderAlarm();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfReminderID)) {
          _item.reminderID = null;
        } else {
          _item.reminderID = _cursor.getLong(_cursorIndexOfReminderID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFired);
        _item.isFired = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReminderDetails getReminderDetatils(final String serverID) {
    final String _sql = "SELECT * FROM  reminder_details   WHERE serverID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
      final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
      final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
      final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
      final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
      final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final ReminderDetails _result;
      if (_cursor.moveToFirst()) {
        _result = new ReminderDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _result.vehicleRegNo = null;
        } else {
          _result.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        final String _tmpReminderType;
        if (_cursor.isNull(_cursorIndexOfReminderType)) {
          _tmpReminderType = null;
        } else {
          _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
        }
        _result.setReminderType(_tmpReminderType);
        final int _tmpReminderTypeId;
        _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
        _result.setReminderTypeId(_tmpReminderTypeId);
        final String _tmpReminderSubType;
        if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
          _tmpReminderSubType = null;
        } else {
          _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
        }
        _result.setReminderSubType(_tmpReminderSubType);
        final int _tmpReminderSubTypeId;
        _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
        _result.setReminderSubTypeId(_tmpReminderSubTypeId);
        if (_cursor.isNull(_cursorIndexOfRememberBy)) {
          _result.rememberBy = null;
        } else {
          _result.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
        }
        final int _tmpRememberById;
        _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
        _result.setRememberById(_tmpRememberById);
        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
          _result.reminderDate = null;
        } else {
          _result.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        }
        final String _tmpOdometerValue;
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _tmpOdometerValue = null;
        } else {
          _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        _result.setOdometerValue(_tmpOdometerValue);
        if (_cursor.isNull(_cursorIndexOfReminderNote)) {
          _result.reminderNote = null;
        } else {
          _result.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final boolean _tmpIsReminderNotificationFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
        _tmpIsReminderNotificationFired = _tmp != 0;
        _result.setReminderNotificationFired(_tmpIsReminderNotificationFired);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _result.setServerID(_tmpServerID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpenseDetails> getOfflineInsertedExpenses(final long userID) {
    final String _sql = "SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 0 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfExpensesNote = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNote");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfExpensesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfExpensesType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
      final int _cursorIndexOfExpensesTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
      final int _cursorIndexOfExpensesReason = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReason");
      final int _cursorIndexOfExpensesReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExpenseDetails _item;
        _item = new ExpenseDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        if (_cursor.isNull(_cursorIndexOfExpensesNote)) {
          _item.expensesNote = null;
        } else {
          _item.expensesNote = _cursor.getString(_cursorIndexOfExpensesNote);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesDate)) {
          _item.expensesDate = null;
        } else {
          _item.expensesDate = _cursor.getString(_cursorIndexOfExpensesDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesType)) {
          _item.expensesType = null;
        } else {
          _item.expensesType = _cursor.getString(_cursorIndexOfExpensesType);
        }
        final int _tmpExpensesTypeId;
        _tmpExpensesTypeId = _cursor.getInt(_cursorIndexOfExpensesTypeId);
        _item.setExpensesTypeId(_tmpExpensesTypeId);
        if (_cursor.isNull(_cursorIndexOfExpensesReason)) {
          _item.expensesReason = null;
        } else {
          _item.expensesReason = _cursor.getString(_cursorIndexOfExpensesReason);
        }
        final int _tmpExpensesReasonId;
        _tmpExpensesReasonId = _cursor.getInt(_cursorIndexOfExpensesReasonId);
        _item.setExpensesReasonId(_tmpExpensesReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpenseDetails> getOfflineUpdatedExpenses(final long userID) {
    final String _sql = "SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 2 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfExpensesNote = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNote");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfExpensesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfExpensesType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
      final int _cursorIndexOfExpensesTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
      final int _cursorIndexOfExpensesReason = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReason");
      final int _cursorIndexOfExpensesReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExpenseDetails _item;
        _item = new ExpenseDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        if (_cursor.isNull(_cursorIndexOfExpensesNote)) {
          _item.expensesNote = null;
        } else {
          _item.expensesNote = _cursor.getString(_cursorIndexOfExpensesNote);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesDate)) {
          _item.expensesDate = null;
        } else {
          _item.expensesDate = _cursor.getString(_cursorIndexOfExpensesDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesType)) {
          _item.expensesType = null;
        } else {
          _item.expensesType = _cursor.getString(_cursorIndexOfExpensesType);
        }
        final int _tmpExpensesTypeId;
        _tmpExpensesTypeId = _cursor.getInt(_cursorIndexOfExpensesTypeId);
        _item.setExpensesTypeId(_tmpExpensesTypeId);
        if (_cursor.isNull(_cursorIndexOfExpensesReason)) {
          _item.expensesReason = null;
        } else {
          _item.expensesReason = _cursor.getString(_cursorIndexOfExpensesReason);
        }
        final int _tmpExpensesReasonId;
        _tmpExpensesReasonId = _cursor.getInt(_cursorIndexOfExpensesReasonId);
        _item.setExpensesReasonId(_tmpExpensesReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpenseDetails> getOfflineDeletedExpenses(final long userID) {
    final String _sql = "SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 3 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfExpensesNote = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNote");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfExpensesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfExpensesType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
      final int _cursorIndexOfExpensesTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseTypeId");
      final int _cursorIndexOfExpensesReason = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReason");
      final int _cursorIndexOfExpensesReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExpenseDetails _item;
        _item = new ExpenseDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        if (_cursor.isNull(_cursorIndexOfExpensesNote)) {
          _item.expensesNote = null;
        } else {
          _item.expensesNote = _cursor.getString(_cursorIndexOfExpensesNote);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesDate)) {
          _item.expensesDate = null;
        } else {
          _item.expensesDate = _cursor.getString(_cursorIndexOfExpensesDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfExpensesType)) {
          _item.expensesType = null;
        } else {
          _item.expensesType = _cursor.getString(_cursorIndexOfExpensesType);
        }
        final int _tmpExpensesTypeId;
        _tmpExpensesTypeId = _cursor.getInt(_cursorIndexOfExpensesTypeId);
        _item.setExpensesTypeId(_tmpExpensesTypeId);
        if (_cursor.isNull(_cursorIndexOfExpensesReason)) {
          _item.expensesReason = null;
        } else {
          _item.expensesReason = _cursor.getString(_cursorIndexOfExpensesReason);
        }
        final int _tmpExpensesReasonId;
        _tmpExpensesReasonId = _cursor.getInt(_cursorIndexOfExpensesReasonId);
        _item.setExpensesReasonId(_tmpExpensesReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RefuelDetails> getOfflineInsertedRefuelings(final long userID) {
    final String _sql = "SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 0 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfRefuelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelDate");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfRefuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelType");
      final int _cursorIndexOfRefuelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReason");
      final int _cursorIndexOfRefuelNote = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelNote");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfRefuelTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelTypeId");
      final int _cursorIndexOfRefuelReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<RefuelDetails> _result = new ArrayList<RefuelDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RefuelDetails _item;
        _item = new RefuelDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelDate)) {
          _item.refuelDate = null;
        } else {
          _item.refuelDate = _cursor.getString(_cursorIndexOfRefuelDate);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelType)) {
          _item.refuelType = null;
        } else {
          _item.refuelType = _cursor.getString(_cursorIndexOfRefuelType);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelReason)) {
          _item.refuelReason = null;
        } else {
          _item.refuelReason = _cursor.getString(_cursorIndexOfRefuelReason);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelNote)) {
          _item.refuelNote = null;
        } else {
          _item.refuelNote = _cursor.getString(_cursorIndexOfRefuelNote);
        }
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpRefuelTypeId;
        _tmpRefuelTypeId = _cursor.getInt(_cursorIndexOfRefuelTypeId);
        _item.setRefuelTypeId(_tmpRefuelTypeId);
        final int _tmpRefuelReasonId;
        _tmpRefuelReasonId = _cursor.getInt(_cursorIndexOfRefuelReasonId);
        _item.setRefuelReasonId(_tmpRefuelReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RefuelDetails> getOfflineUpdatedRefuelings(final long userID) {
    final String _sql = "SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 2 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfRefuelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelDate");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfRefuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelType");
      final int _cursorIndexOfRefuelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReason");
      final int _cursorIndexOfRefuelNote = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelNote");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfRefuelTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelTypeId");
      final int _cursorIndexOfRefuelReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<RefuelDetails> _result = new ArrayList<RefuelDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RefuelDetails _item;
        _item = new RefuelDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelDate)) {
          _item.refuelDate = null;
        } else {
          _item.refuelDate = _cursor.getString(_cursorIndexOfRefuelDate);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelType)) {
          _item.refuelType = null;
        } else {
          _item.refuelType = _cursor.getString(_cursorIndexOfRefuelType);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelReason)) {
          _item.refuelReason = null;
        } else {
          _item.refuelReason = _cursor.getString(_cursorIndexOfRefuelReason);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelNote)) {
          _item.refuelNote = null;
        } else {
          _item.refuelNote = _cursor.getString(_cursorIndexOfRefuelNote);
        }
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpRefuelTypeId;
        _tmpRefuelTypeId = _cursor.getInt(_cursorIndexOfRefuelTypeId);
        _item.setRefuelTypeId(_tmpRefuelTypeId);
        final int _tmpRefuelReasonId;
        _tmpRefuelReasonId = _cursor.getInt(_cursorIndexOfRefuelReasonId);
        _item.setRefuelReasonId(_tmpRefuelReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RefuelDetails> getOfflineDeletedRefuelings(final long userID) {
    final String _sql = "SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 3 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfRefuelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelDate");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfRefuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelType");
      final int _cursorIndexOfRefuelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReason");
      final int _cursorIndexOfRefuelNote = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelNote");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfRefuelTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelTypeId");
      final int _cursorIndexOfRefuelReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<RefuelDetails> _result = new ArrayList<RefuelDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RefuelDetails _item;
        _item = new RefuelDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelDate)) {
          _item.refuelDate = null;
        } else {
          _item.refuelDate = _cursor.getString(_cursorIndexOfRefuelDate);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelType)) {
          _item.refuelType = null;
        } else {
          _item.refuelType = _cursor.getString(_cursorIndexOfRefuelType);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelReason)) {
          _item.refuelReason = null;
        } else {
          _item.refuelReason = _cursor.getString(_cursorIndexOfRefuelReason);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelNote)) {
          _item.refuelNote = null;
        } else {
          _item.refuelNote = _cursor.getString(_cursorIndexOfRefuelNote);
        }
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpRefuelTypeId;
        _tmpRefuelTypeId = _cursor.getInt(_cursorIndexOfRefuelTypeId);
        _item.setRefuelTypeId(_tmpRefuelTypeId);
        final int _tmpRefuelReasonId;
        _tmpRefuelReasonId = _cursor.getInt(_cursorIndexOfRefuelReasonId);
        _item.setRefuelReasonId(_tmpRefuelReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RefuelDetails> getRefuelingsDetails(final String vehicleRegNo) {
    final String _sql = "SELECT refuel_details.* FROM  refuel_details WHERE refuel_details.synced_status != 0 AND refuel_details.vehicleRegNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfRefuelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelDate");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfRefuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelType");
      final int _cursorIndexOfRefuelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReason");
      final int _cursorIndexOfRefuelNote = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelNote");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfRefuelTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelTypeId");
      final int _cursorIndexOfRefuelReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "refuelReasonId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<RefuelDetails> _result = new ArrayList<RefuelDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RefuelDetails _item;
        _item = new RefuelDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelDate)) {
          _item.refuelDate = null;
        } else {
          _item.refuelDate = _cursor.getString(_cursorIndexOfRefuelDate);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelType)) {
          _item.refuelType = null;
        } else {
          _item.refuelType = _cursor.getString(_cursorIndexOfRefuelType);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelReason)) {
          _item.refuelReason = null;
        } else {
          _item.refuelReason = _cursor.getString(_cursorIndexOfRefuelReason);
        }
        if (_cursor.isNull(_cursorIndexOfRefuelNote)) {
          _item.refuelNote = null;
        } else {
          _item.refuelNote = _cursor.getString(_cursorIndexOfRefuelNote);
        }
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpRefuelTypeId;
        _tmpRefuelTypeId = _cursor.getInt(_cursorIndexOfRefuelTypeId);
        _item.setRefuelTypeId(_tmpRefuelTypeId);
        final int _tmpRefuelReasonId;
        _tmpRefuelReasonId = _cursor.getInt(_cursorIndexOfRefuelReasonId);
        _item.setRefuelReasonId(_tmpRefuelReasonId);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReminderDetails> getOfflineInsertedReminders(final long userID) {
    final String _sql = "SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 0 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
      final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
      final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
      final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
      final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
      final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderDetails _item;
        _item = new ReminderDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        final String _tmpReminderType;
        if (_cursor.isNull(_cursorIndexOfReminderType)) {
          _tmpReminderType = null;
        } else {
          _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
        }
        _item.setReminderType(_tmpReminderType);
        final int _tmpReminderTypeId;
        _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
        _item.setReminderTypeId(_tmpReminderTypeId);
        final String _tmpReminderSubType;
        if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
          _tmpReminderSubType = null;
        } else {
          _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
        }
        _item.setReminderSubType(_tmpReminderSubType);
        final int _tmpReminderSubTypeId;
        _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
        _item.setReminderSubTypeId(_tmpReminderSubTypeId);
        if (_cursor.isNull(_cursorIndexOfRememberBy)) {
          _item.rememberBy = null;
        } else {
          _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
        }
        final int _tmpRememberById;
        _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
        _item.setRememberById(_tmpRememberById);
        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
          _item.reminderDate = null;
        } else {
          _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        }
        final String _tmpOdometerValue;
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _tmpOdometerValue = null;
        } else {
          _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        _item.setOdometerValue(_tmpOdometerValue);
        if (_cursor.isNull(_cursorIndexOfReminderNote)) {
          _item.reminderNote = null;
        } else {
          _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final boolean _tmpIsReminderNotificationFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
        _tmpIsReminderNotificationFired = _tmp != 0;
        _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReminderDetails> getOfflineUpdatedReminders(final long userID) {
    final String _sql = "SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 2 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
      final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
      final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
      final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
      final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
      final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderDetails _item;
        _item = new ReminderDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        final String _tmpReminderType;
        if (_cursor.isNull(_cursorIndexOfReminderType)) {
          _tmpReminderType = null;
        } else {
          _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
        }
        _item.setReminderType(_tmpReminderType);
        final int _tmpReminderTypeId;
        _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
        _item.setReminderTypeId(_tmpReminderTypeId);
        final String _tmpReminderSubType;
        if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
          _tmpReminderSubType = null;
        } else {
          _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
        }
        _item.setReminderSubType(_tmpReminderSubType);
        final int _tmpReminderSubTypeId;
        _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
        _item.setReminderSubTypeId(_tmpReminderSubTypeId);
        if (_cursor.isNull(_cursorIndexOfRememberBy)) {
          _item.rememberBy = null;
        } else {
          _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
        }
        final int _tmpRememberById;
        _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
        _item.setRememberById(_tmpRememberById);
        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
          _item.reminderDate = null;
        } else {
          _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        }
        final String _tmpOdometerValue;
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _tmpOdometerValue = null;
        } else {
          _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        _item.setOdometerValue(_tmpOdometerValue);
        if (_cursor.isNull(_cursorIndexOfReminderNote)) {
          _item.reminderNote = null;
        } else {
          _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final boolean _tmpIsReminderNotificationFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
        _tmpIsReminderNotificationFired = _tmp != 0;
        _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReminderDetails> getOfflineDeletedReminders(final long userID) {
    final String _sql = "SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 3 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfReminderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type_id");
      final int _cursorIndexOfReminderSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype");
      final int _cursorIndexOfReminderSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_subtype_id");
      final int _cursorIndexOfRememberBy = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by");
      final int _cursorIndexOfRememberById = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_by_id");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odomter_value");
      final int _cursorIndexOfReminderNote = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_note");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfIsReminderNotificationFired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder_fired");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final List<ReminderDetails> _result = new ArrayList<ReminderDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderDetails _item;
        _item = new ReminderDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        final String _tmpReminderType;
        if (_cursor.isNull(_cursorIndexOfReminderType)) {
          _tmpReminderType = null;
        } else {
          _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
        }
        _item.setReminderType(_tmpReminderType);
        final int _tmpReminderTypeId;
        _tmpReminderTypeId = _cursor.getInt(_cursorIndexOfReminderTypeId);
        _item.setReminderTypeId(_tmpReminderTypeId);
        final String _tmpReminderSubType;
        if (_cursor.isNull(_cursorIndexOfReminderSubType)) {
          _tmpReminderSubType = null;
        } else {
          _tmpReminderSubType = _cursor.getString(_cursorIndexOfReminderSubType);
        }
        _item.setReminderSubType(_tmpReminderSubType);
        final int _tmpReminderSubTypeId;
        _tmpReminderSubTypeId = _cursor.getInt(_cursorIndexOfReminderSubTypeId);
        _item.setReminderSubTypeId(_tmpReminderSubTypeId);
        if (_cursor.isNull(_cursorIndexOfRememberBy)) {
          _item.rememberBy = null;
        } else {
          _item.rememberBy = _cursor.getString(_cursorIndexOfRememberBy);
        }
        final int _tmpRememberById;
        _tmpRememberById = _cursor.getInt(_cursorIndexOfRememberById);
        _item.setRememberById(_tmpRememberById);
        if (_cursor.isNull(_cursorIndexOfReminderDate)) {
          _item.reminderDate = null;
        } else {
          _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        }
        final String _tmpOdometerValue;
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _tmpOdometerValue = null;
        } else {
          _tmpOdometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        _item.setOdometerValue(_tmpOdometerValue);
        if (_cursor.isNull(_cursorIndexOfReminderNote)) {
          _item.reminderNote = null;
        } else {
          _item.reminderNote = _cursor.getString(_cursorIndexOfReminderNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final boolean _tmpIsReminderNotificationFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReminderNotificationFired);
        _tmpIsReminderNotificationFired = _tmp != 0;
        _item.setReminderNotificationFired(_tmpIsReminderNotificationFired);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServicesDetails> getOfflineInsertedServices(final long userID) {
    final String _sql = "SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 0 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNote");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
      final List<ServicesDetails> _result = new ArrayList<ServicesDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServicesDetails _item;
        _item = new ServicesDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfServiceDate)) {
          _item.serviceDate = null;
        } else {
          _item.serviceDate = _cursor.getString(_cursorIndexOfServiceDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceNote)) {
          _item.serviceNote = null;
        } else {
          _item.serviceNote = _cursor.getString(_cursorIndexOfServiceNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpServiceTypeId;
        _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
        _item.setServiceTypeId(_tmpServiceTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServicesDetails> getOfflineUpdatedServices(final long userID) {
    final String _sql = "SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 2 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNote");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
      final List<ServicesDetails> _result = new ArrayList<ServicesDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServicesDetails _item;
        _item = new ServicesDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfServiceDate)) {
          _item.serviceDate = null;
        } else {
          _item.serviceDate = _cursor.getString(_cursorIndexOfServiceDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceNote)) {
          _item.serviceNote = null;
        } else {
          _item.serviceNote = _cursor.getString(_cursorIndexOfServiceNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpServiceTypeId;
        _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
        _item.setServiceTypeId(_tmpServiceTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServicesDetails> getOfflineDeletedServices(final long userID) {
    final String _sql = "SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 3 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
      final int _cursorIndexOfServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDate");
      final int _cursorIndexOfOdometerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "odometerValue");
      final int _cursorIndexOfAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "amountValue");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNote");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverID");
      final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
      final List<ServicesDetails> _result = new ArrayList<ServicesDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServicesDetails _item;
        _item = new ServicesDetails();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _item.vehicleRegNo = null;
        } else {
          _item.vehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        if (_cursor.isNull(_cursorIndexOfServiceDate)) {
          _item.serviceDate = null;
        } else {
          _item.serviceDate = _cursor.getString(_cursorIndexOfServiceDate);
        }
        if (_cursor.isNull(_cursorIndexOfOdometerValue)) {
          _item.odometerValue = null;
        } else {
          _item.odometerValue = _cursor.getString(_cursorIndexOfOdometerValue);
        }
        if (_cursor.isNull(_cursorIndexOfAmountValue)) {
          _item.amountValue = null;
        } else {
          _item.amountValue = _cursor.getString(_cursorIndexOfAmountValue);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceNote)) {
          _item.serviceNote = null;
        } else {
          _item.serviceNote = _cursor.getString(_cursorIndexOfServiceNote);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final String _tmpServerID;
        if (_cursor.isNull(_cursorIndexOfServerID)) {
          _tmpServerID = null;
        } else {
          _tmpServerID = _cursor.getString(_cursorIndexOfServerID);
        }
        _item.setServerID(_tmpServerID);
        final int _tmpServiceTypeId;
        _tmpServiceTypeId = _cursor.getInt(_cursorIndexOfServiceTypeId);
        _item.setServiceTypeId(_tmpServiceTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Alert> getAllUnviewedAlertsV1(final long userID) {
    final String _sql = "SELECT alerts.* FROM  alerts  INNER JOIN vehicles ON  alerts.vehicle_reg_no = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON  vehicles.id = user_vehicle_mapping.vehicle_id  where user_vehicle_mapping.user_id = ? and is_viewed = 0 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotificationServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_server_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfAlertMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNotificationServerId;
        if (_cursor.isNull(_cursorIndexOfNotificationServerId)) {
          _tmpNotificationServerId = null;
        } else {
          _tmpNotificationServerId = _cursor.getString(_cursorIndexOfNotificationServerId);
        }
        _item.setNotificationServerId(_tmpNotificationServerId);
        final String _tmpTagID;
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _tmpTagID = null;
        } else {
          _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
        }
        _item.setTagID(_tmpTagID);
        final String _tmpVehicleRegNo;
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _tmpVehicleRegNo = null;
        } else {
          _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        _item.setVehicleRegNo(_tmpVehicleRegNo);
        final boolean _tmpIsViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp != 0;
        _item.setViewed(_tmpIsViewed);
        final String _tmpTyrePosition;
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _tmpTyrePosition = null;
        } else {
          _tmpTyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        _item.setTyrePosition(_tmpTyrePosition);
        final String _tmpAlertMsg;
        if (_cursor.isNull(_cursorIndexOfAlertMsg)) {
          _tmpAlertMsg = null;
        } else {
          _tmpAlertMsg = _cursor.getString(_cursorIndexOfAlertMsg);
        }
        _item.setAlertMsg(_tmpAlertMsg);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
          _tmpUpdateTimeStamp = null;
        } else {
          _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
        }
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final int _tmpAlertType;
        _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
        _item.setAlertType(_tmpAlertType);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Alert>> getAllAlerts(final long userID) {
    final String _sql = "SELECT * FROM  alerts where user_id=? order by DATETIME(updateTimeStamp) desc limit 200";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"alerts"}, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_server_id");
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfAlertMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item;
            _item = new Alert();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNotificationServerId;
            if (_cursor.isNull(_cursorIndexOfNotificationServerId)) {
              _tmpNotificationServerId = null;
            } else {
              _tmpNotificationServerId = _cursor.getString(_cursorIndexOfNotificationServerId);
            }
            _item.setNotificationServerId(_tmpNotificationServerId);
            final String _tmpTagID;
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _tmpTagID = null;
            } else {
              _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
            }
            _item.setTagID(_tmpTagID);
            final String _tmpVehicleRegNo;
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _tmpVehicleRegNo = null;
            } else {
              _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            _item.setVehicleRegNo(_tmpVehicleRegNo);
            final boolean _tmpIsViewed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp != 0;
            _item.setViewed(_tmpIsViewed);
            final String _tmpTyrePosition;
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _tmpTyrePosition = null;
            } else {
              _tmpTyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            _item.setTyrePosition(_tmpTyrePosition);
            final String _tmpAlertMsg;
            if (_cursor.isNull(_cursorIndexOfAlertMsg)) {
              _tmpAlertMsg = null;
            } else {
              _tmpAlertMsg = _cursor.getString(_cursorIndexOfAlertMsg);
            }
            _item.setAlertMsg(_tmpAlertMsg);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
            }
            _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
            final int _tmpAlertType;
            _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
            _item.setAlertType(_tmpAlertType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Alert>> getAllAlertData(final long userID) {
    final String _sql = "SELECT * FROM  alerts where user_id=? order by DATETIME(updateTimeStamp) desc limit 200";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"alerts"}, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_server_id");
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfAlertMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item;
            _item = new Alert();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNotificationServerId;
            if (_cursor.isNull(_cursorIndexOfNotificationServerId)) {
              _tmpNotificationServerId = null;
            } else {
              _tmpNotificationServerId = _cursor.getString(_cursorIndexOfNotificationServerId);
            }
            _item.setNotificationServerId(_tmpNotificationServerId);
            final String _tmpTagID;
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _tmpTagID = null;
            } else {
              _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
            }
            _item.setTagID(_tmpTagID);
            final String _tmpVehicleRegNo;
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _tmpVehicleRegNo = null;
            } else {
              _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            _item.setVehicleRegNo(_tmpVehicleRegNo);
            final boolean _tmpIsViewed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp != 0;
            _item.setViewed(_tmpIsViewed);
            final String _tmpTyrePosition;
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _tmpTyrePosition = null;
            } else {
              _tmpTyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            _item.setTyrePosition(_tmpTyrePosition);
            final String _tmpAlertMsg;
            if (_cursor.isNull(_cursorIndexOfAlertMsg)) {
              _tmpAlertMsg = null;
            } else {
              _tmpAlertMsg = _cursor.getString(_cursorIndexOfAlertMsg);
            }
            _item.setAlertMsg(_tmpAlertMsg);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _item.setTimeStamp(_tmpTimeStamp);
            final String _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
            }
            _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
            final int _tmpAlertType;
            _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
            _item.setAlertType(_tmpAlertType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TagConfiguration> getWidgetVehiclesCloudConfigurations(final boolean status) {
    final String _sql = "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n"
            + " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n"
            + " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n"
            + " where vehicles.is_widget_selected =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagConfiguration _item;
        _item = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _item.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _item.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _item.tagID = null;
        } else {
          _item.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _item.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _item.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _item.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _item.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _item.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _item.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _item.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp_1 != 0;
        _item.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _item.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _item.tyrePosition = null;
        } else {
          _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _item.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _item.vehicleRegistrationNo = null;
        } else {
          _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_2 != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<TagConfiguration>> getWidgetVehiclesConfigurations(final boolean status) {
    final String _sql = "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n"
            + " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n"
            + " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n"
            + " where vehicles.is_widget_selected =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vehicles", "user_vehicle_mapping",
        "tag_configurations_mapping",
        "tag_configurations_data"}, new Callable<List<TagConfiguration>>() {
      @Override
      public List<TagConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
          final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
          final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
          final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
          final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
          final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
          final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
          final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TagConfiguration _item;
            _item = new TagConfiguration();
            final long _tmpConfigurationID;
            _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
            _item.setConfigurationID(_tmpConfigurationID);
            final long _tmpMappingID;
            _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
            _item.setMappingID(_tmpMappingID);
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _item.tagID = null;
            } else {
              _item.tagID = _cursor.getString(_cursorIndexOfTagID);
            }
            final String _tmpTyreID;
            if (_cursor.isNull(_cursorIndexOfTyreID)) {
              _tmpTyreID = null;
            } else {
              _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
            }
            _item.setTyreID(_tmpTyreID);
            final int _tmpHighTemperature;
            _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
            _item.setHighTemperature(_tmpHighTemperature);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final int _tmpHighPressure;
            _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
            _item.setHighPressure(_tmpHighPressure);
            final int _tmpLowPressure;
            _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
            _item.setLowPressure(_tmpLowPressure);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            final String _tmpTyreType;
            if (_cursor.isNull(_cursorIndexOfTyreType)) {
              _tmpTyreType = null;
            } else {
              _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
            }
            _item.setTyreType(_tmpTyreType);
            final String _tmpTpmsProductServerId;
            if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
              _tmpTpmsProductServerId = null;
            } else {
              _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
            }
            _item.setTpmsProductServerId(_tmpTpmsProductServerId);
            final boolean _tmpTagDetails;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTagDetails);
            _tmpTagDetails = _tmp_1 != 0;
            _item.setTagDetails(_tmpTagDetails);
            final String _tmpTagType;
            if (_cursor.isNull(_cursorIndexOfTagType)) {
              _tmpTagType = null;
            } else {
              _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
            }
            _item.setTagType(_tmpTagType);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _item.tyrePosition = null;
            } else {
              _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            final long _tmpTagConfigurationID;
            _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
            _item.setTagConfigurationID(_tmpTagConfigurationID);
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
              _item.vehicleRegistrationNo = null;
            } else {
              _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
            }
            final boolean _tmpSyncStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_2 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BleScanningData getBleCloudLastUpdate(final String registration_no) {
    final String _sql = "SELECT * FROM  ble_scanning_data WHERE registration_no = ? order by time_stamp DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registration_no == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registration_no);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfVehicleServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleServerId");
      final int _cursorIndexOfPressure0 = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure0");
      final int _cursorIndexOfPressure1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure1");
      final int _cursorIndexOfPressure2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure2");
      final int _cursorIndexOfPressure3 = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure3");
      final int _cursorIndexOfPressure4 = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure4");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfTemperature0 = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature0");
      final int _cursorIndexOfTemperature1 = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature1");
      final int _cursorIndexOfTemperature2 = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature2");
      final int _cursorIndexOfTemperature3 = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature3");
      final int _cursorIndexOfTemperature4 = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature4");
      final int _cursorIndexOfBattery0 = CursorUtil.getColumnIndexOrThrow(_cursor, "battery0");
      final int _cursorIndexOfBattery1 = CursorUtil.getColumnIndexOrThrow(_cursor, "battery1");
      final int _cursorIndexOfBattery2 = CursorUtil.getColumnIndexOrThrow(_cursor, "battery2");
      final int _cursorIndexOfBattery3 = CursorUtil.getColumnIndexOrThrow(_cursor, "battery3");
      final int _cursorIndexOfBattery4 = CursorUtil.getColumnIndexOrThrow(_cursor, "battery4");
      final int _cursorIndexOfEvent0 = CursorUtil.getColumnIndexOrThrow(_cursor, "event0");
      final int _cursorIndexOfEvent1 = CursorUtil.getColumnIndexOrThrow(_cursor, "event1");
      final int _cursorIndexOfEvent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "event2");
      final int _cursorIndexOfEvent3 = CursorUtil.getColumnIndexOrThrow(_cursor, "event3");
      final int _cursorIndexOfEvent4 = CursorUtil.getColumnIndexOrThrow(_cursor, "event4");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
      final BleScanningData _result;
      if (_cursor.moveToFirst()) {
        _result = new BleScanningData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRegistration_no;
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _tmpRegistration_no = null;
        } else {
          _tmpRegistration_no = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        _result.setRegistration_no(_tmpRegistration_no);
        final String _tmpVehicleServerId;
        if (_cursor.isNull(_cursorIndexOfVehicleServerId)) {
          _tmpVehicleServerId = null;
        } else {
          _tmpVehicleServerId = _cursor.getString(_cursorIndexOfVehicleServerId);
        }
        _result.setVehicleServerId(_tmpVehicleServerId);
        final String _tmpPressure0;
        if (_cursor.isNull(_cursorIndexOfPressure0)) {
          _tmpPressure0 = null;
        } else {
          _tmpPressure0 = _cursor.getString(_cursorIndexOfPressure0);
        }
        _result.setPressure0(_tmpPressure0);
        final String _tmpPressure1;
        if (_cursor.isNull(_cursorIndexOfPressure1)) {
          _tmpPressure1 = null;
        } else {
          _tmpPressure1 = _cursor.getString(_cursorIndexOfPressure1);
        }
        _result.setPressure1(_tmpPressure1);
        final String _tmpPressure2;
        if (_cursor.isNull(_cursorIndexOfPressure2)) {
          _tmpPressure2 = null;
        } else {
          _tmpPressure2 = _cursor.getString(_cursorIndexOfPressure2);
        }
        _result.setPressure2(_tmpPressure2);
        final String _tmpPressure3;
        if (_cursor.isNull(_cursorIndexOfPressure3)) {
          _tmpPressure3 = null;
        } else {
          _tmpPressure3 = _cursor.getString(_cursorIndexOfPressure3);
        }
        _result.setPressure3(_tmpPressure3);
        final String _tmpPressure4;
        if (_cursor.isNull(_cursorIndexOfPressure4)) {
          _tmpPressure4 = null;
        } else {
          _tmpPressure4 = _cursor.getString(_cursorIndexOfPressure4);
        }
        _result.setPressure4(_tmpPressure4);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final String _tmpTemperature0;
        if (_cursor.isNull(_cursorIndexOfTemperature0)) {
          _tmpTemperature0 = null;
        } else {
          _tmpTemperature0 = _cursor.getString(_cursorIndexOfTemperature0);
        }
        _result.setTemperature0(_tmpTemperature0);
        final String _tmpTemperature1;
        if (_cursor.isNull(_cursorIndexOfTemperature1)) {
          _tmpTemperature1 = null;
        } else {
          _tmpTemperature1 = _cursor.getString(_cursorIndexOfTemperature1);
        }
        _result.setTemperature1(_tmpTemperature1);
        final String _tmpTemperature2;
        if (_cursor.isNull(_cursorIndexOfTemperature2)) {
          _tmpTemperature2 = null;
        } else {
          _tmpTemperature2 = _cursor.getString(_cursorIndexOfTemperature2);
        }
        _result.setTemperature2(_tmpTemperature2);
        final String _tmpTemperature3;
        if (_cursor.isNull(_cursorIndexOfTemperature3)) {
          _tmpTemperature3 = null;
        } else {
          _tmpTemperature3 = _cursor.getString(_cursorIndexOfTemperature3);
        }
        _result.setTemperature3(_tmpTemperature3);
        final String _tmpTemperature4;
        if (_cursor.isNull(_cursorIndexOfTemperature4)) {
          _tmpTemperature4 = null;
        } else {
          _tmpTemperature4 = _cursor.getString(_cursorIndexOfTemperature4);
        }
        _result.setTemperature4(_tmpTemperature4);
        final String _tmpBattery0;
        if (_cursor.isNull(_cursorIndexOfBattery0)) {
          _tmpBattery0 = null;
        } else {
          _tmpBattery0 = _cursor.getString(_cursorIndexOfBattery0);
        }
        _result.setBattery0(_tmpBattery0);
        final String _tmpBattery1;
        if (_cursor.isNull(_cursorIndexOfBattery1)) {
          _tmpBattery1 = null;
        } else {
          _tmpBattery1 = _cursor.getString(_cursorIndexOfBattery1);
        }
        _result.setBattery1(_tmpBattery1);
        final String _tmpBattery2;
        if (_cursor.isNull(_cursorIndexOfBattery2)) {
          _tmpBattery2 = null;
        } else {
          _tmpBattery2 = _cursor.getString(_cursorIndexOfBattery2);
        }
        _result.setBattery2(_tmpBattery2);
        final String _tmpBattery3;
        if (_cursor.isNull(_cursorIndexOfBattery3)) {
          _tmpBattery3 = null;
        } else {
          _tmpBattery3 = _cursor.getString(_cursorIndexOfBattery3);
        }
        _result.setBattery3(_tmpBattery3);
        final String _tmpBattery4;
        if (_cursor.isNull(_cursorIndexOfBattery4)) {
          _tmpBattery4 = null;
        } else {
          _tmpBattery4 = _cursor.getString(_cursorIndexOfBattery4);
        }
        _result.setBattery4(_tmpBattery4);
        final String _tmpEvent0;
        if (_cursor.isNull(_cursorIndexOfEvent0)) {
          _tmpEvent0 = null;
        } else {
          _tmpEvent0 = _cursor.getString(_cursorIndexOfEvent0);
        }
        _result.setEvent0(_tmpEvent0);
        final String _tmpEvent1;
        if (_cursor.isNull(_cursorIndexOfEvent1)) {
          _tmpEvent1 = null;
        } else {
          _tmpEvent1 = _cursor.getString(_cursorIndexOfEvent1);
        }
        _result.setEvent1(_tmpEvent1);
        final String _tmpEvent2;
        if (_cursor.isNull(_cursorIndexOfEvent2)) {
          _tmpEvent2 = null;
        } else {
          _tmpEvent2 = _cursor.getString(_cursorIndexOfEvent2);
        }
        _result.setEvent2(_tmpEvent2);
        final String _tmpEvent3;
        if (_cursor.isNull(_cursorIndexOfEvent3)) {
          _tmpEvent3 = null;
        } else {
          _tmpEvent3 = _cursor.getString(_cursorIndexOfEvent3);
        }
        _result.setEvent3(_tmpEvent3);
        final String _tmpEvent4;
        if (_cursor.isNull(_cursorIndexOfEvent4)) {
          _tmpEvent4 = null;
        } else {
          _tmpEvent4 = _cursor.getString(_cursorIndexOfEvent4);
        }
        _result.setEvent4(_tmpEvent4);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.setVehicleType(_tmpVehicleType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Vehicle>> getAllUnsyncedVehicles(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.synced_status = 0 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Vehicle>> getAllUnsyncedDeletedVehicles(final long userID) {
    final String _sql = "SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.delete_status = 1 AND user_vehicle_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"vehicles",
        "user_vehicle_mapping"}, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
          final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
          final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
          final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
          final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
          final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
          final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
          final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
          final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
          final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
          final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
          final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
          final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
          final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
          final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
          final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
          final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
          final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
          final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
          final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
          final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
          final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
          final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Vehicle _item;
            _item = new Vehicle();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpManufacturerName;
            if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
              _tmpManufacturerName = null;
            } else {
              _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
            }
            _item.setManufacturerName(_tmpManufacturerName);
            final String _tmpManufacturerId;
            if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
              _tmpManufacturerId = null;
            } else {
              _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            }
            _item.setManufacturerId(_tmpManufacturerId);
            final String _tmpVehicleTypeID;
            if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
              _tmpVehicleTypeID = null;
            } else {
              _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
            }
            _item.setVehicleTypeID(_tmpVehicleTypeID);
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            _item.setVehicleType(_tmpVehicleType);
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            _item.setModelId(_tmpModelId);
            final String _tmpVehicleModelNo;
            if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
              _tmpVehicleModelNo = null;
            } else {
              _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
            }
            _item.setVehicleModelNo(_tmpVehicleModelNo);
            final String _tmpServerVehicleID;
            if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
              _tmpServerVehicleID = null;
            } else {
              _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
            }
            _item.setServerVehicleID(_tmpServerVehicleID);
            final int _tmpRecommendedPressure;
            _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
            _item.setRecommendedPressure(_tmpRecommendedPressure);
            if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
              _item.registrationNo = null;
            } else {
              _item.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpSyncStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp_1 != 0;
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpShareStatus;
            _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
            _item.setShareStatus(_tmpShareStatus);
            final boolean _tmpSmartTyreVehicleStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
            _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
            _item.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
            final boolean _tmpGlobalConfigurationStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
            _tmpGlobalConfigurationStatus = _tmp_3 != 0;
            _item.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
            final boolean _tmpHudSyncStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
            _tmpHudSyncStatus = _tmp_4 != 0;
            _item.setHudSyncStatus(_tmpHudSyncStatus);
            final boolean _tmpConnectedStatus;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
            _tmpConnectedStatus = _tmp_5 != 0;
            _item.setConnectedStatus(_tmpConnectedStatus);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final boolean _tmpIsFavorite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_6 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpIsWidgetSelected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
            _tmpIsWidgetSelected = _tmp_7 != 0;
            _item.setWidgetSelected(_tmpIsWidgetSelected);
            final boolean _tmpIsWidgetNotificationSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
            _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
            _item.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
            final String _tmpVehicleImage;
            if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
              _tmpVehicleImage = null;
            } else {
              _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
            }
            _item.setVehicleImage(_tmpVehicleImage);
            final long _tmpDistanceTravelled;
            _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
            _item.setDistanceTravelled(_tmpDistanceTravelled);
            final String _tmpOdometerUpdateTimestamp;
            if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
              _tmpOdometerUpdateTimestamp = null;
            } else {
              _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
            }
            _item.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
            final String _tmpTreadDepthUnit;
            if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
              _tmpTreadDepthUnit = null;
            } else {
              _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
            }
            _item.setTreadDepthUnit(_tmpTreadDepthUnit);
            final String _tmpTpmsProductCode;
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _tmpTpmsProductCode = null;
            } else {
              _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _item.setTpmsProductCode(_tmpTpmsProductCode);
            final String _tmpConnectedDeviceId;
            if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
              _tmpConnectedDeviceId = null;
            } else {
              _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
            }
            _item.setConnectedDeviceId(_tmpConnectedDeviceId);
            final String _tmpDeviceMacId;
            if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
              _tmpDeviceMacId = null;
            } else {
              _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
            }
            _item.setDeviceMacId(_tmpDeviceMacId);
            final String _tmpConnectedKitType;
            if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
              _tmpConnectedKitType = null;
            } else {
              _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
            }
            _item.setConnectedKitType(_tmpConnectedKitType);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpOverSpeed;
            _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
            _item.setOverSpeed(_tmpOverSpeed);
            final String _tmpHudSyncSource;
            if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
              _tmpHudSyncSource = null;
            } else {
              _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
            }
            _item.setHudSyncSource(_tmpHudSyncSource);
            final String _tmpHudFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
              _tmpHudFirmwareVersion = null;
            } else {
              _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
            }
            _item.setHudFirmwareVersion(_tmpHudFirmwareVersion);
            final String _tmpPurchaseType;
            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
              _tmpPurchaseType = null;
            } else {
              _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
            }
            _item.setPurchaseType(_tmpPurchaseType);
            final String _tmpHudHardwareVersion;
            if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
              _tmpHudHardwareVersion = null;
            } else {
              _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
            }
            _item.setHudHardwareVersion(_tmpHudHardwareVersion);
            final int _tmpHudInterval;
            _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
            _item.setHudInterval(_tmpHudInterval);
            final boolean _tmpBuzzerStatus;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
            _tmpBuzzerStatus = _tmp_9 != 0;
            _item.setBuzzerStatus(_tmpBuzzerStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Alert> getAllUnviewedAlerts(final long userID) {
    final String _sql = "SELECT * FROM  alerts where user_id = ? and is_viewed = 0 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotificationServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_server_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfAlertMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNotificationServerId;
        if (_cursor.isNull(_cursorIndexOfNotificationServerId)) {
          _tmpNotificationServerId = null;
        } else {
          _tmpNotificationServerId = _cursor.getString(_cursorIndexOfNotificationServerId);
        }
        _item.setNotificationServerId(_tmpNotificationServerId);
        final String _tmpTagID;
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _tmpTagID = null;
        } else {
          _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
        }
        _item.setTagID(_tmpTagID);
        final String _tmpVehicleRegNo;
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _tmpVehicleRegNo = null;
        } else {
          _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        _item.setVehicleRegNo(_tmpVehicleRegNo);
        final boolean _tmpIsViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp != 0;
        _item.setViewed(_tmpIsViewed);
        final String _tmpTyrePosition;
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _tmpTyrePosition = null;
        } else {
          _tmpTyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        _item.setTyrePosition(_tmpTyrePosition);
        final String _tmpAlertMsg;
        if (_cursor.isNull(_cursorIndexOfAlertMsg)) {
          _tmpAlertMsg = null;
        } else {
          _tmpAlertMsg = _cursor.getString(_cursorIndexOfAlertMsg);
        }
        _item.setAlertMsg(_tmpAlertMsg);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
          _tmpUpdateTimeStamp = null;
        } else {
          _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
        }
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final int _tmpAlertType;
        _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
        _item.setAlertType(_tmpAlertType);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getQRCodeRowID(final String tagID, final long userID) {
    final String _sql = "SELECT tpms_product.ROWID FROM  tpms_product INNER JOIN user_qr_code_mapping on tpms_product.product_id = user_qr_code_mapping.tpms_product_id INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = ? and user_qr_code_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TreadDepth getTreadDepth(final String tyreID) {
    final String _sql = "SELECT * FROM  tread_depth WHERE tyre_id = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tyreID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tyreID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_status");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTreadDepthT1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t1");
      final int _cursorIndexOfTreadDepthT2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t2");
      final int _cursorIndexOfTreadDepthT3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t3");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfTemperCount = CursorUtil.getColumnIndexOrThrow(_cursor, "temperCount");
      final TreadDepth _result;
      if (_cursor.moveToFirst()) {
        _result = new TreadDepth();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTagStatus;
        _tmpTagStatus = _cursor.getInt(_cursorIndexOfTagStatus);
        _result.setTagStatus(_tmpTagStatus);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _result.vehicleRegistrationNo = null;
        } else {
          _result.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _result.tyreID = null;
        } else {
          _result.tyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _result.tyrePosition = null;
        } else {
          _result.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final String _tmpTreadDepthT1;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT1)) {
          _tmpTreadDepthT1 = null;
        } else {
          _tmpTreadDepthT1 = _cursor.getString(_cursorIndexOfTreadDepthT1);
        }
        _result.setTreadDepthT1(_tmpTreadDepthT1);
        final String _tmpTreadDepthT2;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT2)) {
          _tmpTreadDepthT2 = null;
        } else {
          _tmpTreadDepthT2 = _cursor.getString(_cursorIndexOfTreadDepthT2);
        }
        _result.setTreadDepthT2(_tmpTreadDepthT2);
        final String _tmpTreadDepthT3;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT3)) {
          _tmpTreadDepthT3 = null;
        } else {
          _tmpTreadDepthT3 = _cursor.getString(_cursorIndexOfTreadDepthT3);
        }
        _result.setTreadDepthT3(_tmpTreadDepthT3);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        _result.setDateTime(_tmpDateTime);
        final String _tmpPressure;
        if (_cursor.isNull(_cursorIndexOfPressure)) {
          _tmpPressure = null;
        } else {
          _tmpPressure = _cursor.getString(_cursorIndexOfPressure);
        }
        _result.setPressure(_tmpPressure);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        _result.setTemperature(_tmpTemperature);
        final String _tmpTemperCount;
        if (_cursor.isNull(_cursorIndexOfTemperCount)) {
          _tmpTemperCount = null;
        } else {
          _tmpTemperCount = _cursor.getString(_cursorIndexOfTemperCount);
        }
        _result.setTemperCount(_tmpTemperCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TagConfiguration getTyreConfiguration(final String registrationNo,
      final String tyrePosition) {
    final String _sql = "SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = ? and tag_configurations_mapping.tyre_position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    _argIndex = 2;
    if (tyrePosition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tyrePosition);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final TagConfiguration _result;
      if (_cursor.moveToFirst()) {
        _result = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _result.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _result.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _result.tagID = null;
        } else {
          _result.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _result.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _result.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _result.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _result.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _result.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _result.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _result.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp != 0;
        _result.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _result.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _result.tyrePosition = null;
        } else {
          _result.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _result.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _result.vehicleRegistrationNo = null;
        } else {
          _result.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TagConfigurationData getTyreConfiguration(final String tagID) {
    final String _sql = "SELECT * FROM  tag_configurations_data WHERE tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final TagConfigurationData _result;
      if (_cursor.moveToFirst()) {
        _result = new TagConfigurationData();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _result.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _result.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _result.tagID = null;
        } else {
          _result.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _result.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _result.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _result.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _result.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _result.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _result.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _result.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp != 0;
        _result.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _result.setTagType(_tmpTagType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getVehicleRegNoIfAnyTagUsed(final String tagID) {
    final String _sql = "SELECT tag_configurations_mapping.vehicle_registration_no from tag_configurations_mapping INNER JOIN  tag_configurations_data ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id where tag_configurations_data.tag_id in (SELECT qr_code.code FROM  qr_code WHERE qr_code.tpms_product_code = (SELECT tpms_product.product_code FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code WHERE qr_code.code = ?)) group by tag_configurations_mapping.vehicle_registration_no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TagConfiguration getTagConfigurations(final String tagID) {
    final String _sql = "SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_data.tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final TagConfiguration _result;
      if (_cursor.moveToFirst()) {
        _result = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _result.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _result.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _result.tagID = null;
        } else {
          _result.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _result.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _result.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _result.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _result.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _result.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _result.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _result.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp != 0;
        _result.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _result.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _result.tyrePosition = null;
        } else {
          _result.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _result.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _result.vehicleRegistrationNo = null;
        } else {
          _result.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTagConfigurationID(final String tagID) {
    final String _sql = "SELECT configuration_id FROM tag_configurations_data WHERE tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Vehicle getVehicle(final String registrationNo) {
    final String _sql = "SELECT * FROM  vehicles WHERE registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
      final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
      final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
      final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
      final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
      final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
      final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
      final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
      final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
      final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
      final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
      final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
      final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
      final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
      final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
      final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
      final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
      final Vehicle _result;
      if (_cursor.moveToFirst()) {
        _result = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpManufacturerName;
        if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
          _tmpManufacturerName = null;
        } else {
          _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
        }
        _result.setManufacturerName(_tmpManufacturerName);
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        _result.setManufacturerId(_tmpManufacturerId);
        final String _tmpVehicleTypeID;
        if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
          _tmpVehicleTypeID = null;
        } else {
          _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
        }
        _result.setVehicleTypeID(_tmpVehicleTypeID);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.setVehicleType(_tmpVehicleType);
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        _result.setModelId(_tmpModelId);
        final String _tmpVehicleModelNo;
        if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
          _tmpVehicleModelNo = null;
        } else {
          _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
        }
        _result.setVehicleModelNo(_tmpVehicleModelNo);
        final String _tmpServerVehicleID;
        if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
          _tmpServerVehicleID = null;
        } else {
          _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
        }
        _result.setServerVehicleID(_tmpServerVehicleID);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _result.registrationNo = null;
        } else {
          _result.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpShareStatus;
        _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
        _result.setShareStatus(_tmpShareStatus);
        final boolean _tmpSmartTyreVehicleStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
        _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
        _result.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
        final boolean _tmpGlobalConfigurationStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
        _tmpGlobalConfigurationStatus = _tmp_3 != 0;
        _result.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
        final boolean _tmpHudSyncStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
        _tmpHudSyncStatus = _tmp_4 != 0;
        _result.setHudSyncStatus(_tmpHudSyncStatus);
        final boolean _tmpConnectedStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
        _tmpConnectedStatus = _tmp_5 != 0;
        _result.setConnectedStatus(_tmpConnectedStatus);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final boolean _tmpIsFavorite;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_6 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsWidgetSelected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
        _tmpIsWidgetSelected = _tmp_7 != 0;
        _result.setWidgetSelected(_tmpIsWidgetSelected);
        final boolean _tmpIsWidgetNotificationSelected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
        _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
        _result.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
        final String _tmpVehicleImage;
        if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
          _tmpVehicleImage = null;
        } else {
          _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
        }
        _result.setVehicleImage(_tmpVehicleImage);
        final long _tmpDistanceTravelled;
        _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
        _result.setDistanceTravelled(_tmpDistanceTravelled);
        final String _tmpOdometerUpdateTimestamp;
        if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
          _tmpOdometerUpdateTimestamp = null;
        } else {
          _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
        }
        _result.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
        final String _tmpTreadDepthUnit;
        if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
          _tmpTreadDepthUnit = null;
        } else {
          _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
        }
        _result.setTreadDepthUnit(_tmpTreadDepthUnit);
        final String _tmpTpmsProductCode;
        if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
          _tmpTpmsProductCode = null;
        } else {
          _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
        }
        _result.setTpmsProductCode(_tmpTpmsProductCode);
        final String _tmpConnectedDeviceId;
        if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
          _tmpConnectedDeviceId = null;
        } else {
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        }
        _result.setConnectedDeviceId(_tmpConnectedDeviceId);
        final String _tmpDeviceMacId;
        if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
          _tmpDeviceMacId = null;
        } else {
          _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
        }
        _result.setDeviceMacId(_tmpDeviceMacId);
        final String _tmpConnectedKitType;
        if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
          _tmpConnectedKitType = null;
        } else {
          _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
        }
        _result.setConnectedKitType(_tmpConnectedKitType);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final int _tmpOverSpeed;
        _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
        _result.setOverSpeed(_tmpOverSpeed);
        final String _tmpHudSyncSource;
        if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
          _tmpHudSyncSource = null;
        } else {
          _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
        }
        _result.setHudSyncSource(_tmpHudSyncSource);
        final String _tmpHudFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
          _tmpHudFirmwareVersion = null;
        } else {
          _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
        }
        _result.setHudFirmwareVersion(_tmpHudFirmwareVersion);
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        _result.setPurchaseType(_tmpPurchaseType);
        final String _tmpHudHardwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
          _tmpHudHardwareVersion = null;
        } else {
          _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
        }
        _result.setHudHardwareVersion(_tmpHudHardwareVersion);
        final int _tmpHudInterval;
        _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
        _result.setHudInterval(_tmpHudInterval);
        final boolean _tmpBuzzerStatus;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
        _tmpBuzzerStatus = _tmp_9 != 0;
        _result.setBuzzerStatus(_tmpBuzzerStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Vehicle getVehicleByServerID(final String vehicleServerID) {
    final String _sql = "SELECT * FROM  vehicles WHERE server_vehicle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleServerID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleServerID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
      final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
      final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
      final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
      final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
      final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
      final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
      final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
      final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
      final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
      final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
      final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
      final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
      final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
      final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
      final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
      final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
      final Vehicle _result;
      if (_cursor.moveToFirst()) {
        _result = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpManufacturerName;
        if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
          _tmpManufacturerName = null;
        } else {
          _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
        }
        _result.setManufacturerName(_tmpManufacturerName);
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        _result.setManufacturerId(_tmpManufacturerId);
        final String _tmpVehicleTypeID;
        if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
          _tmpVehicleTypeID = null;
        } else {
          _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
        }
        _result.setVehicleTypeID(_tmpVehicleTypeID);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.setVehicleType(_tmpVehicleType);
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        _result.setModelId(_tmpModelId);
        final String _tmpVehicleModelNo;
        if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
          _tmpVehicleModelNo = null;
        } else {
          _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
        }
        _result.setVehicleModelNo(_tmpVehicleModelNo);
        final String _tmpServerVehicleID;
        if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
          _tmpServerVehicleID = null;
        } else {
          _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
        }
        _result.setServerVehicleID(_tmpServerVehicleID);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _result.registrationNo = null;
        } else {
          _result.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpSyncStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_1 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpShareStatus;
        _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
        _result.setShareStatus(_tmpShareStatus);
        final boolean _tmpSmartTyreVehicleStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
        _tmpSmartTyreVehicleStatus = _tmp_2 != 0;
        _result.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
        final boolean _tmpGlobalConfigurationStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
        _tmpGlobalConfigurationStatus = _tmp_3 != 0;
        _result.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
        final boolean _tmpHudSyncStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
        _tmpHudSyncStatus = _tmp_4 != 0;
        _result.setHudSyncStatus(_tmpHudSyncStatus);
        final boolean _tmpConnectedStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfConnectedStatus);
        _tmpConnectedStatus = _tmp_5 != 0;
        _result.setConnectedStatus(_tmpConnectedStatus);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final boolean _tmpIsFavorite;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_6 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsWidgetSelected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
        _tmpIsWidgetSelected = _tmp_7 != 0;
        _result.setWidgetSelected(_tmpIsWidgetSelected);
        final boolean _tmpIsWidgetNotificationSelected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
        _tmpIsWidgetNotificationSelected = _tmp_8 != 0;
        _result.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
        final String _tmpVehicleImage;
        if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
          _tmpVehicleImage = null;
        } else {
          _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
        }
        _result.setVehicleImage(_tmpVehicleImage);
        final long _tmpDistanceTravelled;
        _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
        _result.setDistanceTravelled(_tmpDistanceTravelled);
        final String _tmpOdometerUpdateTimestamp;
        if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
          _tmpOdometerUpdateTimestamp = null;
        } else {
          _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
        }
        _result.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
        final String _tmpTreadDepthUnit;
        if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
          _tmpTreadDepthUnit = null;
        } else {
          _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
        }
        _result.setTreadDepthUnit(_tmpTreadDepthUnit);
        final String _tmpTpmsProductCode;
        if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
          _tmpTpmsProductCode = null;
        } else {
          _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
        }
        _result.setTpmsProductCode(_tmpTpmsProductCode);
        final String _tmpConnectedDeviceId;
        if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
          _tmpConnectedDeviceId = null;
        } else {
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        }
        _result.setConnectedDeviceId(_tmpConnectedDeviceId);
        final String _tmpDeviceMacId;
        if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
          _tmpDeviceMacId = null;
        } else {
          _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
        }
        _result.setDeviceMacId(_tmpDeviceMacId);
        final String _tmpConnectedKitType;
        if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
          _tmpConnectedKitType = null;
        } else {
          _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
        }
        _result.setConnectedKitType(_tmpConnectedKitType);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final int _tmpOverSpeed;
        _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
        _result.setOverSpeed(_tmpOverSpeed);
        final String _tmpHudSyncSource;
        if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
          _tmpHudSyncSource = null;
        } else {
          _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
        }
        _result.setHudSyncSource(_tmpHudSyncSource);
        final String _tmpHudFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
          _tmpHudFirmwareVersion = null;
        } else {
          _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
        }
        _result.setHudFirmwareVersion(_tmpHudFirmwareVersion);
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        _result.setPurchaseType(_tmpPurchaseType);
        final String _tmpHudHardwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
          _tmpHudHardwareVersion = null;
        } else {
          _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
        }
        _result.setHudHardwareVersion(_tmpHudHardwareVersion);
        final int _tmpHudInterval;
        _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
        _result.setHudInterval(_tmpHudInterval);
        final boolean _tmpBuzzerStatus;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
        _tmpBuzzerStatus = _tmp_9 != 0;
        _result.setBuzzerStatus(_tmpBuzzerStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getVehicleRegNoByVehicleServerID(final String vehicleID) {
    final String _sql = "SELECT registration_no FROM  vehicles WHERE server_vehicle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getVehicleIDByRegNo(final String registrationNo) {
    final String _sql = "SELECT id FROM  vehicles WHERE registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TyreDetectionEvent getTyreDetectionEvent(final String tagID) {
    final String _sql = "SELECT * FROM  tyre_detection_event WHERE tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfSensorData = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_data");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfLastLowPressureTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_low_pressure_time_stamp");
      final int _cursorIndexOfLastHighPressureTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_high_pressure_time_stamp");
      final int _cursorIndexOfLastHighTemperatureTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_high_temperature_time_stamp");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_data_type");
      final TyreDetectionEvent _result;
      if (_cursor.moveToFirst()) {
        _result = new TyreDetectionEvent();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTagID;
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _tmpTagID = null;
        } else {
          _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
        }
        _result.setTagID(_tmpTagID);
        final String _tmpSensorData;
        if (_cursor.isNull(_cursorIndexOfSensorData)) {
          _tmpSensorData = null;
        } else {
          _tmpSensorData = _cursor.getString(_cursorIndexOfSensorData);
        }
        _result.setSensorData(_tmpSensorData);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final String _tmpLastLowPressureTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastLowPressureTimeStamp)) {
          _tmpLastLowPressureTimeStamp = null;
        } else {
          _tmpLastLowPressureTimeStamp = _cursor.getString(_cursorIndexOfLastLowPressureTimeStamp);
        }
        _result.setLastLowPressureTimeStamp(_tmpLastLowPressureTimeStamp);
        final String _tmpLastHighPressureTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastHighPressureTimeStamp)) {
          _tmpLastHighPressureTimeStamp = null;
        } else {
          _tmpLastHighPressureTimeStamp = _cursor.getString(_cursorIndexOfLastHighPressureTimeStamp);
        }
        _result.setLastHighPressureTimeStamp(_tmpLastHighPressureTimeStamp);
        final String _tmpLastHighTemperatureTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastHighTemperatureTimeStamp)) {
          _tmpLastHighTemperatureTimeStamp = null;
        } else {
          _tmpLastHighTemperatureTimeStamp = _cursor.getString(_cursorIndexOfLastHighTemperatureTimeStamp);
        }
        _result.setLastHighTemperatureTimeStamp(_tmpLastHighTemperatureTimeStamp);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.setDataType(_tmpDataType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRequiredPressure(final String registrationNo) {
    final String _sql = "SELECT required_pressure FROM global_configurations WHERE vehicle_registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Alert>> getNotification(final long userID, final String[] alertType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  alerts where user_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND alert_type in (");
    final int _inputSize = alertType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by DATETIME(updateTimeStamp) desc limit 200");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    for (String _item : alertType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[] {"alerts"}, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_server_id");
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfAlertMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item_1;
            _item_1 = new Alert();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpNotificationServerId;
            if (_cursor.isNull(_cursorIndexOfNotificationServerId)) {
              _tmpNotificationServerId = null;
            } else {
              _tmpNotificationServerId = _cursor.getString(_cursorIndexOfNotificationServerId);
            }
            _item_1.setNotificationServerId(_tmpNotificationServerId);
            final String _tmpTagID;
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _tmpTagID = null;
            } else {
              _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
            }
            _item_1.setTagID(_tmpTagID);
            final String _tmpVehicleRegNo;
            if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
              _tmpVehicleRegNo = null;
            } else {
              _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
            }
            _item_1.setVehicleRegNo(_tmpVehicleRegNo);
            final boolean _tmpIsViewed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp != 0;
            _item_1.setViewed(_tmpIsViewed);
            final String _tmpTyrePosition;
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _tmpTyrePosition = null;
            } else {
              _tmpTyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            _item_1.setTyrePosition(_tmpTyrePosition);
            final String _tmpAlertMsg;
            if (_cursor.isNull(_cursorIndexOfAlertMsg)) {
              _tmpAlertMsg = null;
            } else {
              _tmpAlertMsg = _cursor.getString(_cursorIndexOfAlertMsg);
            }
            _item_1.setAlertMsg(_tmpAlertMsg);
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _item_1.setTimeStamp(_tmpTimeStamp);
            final String _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
            }
            _item_1.setUpdateTimeStamp(_tmpUpdateTimeStamp);
            final int _tmpAlertType;
            _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
            _item_1.setAlertType(_tmpAlertType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TpmsProductWithTags>> getTpmsProducts(final long userID) {
    final String _sql = "SELECT * FROM  tpms_product INNER JOIN user_qr_code_mapping ON tpms_product.product_id = user_qr_code_mapping.tpms_product_id  WHERE user_qr_code_mapping.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    return RxRoom.createFlowable(__db, false, new String[] {"qr_code", "tpms_product",
        "user_qr_code_mapping"}, new Callable<List<TpmsProductWithTags>>() {
      @Override
      public List<TpmsProductWithTags> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
          final ArrayMap<String, ArrayList<TagQRCode>> _collectionTags = new ArrayMap<String, ArrayList<TagQRCode>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfProductCode);
            }
            if (_tmpKey != null) {
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, new ArrayList<TagQRCode>());
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipqrCodeAscomCalvenexAndroidDataDatabaseModelTagQRCode(_collectionTags);
          final List<TpmsProductWithTags> _result = new ArrayList<TpmsProductWithTags>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TpmsProductWithTags _item;
            final TpmsProduct _tmpTpmsProduct;
            _tmpTpmsProduct = new TpmsProduct();
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpTpmsProduct.productId = null;
            } else {
              _tmpTpmsProduct.productId = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpTpmsProduct.productCode = null;
            } else {
              _tmpTpmsProduct.productCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            final int _tmpProductType;
            _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
            _tmpTpmsProduct.setProductType(_tmpProductType);
            final ArrayList<TagQRCode> _tmpTagsCollection;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductCode);
            }
            if (_tmpKey_1 != null) {
              _tmpTagsCollection = _collectionTags.get(_tmpKey_1);
            } else {
              _tmpTagsCollection = new ArrayList<TagQRCode>();
            }
            _item = new TpmsProductWithTags();
            _item.tpmsProduct = _tmpTpmsProduct;
            _item.tags = _tmpTagsCollection;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Rotation getRotation(final String vehicleRegNo) {
    final String _sql = "SELECT * FROM rotations where vehicle_reg_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleRegNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleRegNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_reg_no");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final Rotation _result;
      if (_cursor.moveToFirst()) {
        _result = new Rotation();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVehicleRegNo;
        if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
          _tmpVehicleRegNo = null;
        } else {
          _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
        }
        _result.setVehicleRegNo(_tmpVehicleRegNo);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getVehicleOdometerReading(final String registrationNo) {
    final String _sql = "SELECT odometer_reading FROM  vehicles WHERE registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getUserID(final String email) {
    final String _sql = "SELECT id FROM user WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GlobalConfiguration getGlobalConfigurations(final String registrationNo) {
    final String _sql = "SELECT * FROM  global_configurations WHERE vehicle_registration_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfRequiredPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "required_pressure");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final GlobalConfiguration _result;
      if (_cursor.moveToFirst()) {
        _result = new GlobalConfiguration();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _result.vehicleRegistrationNo = null;
        } else {
          _result.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final int _tmpRequiredPressure;
        _tmpRequiredPressure = _cursor.getInt(_cursorIndexOfRequiredPressure);
        _result.setRequiredPressure(_tmpRequiredPressure);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _result.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _result.setLowPressure(_tmpLowPressure);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _result.setHighTemperature(_tmpHighTemperature);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Vehicle getWidgetNotificationSelectedVehicle(final boolean isWidgetNotificationSelected) {
    final String _sql = "SELECT * FROM  vehicles WHERE is_notification_selected = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isWidgetNotificationSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
      final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
      final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
      final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
      final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
      final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
      final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
      final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
      final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
      final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
      final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
      final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
      final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
      final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
      final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
      final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
      final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
      final Vehicle _result;
      if (_cursor.moveToFirst()) {
        _result = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpManufacturerName;
        if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
          _tmpManufacturerName = null;
        } else {
          _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
        }
        _result.setManufacturerName(_tmpManufacturerName);
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        _result.setManufacturerId(_tmpManufacturerId);
        final String _tmpVehicleTypeID;
        if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
          _tmpVehicleTypeID = null;
        } else {
          _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
        }
        _result.setVehicleTypeID(_tmpVehicleTypeID);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.setVehicleType(_tmpVehicleType);
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        _result.setModelId(_tmpModelId);
        final String _tmpVehicleModelNo;
        if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
          _tmpVehicleModelNo = null;
        } else {
          _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
        }
        _result.setVehicleModelNo(_tmpVehicleModelNo);
        final String _tmpServerVehicleID;
        if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
          _tmpServerVehicleID = null;
        } else {
          _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
        }
        _result.setServerVehicleID(_tmpServerVehicleID);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _result.registrationNo = null;
        } else {
          _result.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpSyncStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_2 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpShareStatus;
        _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
        _result.setShareStatus(_tmpShareStatus);
        final boolean _tmpSmartTyreVehicleStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
        _tmpSmartTyreVehicleStatus = _tmp_3 != 0;
        _result.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
        final boolean _tmpGlobalConfigurationStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
        _tmpGlobalConfigurationStatus = _tmp_4 != 0;
        _result.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
        final boolean _tmpHudSyncStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
        _tmpHudSyncStatus = _tmp_5 != 0;
        _result.setHudSyncStatus(_tmpHudSyncStatus);
        final boolean _tmpConnectedStatus;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnectedStatus);
        _tmpConnectedStatus = _tmp_6 != 0;
        _result.setConnectedStatus(_tmpConnectedStatus);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final boolean _tmpIsFavorite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_7 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsWidgetSelected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
        _tmpIsWidgetSelected = _tmp_8 != 0;
        _result.setWidgetSelected(_tmpIsWidgetSelected);
        final boolean _tmpIsWidgetNotificationSelected;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
        _tmpIsWidgetNotificationSelected = _tmp_9 != 0;
        _result.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
        final String _tmpVehicleImage;
        if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
          _tmpVehicleImage = null;
        } else {
          _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
        }
        _result.setVehicleImage(_tmpVehicleImage);
        final long _tmpDistanceTravelled;
        _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
        _result.setDistanceTravelled(_tmpDistanceTravelled);
        final String _tmpOdometerUpdateTimestamp;
        if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
          _tmpOdometerUpdateTimestamp = null;
        } else {
          _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
        }
        _result.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
        final String _tmpTreadDepthUnit;
        if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
          _tmpTreadDepthUnit = null;
        } else {
          _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
        }
        _result.setTreadDepthUnit(_tmpTreadDepthUnit);
        final String _tmpTpmsProductCode;
        if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
          _tmpTpmsProductCode = null;
        } else {
          _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
        }
        _result.setTpmsProductCode(_tmpTpmsProductCode);
        final String _tmpConnectedDeviceId;
        if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
          _tmpConnectedDeviceId = null;
        } else {
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        }
        _result.setConnectedDeviceId(_tmpConnectedDeviceId);
        final String _tmpDeviceMacId;
        if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
          _tmpDeviceMacId = null;
        } else {
          _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
        }
        _result.setDeviceMacId(_tmpDeviceMacId);
        final String _tmpConnectedKitType;
        if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
          _tmpConnectedKitType = null;
        } else {
          _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
        }
        _result.setConnectedKitType(_tmpConnectedKitType);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final int _tmpOverSpeed;
        _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
        _result.setOverSpeed(_tmpOverSpeed);
        final String _tmpHudSyncSource;
        if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
          _tmpHudSyncSource = null;
        } else {
          _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
        }
        _result.setHudSyncSource(_tmpHudSyncSource);
        final String _tmpHudFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
          _tmpHudFirmwareVersion = null;
        } else {
          _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
        }
        _result.setHudFirmwareVersion(_tmpHudFirmwareVersion);
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        _result.setPurchaseType(_tmpPurchaseType);
        final String _tmpHudHardwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
          _tmpHudHardwareVersion = null;
        } else {
          _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
        }
        _result.setHudHardwareVersion(_tmpHudHardwareVersion);
        final int _tmpHudInterval;
        _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
        _result.setHudInterval(_tmpHudInterval);
        final boolean _tmpBuzzerStatus;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
        _tmpBuzzerStatus = _tmp_10 != 0;
        _result.setBuzzerStatus(_tmpBuzzerStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagConfiguration> getWidgetNotificationConfigurations(final boolean status) {
    final String _sql = "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n"
            + " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n"
            + " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n"
            + " where vehicles.is_notification_selected =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfMappingID = CursorUtil.getColumnIndexOrThrow(_cursor, "mapping_id");
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfHighTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "high_temperature");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHighPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "high_pressure");
      final int _cursorIndexOfLowPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "low_pressure");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pressure");
      final int _cursorIndexOfTyreType = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_type");
      final int _cursorIndexOfTpmsProductServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_server_id");
      final int _cursorIndexOfTagDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_details");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final List<TagConfiguration> _result = new ArrayList<TagConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagConfiguration _item;
        _item = new TagConfiguration();
        final long _tmpConfigurationID;
        _tmpConfigurationID = _cursor.getLong(_cursorIndexOfConfigurationID);
        _item.setConfigurationID(_tmpConfigurationID);
        final long _tmpMappingID;
        _tmpMappingID = _cursor.getLong(_cursorIndexOfMappingID);
        _item.setMappingID(_tmpMappingID);
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _item.tagID = null;
        } else {
          _item.tagID = _cursor.getString(_cursorIndexOfTagID);
        }
        final String _tmpTyreID;
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _tmpTyreID = null;
        } else {
          _tmpTyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        _item.setTyreID(_tmpTyreID);
        final int _tmpHighTemperature;
        _tmpHighTemperature = _cursor.getInt(_cursorIndexOfHighTemperature);
        _item.setHighTemperature(_tmpHighTemperature);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final int _tmpHighPressure;
        _tmpHighPressure = _cursor.getInt(_cursorIndexOfHighPressure);
        _item.setHighPressure(_tmpHighPressure);
        final int _tmpLowPressure;
        _tmpLowPressure = _cursor.getInt(_cursorIndexOfLowPressure);
        _item.setLowPressure(_tmpLowPressure);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _item.setRecommendedPressure(_tmpRecommendedPressure);
        final String _tmpTyreType;
        if (_cursor.isNull(_cursorIndexOfTyreType)) {
          _tmpTyreType = null;
        } else {
          _tmpTyreType = _cursor.getString(_cursorIndexOfTyreType);
        }
        _item.setTyreType(_tmpTyreType);
        final String _tmpTpmsProductServerId;
        if (_cursor.isNull(_cursorIndexOfTpmsProductServerId)) {
          _tmpTpmsProductServerId = null;
        } else {
          _tmpTpmsProductServerId = _cursor.getString(_cursorIndexOfTpmsProductServerId);
        }
        _item.setTpmsProductServerId(_tmpTpmsProductServerId);
        final boolean _tmpTagDetails;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagDetails);
        _tmpTagDetails = _tmp_1 != 0;
        _item.setTagDetails(_tmpTagDetails);
        final String _tmpTagType;
        if (_cursor.isNull(_cursorIndexOfTagType)) {
          _tmpTagType = null;
        } else {
          _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        }
        _item.setTagType(_tmpTagType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _item.tyrePosition = null;
        } else {
          _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _item.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _item.vehicleRegistrationNo = null;
        } else {
          _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_2 != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Vehicle getWidgetSelectedVehicle(final boolean isWidgetSelected) {
    final String _sql = "SELECT * FROM  vehicles WHERE is_widget_selected = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isWidgetSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
      final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
      final int _cursorIndexOfVehicleTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type_id");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfVehicleModelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model_no");
      final int _cursorIndexOfServerVehicleID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_vehicle_id");
      final int _cursorIndexOfRecommendedPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_Pressure");
      final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_status");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "share_status");
      final int _cursorIndexOfSmartTyreVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smarttyre_vehicle_status");
      final int _cursorIndexOfGlobalConfigurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "global_configuration_status");
      final int _cursorIndexOfHudSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_status");
      final int _cursorIndexOfConnectedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_status");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfIsWidgetSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_widget_selected");
      final int _cursorIndexOfIsWidgetNotificationSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_selected");
      final int _cursorIndexOfVehicleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_travelled");
      final int _cursorIndexOfOdometerUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_update_timestamp");
      final int _cursorIndexOfTreadDepthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_unit");
      final int _cursorIndexOfTpmsProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tpms_product_code");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfDeviceMacId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_mac_id");
      final int _cursorIndexOfConnectedKitType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_kit_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfOverSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "over_speed");
      final int _cursorIndexOfHudSyncSource = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_sync_source");
      final int _cursorIndexOfHudFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_firmware_version");
      final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
      final int _cursorIndexOfHudHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_hardware_version");
      final int _cursorIndexOfHudInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "hud_interval");
      final int _cursorIndexOfBuzzerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buzzer_status");
      final Vehicle _result;
      if (_cursor.moveToFirst()) {
        _result = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpManufacturerName;
        if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
          _tmpManufacturerName = null;
        } else {
          _tmpManufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
        }
        _result.setManufacturerName(_tmpManufacturerName);
        final String _tmpManufacturerId;
        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
          _tmpManufacturerId = null;
        } else {
          _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
        }
        _result.setManufacturerId(_tmpManufacturerId);
        final String _tmpVehicleTypeID;
        if (_cursor.isNull(_cursorIndexOfVehicleTypeID)) {
          _tmpVehicleTypeID = null;
        } else {
          _tmpVehicleTypeID = _cursor.getString(_cursorIndexOfVehicleTypeID);
        }
        _result.setVehicleTypeID(_tmpVehicleTypeID);
        final String _tmpVehicleType;
        if (_cursor.isNull(_cursorIndexOfVehicleType)) {
          _tmpVehicleType = null;
        } else {
          _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        }
        _result.setVehicleType(_tmpVehicleType);
        final String _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        }
        _result.setModelId(_tmpModelId);
        final String _tmpVehicleModelNo;
        if (_cursor.isNull(_cursorIndexOfVehicleModelNo)) {
          _tmpVehicleModelNo = null;
        } else {
          _tmpVehicleModelNo = _cursor.getString(_cursorIndexOfVehicleModelNo);
        }
        _result.setVehicleModelNo(_tmpVehicleModelNo);
        final String _tmpServerVehicleID;
        if (_cursor.isNull(_cursorIndexOfServerVehicleID)) {
          _tmpServerVehicleID = null;
        } else {
          _tmpServerVehicleID = _cursor.getString(_cursorIndexOfServerVehicleID);
        }
        _result.setServerVehicleID(_tmpServerVehicleID);
        final int _tmpRecommendedPressure;
        _tmpRecommendedPressure = _cursor.getInt(_cursorIndexOfRecommendedPressure);
        _result.setRecommendedPressure(_tmpRecommendedPressure);
        if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
          _result.registrationNo = null;
        } else {
          _result.registrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpSyncStatus;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp_2 != 0;
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpShareStatus;
        _tmpShareStatus = _cursor.getInt(_cursorIndexOfShareStatus);
        _result.setShareStatus(_tmpShareStatus);
        final boolean _tmpSmartTyreVehicleStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSmartTyreVehicleStatus);
        _tmpSmartTyreVehicleStatus = _tmp_3 != 0;
        _result.setSmartTyreVehicleStatus(_tmpSmartTyreVehicleStatus);
        final boolean _tmpGlobalConfigurationStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfGlobalConfigurationStatus);
        _tmpGlobalConfigurationStatus = _tmp_4 != 0;
        _result.setGlobalConfigurationStatus(_tmpGlobalConfigurationStatus);
        final boolean _tmpHudSyncStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHudSyncStatus);
        _tmpHudSyncStatus = _tmp_5 != 0;
        _result.setHudSyncStatus(_tmpHudSyncStatus);
        final boolean _tmpConnectedStatus;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnectedStatus);
        _tmpConnectedStatus = _tmp_6 != 0;
        _result.setConnectedStatus(_tmpConnectedStatus);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _result.setOdometerReading(_tmpOdometerReading);
        final boolean _tmpIsFavorite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_7 != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsWidgetSelected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWidgetSelected);
        _tmpIsWidgetSelected = _tmp_8 != 0;
        _result.setWidgetSelected(_tmpIsWidgetSelected);
        final boolean _tmpIsWidgetNotificationSelected;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsWidgetNotificationSelected);
        _tmpIsWidgetNotificationSelected = _tmp_9 != 0;
        _result.setWidgetNotificationSelected(_tmpIsWidgetNotificationSelected);
        final String _tmpVehicleImage;
        if (_cursor.isNull(_cursorIndexOfVehicleImage)) {
          _tmpVehicleImage = null;
        } else {
          _tmpVehicleImage = _cursor.getString(_cursorIndexOfVehicleImage);
        }
        _result.setVehicleImage(_tmpVehicleImage);
        final long _tmpDistanceTravelled;
        _tmpDistanceTravelled = _cursor.getLong(_cursorIndexOfDistanceTravelled);
        _result.setDistanceTravelled(_tmpDistanceTravelled);
        final String _tmpOdometerUpdateTimestamp;
        if (_cursor.isNull(_cursorIndexOfOdometerUpdateTimestamp)) {
          _tmpOdometerUpdateTimestamp = null;
        } else {
          _tmpOdometerUpdateTimestamp = _cursor.getString(_cursorIndexOfOdometerUpdateTimestamp);
        }
        _result.setOdometerUpdateTimestamp(_tmpOdometerUpdateTimestamp);
        final String _tmpTreadDepthUnit;
        if (_cursor.isNull(_cursorIndexOfTreadDepthUnit)) {
          _tmpTreadDepthUnit = null;
        } else {
          _tmpTreadDepthUnit = _cursor.getString(_cursorIndexOfTreadDepthUnit);
        }
        _result.setTreadDepthUnit(_tmpTreadDepthUnit);
        final String _tmpTpmsProductCode;
        if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
          _tmpTpmsProductCode = null;
        } else {
          _tmpTpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
        }
        _result.setTpmsProductCode(_tmpTpmsProductCode);
        final String _tmpConnectedDeviceId;
        if (_cursor.isNull(_cursorIndexOfConnectedDeviceId)) {
          _tmpConnectedDeviceId = null;
        } else {
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        }
        _result.setConnectedDeviceId(_tmpConnectedDeviceId);
        final String _tmpDeviceMacId;
        if (_cursor.isNull(_cursorIndexOfDeviceMacId)) {
          _tmpDeviceMacId = null;
        } else {
          _tmpDeviceMacId = _cursor.getString(_cursorIndexOfDeviceMacId);
        }
        _result.setDeviceMacId(_tmpDeviceMacId);
        final String _tmpConnectedKitType;
        if (_cursor.isNull(_cursorIndexOfConnectedKitType)) {
          _tmpConnectedKitType = null;
        } else {
          _tmpConnectedKitType = _cursor.getString(_cursorIndexOfConnectedKitType);
        }
        _result.setConnectedKitType(_tmpConnectedKitType);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final int _tmpOverSpeed;
        _tmpOverSpeed = _cursor.getInt(_cursorIndexOfOverSpeed);
        _result.setOverSpeed(_tmpOverSpeed);
        final String _tmpHudSyncSource;
        if (_cursor.isNull(_cursorIndexOfHudSyncSource)) {
          _tmpHudSyncSource = null;
        } else {
          _tmpHudSyncSource = _cursor.getString(_cursorIndexOfHudSyncSource);
        }
        _result.setHudSyncSource(_tmpHudSyncSource);
        final String _tmpHudFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudFirmwareVersion)) {
          _tmpHudFirmwareVersion = null;
        } else {
          _tmpHudFirmwareVersion = _cursor.getString(_cursorIndexOfHudFirmwareVersion);
        }
        _result.setHudFirmwareVersion(_tmpHudFirmwareVersion);
        final String _tmpPurchaseType;
        if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
          _tmpPurchaseType = null;
        } else {
          _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
        }
        _result.setPurchaseType(_tmpPurchaseType);
        final String _tmpHudHardwareVersion;
        if (_cursor.isNull(_cursorIndexOfHudHardwareVersion)) {
          _tmpHudHardwareVersion = null;
        } else {
          _tmpHudHardwareVersion = _cursor.getString(_cursorIndexOfHudHardwareVersion);
        }
        _result.setHudHardwareVersion(_tmpHudHardwareVersion);
        final int _tmpHudInterval;
        _tmpHudInterval = _cursor.getInt(_cursorIndexOfHudInterval);
        _result.setHudInterval(_tmpHudInterval);
        final boolean _tmpBuzzerStatus;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBuzzerStatus);
        _tmpBuzzerStatus = _tmp_10 != 0;
        _result.setBuzzerStatus(_tmpBuzzerStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<TreadDepth>> getLastTwoTreadDepthsForAllTyres(final String registrationNo) {
    final String _sql = "select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = a.vehicle_registration_no and a.vehicle_registration_no = ? order by id desc limit 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"tread_depth"}, new Callable<List<TreadDepth>>() {
      @Override
      public List<TreadDepth> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_status");
          final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
          final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
          final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
          final int _cursorIndexOfTreadDepthT1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t1");
          final int _cursorIndexOfTreadDepthT2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t2");
          final int _cursorIndexOfTreadDepthT3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t3");
          final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfTemperCount = CursorUtil.getColumnIndexOrThrow(_cursor, "temperCount");
          final List<TreadDepth> _result = new ArrayList<TreadDepth>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TreadDepth _item;
            _item = new TreadDepth();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpTagStatus;
            _tmpTagStatus = _cursor.getInt(_cursorIndexOfTagStatus);
            _item.setTagStatus(_tmpTagStatus);
            if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
              _item.vehicleRegistrationNo = null;
            } else {
              _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
            }
            if (_cursor.isNull(_cursorIndexOfTyreID)) {
              _item.tyreID = null;
            } else {
              _item.tyreID = _cursor.getString(_cursorIndexOfTyreID);
            }
            if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
              _item.tyrePosition = null;
            } else {
              _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
            }
            final String _tmpTreadDepthT1;
            if (_cursor.isNull(_cursorIndexOfTreadDepthT1)) {
              _tmpTreadDepthT1 = null;
            } else {
              _tmpTreadDepthT1 = _cursor.getString(_cursorIndexOfTreadDepthT1);
            }
            _item.setTreadDepthT1(_tmpTreadDepthT1);
            final String _tmpTreadDepthT2;
            if (_cursor.isNull(_cursorIndexOfTreadDepthT2)) {
              _tmpTreadDepthT2 = null;
            } else {
              _tmpTreadDepthT2 = _cursor.getString(_cursorIndexOfTreadDepthT2);
            }
            _item.setTreadDepthT2(_tmpTreadDepthT2);
            final String _tmpTreadDepthT3;
            if (_cursor.isNull(_cursorIndexOfTreadDepthT3)) {
              _tmpTreadDepthT3 = null;
            } else {
              _tmpTreadDepthT3 = _cursor.getString(_cursorIndexOfTreadDepthT3);
            }
            _item.setTreadDepthT3(_tmpTreadDepthT3);
            final long _tmpOdometerReading;
            _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
            _item.setOdometerReading(_tmpOdometerReading);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final String _tmpPressure;
            if (_cursor.isNull(_cursorIndexOfPressure)) {
              _tmpPressure = null;
            } else {
              _tmpPressure = _cursor.getString(_cursorIndexOfPressure);
            }
            _item.setPressure(_tmpPressure);
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            _item.setTemperature(_tmpTemperature);
            final String _tmpTemperCount;
            if (_cursor.isNull(_cursorIndexOfTemperCount)) {
              _tmpTemperCount = null;
            } else {
              _tmpTemperCount = _cursor.getString(_cursorIndexOfTemperCount);
            }
            _item.setTemperCount(_tmpTemperCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TreadDepth> getTreadDepthForAllTyres(final String registrationNo) {
    final String _sql = "select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = a.vehicle_registration_no and a.vehicle_registration_no = ? order by id desc limit 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_status");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfTyreID = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTreadDepthT1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t1");
      final int _cursorIndexOfTreadDepthT2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t2");
      final int _cursorIndexOfTreadDepthT3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tread_depth_t3");
      final int _cursorIndexOfOdometerReading = CursorUtil.getColumnIndexOrThrow(_cursor, "odometer_reading");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfTemperCount = CursorUtil.getColumnIndexOrThrow(_cursor, "temperCount");
      final List<TreadDepth> _result = new ArrayList<TreadDepth>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TreadDepth _item;
        _item = new TreadDepth();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTagStatus;
        _tmpTagStatus = _cursor.getInt(_cursorIndexOfTagStatus);
        _item.setTagStatus(_tmpTagStatus);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _item.vehicleRegistrationNo = null;
        } else {
          _item.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        if (_cursor.isNull(_cursorIndexOfTyreID)) {
          _item.tyreID = null;
        } else {
          _item.tyreID = _cursor.getString(_cursorIndexOfTyreID);
        }
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _item.tyrePosition = null;
        } else {
          _item.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final String _tmpTreadDepthT1;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT1)) {
          _tmpTreadDepthT1 = null;
        } else {
          _tmpTreadDepthT1 = _cursor.getString(_cursorIndexOfTreadDepthT1);
        }
        _item.setTreadDepthT1(_tmpTreadDepthT1);
        final String _tmpTreadDepthT2;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT2)) {
          _tmpTreadDepthT2 = null;
        } else {
          _tmpTreadDepthT2 = _cursor.getString(_cursorIndexOfTreadDepthT2);
        }
        _item.setTreadDepthT2(_tmpTreadDepthT2);
        final String _tmpTreadDepthT3;
        if (_cursor.isNull(_cursorIndexOfTreadDepthT3)) {
          _tmpTreadDepthT3 = null;
        } else {
          _tmpTreadDepthT3 = _cursor.getString(_cursorIndexOfTreadDepthT3);
        }
        _item.setTreadDepthT3(_tmpTreadDepthT3);
        final long _tmpOdometerReading;
        _tmpOdometerReading = _cursor.getLong(_cursorIndexOfOdometerReading);
        _item.setOdometerReading(_tmpOdometerReading);
        final String _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        }
        _item.setDateTime(_tmpDateTime);
        final String _tmpPressure;
        if (_cursor.isNull(_cursorIndexOfPressure)) {
          _tmpPressure = null;
        } else {
          _tmpPressure = _cursor.getString(_cursorIndexOfPressure);
        }
        _item.setPressure(_tmpPressure);
        final String _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        }
        _item.setTemperature(_tmpTemperature);
        final String _tmpTemperCount;
        if (_cursor.isNull(_cursorIndexOfTemperCount)) {
          _tmpTemperCount = null;
        } else {
          _tmpTemperCount = _cursor.getString(_cursorIndexOfTemperCount);
        }
        _item.setTemperCount(_tmpTemperCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TpmsProduct getTpmsProduct(final String tagID) {
    final String _sql = "SELECT tpms_product.* FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
      final TpmsProduct _result;
      if (_cursor.moveToFirst()) {
        _result = new TpmsProduct();
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.productId = null;
        } else {
          _result.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _result.productCode = null;
        } else {
          _result.productCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        final int _tmpProductType;
        _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        _result.setProductType(_tmpProductType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<String>> getAllVehiclesTyreIDs() {
    final String _sql = "SELECT tyre_id FROM  tag_configurations_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"tag_configurations_data"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TagConfigurationMapping getTyreMappingConfiguration(final String vehicleNumber,
      final String tyre_position) {
    final String _sql = "SELECT * FROM  tag_configurations_mapping WHERE vehicle_registration_no = ? AND tyre_position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleNumber);
    }
    _argIndex = 2;
    if (tyre_position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tyre_position);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTyrePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "tyre_position");
      final int _cursorIndexOfTagConfigurationID = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_configuration_id");
      final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_registration_no");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_status");
      final TagConfigurationMapping _result;
      if (_cursor.moveToFirst()) {
        _result = new TagConfigurationMapping();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfTyrePosition)) {
          _result.tyrePosition = null;
        } else {
          _result.tyrePosition = _cursor.getString(_cursorIndexOfTyrePosition);
        }
        final long _tmpTagConfigurationID;
        _tmpTagConfigurationID = _cursor.getLong(_cursorIndexOfTagConfigurationID);
        _result.setTagConfigurationID(_tmpTagConfigurationID);
        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
          _result.vehicleRegistrationNo = null;
        } else {
          _result.vehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
        }
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _result.setSyncStatus(_tmpSyncStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteVehicles(final String[] vehicles) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Delete FROM vehicles where registration_no not in (");
    final int _inputSize = vehicles.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and synced_status = 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : vehicles) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVehiclesUsingServerIDs(final String[] vehicles) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Delete FROM vehicles where server_vehicle_id in (");
    final int _inputSize = vehicles.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : vehicles) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotification(final Long[] id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM alerts WHERE id IN (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  void __fetchRelationshipqrCodeAscomCalvenexAndroidDataDatabaseModelTagQRCode(
      @NonNull final ArrayMap<String, ArrayList<TagQRCode>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, new CalvenexDaoRelationFetcher(this));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`code`,`tpms_product_code` FROM `qr_code` WHERE `tpms_product_code` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tpms_product_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfTpmsProductCode = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TagQRCode> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TagQRCode _item_1;
            _item_1 = new TagQRCode();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _item_1.code = null;
            } else {
              _item_1.code = _cursor.getString(_cursorIndexOfCode);
            }
            if (_cursor.isNull(_cursorIndexOfTpmsProductCode)) {
              _item_1.tpmsProductCode = null;
            } else {
              _item_1.tpmsProductCode = _cursor.getString(_cursorIndexOfTpmsProductCode);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
