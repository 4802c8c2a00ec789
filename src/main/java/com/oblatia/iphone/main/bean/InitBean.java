/*
 * Builds fixed lists of CategoryBean entries, each pairing a display label with a page address.
 * Every call creates a new ArrayList, so a caller may change the returned list without affecting
 * later calls.
 */
package com.oblatia.iphone.main.bean;

import java.util.ArrayList;
import java.util.List;

public class InitBean {

    /**
     * Returns three entries in a fixed order, and the second and third share the same address.
     */
    public static List<CategoryBean> one() {
        List<CategoryBean> categoryBeans = new ArrayList<>();
        categoryBeans.add(new CategoryBean("茶诗", "https://justtea.cn/category/xinwen"));
        categoryBeans.add(new CategoryBean("茶道", "https://justtea.cn/category/mingcha"));
        categoryBeans.add(new CategoryBean("茶书", "https://justtea.cn/category/mingcha"));
        return categoryBeans;
    }

    /**
     * Produces a list equal in content to the one built by one.
     */
    public static List<CategoryBean> two() {
        List<CategoryBean> categoryBeans = new ArrayList<>();
        categoryBeans.add(new CategoryBean("茶诗", "https://justtea.cn/category/xinwen"));
        categoryBeans.add(new CategoryBean("茶道", "https://justtea.cn/category/mingcha"));
        categoryBeans.add(new CategoryBean("茶书", "https://justtea.cn/category/mingcha"));
        return categoryBeans;
    }

    /**
     * Unlike one and two, each of these three labels points to a different address.
     */
    public static List<CategoryBean> three() {
        List<CategoryBean> categoryBeans = new ArrayList<>();
        categoryBeans.add(new CategoryBean("红茶", "https://justtea.cn/special/xihulongjing"));
        categoryBeans.add(new CategoryBean("绿茶", "https://justtea.cn/special/biluochun"));
        categoryBeans.add(new CategoryBean("花茶", "https://justtea.cn/category/mingcha"));
        return categoryBeans;
    }

}
