/*
 * onStartCommand reads url, name and notificationId from the intent, shows an ongoing
 * indeterminate notification and starts a thread that streams the HTTP response into a file under
 * getExternalFilesDir. When the copy finishes without error, the notification is cancelled and an
 * ACTION_VIEW intent with a FileProvider URI opens the package installer; on any error the partial
 * file is deleted. Each start ends with stopSelf for its own startId.
 */
package com.solverex.perk.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.solverex.perk.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's package ("url") into the app's files as "name".apk, showing it in
 * the notification "notificationId", then opens the system's installer for it and stops.
 */
public class ApkDownloadService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // With no intent (as after a system restart) or no url nothing is done; START_NOT_STICKY
        // asks the system not to redeliver.
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String name = intent.getStringExtra("name");
        // 0 when the extra is absent.
        final int notificationId = intent.getIntExtra("notificationId", 0);
        final File file = new File(getExternalFilesDir(null), name + ".apk");
        final NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Creating a channel whose id already exists does not make a second one on Android, so
        // this runs safely on each start.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("download", NotificationManagerCompat.IMPORTANCE_LOW).setName(name).build());
        manager.notify(notificationId, new NotificationCompat.Builder(this, "download").setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name).setProgress(0, 0, true).setOngoing(true).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean complete = false;
                // try-with-resources closes the response even when the status check below throws.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same catch path as an I/O error, e.g. a 404
                        // logs "HTTP 404" and deletes the file.
                        throw new Exception("HTTP " + response.code());
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Set only after both streams are closed, so the installer is opened only on a
                    // fully written file.
                    complete = true;
                } catch (Exception e) {
                    AppLogger.logWarn("apk download failed: " + e.getMessage());
                    file.delete();
                }
                // The notification is removed whether the download succeeded or not.
                manager.cancel(notificationId);
                if (complete) {
                    // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK; the read
                    // grant lets the installer open the file through the authority made of the
                    // package name plus ".fileprovider".
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(ApkDownloadService.this, getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
                // stopSelf(startId) stops the service only when no later start has arrived, so a
                // download begun meanwhile keeps it running.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
