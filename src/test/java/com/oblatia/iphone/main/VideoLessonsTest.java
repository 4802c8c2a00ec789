/*
 * Checks the home list and the two lesson player screens in Robolectric against categories 3203 to
 * 3206. Setup makes every media source a one-minute video that prepares at once, so a started
 * player reports isPlaying after the looper idles. playing reads the private mUrl field to tell
 * which file is playing. Home rows open PhoneDetailMultiActivity or PhoneDetailSingleActivity with
 * categoryId and title extras. Those screens play the clicked row, record it through DBUtil and
 * append further pages on scroll.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.App;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.utils.DBUtil;
import com.oblatia.iphone.comm.utils.GetImgUtil;
import com.oblatia.iphone.main.activity.MainActivity;
import com.oblatia.iphone.main.activity.PhoneDetailMultiActivity;
import com.oblatia.iphone.main.activity.PhoneDetailSingleActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.activity.RecordsActivity;
import com.oblatia.iphone.main.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** Home list, multi-episode player, single-category player and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoLessonsTest {
    /**
     * Base URL of every expected video: a lesson plays its videoId plus .mp4, and bilibili rows
     * resolve under bilibili/.
     */
    private static final String V = "http://127.0.0.1:8080/video/";

    @Before
    public void everySourceIsAOneMinuteVideo() {
        SPUtils.getInstance().clear();
        // Points DBUtil's static session at this test's App so played lessons land in the current
        // database.
        DBUtil.daoSession = App.getDaoSession();
        // MediaInfo(60000, 0) gives each source a 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list with every row laid out. */
    private static RecyclerView rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measures at the list's current width and 20 000 px tall so every row is laid out and
        // findViewHolderForAdapterPosition returns a holder for each.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getWidth(), 20000);
        return rv;
    }

    /** The URL the player is playing, null when it plays nothing (BaseVideoView has no URL getter). */
    private static String playing(Activity a) throws Exception {
        // Idles first so any posted prepare and start have run before the state is read.
        idle();
        BaseVideoView<?> player = a.findViewById(R.id.player);
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // A player that isn't playing reads as null, which covers both an unplayed screen and a
        // row whose link didn't resolve.
        return player.isPlaying() ? (String) url.get(player) : null;
    }

    /** The header: title and duration. */
    private static String header(Activity a) {
        // The duration view carries its own suffix, so for row 0 of 3204 the header reads the
        // title, a space, then 12:35 followed by 时长.
        return ((TextView) a.findViewById(R.id.execlTitles)).getText() + " " + ((TextView) a.findViewById(R.id.duration)).getText();
    }

    private static <T extends Activity> T start(Class<T> c, String categoryId, String title) {
        // Builds the screen with the two extras it reads and idles so the first page has loaded
        // before the test looks.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), c)
                .putExtra("categoryId", categoryId).putExtra("title", title);
        T a = Robolectric.buildActivity(c, in).setup().get();
        idle();
        return a;
    }

    @Test
    public void homeListsCategory3204AndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView rv = rows(main, R.id.rv);
        // Home shows category 3204's six rows, and row 1 is the battery lesson.
        assertEquals(6, rv.getAdapter().getItemCount());
        View row1 = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("手机电池更换教程", ((TextView) row1.findViewById(R.id.home_text)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        row1.findViewById(R.id.home_line).performClick();
        Intent multi = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneDetailMultiActivity.class.getName(), multi.getComponent().getClassName());
        // The row passes its category, title and content as extras.
        assertEquals("3204", multi.getStringExtra("categoryId"));
        assertEquals("手机电池更换教程", multi.getStringExtra("title"));
        assertEquals("电池胶条的取出技巧与新电池的安装注意事项。", multi.getStringExtra("content"));
        main.findViewById(R.id.index_two).performClick();
        Intent single = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneDetailSingleActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("3206", single.getStringExtra("categoryId"));
        assertEquals("手机维修基础", single.getStringExtra("title"));
        // With app.pay.switch at 0, index_three opens RechargeActivity.
        SPUtils.getInstance().put("app.pay.switch", "0");
        main.findViewById(R.id.index_three).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeKeepsItsRowsWhenAnAnswerHasNone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Finds the HomeFragment among the attached fragments so fetchData can be called on it
        // directly.
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        // Category 3299 answers with no rows, yet the six rows and first title loaded for 3204
        // stay.
        home.fetchData("3299");
        idle();
        RecyclerView rv = rows(main, R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("iPhone屏幕总成更换全过程",
                ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_text)).getText().toString());
    }

    @Test
    public void params2NamesABundledPictureElseZero() {
        // getImg maps a bundled picture's exact name to its mipmap id; an empty or differently
        // cased name gives 0.
        assertEquals(R.mipmap.pic1, (int) GetImgUtil.getImg("pic1"));
        assertEquals(0, (int) GetImgUtil.getImg(""));
        assertEquals(0, (int) GetImgUtil.getImg("Pic1"));
    }

    @Test
    public void multiShowsRowZeroAndPlaysTheChosenRow() throws Exception {
        PhoneDetailMultiActivity a = start(PhoneDetailMultiActivity.class, "3204", "手机电池更换教程");
        assertEquals(6, rows(a, R.id.phone_list).getAdapter().getItemCount());
        // Before any click the header shows row 0 and nothing plays.
        assertEquals("iPhone屏幕总成更换全过程 12:35时长", header(a));
        assertNull(playing(a));
        // The play button plays row 0. A row click then switches both the video and the header,
        // where row 2's duration shows 00:00.
        a.findViewById(R.id.ic_play_btn).performClick();
        assertEquals(V + "v3204001.mp4", playing(a));
        rows(a, R.id.phone_list).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(V + "v3204003.mp4", playing(a));
        assertEquals("尾插排线更换与充电故障排查 00:00时长", header(a));
    }

    @Test
    public void playedLessonsAreListedInRecords() {
        PhoneDetailMultiActivity a = start(PhoneDetailMultiActivity.class, "3204", "t");
        a.findViewById(R.id.ic_play_btn).performClick();
        rows(a, R.id.phone_list).findViewHolderForAdapterPosition(2).itemView.performClick();
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.record_list);
        // Two plays give two records, newest first: row 2's lesson, then row 0's, marked COLL.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("v3204003", DBUtil.findAll().get(0).getVideoId());
        assertEquals(DBUtil.COLL, DBUtil.findAll().get(1).getSign());
    }

    @Test
    public void multiResolvesABilibiliRowThroughItsSourceLink() throws Exception {
        PhoneDetailMultiActivity a = start(PhoneDetailMultiActivity.class, "3204", "t");
        // Row 1 of 3204 is a bilibili row whose source link resolves to a file under bilibili/.
        rows(a, R.id.phone_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(V + "bilibili/BV1Ab4y1c7Q2.mp4", playing(a));
        // A bilibili row whose link the platform doesn't know leaves the player without a video.
        PhoneDetailMultiActivity b = start(PhoneDetailMultiActivity.class, "3205", "t");
        b.findViewById(R.id.ic_play_btn).performClick();
        assertEquals(V + "v3205001.mp4", playing(b));
        rows(b, R.id.phone_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(playing(b));
    }

    @Test
    public void bothPlayersAppendTheNextPageThenSayNoMoreDataOnce() {
        for (Class<? extends Activity> player : List.of(PhoneDetailMultiActivity.class, PhoneDetailSingleActivity.class)) {
            Activity a = start(player, "3206", "手机维修基础"); // 22 lessons: pages of 20 and 2
            RecyclerView rv = a.findViewById(R.id.phone_list);
            // The first page holds 20 of the 22 lessons.
            assertEquals(20, rv.getAdapter().getItemCount());
            int before = ShadowToast.shownToastCount();
            // Three long scrolls, each with three seconds of looper time, are more than two pages
            // need. The list must still end at 22 rows with the end toast shown exactly once.
            for (int i = 0; i < 3; i++) {
                rv.smoothScrollBy(0, 50000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            assertEquals(22, rv.getAdapter().getItemCount());
            assertEquals(before + 1, ShadowToast.shownToastCount());
            assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());
            // A list that answers after its screen is gone is dropped.
            Robolectric.buildActivity(player, a.getIntent()).create().destroy();
            idle();
        }
    }

    @Test
    public void singleListsPlaysAndMarksTheClickedRow() throws Exception {
        PhoneDetailSingleActivity a = start(PhoneDetailSingleActivity.class, "3203", "手工练习篇");
        // Category 3203 has three lessons, and the header starts on row 0.
        assertEquals(3, rows(a, R.id.phone_list).getAdapter().getItemCount());
        assertEquals("手工练习篇：焊台与风枪的基本使用 09:30时长", header(a));
        a.findViewById(R.id.ic_play_btn).performClick();
        assertEquals(V + "v3203001.mp4", playing(a));
        rows(a, R.id.phone_list).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(V + "v3203003.mp4", playing(a));
        // The single player records its plays too, so the clicked lesson is the newest record.
        assertEquals("v3203003", DBUtil.findAll().get(0).getVideoId());
        RecyclerView rv = rows(a, R.id.phone_list);
        // Only the playing row shows R.mipmap.play; the other rows show pause.
        for (int i = 0; i < 3; i++) {
            ImageView mark = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.video_play);
            assertEquals(i == 2 ? R.mipmap.play : R.mipmap.pause, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }
}
