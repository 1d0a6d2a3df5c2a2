/*
 * Backs the edit-reminder screen by forwarding its requests to the repository and pushing the
 * results to the attached view. The registration-number list and the reminder details are read as
 * reactive streams, subscribed on the computation scheduler and delivered on the UI scheduler.
 * Updates, deletes, alarm calls and vehicle calls run directly on the caller's thread.
 * getReminderInfo caches the loaded reminder, and updateReminderDetails later reads its sync
 * status from that cache, so loading should finish before an update.
 */
package com.selvivan.ui.reminder.editreminder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class EditReminderPresenter(private val repository: CalvenexRepository,
                          private val computationScheduler: Scheduler,
                          private val uiScheduler: Scheduler) : BasePresenter<EditReminderContract.View>() ,
    EditReminderContract.Presenter{

    /**
     * Holds the registration-number subscription so that onDestroy can release it.
     */
    private var disposeBag = CompositeDisposable()
    /**
     * Holds the last result of getReminderInfo, and this same list instance is handed to the view,
     * so a later load changes what the view holds.
     */
    var reminderDetails = ArrayList<ReminderDetails>()
    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return repository.addReminderAlarm(reminderAlarm)
    }

    override fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm> {
        return repository.getReminderAlarmIds(reminderID)
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! turns a missing vehicle into a NullPointerException for the caller.
        return repository.getVehicle(registrationNo)!!
    }


    override fun getVehicleRegNoList() {
        disposeBag.add(
            repository.allVehiclesRegistrationNo
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({ vehicleIds ->
                    view?.onVehicleRegNoList(ArrayList<String>(vehicleIds))
                }, { throwable ->
                    view!!.showError()
                })
        )

    }
    override fun updateReminderDetails(id : Long,
                                       serverID :String?,
                                       vehicleRegNo : String,
                                       reminder_type : String,
                                       reminder_type_id : Int,
                                       reminder_subtype : String,
                                       reminder_subtype_id : Int,
                                       remember_by : String,
                                       remember_by_id : Int,
                                       reminder_date : String,
                                       odomter_value : String,
                                       reminder_note : String) {
        // Builds a new object rather than editing the loaded one, so any field not set here keeps
        // the model's default.
        var reminderDetails = ReminderDetails()
        reminderDetails!!.setId(id)
        reminderDetails!!.setServerID(serverID)
        reminderDetails!!.setVehicleRegNo(vehicleRegNo)
        reminderDetails!!.setReminderType(reminder_type)
        reminderDetails!!.setReminderTypeId(reminder_type_id)
        reminderDetails!!.setReminderSubType(reminder_subtype)
        reminderDetails!!.setReminderSubTypeId(reminder_subtype_id)
        reminderDetails!!.setRememberBy(remember_by)
        reminderDetails!!.setRememberById(remember_by_id)
        reminderDetails!!.setReminderDate(reminder_date)
        // An empty odometer entry is stored as "0", so the toLong calls that later read the saved
        // value do not fail on it.
        reminderDetails!!.setOdometerValue(if(odomter_value.length == 0) "0" else odomter_value)
        reminderDetails!!.setReminderNote(reminder_note)
        // Sync status is copied from the first loaded reminder when getReminderInfo has
        // delivered at least one item; otherwise the default sync status is kept.
        this.reminderDetails.firstOrNull()?.let { reminderDetails!!.setSyncStatus(it.getSyncStatus()) }
        // Odometer-based reminder: re-arm the notification when the target is still ahead of the vehicle
        if(remember_by_id == 1){
            var vehicle = repository.getVehicle(vehicleRegNo)!!
            // Applies the same empty-to-"0" rule and then compares the value as a number. A target
            // of "15000" with a reading of 12000 clears the fired flag, while an empty entry gives
            // 0 and leaves the flag at its default. A non-numeric entry throws
            // NumberFormatException.
            if((if(odomter_value.length == 0) "0" else odomter_value).toLong() > vehicle!!.getOdometerReading()){
                reminderDetails!!.setReminderNotificationFired(false)
            }
        }
        // This call runs synchronously, so updateReminderSucess is reached only after the
        // repository call returns without throwing.
        repository.updateReminderDetails1(reminderDetails!!)
        view?.updateReminderSucess()
    }

    override fun deleteReminderDetails(id: Long, serverID: String?) {
        repository.deleteReminderDetails(id,serverID)
        view?.deleteReminderSucess()
    }

    /**
     * The map step only logs the list and passes it through unchanged.
     */
    override fun getReminderInfo(id: Long) {
        repository.getReminderInfo(id)
            .map( ) {  remindersInfo ->
                Timber.d("Reminders $remindersInfo"+"=="+remindersInfo)
                remindersInfo
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe( {
                // Replaces the cached list rather than appending to it, so repeated loads keep
                // only the latest result.
                reminderDetails.clear()
                reminderDetails.addAll(it)
                view?.reminderInfoSucess(reminderDetails)
            }, {throwable ->
                Timber.d(throwable)
            })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        detachView()
    }
}
