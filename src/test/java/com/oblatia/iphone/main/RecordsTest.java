/*
 * Exercises the greenDAO records store through DBUtil and the screens that read it. save builds a
 * VideoInfoBean from JSON and stores it with position 3 and a sign, then sleeps briefly so rows
 * differ in modification time. findAll is expected to list newest first, so index 0 is always the
 * last save. The UI tests open RecordsActivity over such rows and drive its edit, select and
 * delete modes through a confirm dialog. The last test checks that HistAdapter binds a record
 * title.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.oblatia.iphone.App;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.db.entity.Records;
import com.oblatia.iphone.comm.utils.DBUtil;
import com.oblatia.iphone.main.activity.RecordsActivity;
import com.oblatia.iphone.main.adapter.HistAdapter;
import com.zsxf.framework.bean.VideoInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The records store (DBUtil on greenDAO), the records screen, HistAdapter. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() {
        // DBUtil keeps its session in a static field, so each test points it at the session of its
        // own App before touching the store.
        DBUtil.daoSession = App.getDaoSession();
    }

    private static void save(String videoId, String author, String sign) throws InterruptedException {
        // categoryId is characters 1 to 4 of videoId, so v3204001 gives 3204 and an id needs at
        // least five characters. The author decides the link: bilibili rows are expected to keep
        // the source link S instead of L.
        VideoInfoBean bean = new Gson().fromJson("{\"videoId\":\"" + videoId + "\",\"categoryId\":\"" + videoId.substring(1, 5) + "\",\"title\":\"t-" + videoId
                + "\",\"author\":\"" + author + "\",\"link\":\"L\",\"sourceLink\":\"S\",\"upVote\":\"9\"}", VideoInfoBean.class);
        DBUtil.saveOrUpdate(bean, 3, sign);
        Thread.sleep(5); // distinct modification times
    }

    /**
     * A bare record with only a title and a fixed videoId, used for insert and for the adapter
     * test.
     */
    private static Records titled(String title) {
        Records records = new Records();
        records.setTitle(title);
        records.setVideoId("v0000001");
        return records;
    }

    @Test
    public void storeSavesFindsAndOrdersNewestFirst() throws Exception {
        save("v1111", "bilibili", DBUtil.STU);
        save("v2222", "author", DBUtil.COLL);
        save("v2222", "author", DBUtil.COLL);
        List<Records> all = DBUtil.findAll();
        // Three saves give three rows, so the repeated v2222 save is expected to add a row of its
        // own. Index 2 is the oldest, v1111.
        assertEquals(3, all.size());
        assertEquals("v1111", all.get(2).getVideoId());
        assertEquals("S", all.get(2).getLink()); // bilibili keeps the source link
        assertEquals("L", all.get(0).getLink());
        assertEquals(DBUtil.STU, all.get(2).getSign());
        assertEquals(3, all.get(2).getPos());
        assertTrue(all.get(0).getModfiy().after(all.get(2).getModfiy()));
        // Of the two v2222 rows, findId is expected to return the earlier one, at index 1. An
        // unknown id gives -1 instead of null.
        assertEquals(all.get(1).getId(), DBUtil.findId("v2222"));
        assertEquals(Long.valueOf(-1L), DBUtil.findId("missing"));

        DBUtil.insert(titled("屏幕"));
        DBUtil.insert(titled("屏幕"));
        DBUtil.insert(titled(""));
        DBUtil.insert(titled(""));
        assertTrue(DBUtil.isExist("屏幕"));
        assertFalse(DBUtil.isExist(""));
        // Seven writes leave six rows, so one of the four inserts adds nothing. isExist is false
        // for the empty title.
        assertEquals(6, DBUtil.findAll().size());
    }

    @Test
    public void deletesRemoveOnlyMatchingRows() throws Exception {
        save("v1111", "author", DBUtil.COLL);
        save("v1111", "author", DBUtil.STU);
        save("v2222", "author", DBUtil.COLL);
        // Only the COLL row of v1111 goes, leaving v2222 and the STU row of v1111. Newest first
        // puts the STU row at index 1.
        DBUtil.del("v1111", DBUtil.COLL);
        List<Records> left = DBUtil.findAll();
        assertEquals(2, left.size());
        assertEquals(DBUtil.STU, left.get(1).getSign());
        // Deleting by id removes v2222, the newest row, so v1111 is all that remains before
        // delAll.
        DBUtil.del(left.get(0).getId());
        assertEquals("v1111", DBUtil.findAll().get(0).getVideoId());
        DBUtil.delAll();
        assertTrue(DBUtil.findAll().isEmpty());
    }

    @Test
    public void emptyStoreShowsTheEmptyState() {
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        // With no rows the empty view shows and the edit button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void editSelectAndDeleteThroughTheConfirmDialog() throws Exception {
        // Saved oldest to newest, so the v3203002 row is listed first.
        save("v3204001", "author", DBUtil.COLL);
        save("v3203002", "author", DBUtil.COLL);
        RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.record_list);
        View row = list.getChildAt(0);
        // The first row's four digit views together read v320, and desc shows that row's category
        // 3203.
        assertEquals("v320", text(row, R.id.one_txt) + text(row, R.id.two_txt) + text(row, R.id.three_txt) + text(row, R.id.four_txt));
        assertEquals("3203", text(row, R.id.desc)); // newest first

        TextView edit = activity.findViewById(R.id.btn_edit);
        // Entering edit mode turns the button into cancel and shows the selection controls.
        // Deleting with nothing selected only shows a toast.
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_container).getVisibility());
        activity.findViewById(R.id.to_delete).performClick();
        assertEquals("请选择要删除的数据", ShadowToast.getTextOfLatestToast());

        // One row picked, then confirmed: only that record leaves the database.
        layout(list);
        list.getChildAt(0).findViewById(R.id.select_container).performClick();
        list.getChildAt(1).findViewById(R.id.item_container).performClick(); // rows are bound again
        // A second layout pass shows the rebound rows, so row 0's icon reflects its selection.
        layout(list);
        ImageView picked = list.getChildAt(0).findViewById(R.id.btn_select);
        assertEquals(R.mipmap.select, shadowOf(picked.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.to_delete).performClick();
        confirm("您确定删除此数据吗？");
        // Only the picked newer record leaves the database and the adapter, and edit mode ends.
        assertEquals(1, DBUtil.findAll().size());
        assertEquals("v3204001", DBUtil.findAll().get(0).getVideoId());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("编辑", edit.getText().toString());

        edit.performClick();
        TextView selectAll = activity.findViewById(R.id.select_all);
        // Select all relabels itself to cancel-all. Deleting after the dialog then empties the
        // store, which brings back the empty state and hides edit.
        selectAll.performClick();
        assertEquals("取消全选", selectAll.getText().toString());
        activity.findViewById(R.id.to_delete).performClick();
        confirm("您确定删除此数据吗？");
        assertTrue(DBUtil.findAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
    }

    @Test
    public void histAdapterBindsTheTitle() {
        HistAdapter adapter = new HistAdapter(R.layout.activity_frequently, Collections.singletonList(titled("主板清洗")));
        // Creates a holder with a plain FrameLayout parent and binds position 0 without any
        // RecyclerView.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("主板清洗", ((TextView) holder.getView(R.id.title)).getText().toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // An exact 480 by 2000 measure and layout makes the RecyclerView create and bind child
        // views for its current adapter data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static void confirm(String message) {
        // Checks the latest dialog's message, presses its positive button, then drains the looper
        // so the deletion and list refresh run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
