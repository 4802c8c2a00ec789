/*
 * Stores viewed or collected video records in a greenDAO database through the session App
 * provides. saveOrUpdate and insert add Records rows, findAll, findId and isExist query them, and
 * the two del methods remove them. The sign column holds a caller-supplied type flag, and the
 * type-scoped delete matches on it.
 */
package com.oblatia.iphone.comm.utils;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.iphone.App;
import com.oblatia.iphone.comm.db.entity.Records;
import com.oblatia.iphone.comm.db.entity.dao.DaoSession;
import com.oblatia.iphone.comm.db.entity.dao.RecordsDao;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.Date;
import java.util.List;

public class DBUtil {

    public final static String COLL = "coll";
    public final static String STU = "stu";
    /**
     * Read once when the class loads, so App must have created its session before DBUtil is first
     * used.
     */
    public static DaoSession daoSession = App.getDaoSession();


    /**
     * Each call inserts a new row with the current time as its modified date. It does not look up
     * or update an existing record for the same video.
     */
    public static void saveOrUpdate(VideoInfoBean videoInfoBean, int position, String stuFlag) {

        if (videoInfoBean == null) {
            return;
        }

        Records records = new Records();

        records.setCategoryId(videoInfoBean.getCategoryId());
        records.setVideoId(videoInfoBean.getVideoId());
        records.setCoverImage(videoInfoBean.getCoverImage());

        records.setPos(position);
        records.setSign(stuFlag);


        //更新时间
        records.setModfiy(new Date());
        records.setTitle(videoInfoBean.getTitle());
        records.setViews(videoInfoBean.getUpVote());

        // For this one author value, the stored link is the source link instead of the link field.
        if ("bilibili".equals(videoInfoBean.getAuthor())) {
            records.setLink(videoInfoBean.getSourceLink());
        } else {
            records.setLink(videoInfoBean.getLink());
        }


        // The DAO insert returns the new row id, so a positive value means the row was written.
        long result = daoSession.insert(records);
        if (result > 0) {
            System.out.println("============插入成功");
        } else {
            System.out.println("============插入失败");
        }
    }

    public static void insert(Records records) {

        // Rows are deduplicated by title only. An empty title never counts as existing, so it is
        // always inserted.
        if (isExist(records.getTitle())) {
            System.out.println("============名称已存在");
            return;
        }

        long result = daoSession.insert(records);
        if (result > 0) {
            System.out.println("============插入成功");
        } else {
            System.out.println("============插入失败");
        }

    }

    /**
     * 默认倒序
     */
    public static List<Records> findAll() {
        return daoSession.queryBuilder(Records.class)
                .orderDesc(RecordsDao.Properties.Modfiy)
                .list();

    }

    /**
     * 查询某个videoId对应的记录id，不存在返回-1
     */
    public static Long findId(String videoId) {

        List<Records> records = daoSession.queryBuilder(Records.class)
                .where(RecordsDao.Properties.VideoId.eq(videoId))
                .list();

        // If several rows share the videoId, the first one the query returns wins; -1 means none.
        if (records.size() > 0) {
            return records.get(0).getId();
        }
        return -1L;

    }

    public static boolean isExist(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        List<Records> records = daoSession.queryBuilder(Records.class)
                .where(RecordsDao.Properties.Title.eq(name))
                .list();

        return records.size() > 0;
    }

    public static void delAll() {
        daoSession.getRecordsDao().deleteAll();
    }


    public static void del(String videoId, String currType) {
        if (StringUtils.isEmpty(videoId)) {
            return;
        }

        // Only rows matching both the type flag and the videoId are deleted. The delete runs as
        // SQL without detaching entity objects already loaded into the session.
        daoSession.queryBuilder(Records.class)
                .where(RecordsDao.Properties.Sign.eq(currType))
                .where(RecordsDao.Properties.VideoId.eq(videoId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void del(Long id) {
        daoSession.queryBuilder(Records.class)
                .where(RecordsDao.Properties.Id.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
