/*
 * Defines the Room data-access interface the app uses to read and write its local SQLite tables:
 * vehicles, tyre tag configurations, tread depths, expenses, services, refuels, reminders, alerts,
 * QR codes and TPMS products. Room generates the implementation from the annotations. @Query
 * methods run their SQL with :name parameters bound from the arguments, and @Insert, @Update and
 * @Delete act on entity rows by primary key. Most per-user reads reach the user through
 * user_vehicle_mapping joined on vehicles.id, then reach other tables through registration_no.
 * Several tables share a synced_status column: the *DeleteStatus updates write 3, the offline
 * queries read 0, 2 and 3, and the *Synced updates write 1. Flowable and Flow results re-emit when
 * a queried table changes; the other methods run once and block the calling thread.
 */
package com.selvivan.calvenex.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.BleScanningData
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationData
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.database.model.UserQRCodeMapping
import com.selvivan.calvenex.data.database.model.UserVehiclesMapping
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleType

import io.reactivex.Flowable

import kotlinx.coroutines.flow.Flow

@Dao
interface CalvenexDao {

    /**
     * Uses Room's default conflict strategy, ABORT, so a row that clashes with an existing key
     * throws instead of being skipped. The returned Long is the new row's rowid.
     */
    @Insert
    fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long

    /**
     * Inserts the whole list in one transaction under ABORT, so one conflicting alarm rolls back
     * all of them. The returned ids follow the order of the input list.
     */
    @Insert
    fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long>

    /**
     * Overwrites every connection field of the vehicle in one statement, matched by
     * registration_no. If no vehicle has that registration the update changes nothing and raises
     * no error. All eight arguments are written, so a caller changing one field must pass the
     * current values for the others.
     */
    @Query("UPDATE vehicles SET  connected_device_id = :connectedDeviceId, connected_status = :obdStatus,device_type =:deviceType,connected_kit_type =:connectedKitType,connected_device_mac_id=:deviceMacId,hud_sync_status=:hudSyncStatus,hud_sync_source=:hudSyncSource WHERE registration_no  = :vehicleRegNo")
    fun assignConnectedToVehicle(
        vehicleRegNo: String,
        connectedDeviceId: String,
        obdStatus: Boolean,
        deviceType: String,
        connectedKitType: String,
        deviceMacId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    )

    /**
     * Sets the product code and the smart-tyre flag together. getNonConnectedVehicle only selects
     * vehicles whose tpms_product_code is the literal 'none' or empty, so any other code written
     * here removes the vehicle from that list.
     */
    @Query("UPDATE vehicles SET  tpms_product_code = :tpmsCode, smarttyre_vehicle_status =:smartTyreVehicleStatus WHERE registration_no  = :vehicleRegNo")
    fun assignTPMSToVehicle(vehicleRegNo: String, tpmsCode: String,smartTyreVehicleStatus:Boolean)

    /**
     * Sets synced_status to 1 for only the one tyre position of one vehicle. Compare
     * vehiclesConfigurationsSynced, which does the same for all of a user's mappings still at 0.
     */
    @Query("update tag_configurations_mapping set synced_status = 1 where vehicle_registration_no = :vehicleRegistrationNo and tyre_position = :tyrePosition")
    fun configurationSyncd(vehicleRegistrationNo: String, tyrePosition: String)

    /**
     * Deletes only rows whose synced_status is 1. Rows at 0, 2 or 3 stay, so the
     * getOfflineInserted, getOfflineUpdated and getOfflineDeleted reminder queries can still find
     * them afterwards.
     */
    @Query("DELETE FROM reminder_details WHERE synced_status == 1")
    fun deleteAllReminderDetails()

    @Query("DELETE FROM expenses_details WHERE id=:id")
    fun deleteExpenseDetails(id: Long)

    /**
     * Room expands the array into the IN list. An empty array produces IN (), which SQLite treats
     * as false, so nothing is deleted.
     */
    @Query("DELETE FROM alerts WHERE id IN (:id)")
    fun deleteNotification(id: Array<Long>)

    /**
     * Clears every qr_code row for all users. getTpmsProduct, getQRCodeRowID and
     * getVehicleRegNoIfAnyTagUsed all join through qr_code and return nothing until insertQrCodes
     * fills it again.
     */
    @Query("DELETE  FROM  qr_code")
    fun deleteQrCodes()

    @Query("DELETE FROM refuel_details WHERE id=:id")
    fun deleteRefuelingDetails(id: Long)

    @Query("DELETE FROM reminder_details WHERE id=:id")
    fun deleteReminderDetails(id: Long)

    @Query("DELETE FROM services_details WHERE id=:id")
    fun deleteServicesDetails(id: Long)

    /**
     * Clears every tpms_product row. user_qr_code_mapping is not touched here, so its rows stay
     * and simply match no product until insertTpmsProducts runs.
     */
    @Query("DELETE  FROM  tpms_product")
    fun deleteTpmsProducts()

    /**
     * Deletes from tag_configurations_mapping using its tag_configuration_id column. The
     * configuration's tag_configurations_data rows are removed separately, by
     * deleteTyreConfigurationMapping with the same id.
     */
    @Query("DELETE FROM  tag_configurations_mapping WHERE tag_configuration_id = :tagConfigurationID")
    fun deleteTyreConfiguration(tagConfigurationID: Long)

    /**
     * Deletes tag_configurations_data rows by configuration_id. Any mapping rows that point at
     * this id stay until deleteTyreConfiguration is called with the same id.
     */
    @Query("DELETE FROM  tag_configurations_data WHERE configuration_id = :configurationID")
    fun deleteTyreConfigurationMapping(configurationID: Long)

    @Query("Delete FROM tyre_detection_event where id = :eventId")
    fun deleteTyreDetectionEvent(eventId: Long)

    /**
     * Removes the vehicle row only. Its expenses, refuels, reminders and services are keyed by
     * vehicleRegNo and are removed by the matching deleteVehicle* methods below.
     */
    @Query("Delete FROM vehicles where registration_no = :registrationNo")
    fun deleteVehicle(registrationNo: String)

    /**
     * Deletes regardless of synced_status, so rows marked 3 that getOfflineDeletedExpenses would
     * report are also removed.
     */
    @Query("Delete FROM expenses_details where expenses_details.vehicleRegNo = :vehicleRegNo")
    fun deleteVehicleExpenses(vehicleRegNo: String)

    @Query("Delete FROM refuel_details where refuel_details.vehicleRegNo = :vehicleRegNo")
    fun deleteVehicleRefuelings(vehicleRegNo: String)

    @Query("Delete FROM reminder_details where reminder_details.vehicleRegNo = :vehicleRegNo")
    fun deleteVehicleReminders(vehicleRegNo: String)

    @Query("Delete FROM services_details where services_details.vehicleRegNo = :vehicleRegNo")
    fun deleteVehicleServices(vehicleRegNo: String)

    /**
     * Matches server_vehicle_id, not registration_no. A vehicle whose server id has not yet been
     * stored by updateVehicleServerID cannot be removed this way.
     */
    @Query("Delete FROM vehicles where server_vehicle_id = :serverID")
    fun deleteVehicleUsingServerID(serverID: String)

    /**
     * Deletes every vehicle that has a user_vehicle_mapping row for this user. This covers
     * vehicles with delete_status set too, since no other column is checked.
     */
    @Query("Delete FROM vehicles where exists (select * from user_vehicle_mapping where user_vehicle_mapping.user_id = :userID and user_vehicle_mapping.vehicle_id = vehicles.id)")
    fun deleteVehicles(userID: Long)

    /**
     * Keeps the listed registrations and deletes other vehicles only when synced_status is 1, so
     * vehicles at 0 survive. Example: local A(1), B(1), C(0) with the array [A] leaves A and C. An
     * empty array gives NOT IN (), which SQLite treats as true, so every vehicle at 1 is removed.
     */
    @Query("Delete FROM vehicles where registration_no not in (:vehicles) and synced_status = 1")
    fun deleteVehicles(vehicles: Array<String>)

    /**
     * With an empty array the IN list is false for every row, so nothing is deleted.
     */
    @Query("Delete FROM vehicles where server_vehicle_id in (:vehicles)")
    fun deleteVehiclesUsingServerIDs(vehicles: Array<String>)

    /**
     * DATETIME() normalises the stored timestamp text before sorting, and LIMIT 200 keeps the
     * newest 200. Values DATETIME cannot parse become NULL, and SQLite puts NULL last in DESC
     * order. Same SQL as getAllAlerts.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID order by DATETIME(updateTimeStamp) desc limit 200")
    fun getAllAlertData(userID: Long): @JvmSuppressWildcards Flowable<List<Alert?>?>

    /**
     * Same query and result type as getAllAlertData. The Flowable emits a fresh list each time the
     * alerts table changes.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID order by DATETIME(updateTimeStamp) desc limit 200")
    fun getAllAlerts(userID: Long): @JvmSuppressWildcards Flowable<List<Alert?>?>

    /**
     * Reaches the user through the vehicle's registration_no and then the mapping. Reminders whose
     * vehicleRegNo matches no local vehicle are therefore left out, as are rows with synced_status
     * 3.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = :userID ORDER BY reminder_date")
    fun getAllReminders(userID: Long): @JvmSuppressWildcards Flowable<List<ReminderDetails?>?>

    /**
     * Runs the same SQL as getAllReminders but returns one snapshot instead of a stream.
     */
    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id WHERE reminder_details.synced_status <> 3 AND user_vehicle_mapping.user_id = :userID ORDER BY reminder_date")
    fun getAllRemindersList(userID: Long): List<ReminderDetails?>

    /**
     * Filters on the vehicles.delete_status flag, which updateVehicleDeleteStatus sets, rather
     * than on synced_status.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.delete_status = 1 AND user_vehicle_mapping.user_id = :userID")
    fun getAllUnsyncedDeletedVehicles(userID: Long): @JvmSuppressWildcards Flowable<List<Vehicle?>?>

    /**
     * Finds the user's vehicles at synced_status 0. updateFavoriteVehicle resets a vehicle to 0,
     * and vehicleSynced or vehiclesSynced set it back to 1.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE vehicles.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    fun getAllUnsyncedVehicles(userID: Long): @JvmSuppressWildcards Flowable<List<Vehicle?>?>

    /**
     * Filters on alerts.user_id directly, unlike getAllUnviewedAlertsV1, which reaches the user
     * through the alert's vehicle. Newest id first, with no limit.
     */
    @Query("SELECT * FROM  alerts where user_id = :userID and is_viewed = 0 order by id desc")
    fun getAllUnviewedAlerts(userID: Long): List<Alert?>

    /**
     * Alerts whose vehicle_reg_no matches no vehicle mapped to the user are left out. If a vehicle
     * is mapped to the user twice, each of its alerts appears twice.
     */
    @Query("SELECT alerts.* FROM  alerts  INNER JOIN vehicles ON  alerts.vehicle_reg_no = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON  vehicles.id = user_vehicle_mapping.vehicle_id  where user_vehicle_mapping.user_id = :userID and is_viewed = 0 order by id desc")
    fun getAllUnviewedAlertsV1(userID: Long): List<Alert?>

    /**
     * Streams the full vehicle_types table. getVehicleTypes reads the same rows once.
     */
    @Query("SELECT * FROM  vehicle_types")
    fun getAllVehicleTypes(): @JvmSuppressWildcards Flowable<List<VehicleType?>?>

    /**
     * Only vehicles with delete_status 0. getAllVehiclesForWidget and getAllVehiclesFromLocal run
     * the same SQL, differing only in how the result is delivered.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    fun getAllVehicles(userID: Long): @JvmSuppressWildcards Flowable<List<Vehicle?>?>

    /**
     * Chains four tables: user to mapping to vehicle, vehicle to tag_configurations_mapping by
     * registration, mapping to tag_configurations_data by configuration id. Tyre positions without
     * a data row are dropped by the inner join.
     */
    @Query(
        "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n" +
                " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n" +
                " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n" +
                " where user_vehicle_mapping.user_id = :userID"
    )
    /**
     * Columns from both tables are selected into TagConfiguration in one row each. Returns one
     * list and does not observe later changes.
     */
    fun getAllVehiclesConfigurations(userID: Long): List<TagConfiguration?>

    /**
     * Kotlin Flow variant. Room re-runs the query when vehicles or user_vehicle_mapping change,
     * and the list element type is non-null here.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    fun getAllVehiclesForWidget(userID: Long): Flow<List<Vehicle>>

    /**
     * Same SQL as getAllVehicles, returned once as a plain list on the calling thread.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0")
    fun getAllVehiclesFromLocal(userID: Long): List<Vehicle>

    /**
     * Unlike getAllVehicles, does not filter delete_status, so registrations of vehicles marked
     * deleted are included.
     */
    @Query("SELECT registration_no FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID")
    fun getAllVehiclesRegistrationNo(userID: Long): @JvmSuppressWildcards Flowable<List<String?>?>

    /**
     * Covers every tag configuration in the table for all users and vehicles, not one user's.
     */
    @Query("SELECT tyre_id FROM  tag_configurations_data")
    fun getAllVehiclesTyreIDs(): @JvmSuppressWildcards Flowable<List<String?>?>

    /**
     * Returns the single row with the greatest time_stamp for the registration, or null when the
     * vehicle has no scan data.
     */
    @Query("SELECT * FROM  ble_scanning_data WHERE registration_no = :registration_no order by time_stamp DESC limit 1")
    fun getBleCloudLastUpdate(registration_no: String): BleScanningData?

    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = :registrationNo")
    fun getConfigurations(registrationNo: String): List<TagConfiguration?>

    /**
     * Matches either of the two device type strings the caller passes. `==` is SQLite's equality
     * operator, the same as `=`.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and (device_type == :deviceTypeOBD OR device_type == :deviceTypeTracPod)")
    fun getConnectedVehicles(
        userID: Long,
        deviceTypeOBD: String,
        deviceTypeTracPod: String
    ): @JvmSuppressWildcards Flowable<List<Vehicle?>?>

    /**
     * WHERE 1 is always true, so this returns the row with the highest id. Repeated
     * insert(conversionUnit) calls add rows, and only the newest one is read here.
     */
    @Query("SELECT * FROM conversion_unit WHERE 1 ORDER BY id DESC LIMIT 1")
    fun getConversionUnit(): ConversionUnit

    /**
     * synced_status != 0 excludes rows not yet synced but includes rows at 3, unlike the history
     * queries, which drop 3.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details WHERE expenses_details.synced_status != 0 AND expenses_details.vehicleRegNo = :vehicleRegNo")
    fun getExpenseDetails(vehicleRegNo: String): List<ExpenseDetails?>

    /**
     * Produces history rows for one expense type, tagged module 2 so callers can tell them from
     * services (3) and refuels (4) in getHistoryDetails. Rows at synced_status 3 are excluded.
     */
    @Query("SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM expenses_details WHERE vehicleRegNo = :vehicleRegNo AND expenseTypeId = :filterID AND  synced_status <> 3 ORDER BY date DESC")
    fun getExpenseDetails(vehicleRegNo: String, filterID: Int): List<HistoryDetails?>

    /**
     * Maps a server id to the local id. With no match Room returns 0 for this primitive Long, so 0
     * means not found.
     */
    @Query("SELECT id FROM  expenses_details   WHERE serverID = :serverID")
    fun getExpenseID(serverID: String): Long

    /**
     * Query by primary key, so the emitted list holds at most one row.
     */
    @Query("SELECT * FROM  expenses_details   WHERE id = :id")
    fun getExpenseInfo(id: Long): @JvmSuppressWildcards Flowable<List<ExpenseDetails?>?>

    /**
     * Returns null when the vehicle has no global configuration row.
     */
    @Query("SELECT * FROM  global_configurations WHERE vehicle_registration_no = :registrationNo")
    fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration?

    @Query(
        "SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC"
    )
    /**
     * Unions expenses (module 2), services (3) and refuels (4) for one vehicle, skipping
     * synced_status 3. The final ORDER BY date DESC sorts the combined result on the aliased date
     * column. UNION also drops exact duplicate rows, but module and r_id keep rows from different
     * sources apart.
     */
    fun getHistoryDetails(vehicleRegNo: String): @JvmSuppressWildcards Flowable<List<HistoryDetails?>?>

    /**
     * Vehicles of the given HUD device type for the user, leaving out rows with delete_status set.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and device_type = :deviceTypeHud")
    fun getHudVehicles(
        userID: Long,
        deviceTypeHud: String
    ): @JvmSuppressWildcards Flowable<List<Vehicle?>?>

    /**
     * Highest rowid in tag_configurations_data, or 0 when the table is empty.
     */
    @Query("SELECT ROWID from tag_configurations_data order by ROWID DESC limit 1")
    fun getLastRowID(): Long

    /**
     * Returns the id of the row with the highest ROWID, not the highest id. It is 0 when the table
     * is empty.
     */
    @Query("SELECT expenses_details.id from expenses_details order by ROWID DESC limit 1")
    fun getLastRowIDExpenses(): Long

    /**
     * Same pattern as getLastRowIDExpenses, over refuel_details.
     */
    @Query("SELECT refuel_details.id from refuel_details order by ROWID DESC limit 1")
    fun getLastRowIDRefueling(): Long

    /**
     * Unlike the expense, refuel and services versions, this returns the ROWID itself rather than
     * the id column.
     */
    @Query("SELECT ROWID from reminder_details order by ROWID DESC limit 1")
    fun getLastRowIDReminder(): Long

    /**
     * Same pattern as getLastRowIDExpenses, over services_details.
     */
    @Query("SELECT services_details.id from services_details order by ROWID DESC limit 1")
    fun getLastRowIDServices(): Long

    /**
     * Correlated subquery: for each row a, b collects the two highest ids for a's tyre position on
     * this vehicle, and a is kept if its id is among them. Example: position FL with ids 5, 9, 12
     * yields rows 9 and 12. Positions with one reading yield one row.
     */
    @Query("select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = :registrationNo order by id desc limit 2)")
    fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth?>?>

    /**
     * Matches tpms_product_code equal to the literal 'none' or to an empty string. A NULL code
     * matches neither, so such vehicles are left out.
     */
    @Query("SELECT vehicles.* FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and (tpms_product_code == 'none' OR tpms_product_code == '')")
    fun getNonConnectedVehicle(userID: Long): Flowable<List<Vehicle?>?>

    /**
     * Room expands alertType into the IN list, so an empty array returns no alerts. Otherwise this
     * has the same ordering and 200-row limit as getAllAlerts.
     */
    @Query("SELECT * FROM  alerts where user_id=:userID AND alert_type in (:alertType) order by DATETIME(updateTimeStamp) desc limit 200")
    fun getNotification(userID: Long, alertType: Array<String>): Flowable<List<Alert?>?>

    /**
     * Rows marked 3 by updateExpenseDeleteStatus, limited to vehicles mapped to this user. The
     * three queries that follow apply the same filter to the other detail tables.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineDeletedExpenses(userID: Long): List<ExpenseDetails?>

    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineDeletedRefuelings(userID: Long): List<RefuelDetails?>

    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineDeletedReminders(userID: Long): List<ReminderDetails?>

    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 3 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineDeletedServices(userID: Long): List<ServicesDetails?>

    /**
     * Rows still at synced_status 0 for this user's vehicles. The following three queries do the
     * same for refuels, reminders and services.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineInsertedExpenses(userID: Long): List<ExpenseDetails?>

    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineInsertedRefuelings(userID: Long): List<RefuelDetails?>

    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineInsertedReminders(userID: Long): List<ReminderDetails?>

    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 0 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineInsertedServices(userID: Long): List<ServicesDetails?>

    /**
     * Rows at synced_status 2 for this user's vehicles. Nothing in this interface writes 2, so it
     * is set on the entity before updateExpense or updateExpenseStatus is called.
     */
    @Query("SELECT expenses_details.* FROM  expenses_details INNER JOIN vehicles ON expenses_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE expenses_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineUpdatedExpenses(userID: Long): List<ExpenseDetails?>

    @Query("SELECT refuel_details.* FROM  refuel_details INNER JOIN vehicles ON refuel_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE refuel_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineUpdatedRefuelings(userID: Long): List<RefuelDetails?>

    @Query("SELECT reminder_details.* FROM  reminder_details INNER JOIN vehicles ON reminder_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE reminder_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineUpdatedReminders(userID: Long): List<ReminderDetails?>

    @Query("SELECT services_details.* FROM  services_details INNER JOIN vehicles ON services_details.vehicleRegNo = vehicles.registration_no  INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE services_details.synced_status = 2 AND user_vehicle_mapping.user_id = :userID")
    fun getOfflineUpdatedServices(userID: Long): List<ServicesDetails?>

    /**
     * Returns the rowid of the tpms_product that this user owns and whose product_code links to
     * the given QR code. It is 0 when the user has no such product.
     */
    @Query("SELECT tpms_product.ROWID FROM  tpms_product INNER JOIN user_qr_code_mapping on tpms_product.product_id = user_qr_code_mapping.tpms_product_id INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = :tagID and user_qr_code_mapping.user_id = :userID")
    fun getQRCodeRowID(tagID: String, userID: Long): Long

    /**
     * Refuel history rows tagged module 4, newest first, skipping synced_status 3.
     */
    @Query("SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM refuel_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC")
    fun getRefuelingDetails(vehicleRegNo: String): List<HistoryDetails?>

    /**
     * Looks up by primary key, so the list has at most one element.
     */
    @Query("SELECT * FROM  refuel_details   WHERE id = :id")
    fun getRefuelingInfo(id: Long): @JvmSuppressWildcards Flowable<List<RefuelDetails?>?>

    /**
     * Same != 0 filter as getExpenseDetails(String), so rows at 3 are returned.
     */
    @Query("SELECT refuel_details.* FROM  refuel_details WHERE refuel_details.synced_status != 0 AND refuel_details.vehicleRegNo = :vehicleRegNo")
    fun getRefuelingsDetails(vehicleRegNo: String): List<RefuelDetails?>

    /**
     * Returns 0 when no refuel has this server id.
     */
    @Query("SELECT id FROM  refuel_details   WHERE serverID = :serverID")
    fun getRefuellingID(serverID: String): Long

    /**
     * Returns full alarm rows, not just ids. The list can go straight to removeReminderAlarms,
     * which deletes by primary key.
     */
    @Query("SELECT reminder_alarm.* FROM  reminder_alarm WHERE reminder_alarm.reminderID = :reminderID")
    fun getReminderAlarmIds(reminderID: Long): MutableList<ReminderAlarm>

    /**
     * Not filtered by synced_status, so reminders marked 3 are included, unlike getAllReminders.
     */
    @Query("SELECT * FROM  reminder_details   WHERE vehicleRegNo = :vehicleRegNo")
    fun getReminderDetails(vehicleRegNo: String): Flowable<MutableList<ReminderDetails?>?>

    /**
     * Returns the first matching row, or null when none exists.
     */
    @Query("SELECT * FROM  reminder_details   WHERE serverID = :serverID")
    fun getReminderDetatils(serverID: String): ReminderDetails?

    @Query("SELECT * FROM  reminder_details   WHERE id = :id")
    fun getReminderInfo(id: Long): Flowable<MutableList<ReminderDetails?>?>

    /**
     * Returns 0 when the vehicle has no global_configurations row or the column is NULL, since
     * Room maps a missing primitive to 0.
     */
    @Query("SELECT required_pressure FROM global_configurations WHERE vehicle_registration_no = :registrationNo")
    fun getRequiredPressure(registrationNo: String): Int

    /**
     * Returns null when no rotation is stored. If several rows match, only the first is returned.
     */
    @Query("SELECT * FROM rotations where vehicle_reg_no = :vehicleRegNo")
    fun getRotation(vehicleRegNo: String): Rotation?

    @Query("SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM services_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 and oid not in (select oid from services_details WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY serviceDate DESC LIMIT :paginationPosition) ORDER BY date DESC LIMIT 10")
    fun getServicesDetails(vehicleRegNo: String, paginationPosition: Int): List<HistoryDetails?>

    /**
     * Looks up by primary key, so the list has at most one element.
     */
    @Query("SELECT * FROM  services_details   WHERE id = :id")
    fun getServicesInfo(id: Long): Flowable<List<ServicesDetails?>?>

    /**
     * Returns 0 when no data row has this tag id.
     */
    @Query("SELECT configuration_id FROM tag_configurations_data WHERE tag_id = :tagID")
    fun getTagConfigurationID(tagID: String): Long

    /**
     * Returns the first joined row for this tag, or null when the tag has no mapping row.
     */
    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_data.tag_id = :tagID")
    fun getTagConfigurations(tagID: String): TagConfiguration?

    @Query("SELECT tpms_product.* FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code  WHERE qr_code.code = :tagID")
    fun getTpmsProduct(tagID: String): TpmsProduct

    /**
     * Joins products to the user through user_qr_code_mapping and returns TpmsProductWithTags, a
     * type shaped to hold each product together with its tags.
     */
    @Query("SELECT * FROM  tpms_product INNER JOIN user_qr_code_mapping ON tpms_product.product_id = user_qr_code_mapping.tpms_product_id  WHERE user_qr_code_mapping.user_id = :userID")
    fun getTpmsProducts(userID: Long): @JvmSuppressWildcards Flowable<List<TpmsProductWithTags?>?>

    /**
     * Highest id wins, so this is the reading inserted most recently for the tyre.
     */
    @Query("SELECT * FROM  tread_depth WHERE tyre_id = :tyreID ORDER BY id DESC LIMIT 1")
    fun getTreadDepth(tyreID: String): TreadDepth?

    @Query("select * from tread_depth as a where a.id in (select b.id from tread_depth as b where a.tyre_position = b.tyre_position and b.vehicle_registration_no = :registrationNo order by id desc limit 1)")
    fun getTreadDepthForAllTyres(registrationNo: String): List<TreadDepth?>?

    @Query("SELECT * FROM  tag_configurations_data INNER JOIN tag_configurations_mapping ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id  WHERE tag_configurations_mapping.vehicle_registration_no = :registrationNo and tag_configurations_mapping.tyre_position = :tyrePosition")
    fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration?

    @Query("SELECT * FROM  tag_configurations_data WHERE tag_id = :tagID")
    fun getTyreConfiguration(tagID: String): TagConfigurationData?

    @Query("SELECT * FROM  tyre_detection_event WHERE tag_id = :tagID")
    fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent?

    @Query("SELECT * FROM  tag_configurations_mapping WHERE vehicle_registration_no = :vehicleNumber AND tyre_position = :tyre_position")
    fun getTyreMappingConfiguration(vehicleNumber: String, tyre_position: String): TagConfigurationMapping?

    @Query(
        " select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id\n" +
                " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no\n" +
                " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id\n" +
                " where tag_configurations_mapping.synced_status = 0 and user_vehicle_mapping.user_id = :userID"
    )
    /**
     * Same join chain as getAllVehiclesConfigurations but only mappings at synced_status 0.
     * Calling vehiclesConfigurationsSynced empties it, and updateTagConfigurationMappingSyncStatus
     * puts rows back.
     */
    fun getUnsyncedVehiclesConfigurations(userID: Long): @JvmSuppressWildcards Flowable<List<TagConfiguration?>?>

    @Query(
        "SELECT 2 as module,id as r_id,expenseType as type,expenseDate as date,odometerValue as odometer,amountValue as amountValue FROM   expenses_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union SELECT 3 as module,id as r_id,serviceType as type,serviceDate as date,odometerValue as odometer,amountValue as amountValue FROM   services_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 union  SELECT 4 as module,id as r_id,refuelType as type,refuelDate as date,odometerValue as odometer,amountValue as amountValue FROM   refuel_details " +
                " WHERE vehicleRegNo = :vehicleRegNo AND synced_status <> 3 ORDER BY date DESC"
    )
    /**
     * Same SQL as getHistoryDetails, returned once instead of as a stream.
     */
    fun getUpdatedHistoryDetails(vehicleRegNo: String): List<HistoryDetails?>

    /**
     * Returns 0 when no user has the email.
     */
    @Query("SELECT id FROM user WHERE email = :email")
    fun getUserID(email: String): Long

    @Query("SELECT * FROM  vehicles WHERE registration_no = :registrationNo")
    fun getVehicle(registrationNo: String): Vehicle?

    @Query("SELECT * FROM  vehicles WHERE server_vehicle_id = :vehicleServerID")
    fun getVehicleByServerID(vehicleServerID: String): Vehicle?

    @Query("SELECT id FROM  vehicles WHERE registration_no = :registrationNo")
    fun getVehicleIDByRegNo(registrationNo: String): Long

    /**
     * Returns 0 when the registration is unknown or the reading is NULL.
     */
    @Query("SELECT odometer_reading FROM  vehicles WHERE registration_no = :registrationNo")
    fun getVehicleOdometerReading(registrationNo: String): Long

    @Query("SELECT registration_no FROM  vehicles WHERE server_vehicle_id = :vehicleID")
    fun getVehicleRegNoByVehicleServerID(vehicleID: String?): String

    /**
     * Innermost select finds the product code of the scanned QR code. The middle select lists
     * every QR code sharing that product. The outer query returns the vehicle registration of any
     * tyre mapping using one of those codes, grouped so each vehicle appears once. Only the first
     * group is returned, or null if no tag of the product is in use.
     */
    @Query("SELECT tag_configurations_mapping.vehicle_registration_no from tag_configurations_mapping INNER JOIN  tag_configurations_data ON tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id where tag_configurations_data.tag_id in (SELECT qr_code.code FROM  qr_code WHERE qr_code.tpms_product_code = (SELECT tpms_product.product_code FROM  tpms_product INNER JOIN qr_code ON tpms_product.product_code = qr_code.tpms_product_code WHERE qr_code.code = :tagID)) group by tag_configurations_mapping.vehicle_registration_no")
    fun getVehicleRegNoIfAnyTagUsed(tagID: String): String?

    @Query("SELECT * FROM  vehicle_types")
    fun getVehicleTypes(): MutableList<VehicleType?>

    /**
     * Counts the user's vehicles with delete_status 0 and share_status other than 2. A NULL
     * share_status fails `<> 2` in SQLite and is not counted.
     */
    @Query("SELECT COUNT(*) FROM  vehicles INNER JOIN user_vehicle_mapping ON vehicles.id = user_vehicle_mapping.vehicle_id  WHERE user_vehicle_mapping.user_id = :userID and delete_status = 0 and share_status <> 2")
    fun getVehiclesCount(userID: Long): Int

    /**
     * Filters only on the vehicle flag, not on a user. The join still drops vehicles without a
     * user mapping and repeats rows once per mapping of a vehicle.
     */
    @Query(
        "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n" +
                " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n" +
                " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n" +
                " where vehicles.is_notification_selected =:status"
    )
    /**
     * Pass true to get the configurations of vehicles flagged by updateWidgetNotificationVehicle.
     */
    fun getWidgetNotificationConfigurations(status: Boolean): List<TagConfiguration?>

    /**
     * Returns only the first vehicle with this flag value, or null.
     */
    @Query("SELECT * FROM  vehicles WHERE is_notification_selected = :isWidgetNotificationSelected")
    fun getWidgetNotificationSelectedVehicle(isWidgetNotificationSelected: Boolean): Vehicle?

    @JvmSuppressWildcards
    @Query("SELECT * FROM  vehicles WHERE is_widget_selected = :isWidgetSelected")
    fun getWidgetSelectedVehicle(isWidgetSelected: Boolean): Vehicle?

    @Query(
        "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n" +
                " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n" +
                " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n" +
                " where vehicles.is_widget_selected =:status"
    )
    /**
     * Same SQL as getWidgetVehiclesConfigurations, run once instead of observed.
     */
    fun getWidgetVehiclesCloudConfigurations(status: Boolean): List<TagConfiguration?>

    /**
     * Same join as getWidgetNotificationConfigurations but filtered on is_widget_selected, set by
     * updateWidgetSelectedVehicle.
     */
    @Query(
        "select tag_configurations_data.*,tag_configurations_mapping.* from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n" +
                " inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n" +
                " inner join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n" +
                " where vehicles.is_widget_selected =:status"
    )
    /**
     * Flow variant that re-emits when any joined table changes, for example after
     * updateWidgetSelectedVehicle.
     */
    fun getWidgetVehiclesConfigurations(status: Boolean): Flow<List<TagConfiguration?>?>

    /**
     * With IGNORE a clashing row is skipped and -1 is returned instead of a rowid. Callers can use
     * that to fall back to update(globalConfiguration).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(globalConfiguration: GlobalConfiguration): Long

    /**
     * The rowid returned here is what getLastRowID later reports as the highest. It is -1 if the
     * row was ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(tagConfiguration: TagConfigurationData): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(tagConfigurationMapping: TagConfigurationMapping): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(user: User): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(userVehiclesMapping: UserVehiclesMapping): Long

    /**
     * Returns -1 when a vehicle with a clashing key already exists; the existing row is left
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vehicle: Vehicle): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(alert: Alert)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(bleScanningData: BleScanningData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(conversionUnit: ConversionUnit)

    /**
     * IGNORE leaves an existing rotation with the same key as it is; use update(rotation) to
     * change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(ratation: Rotation)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(treadDepth: TreadDepth)

    /**
     * Each ignored element gets no row; the call still succeeds for the rest.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(treadDepths: List<TreadDepth?>)

    /**
     * The returned ids follow the input order, with -1 for each alert skipped by IGNORE.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCloudAlert(alert: List<Alert?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertExpenseDetails(expenseDetails: ExpenseDetails): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertExpensesDetails(expensesDetails: List<ExpenseDetails?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQrCodes(tagQrCodes: List<TagQRCode?>): List<Long>

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one, so repeated calls leave
     * the latest mapping.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQrCodesMapping(userQrCodes: List<UserQRCodeMapping?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRefuelDetails(refuelDetails: RefuelDetails): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRefuelsDetails(refuelsDetails: List<RefuelDetails?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertReminderDetails(reminderDetails: ReminderDetails): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRemindersDetails(reminderDetails: List<ReminderDetails?>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertServicesDetails(servicesDetails: ServicesDetails): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertServicesDetails(servicesDetails: List<ServicesDetails?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTpmsProduct(tpmsProduct: TpmsProduct): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTpmsProducts(tpmsProducts: List<TpmsProduct?>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent)

    /**
     * REPLACE, so a clashing user-vehicle pair is deleted and reinserted rather than skipped.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserVehicleMapping(userVehiclesMappings: List<UserVehiclesMapping>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertVehicleTypes(vehicleTypes: List<VehicleType?>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertVehicles(vehicles: List<Vehicle?>): List<Long>

    /**
     * Matches by device_type alone, so every vehicle of that type is updated for every user in the
     * table.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource WHERE device_type  = :deviceType")
    fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String, deviceType: String)

    /**
     * Deletes by each entity's primary key; elements with no matching row are ignored.
     */
    @Delete
    fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>)

    /**
     * Returns the number of rows changed, 0 when no row has this primary key.
     */
    @Update
    fun update(globalConfiguration: GlobalConfiguration): Int

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(alert: Alert)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(rotation: Rotation)

    /**
     * Default ABORT strategy, so a unique-key clash throws rather than being ignored.
     */
    @Update
    fun update(tagConfiguration: TagConfigurationData)

    @Update
    fun update(tagConfigurationMapping: TagConfigurationMapping)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(vehicle: Vehicle)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateExpense(expenseDetails: ExpenseDetails)

    /**
     * Marks the expense with synced_status 3 instead of deleting it. That hides it from the
     * history queries and makes getOfflineDeletedExpenses report it until deleteExpenseDetails
     * removes the row.
     */
    @Query("UPDATE expenses_details SET  synced_status = 3 WHERE id  = :id")
    fun updateExpenseDeleteStatus(id: Long)

    @Update
    fun updateExpenseStatus(expenseDetails: ExpenseDetails)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateExpenses(expensesDetails: List<ExpenseDetails?>)

    /**
     * Resets synced_status to 0 together with the flag, so the vehicle reappears in
     * getAllUnsyncedVehicles until vehicleSynced runs.
     */
    @Query("UPDATE vehicles SET  is_favorite = :status, synced_status = 0 WHERE registration_no  = :registrationNo")
    fun updateFavoriteVehicle(status: Boolean, registrationNo: String)

    /**
     * Touches only the flag. Other columns, and synced_status, stay as they were.
     */
    @Query("UPDATE vehicles SET  global_configuration_status = :status WHERE registration_no  = :registrationNo")
    fun updateGlobalConfigurationStatus(registrationNo: String, status: Boolean)

    /**
     * Writes all four HUD fields for one vehicle in one statement.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource ,hud_firmware_version =:hudFirmwareVersion, hud_hardware_version= :hudHardwareVersion WHERE registration_no  = :vehicleRegNo")
    fun updateHudSyncFirmwareStatus(
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    )

    /**
     * Same as updateHudSyncFirmwareStatus but leaves the firmware and hardware version columns
     * unchanged.
     */
    @Query("UPDATE vehicles SET  hud_sync_status = :hudSyncStatus , hud_sync_source =:hudSyncSource WHERE registration_no  = :vehicleRegNo")
    fun updateHudSyncStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String)

    /**
     * Unlike updateFavoriteVehicle, the caller supplies synced_status. Passing false gives 0,
     * which returns the vehicle to getAllUnsyncedVehicles.
     */
    @Query("UPDATE vehicles SET  over_speed = :overSpeed, hud_interval = :hudInterval, synced_status = :synStatus,buzzer_status = :buzzerStatus WHERE registration_no  = :vehicleRegNo")
    fun updateOverSpeedtoLocal(vehicleRegNo: String,overSpeed: Int, hudInterval: Int, synStatus: Boolean, buzzerStatus: Boolean)

    @Update
    fun updateRefuelStatus(refuelDetails: RefuelDetails)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateRefueling(refuelDetails: RefuelDetails)

    /**
     * Same marking as updateExpenseDeleteStatus, for refuels.
     */
    @Query("UPDATE refuel_details SET  synced_status = 3 WHERE id  = :id")
    fun updateRefuelingDeleteStatus(id: Long)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateRefuelings(refuelsDetails: List<RefuelDetails?>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateReminder(reminderDetails: ReminderDetails)

    @Update
    fun updateReminderStatus(reminderDetails: ReminderDetails)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateReminders(remindersDetails: List<ReminderDetails?>)

    /**
     * Same marking as updateExpenseDeleteStatus, for reminders; deleteAllReminderDetails does not
     * remove rows at 3.
     */
    @Query("UPDATE reminder_details SET  synced_status = 3 WHERE id  = :id")
    fun updateRemindersDeleteStatus(id: Long)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateServices(servicesDetails: ServicesDetails)

    /**
     * Updates each element by primary key; elements whose key matches no row change nothing.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateServices(servicesDetails: List<ServicesDetails>)

    /**
     * Same marking as updateExpenseDeleteStatus, for services.
     */
    @Query("UPDATE services_details SET  synced_status = 3 WHERE id  = :id")
    fun updateServicesDeleteStatus(id: Long)

    @Update
    fun updateServicesStatus(servicesDetails: ServicesDetails)

    /**
     * Resets every tyre mapping of the configuration to 0, putting them back into
     * getUnsyncedVehiclesConfigurations.
     */
    @Query("update tag_configurations_mapping set synced_status = 0 where tag_configuration_id = :configurationID")
    fun updateTagConfigurationMappingSyncStatus(configurationID: Long)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent)

    /**
     * Moves every mapping row of the product to the given user; getTpmsProducts then lists the
     * product for that user.
     */
    @Query("UPDATE user_qr_code_mapping SET  user_id = :userID WHERE tpms_product_id  = :productId")
    fun updateUserTPMSProductMapping(productId: String, userID: Long)

    /**
     * Reassigns every mapping row of the vehicle, so a vehicle mapped to several users ends up
     * mapped only to this one.
     */
    @Query("UPDATE user_vehicle_mapping SET  user_id = :userID WHERE vehicle_id  = :vehicleID")
    fun updateUserVehicleMapping(vehicleID: Long, userID: Long)

    /**
     * Sets the flag that getAllVehicles and its variants filter out and
     * getAllUnsyncedDeletedVehicles selects; the row itself stays.
     */
    @Query("UPDATE vehicles SET  delete_status = :status WHERE registration_no  = :registrationNo")
    fun updateVehicleDeleteStatus(registrationNo: String, status: Boolean)

    @Query("UPDATE vehicles SET  image_path = :imagePath WHERE registration_no  = :registrationNo")
    fun updateVehicleImage(registrationNo: String, imagePath: String)

    /**
     * Stores the reading and its timestamp together; getVehicleOdometerReading reads only the
     * reading.
     */
    @Query("UPDATE vehicles SET  odometer_reading = :odometerReading, odometer_update_timestamp = :currentTimeStamp WHERE registration_no  = :registrationNo")
    fun updateVehicleOdometerReading(registrationNo: String, odometerReading: Long, currentTimeStamp: String)

    /**
     * Must run before deleteVehicleUsingServerID or getVehicleByServerID can find this vehicle by
     * server id.
     */
    @Query("UPDATE vehicles SET  server_vehicle_id = :vehicleID WHERE registration_no  = :registrationNo")
    fun updateVehicleServerID(vehicleID: String, registrationNo: String)

    /**
     * Changes one vehicle only. Other vehicles keep their flag, and
     * getWidgetNotificationSelectedVehicle returns the first match.
     */
    @Query("UPDATE vehicles SET  is_notification_selected = :status WHERE registration_no  = :registrationNo")
    fun updateWidgetNotificationVehicle(status: Boolean, registrationNo: String)

    /**
     * Changes one vehicle only. Other vehicles keep their flag, and getWidgetSelectedVehicle
     * returns the first match.
     */
    @Query("UPDATE vehicles SET  is_widget_selected = :status WHERE registration_no  = :registrationNo")
    fun updateWidgetSelectedVehicle(status: Boolean, registrationNo: String)

    /**
     * Sets 1 regardless of the current value, unlike vehiclesSynced, which only moves rows from 0.
     */
    @Query("update vehicles set synced_status = 1 where registration_no = :registrationNo")
    fun vehicleSynced(registrationNo: String)

    /**
     * The subquery's LEFT JOIN can yield NULL configuration ids for mappings without data rows.
     * NULL never matches IN, so those mappings keep their status.
     */
    @Query(
        "update tag_configurations_mapping set synced_status = 1 where tag_configuration_id in " +
                "(select tag_configurations_data.configuration_id from vehicles inner JOIN " +
                "user_vehicle_mapping on vehicles.id=user_vehicle_mapping.vehicle_id \n" +
                "             inner join tag_configurations_mapping on tag_configurations_mapping.vehicle_registration_no = vehicles.registration_no \n" +
                "             left join tag_configurations_data on tag_configurations_data.configuration_id = tag_configurations_mapping.tag_configuration_id \n" +
                "            where user_vehicle_mapping.user_id = :userID) and synced_status = 0"
    )
    /**
     * Only mappings still at 0 change, so rows at other values are left alone.
     */
    fun vehiclesConfigurationsSynced(userID: Long)

    /**
     * Sets 1 for this user's vehicles that are at 0. Registrations shared with another user's
     * vehicles are matched by registration_no, so those rows change too.
     */
    @Query("update vehicles set synced_status = 1 where registration_no in (select registration_no from vehicles INNER JOIN user_vehicle_mapping ON\n            vehicles.id = user_vehicle_mapping.vehicle_id \n            WHERE user_vehicle_mapping.user_id = :userID) and synced_status = 0")
    fun vehiclesSynced(userID: Long)
}
