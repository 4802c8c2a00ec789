/*
 * Immutable pair of a display name and a list page address, set once in the constructor.
 */
package com.oblatia.iphone.main.bean;

/**
 * A named list page address.
 */
public class CategoryBean {

    /**
     * Shown as the category label; url is the page that is loaded for it.
     */
    private String name;
    private String url;

    public CategoryBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
