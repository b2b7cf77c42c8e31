/*
 * Builds the notification that foreground scanning shows. create registers the low-importance
 * "unlock" channel and then builds a notification on it that stays off the lock screen and alerts
 * only once.
 */
package com.dortanex.sdk.keystore.assa

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import java.util.Objects

object UnlockNotification {
    const val CHANNEL_ID = "unlock"

    private fun createNotificationChannel(context: Context) {
        // Repeated on every create; NotificationManager keeps an existing channel with the same id
        // rather than adding a second one.
        val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Throws NullPointerException if the context cannot supply a NotificationManager.
        Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel)
    }

    fun notificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)

    fun create(context: Context) : Notification {
        createNotificationChannel(context)
        val notification = notificationBuilder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle("unlock")
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle("unlock"))
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
        return notification.build()
    }
}
