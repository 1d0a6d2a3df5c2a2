/*
 * Loads all reminders for the list screen, marks each one as due or not due, caches the result and
 * pushes it to the view. getReminderData subscribes to the repository stream on the computation
 * scheduler, then switches to the UI scheduler before running updateRemindersIfDue, so that
 * method's vehicle lookups execute on the UI scheduler. The remaining methods each pass a single
 * call straight to the repository.
 */
package com.selvivan.ui.reminder.reminders

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ReminderDetailsPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ReminderDetailsContract.View>(),
    ReminderDetailsContract.Presenter {
    private var disposeBag = CompositeDisposable()
    var reminderDetails = ArrayList<ReminderDetails>()

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return repository.addReminderAlarm(reminderAlarm)
    }

    override fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm> {
        return repository.getReminderAlarmIds(reminderID)
    }

    override fun deleteReminderAlarms(list: List<ReminderAlarm>) {
       repository.removeReminderAlarms(list)
    }

    /**
     * Returns the live list filled by the last successful load, which is empty until one has
     * completed.
     */
    override fun getCacheReminders(): List<ReminderDetails> {
       return reminderDetails
    }

    override fun getReminderData(refreshFromServer: Boolean) {
            repository.getAllReminders(refreshFromServer)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
                .map( ) {  list ->
                    updateRemindersIfDue(list)
                }
            .subscribe( {
                // Each emission replaces the cache rather than adding to it.
                reminderDetails.clear()
                reminderDetails.addAll(it)
                view?.showReminder(it)
                Timber.d("Reminders+ $it")
            }, {throwable ->
                Timber.d(throwable)
                view?.showError()
            })
    }

    fun updateRemindersIfDue(reminders: List<ReminderDetails>) : List<ReminderDetails> {
        // Vehicles looked up once per registration number
        val vehicleArrayMap = SimpleArrayMap<String, Vehicle>()
        for (vehicleDetail in reminders) {
            // SimpleArrayMap.get gives null for both a missing key and a cached null, so a
            // registration number with no vehicle is looked up again each time it appears.
            var vehicle = vehicleArrayMap.get(vehicleDetail.getVehicleRegNo())
            if(vehicle == null) {
                vehicle = repository.getVehicle(vehicleDetail.getVehicleRegNo())
                vehicleArrayMap.put(vehicleDetail.getVehicleRegNo(),vehicle)
            }
            // 0: remind by date, 1: remind by odometer reading
            when (vehicleDetail.getRememberById()) {
                0-> {
                    vehicleDetail.setDue(isDueDateElapsed(vehicleDetail.getReminderDate()))
                }
                1-> {
                    // A reading of 12000 is due against a target of "10000" but not against
                    // "15000". A missing vehicle or a non-numeric target throws and ends in
                    // showError. Reminders with any other remember-by id keep their existing due
                    // flag.
                    vehicleDetail.setDue(vehicle!!.getOdometerReading() >= vehicleDetail.getOdometerValue().toLong())
                }
            }
        }
        return reminders
    }

    override fun updateReminderLocally(reminder: ReminderDetails) {
        repository.updateReminderLocally(reminder)
    }

    override fun insertAlert(alert: Alert) {
        repository.insertAlert(alert)
    }

    private fun isDueDateElapsed(reminderDate : String?) : Boolean {
        val fromDate = Utility.convertUTCToLocalOdometer(reminderDate)
        val toDate = Utility.currentDate
        // A result of zero counts as elapsed, so the reminder is due on the boundary day itself.
        return Utility.getDaysBetweenTwoDates(fromDate,toDate) >= 0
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
