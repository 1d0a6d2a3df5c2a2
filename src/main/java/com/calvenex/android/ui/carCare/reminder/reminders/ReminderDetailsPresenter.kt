/*
 * Loads reminders from the repository, marks which are due on the computation scheduler, and
 * delivers them to the view on the UI scheduler while keeping a copy for getCacheReminders. Alarm,
 * alert and local update calls go straight to the repository on the calling thread. On ON_DESTROY
 * the view is set to null, and the callbacks use view?. so nothing is shown after that.
 */
package com.calvenex.android.ui.carCare.reminder.reminders

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ReminderDetailsPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) :
    BasePresenter<ReminderDetailsContract.View>(), ReminderDetailsContract.Presenter {

    private var disposeBag = CompositeDisposable()

    /**
     * Empty until the first successful load; each load replaces it.
     */
    var reminderDetails: ArrayList<ReminderDetails> = ArrayList()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    override fun getReminderData(fromServer: Boolean) {

        // subscribeOn keeps the repository call and the map step, including its getVehicle
        // lookups, off the UI thread.
        val observable = repository.getAllReminders(fromServer).subscribeOn(computationScheduler)
            .map {
                updateRemindersIfDue(it)

            }
            .observeOn(uiScheduler, true)
        observable.subscribe(
        { reminderDetailsList ->

            reminderDetails.clear()
            reminderDetails.addAll(reminderDetailsList)
            view?.showReminder(reminderDetailsList)
            Timber.d("Reminders+ $reminderDetailsList")
        },
        {
            Timber.d(it)
            view?.showError()
        })
    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return repository.addReminderAlarm(reminderAlarm)
    }

    override fun deleteReminderAlarms(list: List<ReminderAlarm>) {
        repository.removeReminderAlarms(list)
    }

    override fun getCacheReminders(): List<ReminderDetails> {
        return reminderDetails
    }

    override fun getReminderAlarmIds(reminderId: Long): List<ReminderAlarm> {
        return repository.getReminderAlarmIds(reminderId)
    }

    private fun updateRemindersIfDue(reminders: List<ReminderDetails>): List<ReminderDetails> {
        // Caches each vehicle by registration number so several reminders for one vehicle fetch it
        // once; a null result reads the same as a missing key, so it is fetched again.
        val map = SimpleArrayMap<String, Vehicle?>()
        for (reminder in reminders) {
            var vehicle = map.get(reminder.vehicleRegNo)
            if (vehicle == null) {
                vehicle = repository.getVehicle(reminder.vehicleRegNo)
                map.put(reminder.vehicleRegNo, vehicle)
            }
            // 0 checks the date and 1 the odometer; any other value leaves isDue as it was.
            when (reminder.rememberById) {
                0 -> {
                    /**
                     * Date filter
                     */
                    reminder.isDue = isDueDateElapsed(reminder.reminderDate)
                }
                1 -> {
                    // E.g. a reading of 15200 against odometerValue 15000 is due; an unknown
                    // vehicle is never due.
                    reminder.isDue =
                        vehicle != null && vehicle.odometerReading >= reminder.odometerValue.toLong()
                }
            }
        }

        // The same list is returned, with isDue set in place.
        return reminders
    }


    override fun updateReminderLocally(reminder: ReminderDetails) {
        repository.updateReminderLocally(reminder)
    }

    override fun insertAlert(alert: Alert) {

        repository.insertAlert(alert)
    }

    /**
     * @return true once the given date has been reached
     */
    private fun isDueDateElapsed(futureDate: String): Boolean {
        val today = Utility.getCurrentDate()
        val parsedFutureDate = Utility.convertUTCToLocalOdometer(futureDate)
        // Zero counts as reached, so a reminder becomes due on its own date.
        return Utility.getDaysBetweenTwoDates(parsedFutureDate, today) >= 0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes what the bag holds but leaves it usable.
        disposeBag.clear()
        // Stops pending callbacks from reaching a destroyed view.
        view = null
    }
}
