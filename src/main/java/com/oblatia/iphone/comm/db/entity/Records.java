package com.oblatia.iphone.comm.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One watched video: its ids, cover, position, sign ("coll" or "stu"), the time of the last change
 * (modfiy), title, views and play link.
 */
@Entity
public class Records {

    @Id(autoincrement = true)
    private Long id;
    private String categoryId;
    private String videoId;
    private String coverImage;
    private int pos;
    private String sign;
    private Date modfiy;
    private String title;
    private String views;
    private String link;

    @Generated(hash = 1281218495)
    public Records(Long id, String categoryId, String videoId, String coverImage, int pos,
            String sign, Date modfiy, String title, String views, String link) {
        this.id = id;
        this.categoryId = categoryId;
        this.videoId = videoId;
        this.coverImage = coverImage;
        this.pos = pos;
        this.sign = sign;
        this.modfiy = modfiy;
        this.title = title;
        this.views = views;
        this.link = link;
    }

    @Generated(hash = 1376502373)
    public Records() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Date getModfiy() {
        return this.modfiy;
    }

    public void setModfiy(Date modfiy) {
        this.modfiy = modfiy;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews() {
        return this.views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
