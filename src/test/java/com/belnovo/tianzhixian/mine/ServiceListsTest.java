/*
 * Opens the hotlines, help and friendship-link list screens and checks the rows read from SERVER's
 * data. It also checks that tapping a hotline starts a dial intent, that tapping a link starts a
 * view intent for its address, and that an emptied list shows no rows and no toast. The helpers
 * count, row, text and await, and SERVER itself, come from the MineTest base.
 */
package com.belnovo.tianzhixian.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.FriendShipLinkActivity;
import com.belnovo.tianzhixian.activity.user.RightProtectionActivity;
import com.belnovo.tianzhixian.activity.user.ServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The hotlines, help and links screens, read from the stand-in's data file. */
public class ServiceListsTest extends MineTest {

    /**
     * Builds and starts the screen, lets await answer its list request, then returns its
     * RecyclerView with id rv. The activity stays reachable through the view's context, which the
     * tests cast back to Activity to read started intents.
     */
    private static RecyclerView open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        await();
        return a.findViewById(R.id.rv);
    }

    @Test
    public void readsTheHotlinesHelpAndLinksAndDialsAHotline() {
        RecyclerView rights = open(RightProtectionActivity.class);
        assertEquals(3, count(rights));
        assertEquals("劳动保障监察投诉", text(row(rights, 0), R.id.tv_name));
        row(rights, 0).performClick();
        // getNextStartedActivity pops the intent started by the row's click. A dial intent carries
        // a tel: URI and needs no call permission.
        Intent dial = shadowOf((Activity) rights.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());

        RecyclerView help = open(ServiceActivity.class);
        assertEquals(3, count(help));
        assertEquals("如何发布信息？", text(row(help, 0), R.id.tv_question_title));

        RecyclerView links = open(FriendShipLinkActivity.class);
        assertEquals(2, count(links));
        assertEquals("住房和城乡建设部", text(row(links, 0), R.id.tv_company_name));
        // The first link row opens its site through an ACTION_VIEW intent whose data is the link's
        // address.
        row(links, 0).performClick();
        Intent site = shadowOf((Activity) links.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.mohurd.gov.cn", site.getDataString());
    }

    @Test
    public void anEmptyListShowsEmptyWithoutAnError() {
        // Reads SERVER's private map field "data" by reflection. put answers the previous value,
        // so the finally block can restore the links for later tests that share SERVER.
        Map<String, Object> referenceData = ReflectionHelpers.getField(SERVER, "data");
        Object savedLinks = referenceData.put("links", new ArrayList<>());
        try {
            // Zero rows and no toast together show that an empty answer is handled as a normal
            // result, not as an error.
            assertEquals(0, count(open(FriendShipLinkActivity.class)));
            assertNull(ShadowToast.getLatestToast());
        } finally {
            referenceData.put("links", savedLinks);
        }
    }
}
