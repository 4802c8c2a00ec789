/*
 * Scrapes article data from HTML pages with Jsoup and reports results through a BaseListener
 * callback. parseHtml turns a listing page into a list of TeaBean objects, and detail fills one
 * TeaBean from an article page. Each call starts its own Thread and returns at once, so the
 * listener is invoked on that worker thread and no state is shared between calls. Network and
 * parsing failures reach the listener's error method with the exception message.
 */
package com.oblatia.iphone.main.http;

import com.oblatia.iphone.comm.listener.BaseListener;
import com.oblatia.iphone.main.bean.TeaBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlRequest {

    /**
     * Fetches url, takes the first "sec-panel-body" element and builds one TeaBean per "item"
     * inside it, then calls success with the list, or error with "暂无数据" when no panel exists.
     */
    public static void parseHtml(String url, BaseListener<List<TeaBean>> listener) {
        new Thread(() -> {
            try {
                List<TeaBean> list = new ArrayList<>();
                // Jsoup.connect(url).get() blocks on network I/O, which is why this runs on a new
                // thread; a malformed URL or failed connection goes to the catch below.
                Document document = Jsoup.connect(url).get();//建立连接，并赋值返回结果
                Elements elements = document.getElementsByClass("sec-panel-body");
                if (elements != null && elements.size() > 0) {
                    // Only items under the first panel are read; a panel with no items gives
                    // success an empty list.
                    elements = elements.get(0).getElementsByClass("item");
                    for (Element element : elements) {//遍历数组“items”
                        // A bean is added for every item, even one lacking sub-elements; fields
                        // whose elements are absent are never set.
                        TeaBean teaBean = new TeaBean();
                        Elements content = element.getElementsByClass("item-content");
                        if (content != null && content.size() > 0) {
                            Element contentElement = content.get(0);
                            content = contentElement.getElementsByClass("item-title");
                            if (content != null && content.size() > 0) {
                                // Only the first anchor in the title supplies url and title; href
                                // is taken as written, so it may be relative.
                                content = content.get(0).select("a");
                                if (content != null && content.size() > 0) {
                                    Element linkElement = content.get(0);
                                    String url_str = linkElement.attr("href");//获取“a”中“href”属性
                                    String head_str = linkElement.text();//获取“a”的text
                                    teaBean.setUrl(url_str);
                                    teaBean.setTitle(head_str);
                                }
                            }
                            // Elements.text() on an empty selection yields "", so a missing
                            // author, category, date or views becomes an empty string.
                            String content_author = contentElement.getElementsByClass("entry-author").text();
                            String content_category = contentElement.getElementsByClass("entry-category").text();
                            String content_date = contentElement.getElementsByClass("entry-date").text();
                            String content_views = contentElement.getElementsByClass("entry-views").text();
                            teaBean.setAuthor(content_author);
                            teaBean.setCategory(content_category);
                            teaBean.setDate(content_date);
                            teaBean.setViews(content_views);
                        }
                        Elements images = element.getElementsByClass("item-img-inner");
                        if (images != null && images.size() > 0) {
                            images = images.get(0).select("img");
                            if (images != null && images.size() > 0) {
                                // Elements.attr returns the value from the first matched element
                                // that has the attribute; data-original is read rather than src.
                                teaBean.setImg(images.attr("data-original"));
                            }
                        }
                        Elements contentElements = element.getElementsByClass("item-excerpt");
                        if (contentElements != null && contentElements.size() > 0) {
                            // The text of all matched excerpt elements is joined with spaces.
                            teaBean.setDesc(contentElements.text());
                        }
                        list.add(teaBean);
                    }
                    listener.success(list);
                } else {
                    listener.error("暂无数据");
                }
            } catch (Exception e) {
                // Exceptions thrown by listener.success also land here, since that call is inside
                // the try.
                listener.error(e.getMessage());
            }
        }).start();
    }

    /**
     * Fetches an article page and fills one TeaBean from its first "entry-main" block; if that
     * block is absent, success still receives a bean with no fields set.
     */
    public static void detail(String url, BaseListener<TeaBean> listener) {
        new Thread(() -> {
            try {
                TeaBean teaBean = new TeaBean();
                Document document = Jsoup.connect(url).get();//建立连接，并赋值返回结果
                Elements elements = document.getElementsByClass("entry-main");
                if (elements != null && elements.size() > 0) {
                    Element element = elements.get(0);
                    // Title, author, date and views come only from the first "entry-header"; each
                    // is the joined text of its matches, or "" when none match.
                    elements = element.getElementsByClass("entry-header");
                    if (elements != null && elements.size() > 0) {
                        Element header = elements.get(0);
                        if (header != null) {
                            Elements title = header.getElementsByClass("entry-title");
                            Elements author = header.getElementsByClass("entry-author");
                            Elements date = header.getElementsByClass("entry-date");
                            Elements views = header.getElementsByClass("entry-views");
                            if (title != null)
                                teaBean.setTitle(title.text());
                            if (author != null)
                                teaBean.setAuthor(author.text());
                            if (date != null)
                                teaBean.setDate(date.text());
                            if (views != null)
                                teaBean.setViews(views.text());
                        }
                    }
                    // Summary and content are read from the whole entry-main block, so they are
                    // filled even when the header is missing.
                    Elements summary = element.getElementsByClass("entry-summary");
                    if (summary != null)
                        teaBean.setDesc(summary.text());

                    Elements content = element.getElementsByClass("entry-content");
                    if (content != null)
                        teaBean.setContent(content.text());
                }
                // Reached only when fetching and parsing threw nothing; otherwise error is called
                // instead.
                listener.success(teaBean);
            } catch (Exception e) {
                listener.error(e.getMessage());
            }
        }).start();
    }
}
