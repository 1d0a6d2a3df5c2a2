/*
 * Backs the edit-reminder screen. getReminderInfo loads the reminder asynchronously into the
 * shared reminderDetails list. updateReminderDetails later reads the first entry of that list to
 * carry its sync status into the rebuilt record, so the load should finish before an update.
 * Deletes and updates call the repository synchronously and then notify the view if it is still
 * attached. The vehicle registration list loads on the computation scheduler and is delivered on
 * the UI scheduler. ON_DESTROY clears that subscription and detaches the view.
 */
package com.calvenex.android.ui.carCare.reminder.editreminder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * Presenter for [EditReminderContract].
 */


class EditReminderPresenter @Inject constructor(
    private val repository: CalvenexRepository,
    @param:Named("computation_scheduler") private val computationScheduler: Scheduler,
    @param:Named("ui_scheduler") private val uiScheduler: Scheduler
) : BasePresenter<EditReminderContract.View>(), EditReminderContract.Presenter {
    /**
     * Cache of the most recently loaded reminder rows; each emission from getReminderInfo replaces
     * its contents.
     */
    var reminderDetails = ArrayList<ReminderDetails>()

    var disposeBag = CompositeDisposable()

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return repository.addReminderAlarm(reminderAlarm)
    }

    override fun deleteReminderDetails(id: Long, serverId: String?) {
        repository.deleteReminderDetails(id, serverId)
        // Runs only after the repository call returns, so an exception from the delete skips the
        // success callback.
        view?.deleteReminderSucess()

    }

    override fun getReminderAlarmIds(reminderId: Long): List<ReminderAlarm> {
        return repository.getReminderAlarmIds(reminderId)
    }

    /**
     * Reads view on every access, so once onDestroy nulls it the success callback is skipped.
     */
    private val currentView: EditReminderContract.View?
        get() = view

    override fun getReminderInfo(id: Long) {
        // The map step logs each emission and passes it through unchanged.
        repository.getReminderInfo(id).map {
            Timber.d("Reminders $it==$it")
            it
        }.subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // Clearing before addAll makes a repeated emission replace the cache instead of
                // appending to it.
                this@EditReminderPresenter.reminderDetails.clear()
                this@EditReminderPresenter.reminderDetails.addAll(it)
                this@EditReminderPresenter.currentView?.reminderInfoSucess(
                    this@EditReminderPresenter.reminderDetails
                )
            }, {
                // Load errors are only logged; the view receives no callback for them.
                Timber.d(it)
            })
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
            .subscribe({ list -> view?.onVehicleRegNoList(ArrayList(list)) }, { throwable -> view!!.showError() })
        disposeBag.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the registration-list subscription is held in disposeBag, so this disposes just
        // that one.
        disposeBag.clear()
        view = null
    }

    override fun updateReminderDetails(
        id: Long, serverId: String?,
        vehicleRegNo: String,
        reminder_type: String,
        reminderTypeId: Int,
        reminder_subtype: String,
        reminderSubTypeId: Int,
        remember_by: String,
        rememberById: Int,
        reminder_date: String,
        odomter_value: String,
        reminder_note: String
    ) {
        // A fresh object carries the edited reminder's id and serverId along with every form
        // value.
        val updateReminderDetails: ReminderDetails = ReminderDetails()
        updateReminderDetails.id = id
        updateReminderDetails.serverID= serverId
        updateReminderDetails.vehicleRegNo = vehicleRegNo
        updateReminderDetails.reminderType = reminder_type
        updateReminderDetails.reminderTypeId = reminderTypeId
        updateReminderDetails.reminderSubType = reminder_subtype
        updateReminderDetails.reminderSubTypeId = reminderSubTypeId
        updateReminderDetails.rememberBy = remember_by
        updateReminderDetails.rememberById = rememberById
        updateReminderDetails.reminderDate = reminder_date
        // Same defaulting as on insert: "" is stored as "0".
        updateReminderDetails.odometerValue = if (odomter_value.isEmpty()) "0" else odomter_value
        updateReminderDetails.reminderNote = reminder_note
        // Copied from the first loaded reminder once getReminderInfo has delivered one; otherwise
        // the default sync status is kept.
        reminderDetails.firstOrNull()?.let { updateReminderDetails.syncStatus = it.syncStatus }
        // For rememberById 1, a target of "15000" against a vehicle reading of 12000 sets the
        // notification flag to false. A target of "10000" leaves the flag at the value the new
        // ReminderDetails started with.
        if (rememberById == 1) {
            val vehicle = repository.getVehicle(vehicleRegNo)
            // Uses the defaulted value, so an empty field counts as "0"; a non-numeric value throws
            // NumberFormatException; a missing vehicle throws NullPointerException.
            if ((if (odomter_value.isEmpty()) "0" else odomter_value).toLong() > vehicle!!.odometerReading) {
                updateReminderDetails.isReminderNotificationFired = false
            }
        }
        // The view is told of success only after the repository update returns.
        repository.updateReminderDetails1(updateReminderDetails)
        view?.updateReminderSucess()

    }


}
