/*
 * Posts the app's notifications through NotificationManagerCompat, turning each Notification2
 * subtype into a channel, a tap target and a style. The constructor registers the channels on
 * Android O and later, so the channel ids used by the builders in show already exist. show draws
 * the upload drawable into a bitmap for the large icon, builds the notification for the item's
 * type, then posts it under item.notificationId. clearAll and dismiss both cancel every
 * notification this app has posted.
 */
package io.velsavio.capture.framework.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import com.velsavio.yogcapture.R
import io.velsavio.capture.model.Notification2
import io.velsavio.capture.model.NotificationManager2
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredActivity
import io.velsavio.capture.feature.main.MainActivity
import io.velsavio.capture.feature.main.MainScreen

class AndroidNotifier(private val context: Context) : NotificationManager2 {

    /**
     * Built on first use from the application context, not from the context passed in.
     */
    val notificationManagerCompat: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context.applicationContext)
    }

    init {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26. On older versions
        // NotificationCompat.Builder ignores the channel id, so nothing needs registering there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    Messages,
                    Messages,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    Actions,
                    Actions,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    Actions,
                    Actions,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // Unlike the other channels, whose ids double as their visible names, this channel
            // takes its user-visible name from a string resource.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    Uploads,
                    context.getString(R.string.upload_manager_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    override fun show(item: Notification2) {
        val notificationId = item.notificationId

        val icon = R.drawable.ic_stat_upload
        // The !! throws if the drawable resource can't be loaded.
        val drawable = ContextCompat.getDrawable(context, icon)!!

        // create bitmap to have bigger icon for notification
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // The bitmap has the drawable's intrinsic size. createBitmap throws for a width or height
        // of -1, which is what a drawable without an intrinsic size reports.
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable fills the bitmap. Each builder below
        // scales it to 128x128 for the large icon.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // Only the four listed subtypes are handled; any other Notification2 throws
        // IllegalArgumentException before anything is posted.
        val notification = when (item) {
            is Notification2.MessageNotification -> {
                val intent = MainActivity.newIntent(context, MainScreen.INBOX)
                // NEW_TASK with CLEAR_TASK clears the existing task, so tapping opens the
                // inbox with nothing behind it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // With flags 0, getActivity reuses an existing PendingIntent whose request code
                // and intent match. Using notificationId as the request code keeps a separate
                // PendingIntent for each id.
                val pendingIntent = PendingIntent.getActivity(
                    context, /* Request code */
                    notificationId,
                    intent,
                    0
                )

                // DEFAULT_ALL turns on the default sound, vibration and lights. setAutoCancel
                // removes the notification when it is tapped.
                NotificationCompat.Builder(context, Messages)
                    .setContentTitle(item.title)
                    .setSmallIcon(R.drawable.ic_stat_upload)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentText(item.message)
                    .setTicker(item.message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(item.message))
                    .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .build()
            }
            is Notification2.SignUpNotification -> {
                val intent =
                    Intent(context, SignUpUploadRequiredActivity::class.java)
                // CLEAR_TOP finishes any activities above an existing SignUpUploadRequiredActivity
                // instead of clearing the whole task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                // The request code is fixed at 0, so every sign-up notification shares a single
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    context, /* Request code */
                    0, intent,
                    0
                )

                // Without setAutoCancel, this notification stays after a tap until it is
                // cancelled.
                NotificationCompat.Builder(context, Actions)
                    .setContentTitle(item.title)
                    .setSmallIcon(R.drawable.ic_stat_upload)
                    .setContentText(item.message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(item.message))
                    .setTicker(item.message)
                    .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .build()
            }
            is Notification2.UploadClipNotification -> {
                val intent = MainActivity.newIntent(context, MainScreen.CLIPS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                val pendingIntent = PendingIntent.getActivity(
                    context, /* Request code */
                    notificationId,
                    intent,
                    0
                )

                NotificationCompat.Builder(context, Actions)
                    .setContentTitle(item.title)
                    .setSmallIcon(R.drawable.ic_stat_upload)
                    .setAutoCancel(true)
                    .setContentText(item.message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(item.message))
                    .setTicker(item.message)
                    .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
                    .setContentIntent(pendingIntent)
                    .build()
            }
            is Notification2.ProgressNotification -> {
                // Ongoing notifications can't be swiped away. setOnlyAlertOnce stops repeated
                // updates under the same id from alerting again. The bar is determinate unless
                // current is -1: max 100 with current 40 shows 40%, while current -1 shows an
                // indeterminate bar. There is no tap intent and no large icon.
                NotificationCompat.Builder(context, Uploads)
                    .setContentTitle(item.title)
                    .setSmallIcon(R.drawable.ic_stat_upload)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentTitle(item.title)
                    .setContentText(item.message)
                    .setVibrate(longArrayOf(0L))
                    .setProgress(item.max, item.current, item.current == -1)
                    .build()
            }
            else -> throw IllegalArgumentException("Unknown notification $item")
        }
        // Posting again under an id that is already shown replaces that notification.
        notificationManagerCompat.notify(notificationId, notification)
    }

    override fun clearAll() {
        notificationManagerCompat.cancelAll()
    }

    override fun dismiss() {
        notificationManagerCompat.cancelAll()
    }

    companion object {
        // Channels
        private const val Messages = "Messages"
        /**
         * Channel ids are also the channel names, so this one contains spaces.
         */
        private const val Actions = "User action required"
        private const val Uploads = "Uploads"
    }
}
