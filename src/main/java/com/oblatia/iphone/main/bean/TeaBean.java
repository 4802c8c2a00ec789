/*
 * Plain holder for one article, filled field by field through its setters. Every field is a
 * String, so dates and view counts are kept as text.
 */
package com.oblatia.iphone.main.bean;

/**
 * One article parsed by HtmlRequest: list fields (url, title, img, desc, author, category, date,
 * views) and the detail body (content).
 */
public class TeaBean {

    /**
     * Address of the article's detail page.
     */
    private String url;
    private String title;
    /**
     * Address of the cover image.
     */
    private String img;
    private String desc;
    private String author;
    private String category;
    /**
     * Kept as text exactly as parsed; nothing here reads it as a date.
     */
    private String date;
    /**
     * Kept as text, so it is never counted or summed.
     */
    private String views;
    /**
     * Empty on list entries and set only when the detail page is parsed; it holds the article
     * body.
     */
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
