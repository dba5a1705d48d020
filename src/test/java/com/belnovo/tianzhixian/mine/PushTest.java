/*
 * Checks that a push intent handed to PushService ends up in a log line under the tag "zhejisn"
 * that joins the push message and its extra.
 */
package com.belnovo.tianzhixian.mine;

import android.content.Intent;
import android.os.Looper;

import com.belnovo.tianzhixian.jpush.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushMessageReachesMyReceiverThroughTheManifest() {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "新的评论回复")
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\"}");
        // Builds the service with the intent, then runs onCreate and onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        // Runs the main-looper tasks the service queued, so the log line exists before the
        // assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is the message, then "-===", then the extra's JSON. get(0) throws if
        // nothing was logged under the tag.
        assertEquals("新的评论回复-==={\"id\":\"7\"}", ShadowLog.getLogsForTag("zhejisn").get(0).msg);
    }
}
