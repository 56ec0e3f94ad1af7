/*
 * Builds SyncMessagesJobService's onStartJob log line from the job extra under the "int" key. An
 * extra of 3 gives "onStartJob 3", and a missing key gives "onStartJob null".
 */
package io.velsavio.capture.service.sync;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import kotlin.jvm.internal.Lambda;

final class SyncMessagesStartJobLog extends Lambda implements kotlin.jvm.functions.Function0 {
    final JobParameters job;

    SyncMessagesStartJobLog(JobParameters job) {
        super(0);
        this.job = job;
    }

    @Override
    public final Object invoke() {
        PersistableBundle extras = job.getExtras();
        return "onStartJob " + extras.get("int");
    }
}
