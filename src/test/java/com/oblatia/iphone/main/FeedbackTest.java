/*
 * Follows feedback from the Mine tab's row, through the form's checks, to the list of this
 * device's entries, and checks how that list renders entries with and without a reply. Entries
 * belong to the install id DeviceUuidFactory hands out. newInstall therefore clears SPUtils and
 * the factory's cached instance around every test, and installId can plant a known id in
 * device_id.xml before the next read. results builds the list screen, idles until the fetched
 * entries arrive, and lays the RecyclerView out tall enough for row to search every entry among
 * its children.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.system.DeviceUuidFactory;
import com.oblatia.iphone.main.activity.FeedbackActivity;
import com.oblatia.iphone.main.activity.FeedbackResultActivity;
import com.oblatia.iphone.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** FeedbackActivity submits for this device, FeedbackResultActivity lists this device's entries. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** SPUtils and DeviceUuidFactory keep their state between tests: start each as a fresh install. */
    @Before
    @After
    public void newInstall() throws Exception {
        SPUtils.getInstance().clear();
        installId(null);
    }

    /** The next DeviceUuidFactory use reads the install id anew (a fresh one unless id is given). */
    private static void installId(String id) throws Exception {
        // Clearing this static field by reflection depends on the field still being named
        // instance; after a rename, getDeclaredField throws NoSuchFieldException.
        Field instance = DeviceUuidFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (id != null) {
            // commit writes synchronously, so the id is in place before the factory next reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
                    .edit().putString("device_id", id).commit();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FeedbackResultActivity results(Intent start) {
        FeedbackResultActivity list = Robolectric.buildActivity(FeedbackResultActivity.class, start).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.feedback_view);
        // Without this layout the RecyclerView has no children, and row would find nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The laid-out row whose create_time_txt (or, with time null, row 0) matches. */
    private static View row(FeedbackResultActivity list, String time) {
        ViewGroup rv = list.findViewById(R.id.feedback_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A null time takes the first child, which the single-entry test relies on.
            if (time == null || time.equals(text(row, R.id.create_time_txt))) {
                return row;
            }
        }
        throw new AssertionError("no row " + time);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void submitFromMineTabThenListShowsMaskedPhone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_tab_view)).getChildAt(2).performClick();
        // Child 2 of the tab bar, tapped just above, is the third tab, the Mine page that holds
        // the feedback row.
        main.findViewById(R.id.feedback_container).performClick();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.phone_edit)).setText("13812345678");
        ((EditText) form.findViewById(R.id.opinion_edit)).setText("   ");
        // An opinion of only spaces counts as empty: the form shows a prompt and starts no screen.
        form.findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.opinion_edit)).setText("换屏后触摸失灵怎么办？");
        form.findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit starts the results screen itself, and its intent is read here from
        // the form.
        FeedbackResultActivity list = results(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.findViewById(R.id.data_message).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.no_message).getVisibility());
        View mine = row(list, null);
        assertEquals("换屏后触摸失灵怎么办？", text(mine, R.id.opinion_txt));
        // The mask keeps the first 3 and the last 2 of the 11 digits and replaces the 6 between
        // with stars.
        assertEquals("138******78", text(mine, R.id.phone_txt));
        // The new entry has no reply yet, so its reply block is gone.
        assertEquals(View.GONE, mine.findViewById(R.id.reply_container).getVisibility());
    }

    @Test
    public void replyBlockOnlyWithReplyAndEmptyMessageWithoutEntries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With a fresh install id no entries come back, so the empty message shows.
        FeedbackResultActivity none = results(new Intent(app, FeedbackResultActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_message).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.data_message).getVisibility());

        installId("5f0c8a2e-3b1d-4c7a-9e6f-2a4b8c1d0e93");
        FeedbackResultActivity list = results(new Intent(app, FeedbackResultActivity.class));
        // Rows are found by their creation time; one of these entries carries a reply and the
        // other does not.
        View answered = row(list, "2024-05-12 10:23:45");
        assertEquals(View.VISIBLE, answered.findViewById(R.id.reply_container).getVisibility());
        assertEquals("您好，已优化视频缓存，更新到最新版本后再试试。", text(answered, R.id.reply_txt));
        View open = row(list, "2024-06-03 19:08:12");
        assertEquals(View.GONE, open.findViewById(R.id.reply_container).getVisibility());
    }
}
