/*
 * Receives Firebase Cloud Messaging pushes, turns notification payloads into system notifications
 * and registers the device token with the backend. The dependencies are injected in init through
 * App.appComponent, so they are set before any callback runs. onMessageReceived keeps only
 * messages with a non-empty title and body and passes their data map to showNotification.
 * showNotification makes sure the "channel_all" channel exists, builds an Intent for the click
 * action that carries every data entry as an extra, and posts the notification. onNewToken fetches
 * the current token and registers it with the stored user id, logging the result through
 * Bugfender.
 */
package cz.elleza.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor

import java.util.Random

import javax.inject.Inject

import org.jetbrains.anko.notificationManager

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var spInteractor: SPInteractor
    @Inject
    lateinit var apiInteractor: IApiInteractor

    companion object {
        /**
         * Used as the Bugfender log tag.
         */
        val className = MyFirebaseMessagingService::class.java.name
        /**
         * Shared by all instances; supplies both PendingIntent request codes and notification ids.
         */
        private val random = Random()
    }

    init {
        App.appComponent.injectFirebaseMessaging(this)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        "onMessageReceived() called with: remoteMessage = [$remoteMessage]"
        // The key-value data payload, forwarded unchanged as intent extras.
        val data = remoteMessage.data

        remoteMessage.notification?.let {
            val title = it.title
            val text = it.body
            val clickAction = it.clickAction

            // A message with no notification block, or with an empty title or body, posts nothing.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text))
                showNotification(title, text, clickAction, data)
        }
    }

    /**
     * Registers this device with the backend using the current messaging token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The user id is read before the asynchronous token fetch, so registration uses the user
        // stored when the token changed.
        val userId = spInteractor.getUserEntity().id
        // Registration happens only in the success listener; a failed token fetch registers
        // nothing.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            {
                apiInteractor.registerDevice(it!!, userId).subscribeOnIO()
                    .subscribe({
                        Bugfender.d(className, "Device registration successful")
                    }, { throwable ->
                        Bugfender.w(className, "Register device failed: " + Log.getStackTraceString(throwable))
                        throwable.printStackTrace()
                    })
            })

    }

    private fun showNotification(title: String?, body: String?, clickAction: String?, data: Map<String, String>) {
        // On Android 8+ the channel must exist before posting to "channel_all"; creating it again
        // with the same id does not add a second channel.
        createNotificationChannel()
        // clickAction becomes the intent action, so whichever activity handles that action
        // receives the data extras.
        val intent = Intent(clickAction)
        data.keys.forEach {
            intent.putExtra(it, data[it])
        }

        // A random request code gives each notification its own PendingIntent, so an earlier
        // notification's extras are not reused; FLAG_ONE_SHOT lets it fire once.
        val pendingIntent = PendingIntent.getActivity(this, random.nextInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // The channel id must match the one created in createNotificationChannel; priority 1
        // (high) applies below Android 8, and the random notify id keeps each notification
        // separate rather than replacing the previous one.
        val notificationBuilder = NotificationCompat.Builder(
            this,
            "channel_all"
        )
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.J1)
            .setPriority(1)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

            .notify(random.nextInt(), notificationBuilder.build())
    }


    @SuppressLint("NewApi")
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; older versions rely on the builder's
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.N7)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("channel_all", name, importance)

            val manager: NotificationManager = notificationManager
            manager.createNotificationChannels(listOf(mChannel))
        }
    }

}
