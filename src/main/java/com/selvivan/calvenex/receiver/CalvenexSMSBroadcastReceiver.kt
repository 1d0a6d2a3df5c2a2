/*
 * Reads incoming SMS broadcasts and joins the parts of a message into one body. When the sender
 * address ends with serviceProviderNumber, it passes the first five characters of that body to the
 * registered listener. With no listener set, the message is dropped.
 */
package com.selvivan.calvenex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import timber.log.Timber

class CalvenexSMSBroadcastReceiver : BroadcastReceiver() {
    @JvmField
    var listener: OnOTPReceivedListener? = null
    @JvmField
    var serviceProviderNumber = "LEMBED"
    override fun onReceive(context: Context, intent: Intent) {
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION == intent.action) {
            val dataList = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            var smsSender = ""
            var smsBody = ""
            for (smsMessage in dataList) {
                smsSender = smsMessage.displayOriginatingAddress
                // Each part's text is appended in order, so a message split over several parts is
                // read whole.
                smsBody += smsMessage.messageBody
            }
            Timber.d("Sender")
            if (smsSender.endsWith(serviceProviderNumber)) {
                if (listener != null) {
                    listener!!.onOTPReceived(getOTP(smsBody))
                }
            }
        }
    }

    fun getOTP(smsBody: String): String {
        // A body shorter than five characters makes substring throw.
        return smsBody.substring(0,5)
    }

    interface OnOTPReceivedListener {
        fun onOTPReceived(otp: String)
    }
}
