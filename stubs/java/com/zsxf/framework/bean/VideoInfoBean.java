// Stand-in for the maker's SDK: one video row of the platform (Gson bean).
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String categoryId;
    private String title;
    private String description;
    private String coverImage;
    private String link;
    private String sourceLink;
    private String author;
    private String duration;
    private String upVote;
    private String replyNum;
    private String params2;

    public String getVideoId() { return videoId; }
    public String getCategoryId() { return categoryId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCoverImage() { return coverImage; }
    public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getSourceLink() { return sourceLink; }
    public void setSourceLink(String sourceLink) { this.sourceLink = sourceLink; }
    public String getAuthor() { return author; }
    public String getDuration() { return duration; }
    public String getUpVote() { return upVote; }
    public String getReplyNum() { return replyNum; }
    public String getParams2() { return params2; }
}
