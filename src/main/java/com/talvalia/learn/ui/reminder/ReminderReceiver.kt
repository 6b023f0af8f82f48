package com.talvalia.learn.ui.reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talvalia.learn.R

/** Posts the notification of a reminder alarm that ReminderScheduler or BirthdayScheduler set. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "یادآوری‌ها", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val birthday = intent.action == BIRTHDAY
        val name = intent.getStringExtra(EXTRA_NAME).orEmpty().ifBlank { "دوست" }
        val open = PendingIntent.getActivity(
            context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notif)
            .setContentTitle(if (birthday) "تولدت مبارک، $name! 🎂" else "وقت تمرین آلمانیه 📚")
            .setContentText(
                if (birthday) "امروز روز توئه؛ یه درس کوچیک آلمانی هم هدیهٔ خودت باشه."
                else "چند دقیقه تمرین امروز، استریکت رو زنده نگه می‌داره."
            )
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify(if (birthday) BIRTHDAY_ID else DAILY_ID, notification)
    }

    companion object {
        const val DAILY = "com.talvalia.learn.REMINDER_DAILY"
        const val BIRTHDAY = "com.talvalia.learn.REMINDER_BIRTHDAY"
        const val EXTRA_NAME = "name"
        private const val CHANNEL = "reminders"
        private const val DAILY_ID = 1
        private const val BIRTHDAY_ID = 2

        fun pending(context: Context, action: String, name: String? = null): PendingIntent =
            PendingIntent.getBroadcast(
                context, if (action == BIRTHDAY) BIRTHDAY_ID else DAILY_ID,
                Intent(context, ReminderReceiver::class.java).setAction(action).putExtra(EXTRA_NAME, name),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )

        fun alarms(context: Context): AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
