/*
 * Declares the Room data-access interface for the app's local SQLite store: vehicles linked to
 * users through user_vehicle_mapping, expense, service, refuel and reminder records, tyre tag
 * configurations, tread depths, alerts and TPMS products. Room generates the implementation from
 * the annotated SQL. Flowable and Flow methods re-query and emit again whenever their tables
 * change, while methods with plain return types run once on the calling thread. Records carry a
 * synced_status integer: the offline queries read 0, 2 and 3 as separate sets, the soft-delete
 * updates write 3, history views exclude 3, and the vehicle and tag-mapping sync calls write 1.
 * Most vehicle reads join user_vehicle_mapping, so their results are limited to one user id.
 */
package com.calvenex.android.data.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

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

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Vehicle-scoped reads join vehicles.id to user_vehicle_mapping.vehicle_id, so a vehicle with no
 * mapping row for the given user id is left out of them even though it stays in the vehicles
 * table.
 */
@Dao
public interface CalvenexDao {
    /**
     * With IGNORE, a type whose key already exists is skipped without error, so inserting the same
     * list again leaves the stored rows unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVehicleTypes(@NotNull List<VehicleType> vehicleTypes);

    /**
     * The returned list has one row id per input code, in input order; a code skipped for a
     * conflict gets -1 in its slot.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertQrCodes(@NotNull List<TagQRCode> qRCodes);

    /**
     * REPLACE deletes any row that conflicts with an incoming mapping and then inserts the new
     * one, so the latest list wins; the product and QR inserts around it keep the old row instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @NotNull
    List<Long> insertQrCodesMapping(@NotNull List<UserQRCodeMapping> qRCodesMapping);

    /**
     * As with the QR codes, a -1 in the returned ids marks a product that already existed and was
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertTpmsProducts(@NotNull List<TpmsProduct> tpmsProducts);

    /**
     * Returns the new row id, or -1 when the product conflicts with an existing row and is
     * ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertTpmsProduct(@NotNull TpmsProduct tpmsProduct);

    /**
     * Emits the full list again whenever vehicles or user_vehicle_mapping change. Only rows with
     * delete_status 0 are returned, so a vehicle flagged through updateVehicleDeleteStatus(regNo,
     * true) drops out of the next emission.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    @NotNull
    Flowable<List<Vehicle>> getAllVehicles(long userID);

    /**
     * Same SQL as getAllVehicles, read once and returned directly; Room rejects such calls on the
     * main thread unless the database was built to allow them.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    @NotNull
    List<Vehicle> getAllVehiclesFromLocal(long userID);

    /**
     * Keeps a vehicle when its device_type equals either argument; passing the same string for
     * both narrows the result to one device type.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and (device_type == :deviceTypeOBD OR device_type == :deviceTypeTracPod)")
    @NotNull
    Flowable<List<Vehicle>> getConnectedVehicles(long userID,
                                                 @NotNull String deviceTypeOBD,
                                                 @NotNull String deviceTypeTracPod);

    /**
     * Coroutine Flow form of the active-vehicle query, for collectors outside RxJava; the filter
     * is identical.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    @NotNull
    Flow<List<Vehicle>> getAllVehiclesForWidget(long userID);

    /**
     * Counts only active vehicles whose share_status is not 2. Example: a user mapped to three
     * vehicles, one with share_status 2 and one with delete_status 1, gets 1.
     */
    @Query("SELECT COUNT(*) FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and share_status <> 2")
    int getVehiclesCount(long userID);

    /**
     * Builds one HistoryDetails shape from three tables, tagging each row with module 2 for
     * expenses, 3 for services and 4 for refuels, and r_id with the local id. Rows with
     * synced_status 3 are left out. The final ORDER BY date DESC sorts the combined union, not
     * each branch, so the three kinds interleave by date.
     */
    @Query("SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC")
    @NotNull
    Flowable<List<HistoryDetails>> getHistoryDetails(@NotNull String vehicleRegNo);

    /**
     * Only the literal 'none' and the empty string count as having no TPMS product; a NULL
     * tpms_product_code matches neither comparison, so such a vehicle is not returned.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and (tpms_product_code == 'none' OR tpms_product_code == '')")
    @NotNull
    Flowable<List<Vehicle>> getNonConnectedVehicle(long userID);

    /**
     * Active vehicles of this user whose device_type equals exactly the given string.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and device_type = :deviceTypeHud")
    @NotNull
    Flowable<List<Vehicle>> getHudVehicles(long userID, @NotNull String deviceTypeHud);

    /**
     * Expense-only history for one expense type id, in the same module-2 row shape the combined
     * history uses, newest first.
     */
    @Query("SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM expenses_details WHERE vehicleRegNo = :vehicleRegNo AND expenseTypeId = :filterID AND  synced_status <> 3 ORDER BY date DESC")
    @NotNull
    List<HistoryDetails> getExpenseDetails(@NotNull String vehicleRegNo, int filterID);

    /**
     * Pages through services ten at a time. The subquery collects the oids of the newest
     * paginationPosition services, and the outer query excludes them and keeps the next ten.
     * Example: paginationPosition 20 skips the 20 newest rows and returns rows 21 to 30; 0 gives
     * an empty exclusion set and returns the first ten.
     */
    @Query("SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM services_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 and oid not in (select oid from services_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY serviceDate DESC LIMIT :paginationPosition) ORDER BY date DESC LIMIT 10")
    @NotNull
    List<HistoryDetails> getServicesDetails(@NotNull String vehicleRegNo, int paginationPosition);

    /**
     * All non-deleted refuels of the vehicle in module-4 shape, newest first, with no paging.
     */
    @Query("SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM refuel_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC")
    @NotNull
    List<HistoryDetails> getRefuelingDetails(@NotNull String vehicleRegNo);

    /**
     * Same union as getHistoryDetails but read once, for callers that need a snapshot rather than
     * a stream.
     */
    @Query("SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details  WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC")
    @NotNull
    List<HistoryDetails> getUpdatedHistoryDetails(@NotNull String vehicleRegNo);

    /**
     * Maps a server-side id back to the local primary key; if several rows share that serverID,
     * Room reads the first row returned.
     */
    @Query("SELECT id FROM  expenses_details   WHERE serverID = :serverID")
    long getExpenseID(@NotNull String serverID);

    /**
     * Refuel equivalent of getExpenseID, matching refuel_details.serverID.
     */
    @Query("SELECT id FROM  refuel_details   WHERE serverID = :serverID")
    long getRefuellingID(@NotNull String serverID);

    /**
     * Returns the new local id, or -1 when the row conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertExpenseDetails(@NotNull ExpenseDetails expenseDetails);

    /**
     * Hard delete that removes the row outright; updateExpenseDeleteStatus is the soft form that
     * keeps it for sync.
     */
    @Query("DELETE FROM expenses_details WHERE id=:id")
    void deleteExpenseDetails(long id);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateExpense(@NotNull ExpenseDetails expenseDetails);

    /**
     * Soft delete: status 3 hides the row from every history query while getOfflineDeletedExpenses
     * still returns it.
     */
    @Query("UPDATE expenses_details SET  synced_status = 3 WHERE id  = :id")
    void updateExpenseDeleteStatus(long id);

    /**
     * Returns a list even though id is matched exactly; after the row is hard-deleted the stream
     * emits an empty list.
     */
    @Query("SELECT * FROM  expenses_details   WHERE id = :id")
    @NotNull
    Flowable<List<ExpenseDetails>> getExpenseInfo(long id);

    /**
     * Unlike getAllReminders, there is no synced_status filter here, so reminders already
     * soft-deleted with status 3 are included.
     */
    @Query("SELECT * FROM  reminder_details   WHERE vehicleRegNo = :vehicleRegNo")
    @NotNull
    Flowable<List<ReminderDetails>> getReminderDetails(@NotNull String vehicleRegNo);

    /**
     * Stream of the single service row with this id, or an empty list once it is removed.
     */
    @Query("SELECT * FROM  services_details   WHERE id = :id")
    @NotNull
    Flowable<List<ServicesDetails>> getServicesInfo(long id);

    /**
     * Stream of the single refuel row with this id, or an empty list once it is removed.
     */
    @Query("SELECT * FROM  refuel_details   WHERE id = :id")
    @NotNull
    Flowable<List<RefuelDetails>> getRefuelingInfo(long id);

    /**
     * Hard delete of one refuel row.
     */
    @Query("DELETE FROM refuel_details WHERE id=:id")
    void deleteRefuelingDetails(long id);

    /**
     * Soft delete: status 3 hides the refuel from history while getOfflineDeletedRefuelings still
     * returns it.
     */
    @Query("UPDATE refuel_details SET  synced_status = 3 WHERE id  = :id")
    void updateRefuelingDeleteStatus(long id);

    /**
     * Hard delete of one service row.
     */
    @Query("DELETE FROM services_details WHERE id=:id")
    void deleteServicesDetails(long id);

    /**
     * Soft delete: status 3 hides the service from history and the paging query while
     * getOfflineDeletedServices still returns it.
     */
    @Query("UPDATE services_details SET  synced_status = 3 WHERE id  = :id")
    void updateServicesDeleteStatus(long id);

    /**
     * Writes every column of the matching service row by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateServices(@NotNull ServicesDetails servicesDetails);

    /**
     * Returns the id column of the row with the highest ROWID.
     */
    @Query("SELECT services_details.id from services_details order by ROWID DESC limit 1")
    long getLastRowIDServices();

    /**
     * Writes every column of the matching refuel row by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateRefueling(@NotNull RefuelDetails refuelDetails);

    /**
     * Returns the id of the refuel row with the highest ROWID.
     */
    @Query("SELECT refuel_details.id from refuel_details order by ROWID DESC limit 1")
    long getLastRowIDRefueling();

    /**
     * Returns the new id, or -1 if the service conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertServicesDetails(@NotNull ServicesDetails servicesDetails);

    /**
     * Bulk form; ids come back in input order, with -1 for each skipped row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertServicesDetails(@NotNull List<ServicesDetails> servicesDetails);

    /**
     * Returns the new id, or -1 if the refuel conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertRefuelDetails(@NotNull RefuelDetails refuelDetails);

    /**
     * Bulk form; ids come back in input order, with -1 for each skipped row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertRefuelsDetails(@NotNull List<RefuelDetails> refuelsDetails);

    /**
     * Bulk form; ids come back in input order, with -1 for each skipped row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertExpensesDetails(@NotNull List<ExpenseDetails> expensesDetails);

    /**
     * Stream of every vehicle type, emitted again after insertVehicleTypes adds rows.
     */
    @Query("SELECT * FROM  vehicle_types")
    @NotNull
    Flowable<List<VehicleType>> getAllVehicleTypes();

    /**
     * One-shot read of the same table.
     */
    @Query("SELECT * FROM  vehicle_types")
    @NotNull
    List<VehicleType> getVehicleTypes();

    /**
     * Returns one id per vehicle, with -1 for vehicles that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertVehicles(@NotNull List<Vehicle> vehicles);

    /**
     * Unlike the other vehicle reads, delete_status is not filtered, so registrations of vehicles
     * flagged as deleted are included.
     */
    @Query("SELECT registration_no FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID")
    @NotNull
    Flowable<List<String>> getAllVehiclesRegistrationNo(long userID);

    /**
     * Returns the new row id, or -1 when the data row conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull TagConfigurationData tagConfigurationData);

    /**
     * Without an onConflict argument Room uses ABORT, so a constraint conflict here throws instead
     * of being skipped.
     */
    @Update
    void update(@NotNull TagConfigurationData tagConfigurationData);

    /**
     * Reads the highest ROWID of tag_configurations_data itself, not its configuration_id column.
     */
    @Query("SELECT ROWID from tag_configurations_data order by ROWID DESC limit 1")
    long getLastRowID();

    /**
     * Removes the tag_configurations_data rows for this configuration_id; the mapping rows keyed
     * by the same id are removed by deleteTyreConfiguration, so both calls are needed to clear a
     * configuration fully.
     */
    @Query("DELETE FROM  tag_configurations_data WHERE configuration_id = :configurationID")
    void deleteTyreConfigurationMapping(long configurationID);

    /**
     * Removes the tag_configurations_mapping rows whose tag_configuration_id matches.
     */
    @Query("DELETE FROM  tag_configurations_mapping WHERE tag_configuration_id = :tagConfigurationID")
    void deleteTyreConfiguration(long tagConfigurationID);

    /**
     * Returns the new mapping row id, or -1 on an ignored conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull TagConfigurationMapping tagConfigurationMapping);

    /**
     * Pairs each mapping row of the vehicle with its data row by configuration id; a mapping with
     * no data row is dropped by the inner join.
     */
    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = :registrationNo")
    @NotNull
    List<TagConfiguration> getConfigurations(@NotNull String registrationNo);

    /**
     * Chains user mapping, vehicle, tag mapping and tag data, returning every tyre configuration
     * on this user's vehicles. delete_status is not filtered.
     */
    @Query("select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n where user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<TagConfiguration> getAllVehiclesConfigurations(long userID);

    /**
     * Same chain limited to mapping rows with synced_status 0, which
     * updateTagConfigurationMappingSyncStatus produces; the stream re-emits as configurationSyncd
     * or vehiclesConfigurationsSynced move rows to 1.
     */
    @Query(" select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n where tag_configurations_mapping.synced_status = 0 and user_vehicle_mapping.user_id = :userID")
    @NotNull
    Flowable<List<TagConfiguration>> getUnsyncedVehiclesConfigurations(long userID);

    /**
     * Marks one tyre position of one vehicle as synced, taking it out of
     * getUnsyncedVehiclesConfigurations.
     */
    @Query("update tag_configurations_mapping set synced_status = 1 where vehicle_registration_no = :vehicleRegistrationNo and tyre_position = :tyrePosition")
    void configurationSyncd(@NotNull String vehicleRegistrationNo, @NotNull String tyrePosition);

    /**
     * The subquery uses a left join, but it selects configuration_id from the data table, so a
     * mapping with no data row contributes NULL. NULL never matches IN, so only mappings that have
     * data rows and synced_status 0 are set to 1.
     */
    @Query("update tag_configurations_mapping set synced_status = 1 where tag_configuration_id in (select tag_configurations_data.configuration_id from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n             inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n             left join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n            where user_vehicle_mapping.user_id = :userID) and synced_status = 0")
    void vehiclesConfigurationsSynced(long userID);

    /**
     * The subquery gathers this user's registration numbers, and the outer update then sets to 1
     * every vehicles row with status 0 and one of those numbers, including rows with the same
     * registration that belong to another user.
     */
    @Query("update vehicles set synced_status = 1 where registration_no in (select registration_no from vehicles INNER JOIN user_vehicle_mapping ON\n            vehicles.id = user_vehicle_mapping.vehicle_id \n            WHERE user_vehicle_mapping.user_id = :userID) and synced_status = 0")
    void vehiclesSynced(long userID);

    /**
     * Sets all seven connection columns in one statement, keyed by registration number; Room
     * stores the two booleans as 0 or 1.
     */
    @Query("UPDATE vehicles SET  connected_device_id = :connectedDeviceId, connected_status = :obdStatus,device_type =:deviceType,connected_kit_type =:connectedKitType,connected_device_mac_id=:deviceMacId,hud_sync_status=:hudSyncStatus,hud_sync_source=:hudSyncSource WHERE registration_no  = :vehicleRegNo")
    void assignConnectedToVehicle(@NotNull String vehicleRegNo, @NotNull String connectedDeviceId, boolean obdStatus, @NotNull String deviceType, @NotNull String connectedKitType, @NotNull String deviceMacId, boolean hudSyncStatus, @NotNull String hudSyncSource);

    /**
     * Stores the TPMS product code on the vehicle; writing 'none' or '' returns it to the
     * getNonConnectedVehicle set.
     */
    @Query("UPDATE vehicles SET  tpms_product_code = :tpmsCode, smarttyre_vehicle_status =:smartTyreVehicleStatus WHERE registration_no  = :vehicleRegNo")
    void assignTPMSToVehicle(@NotNull String vehicleRegNo, @NotNull String tpmsCode, boolean smartTyreVehicleStatus);

    /**
     * Returns the id of the expense row with the highest ROWID.
     */
    @Query("SELECT expenses_details.id from expenses_details order by ROWID DESC limit 1")
    long getLastRowIDExpenses();

    /**
     * Unlike the service and expense versions, this returns the ROWID itself rather than the id
     * column.
     */
    @Query("SELECT ROWID from reminder_details order by ROWID DESC limit 1")
    long getLastRowIDReminder();

    /**
     * IGNORE leaves the stored unit unchanged if the key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull ConversionUnit conversionUnit);

    /**
     * WHERE 1 matches every row, so this returns the row with the highest id, or null when the
     * table is empty.
     */
    @Query("SELECT * FROM conversion_unit WHERE 1 ORDER BY id DESC LIMIT 1")
    @Nullable
    ConversionUnit getConversionUnit();

    /**
     * Reminders on this user's vehicles, excluding status 3, ordered by reminder_date ascending so
     * the earliest comes first.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = :userID ORDER BY reminder_date")
    @NotNull
    Flowable<List<ReminderDetails>> getAllReminders(long userID);

    /**
     * One-shot form of getAllReminders with the same filter and order.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = :userID ORDER BY reminder_date")
    @NotNull
    List<ReminderDetails> getAllRemindersList(long userID);

    /**
     * Returns the new reminder id, or -1 when it conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertReminderDetails(@NotNull ReminderDetails reminderDetails);

    /**
     * Writes the matching reminder by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateReminder(@NotNull ReminderDetails reminderDetails);

    /**
     * Soft delete: status 3 hides the reminder from getAllReminders while
     * getOfflineDeletedReminders still returns it.
     */
    @Query("UPDATE reminder_details SET  synced_status = 3 WHERE id  = :id")
    void updateRemindersDeleteStatus(long id);

    /**
     * Hard delete of one reminder row.
     */
    @Query("DELETE FROM reminder_details WHERE id=:id")
    void deleteReminderDetails(long id);

    /**
     * Stream of the single reminder with this id, or an empty list once removed.
     */
    @Query("SELECT * FROM  reminder_details   WHERE id = :id")
    @NotNull
    Flowable<List<ReminderDetails>> getReminderInfo(long id);

    @Insert
    long addReminderAlarm(@NotNull ReminderAlarm reminderAlarm);

    /**
     * Same ABORT behaviour for the batch: one conflicting alarm fails the whole call.
     */
    @Insert
    @NotNull
    List<Long> addReminderAlarms(@NotNull List<ReminderAlarm> reminderAlarm);

    @Delete
    void removeReminderAlarms(@NotNull List<ReminderAlarm> reminderAlarm);

    /**
     * Existing reminders are left unchanged by IGNORE; nothing is returned to tell which rows were
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRemindersDetails(@NotNull List<ReminderDetails> reminderDetails);

    /**
     * All alarm rows for one reminder, so the caller can pass them to removeReminderAlarms.
     */
    @Query("SELECT reminder_alarm.* FROM  reminder_alarm WHERE reminder_alarm.reminderID = :reminderID")
    @NotNull
    List<ReminderAlarm> getReminderAlarmIds(long reminderID);

    /**
     * Null when no reminder has that serverID; with duplicates Room takes the first row.
     */
    @Query("SELECT * FROM  reminder_details   WHERE serverID = :serverID")
    @Nullable ReminderDetails getReminderDetatils(@NotNull String serverID);

    /**
     * An alert whose key already exists is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull Alert alert);

    /**
     * Writes the alert by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(@NotNull Alert alert);

    /**
     * The three expense queries split the user's expenses by synced_status 0, 2 and 3; rows with
     * status 1 appear in none of them.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ExpenseDetails> getOfflineInsertedExpenses(long userID);

    /**
     * Expenses on this user's vehicles with synced_status 2.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ExpenseDetails> getOfflineUpdatedExpenses(long userID);

    /**
     * Expenses with synced_status 3, which updateExpenseDeleteStatus writes.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ExpenseDetails> getOfflineDeletedExpenses(long userID);

    /**
     * Refuel equivalent of the expense split, reading status 0 for this user's vehicles.
     */
    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<RefuelDetails> getOfflineInsertedRefuelings(long userID);

    /**
     * Refuels with synced_status 2.
     */
    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<RefuelDetails> getOfflineUpdatedRefuelings(long userID);

    /**
     * Refuels with synced_status 3, which updateRefuelingDeleteStatus writes.
     */
    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<RefuelDetails> getOfflineDeletedRefuelings(long userID);

    /**
     * Matches every status except 0, so soft-deleted refuels with status 3 are included along with
     * 1 and 2.
     */
    @Query("SELECT refuel_details.* FROM  refuel_details WHERE refuel_details.synced_status != 0 AND refuel_details.vehicleRegNo = :vehicleRegNo")
    @NotNull
    List<RefuelDetails> getRefuelingsDetails(@NotNull String vehicleRegNo);

    /**
     * Overload of getExpenseDetails taking only a registration; like the refuel version it keeps
     * every status except 0.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details WHERE expenses_details.synced_status != 0 AND expenses_details.vehicleRegNo = :vehicleRegNo")
    @NotNull
    List<ExpenseDetails> getExpenseDetails(@NotNull String vehicleRegNo);

    /**
     * Reminder split by status 0, 2 and 3 for this user's vehicles, as with expenses.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ReminderDetails> getOfflineInsertedReminders(long userID);

    /**
     * Reminders with synced_status 2.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ReminderDetails> getOfflineUpdatedReminders(long userID);

    /**
     * Reminders with synced_status 3, which updateRemindersDeleteStatus writes.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ReminderDetails> getOfflineDeletedReminders(long userID);

    /**
     * Service split by status 0, 2 and 3 for this user's vehicles, as with expenses.
     */
    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ServicesDetails> getOfflineInsertedServices(long userID);

    /**
     * Services with synced_status 2.
     */
    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ServicesDetails> getOfflineUpdatedServices(long userID);

    /**
     * Services with synced_status 3, which updateServicesDeleteStatus writes.
     */
    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    List<ServicesDetails> getOfflineDeletedServices(long userID);

    /**
     * Scopes alerts through the vehicle and user mapping by registration number, whereas
     * getAllUnviewedAlerts filters on alerts.user_id directly; the two can differ when those
     * columns disagree.
     */
    @Query("SELECT alerts.* FROM  alerts  INNER JOIN vehicles ON  alerts.vehicle_reg_no = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON  vehicles.id = user_vehicle_mapping.vehicle_id  where user_vehicle_mapping.user_id = :userID and is_viewed = 0 order by id desc")
    @NotNull
    List<Alert> getAllUnviewedAlertsV1(long userID);

    /**
     * Batch update by primary key; each conflicting row is skipped and the rest are written.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateServices(@NotNull List<ServicesDetails> servicesDetails);

    /**
     * Batch refuel update with the same per-row IGNORE behaviour.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateRefuelings(@NotNull List<RefuelDetails> refuelsDetails);

    /**
     * Batch expense update with the same per-row IGNORE behaviour.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateExpenses(@NotNull List<ExpenseDetails> expensesDetails);

    /**
     * Batch reminder update with the same per-row IGNORE behaviour.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateReminders(@NotNull List<ReminderDetails> remindersDetails);

    /**
     * DATETIME parses updateTimeStamp, so ordering is chronological for values SQLite recognises;
     * unparseable values give NULL, which sorts last in DESC order. At most 200 alerts are
     * emitted.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID order by DATETIME(updateTimeStamp) desc limit 200")
    @NotNull
    Flowable<List<Alert>> getAllAlerts(long userID);

    /**
     * Same SQL and limit as getAllAlerts.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID order by DATETIME(updateTimeStamp) desc limit 200")
    @NotNull
    Flowable<List<Alert>> getAllAlertData(long userID);


    /**
     * There is no user filter: any vehicle whose is_widget_selected equals status and which has a
     * mapping row for some user contributes its tyre configurations.
     */
    @Query("select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n where vehicles.is_widget_selected =:status")
    @NotNull
    List<TagConfiguration> getWidgetVehiclesCloudConfigurations(boolean status);

    /**
     * Flow form of the same widget query, emitting again when any of the four tables change.
     */
    @Query("select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n where vehicles.is_widget_selected =:status")
    @NotNull
    Flow<List<TagConfiguration>> getWidgetVehiclesConfigurations(boolean status);
    /**
     * Alerts already stored are skipped; each -1 in the result marks one of them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @NotNull
    List<Long> insertCloudAlert(@NotNull List<Alert> alerts);

    /**
     * Newest scan row by time_stamp for the vehicle, or null if none has been stored.
     */
    @Query("SELECT * FROM  ble_scanning_data WHERE registration_no = :registration_no order by time_stamp DESC limit 1")
    @Nullable BleScanningData getBleCloudLastUpdate(@NotNull String registration_no);

    /**
     * A scan row with an existing key is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull BleScanningData bleScanningData);

    /**
     * Vehicles with synced_status 0, including any that updateFavoriteVehicle has reset.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    Flowable<List<Vehicle>> getAllUnsyncedVehicles(long userID);

    /**
     * Vehicles flagged through updateVehicleDeleteStatus(regNo, true); these are the ones
     * getAllVehicles hides.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.delete_status = 1 AND user_vehicle_mapping.user_id = :userID")
    @NotNull
    Flowable<List<Vehicle>> getAllUnsyncedDeletedVehicles(long userID);

    /**
     * Alerts not yet viewed, matched on alerts.user_id, highest id first.
     */
    @Query("SELECT * FROM  alerts where user_id = :userID and is_viewed = 0 order by id desc")
    @NotNull
    List<Alert> getAllUnviewedAlerts(long userID);

    /**
     * Returns the new user id, or -1 when the user already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull User user);

    /**
     * Returns the new vehicle id, or -1 when it conflicts and is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull Vehicle vehicle);

    /**
     * REPLACE overwrites a conflicting mapping, so the link follows the latest data.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserVehicleMapping(@NotNull List<UserVehiclesMapping> userVehiclesMappings);

    /**
     * Writes every vehicle column by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(@NotNull Vehicle vehicle);

    /**
     * Marks a single vehicle synced by registration number, whatever its previous status.
     */
    @Query("update vehicles set synced_status = 1 where registration_no = :registrationNo")
    void vehicleSynced(@NotNull String registrationNo);

    /**
     * Setting true moves the vehicle out of the active lists and into
     * getAllUnsyncedDeletedVehicles; false brings it back.
     */
    @Query("UPDATE vehicles SET  delete_status = :status WHERE registration_no  = :registrationNo")
    void updateVehicleDeleteStatus(@NotNull String registrationNo, boolean status);

    /**
     * Default ABORT strategy: a constraint conflict throws.
     */
    @Update
    void update(@NotNull TagConfigurationMapping tagConfigurationMapping);

    /**
     * Also resets synced_status to 0, so the favourite change shows up in getAllUnsyncedVehicles
     * until vehiclesSynced or vehicleSynced runs.
     */
    @Query("UPDATE vehicles SET  is_favorite = :status, synced_status = 0 WHERE registration_no  = :registrationNo")
    void updateFavoriteVehicle(boolean status, @NotNull String registrationNo);

    /**
     * Putting the mapping back to 0 makes it reappear in getUnsyncedVehiclesConfigurations.
     */
    @Query("update tag_configurations_mapping set synced_status = 0 where tag_configuration_id = :configurationID")
    void updateTagConfigurationMappingSyncStatus(long configurationID);

    /**
     * EXISTS deletes every vehicle this user is mapped to; this statement does not touch the
     * user_vehicle_mapping rows themselves.
     */
    @Query("Delete FROM vehicles where exists (select * from user_vehicle_mapping where user_vehicle_mapping.user_id = :userID and user_vehicle_mapping.vehicle_id = vehicles.id)")
    void deleteVehicles(long userID);

    /**
     * Removes only reminders with status 1; rows with status 0, 2 or 3 stay so they can still be
     * read by the offline queries.
     */
    @Query("DELETE FROM reminder_details WHERE synced_status == 1")
    void deleteAllReminderDetails();

    /**
     * Room expands the array into one placeholder per element in the IN list.
     */
    @Query("Delete FROM vehicles where server_vehicle_id in (:vehicles)")
    void deleteVehiclesUsingServerIDs(@NotNull String[] vehicles);

    /**
     * Deletes synced vehicles whose registration is not in the array. Example: with stored
     * vehicles A (status 1), B (status 1) and C (status 0), passing [A] deletes B only; C is kept
     * because it is unsynced.
     */
    @Query("Delete FROM vehicles where registration_no not in (:vehicles) and synced_status = 1")
    void deleteVehicles(@NotNull String[] vehicles);

    /**
     * Removes the vehicle row only; its refuels, services, reminders and expenses need the
     * deleteVehicle* calls below.
     */
    @Query("Delete FROM vehicles where registration_no = :registrationNo")
    void deleteVehicle(@NotNull String registrationNo);

    /**
     * Clears the whole product table.
     */
    @Query("DELETE  FROM  tpms_product")
    void deleteTpmsProducts();

    /**
     * Clears every QR code row.
     */
    @Query("DELETE  FROM  qr_code")
    void deleteQrCodes();

    /**
     * A reading with an existing key is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull TreadDepth treadDepth);

    /**
     * Links the scanned code to its product through qr_code, then requires a user_qr_code_mapping
     * row for this user; the ROWID returned is that of tpms_product.
     */
    @Query("SELECT tpms_product.ROWID FROM  tpms_product INNER JOIN user_qr_code_mapping on tpms_product.product_id = user_qr_code_mapping.tpms_product_id INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = :tagID and user_qr_code_mapping.user_id = :userID")
    long getQRCodeRowID(@NotNull String tagID, long userID);

    /**
     * Latest reading for a tyre, taken as the highest id, or null if none.
     */
    @Query("SELECT * FROM  tread_depth WHERE tyre_id = :tyreID ORDER BY id DESC LIMIT 1")
    @Nullable TreadDepth getTreadDepth(@NotNull String tyreID);

    /**
     * Configuration at one tyre position of one vehicle; null when no mapping there has a data
     * row.
     */
    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = :registrationNo and tag_configurations_mapping.tyre_position = :tyrePosition")
    @Nullable TagConfiguration getTyreConfiguration(@NotNull String registrationNo, @NotNull String tyrePosition);

    /**
     * Resolves the tag's product code, collects every code of that product, then lists the
     * vehicles whose tag data uses any of them. GROUP BY yields one row per vehicle, and the
     * single String return reads only the first, or null when no sibling tag is configured.
     */
    @Query("SELECT tag_configurations_mapping.vehicle_registration_no from tag_configurations_mapping INNER JOIN  tag_configurations_data ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id where tag_configurations_data.tag_id in (SELECT qr_code.code FROM  qr_code WHERE qr_code.tpms_product_code = (SELECT tpms_product.product_code FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code WHERE qr_code.code = :tagID)) group by tag_configurations_mapping.vehicle_registration_no")
    @Nullable String getVehicleRegNoIfAnyTagUsed(@NotNull String tagID);

    /**
     * Overload taking only a tag id; it reads just the data row, without its mapping.
     */
    @Query("SELECT * FROM  tag_configurations_data WHERE tag_id = :tagID")
    @Nullable TagConfigurationData getTyreConfiguration(@NotNull String tagID);

    /**
     * Data and mapping joined for one tag; null if the tag has no mapped configuration.
     */
    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_data.tag_id = :tagID")
    @Nullable TagConfiguration getTagConfigurations(@NotNull String tagID);

    /**
     * Returns the configuration id linking this tag's data row to its mappings.
     */
    @Query("SELECT configuration_id FROM tag_configurations_data WHERE tag_id = :tagID")
    long getTagConfigurationID(@NotNull String tagID);

    /**
     * Returns the new row id, or -1 if a configuration for that key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull GlobalConfiguration globalConfiguration);

    /**
     * Writes the rotation by primary key; a conflict skips the update.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(@NotNull Rotation rotation);

    /**
     * Null when no vehicle has this registration number.
     */
    @Query("SELECT * FROM  vehicles WHERE registration_no = :registrationNo")
    @Nullable Vehicle getVehicle(@NotNull String registrationNo);

    /**
     * Null when no vehicle carries this server id.
     */
    @Query("SELECT * FROM  vehicles WHERE server_vehicle_id = :vehicleServerID")
    @Nullable Vehicle getVehicleByServerID(@NotNull String vehicleServerID);

    /**
     * Removes the vehicle row only, leaving its mapping and history rows.
     */
    @Query("Delete FROM vehicles where server_vehicle_id = :serverID")
    void deleteVehicleUsingServerID(@NotNull String serverID);

    /**
     * Stores the server id after creation, which is what getVehicleByServerID and
     * deleteVehicleUsingServerID match on.
     */
    @Query("UPDATE vehicles SET  server_vehicle_id = :vehicleID WHERE registration_no  = :registrationNo")
    void updateVehicleServerID(@NotNull String registrationNo, @NotNull String vehicleID);
    /**
     * Registration number of the vehicle with this server id.
     */
    @Query("SELECT registration_no FROM  vehicles WHERE server_vehicle_id = :vehicleID")
    @NotNull String getVehicleRegNoByVehicleServerID(@Nullable String vehicleID);

    /**
     * Local primary key for a registration number, used as vehicle_id in user_vehicle_mapping.
     */
    @Query("SELECT id FROM  vehicles WHERE registration_no = :registrationNo")
    long getVehicleIDByRegNo(@NotNull String registrationNo);

    /**
     * Batch reading insert; existing keys are skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull List<TreadDepth> treadDepths);

    /**
     * Deletes one event by its id.
     */
    @Query("Delete FROM tyre_detection_event where id = :eventId")
    void deleteTyreDetectionEvent(long eventId);

    /**
     * Event stored for a tag, or null; with several, Room reads the first.
     */
    @Query("SELECT * FROM  tyre_detection_event WHERE tag_id = :tagID")
    @Nullable TyreDetectionEvent getTyreDetectionEvent(@NotNull String tagID);

    /**
     * Writes the stored event back by primary key; a conflict skips it.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateTyreDetectionEvent(@NotNull TyreDetectionEvent storedEvent);

    /**
     * An event whose key already exists is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertTyreDetectionEvent(@NotNull TyreDetectionEvent tyreDetectionEvent);

    /**
     * Returns the number of rows updated; 0 means no stored configuration had that primary key.
     */
    @Update
    int update(@NotNull GlobalConfiguration globalConfiguration);

    /**
     * Required pressure stored in the vehicle's global configuration row.
     */
    @Query("SELECT required_pressure FROM global_configurations WHERE vehicle_registration_no = :registrationNo")
    int getRequiredPressure(@NotNull String registrationNo);

    /**
     * Hard delete of every refuel of the vehicle, whatever its synced_status.
     */
    @Query("Delete FROM refuel_details where refuel_details.vehicleRegNo = :vehicleRegNo")
    void deleteVehicleRefuelings(@NotNull String vehicleRegNo);

    /**
     * Hard delete of every service of the vehicle, whatever its synced_status.
     */
    @Query("Delete FROM services_details where services_details.vehicleRegNo = :vehicleRegNo")
    void deleteVehicleServices(@NotNull String vehicleRegNo);

    /**
     * Hard delete of every reminder of the vehicle; its alarm rows are not touched here.
     */
    @Query("Delete FROM reminder_details where reminder_details.vehicleRegNo = :vehicleRegNo")
    void deleteVehicleReminders(@NotNull String vehicleRegNo);

    /**
     * Hard delete of every expense of the vehicle, whatever its synced_status.
     */
    @Query("Delete FROM expenses_details where expenses_details.vehicleRegNo = :vehicleRegNo")
    void deleteVehicleExpenses(@NotNull String vehicleRegNo);

    /**
     * Deletes all alerts whose id is in the array.
     */
    @Query("DELETE FROM alerts WHERE id IN (:id)")
    void deleteNotification(@NotNull Long[] id);

    /**
     * Same order and 200-row cap as getAllAlerts, limited to the given alert types.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID AND alert_type in (:alertType) order by DATETIME(updateTimeStamp) desc limit 200")
    @NotNull
    Flowable<List<Alert>> getNotification(long userID, @NotNull String[] alertType);

    /**
     * Moves every mapping of this vehicle to the given user.
     */
    @Query("UPDATE user_vehicle_mapping SET  user_id = :userID WHERE vehicle_id  = :vehicleID")
    void updateUserVehicleMapping(long userID, long vehicleID);

    /**
     * Reassigns every QR-code mapping of this product to the given user.
     */
    @Query("UPDATE user_qr_code_mapping SET  user_id = :userID WHERE tpms_product_id  = :productId")
    void updateUserTPMSProductMapping(@NotNull String productId, long userID);

    /**
     * Products the user is mapped to; the stream re-emits when either table changes.
     */
    @Query("SELECT * FROM  tpms_product INNER JOIN user_qr_code_mapping ON tpms_product.product_id = user_qr_code_mapping.tpms_product_id  WHERE user_qr_code_mapping.user_id = :userID")
    @NotNull
    Flowable<List<TpmsProductWithTags>> getTpmsProducts(long userID);

    /**
     * Stores HUD sync state and firmware and hardware versions for one vehicle in a single
     * statement.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource ,hud_firmware_version =:hudFirmwareVersion, hud_hardware_version= :hudHardwareVersion WHERE registration_no  = :vehicleRegNo")
    void updateHudSyncFirmwareStatus(boolean hudSyncStatus, @NotNull String hudSyncSource, @NotNull String hudFirmwareVersion, @NotNull String hudHardwareVersion, @NotNull String vehicleRegNo);

    /**
     * synced_status is taken from the argument, so passing false (0) lists the vehicle in
     * getAllUnsyncedVehicles.
     */
    @Query("UPDATE vehicles SET  over_speed = :overSpeed, hud_interval = :hudInterval, synced_status = :synStatus,buzzer_status = :buzzerStatus WHERE registration_no  = :vehicleRegNo")
    void updateOverSpeedtoLocal(@NotNull String vehicleRegNo, int overSpeed, int hudInterval, boolean synStatus, boolean buzzerStatus);

    /**
     * A rotation with an existing key is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(@NotNull Rotation rotation);

    /**
     * Rotation for the vehicle, or null if none is stored.
     */
    @Query("SELECT * FROM rotations where vehicle_reg_no = :vehicleRegNo")
    @Nullable Rotation getRotation(@NotNull String vehicleRegNo);

    /**
     * Stores the vehicle's image path.
     */
    @Query("UPDATE vehicles SET  image_path = :imagePath WHERE registration_no  = :registrationNo")
    void updateVehicleImage(@NotNull String registrationNo, @NotNull String imagePath);

    /**
     * Writes the reading and its timestamp together so the two stay paired.
     */
    @Query("UPDATE vehicles SET  odometer_reading = :odometerReading, odometer_update_timestamp = :currentTimeStamp WHERE registration_no  = :registrationNo")
    void updateVehicleOdometerReading(@NotNull String registrationNo, long odometerReading, @NotNull String currentTimeStamp);

    /**
     * Last odometer value stored for the vehicle.
     */
    @Query("SELECT odometer_reading FROM  vehicles WHERE registration_no = :registrationNo")
    long getVehicleOdometerReading(@NotNull String registrationNo);

    /**
     * Applies to every vehicle of this device type, across all users.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource WHERE device_type  = :deviceType")
    void onUnitChangeUpdateHudStatus(boolean hudSyncStatus, @NotNull String hudSyncSource, @NotNull String deviceType);

    /**
     * Default ABORT: a constraint conflict throws, unlike updateExpense, which skips it.
     */
    @Update
    void updateExpenseStatus(@NotNull ExpenseDetails expenseDetails);

    /**
     * Default ABORT: a constraint conflict throws, unlike updateServices, which skips it.
     */
    @Update
    void updateServicesStatus(@NotNull ServicesDetails servicesDetails);

    /**
     * Default ABORT: a constraint conflict throws, unlike updateReminder, which skips it.
     */
    @Update
    void updateReminderStatus(@NotNull ReminderDetails reminderDetails);

    /**
     * Default ABORT: a constraint conflict throws, unlike updateRefueling, which skips it.
     */
    @Update
    void updateRefuelStatus(@NotNull RefuelDetails refuelDetails);

    /**
     * Returns the new mapping id, or -1 when the mapping already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(@NotNull UserVehiclesMapping userVehiclesMapping);

    /**
     * Stores whether the vehicle has a global configuration.
     */
    @Query("UPDATE vehicles SET  global_configuration_status = :status WHERE registration_no  = :registrationNo")
    void updateGlobalConfigurationStatus(@NotNull String registrationNo, boolean status);


    /**
     * Updates HUD sync state for one vehicle without touching its firmware fields.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource WHERE registration_no  = :vehicleRegNo")
    void updateHudSyncStatus(boolean hudSyncStatus, @NotNull String hudSyncSource, @NotNull String vehicleRegNo);

    /**
     * Local user id for an email address.
     */
    @Query("SELECT id FROM user WHERE email = :email")
    long getUserID(@NotNull String email);

    /**
     * Null when the vehicle has no global configuration row.
     */
    @Query("SELECT * FROM  global_configurations WHERE vehicle_registration_no = :registrationNo")
    @Nullable GlobalConfiguration getGlobalConfigurations(@NotNull String registrationNo);

    /**
     * Returns the first vehicle with this flag; only one row is read even if several match.
     */
    @Query("SELECT * FROM  vehicles WHERE is_notification_selected = :isWidgetNotificationSelected")
    @Nullable Vehicle getWidgetNotificationSelectedVehicle(boolean isWidgetNotificationSelected);

    /**
     * Same four-table chain as the widget query, filtered on is_notification_selected, with no
     * user filter.
     */
    @Query("select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n where vehicles.is_notification_selected =:status")
    @NotNull
    List<TagConfiguration> getWidgetNotificationConfigurations(boolean status);

    /**
     * Sets the notification flag on one vehicle; other vehicles keep theirs.
     */
    @Query("UPDATE vehicles SET  is_notification_selected = :status WHERE registration_no  = :registrationNo")
    void updateWidgetNotificationVehicle(boolean status, @NotNull String registrationNo);

    /**
     * Sets the widget flag on one vehicle; other vehicles keep theirs.
     */
    @Query("UPDATE vehicles SET  is_widget_selected = :status WHERE registration_no  = :registrationNo")
    void updateWidgetSelectedVehicle(boolean status, @NotNull String registrationNo);

    /**
     * Returns the first vehicle with this flag, or null.
     */
    @Query("SELECT * FROM  vehicles WHERE is_widget_selected = :isWidgetSelected")
    @Nullable Vehicle getWidgetSelectedVehicle(boolean isWidgetSelected);

    /**
     * Correlated subquery that keeps, for each tyre_position, the two highest-id tread_depth rows.
     * Inner rows b are limited to the same vehicle as the outer row a, so only this vehicle's
     * records compete for the two slots.
     */
    @Query("select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = a.vehicle_registration_no and a.vehicle_registration_no = :registrationNo order by id desc limit 2)")
    @NotNull Flowable<List<TreadDepth>> getLastTwoTreadDepthsForAllTyres(@NotNull String registrationNo);

    /**
     * Limit 1 variant of the query above: for each tyre position of this vehicle, only the
     * highest-id reading survives, so the list holds the latest reading per position.
     */
    @Query("select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = a.vehicle_registration_no and a.vehicle_registration_no = :registrationNo order by id desc limit 1)")
    @Nullable
    List<TreadDepth> getTreadDepthForAllTyres(@NotNull String registrationNo);

    /**
     * Product that owns the scanned tag code, found through qr_code.tpms_product_code.
     */
    @Query("SELECT tpms_product.* FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = :tagID")
    @NotNull TpmsProduct getTpmsProduct(@NotNull String tagID);

    /**
     * Tyre ids from every configuration row, with no user or vehicle filter.
     */
    @Query("SELECT tyre_id FROM  tag_configurations_data")
    @NotNull Flowable<List<String>> getAllVehiclesTyreIDs();

    /**
     * Mapping at one tyre position, or null when the position is unassigned.
     */
    @Query("SELECT * FROM  tag_configurations_mapping WHERE vehicle_registration_no = :vehicleNumber AND tyre_position = :tyre_position")
    @Nullable TagConfigurationMapping getTyreMappingConfiguration(@NotNull String vehicleNumber, @NotNull String tyre_position);

}
