/*
 * Scrapes article listings from a paged web page with Jsoup on background threads and shows them
 * in a vertical list with load-more paging. Tapping a row opens a detail screen with that row's
 * link and title. initView starts the page-1 load and builds the adapter. Each load-more
 * increments current and appends the next page. The page URL is a prefix read from SPUtils, with a
 * built-in default, followed by current. Parsed rows reach the adapter only on the UI thread: the
 * first load replaces its data and later loads append to it.
 */
package com.oblatia.iphone.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.fragment.BaseFragment;
import com.oblatia.iphone.databinding.FragmentMaintainBinding;
import com.oblatia.iphone.main.activity.SearchDetailActivity;
import com.oblatia.iphone.main.adapter.PhoneListAdapter;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MaintainFragment extends BaseFragment {
    private final String TAG = "MaintainFragment";
    private FragmentMaintainBinding binding;

    private RecyclerView recyclerView;
    private PhoneListAdapter phoneListAdapter;

    /**
     * Handed to the adapter when it is built. The click handler reads the tapped row from here by
     * position.
     */
    private List<VideoInfoBean> mList = new ArrayList<>();

    /**
     * The page number of the last requested page. It starts at 1 and grows by one per load-more,
     * back by one when that page fails; pull-to-refresh is disabled, so it is never reset.
     */
    private int current = 1;

    public MaintainFragment() {
    }

    public static MaintainFragment newInstance() {
        MaintainFragment fragment = new MaintainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBinding() {
        binding = (FragmentMaintainBinding) dataBinding;
    }

    @Override
    protected void initStatuBarHeight() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void initListener() {
        // Only load-more stays active, and it increments current before fetching. Example: after
        // page 1, the first load-more asks for page 2; if that fails, the catch block sets current
        // back to 1, so the next attempt asks for 2 again.
        binding.refresh.setEnableRefresh(false);
        //设置自动加载从下一页加载，次数值多加一页就是要刷新的页面
        binding.refresh.setOnLoadMoreListener(refreshLayout -> {
            current += 1;
            getData(true);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maintain;
    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "--initView--");
        recyclerView = view.findViewById(R.id.phone_list);
        // getData starts before initList creates phoneListAdapter. This works because the adapter
        // is only touched in a runnable posted to the UI thread, which cannot run until initView
        // returns on that thread.
        getData(false);
        initList();
    }

    /**
     * Builds the vertical list and adapter around mList and opens SearchDetailActivity for a
     * tapped row.
     */
    private void initList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        phoneListAdapter = new PhoneListAdapter(getActivity(), mList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(phoneListAdapter);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        phoneListAdapter.setOnItemClickListener(new PhoneListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
                intent.putExtra("sourceLink", mList.get(i).getLink());
                intent.putExtra("title", mList.get(i).getTitle());
                startActivity(intent);
            }
        });
    }
    private void getData(boolean loadMore){
        // The URL is built on the calling thread, so the page number is fixed before the thread
        // starts. With current 3, the request goes to the prefix followed by "3".
        String url = SPUtils.getInstance().getString("app.maintain.url", "https://www.chinafix.com/shouji/index.php?page=")+current;
        List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
        // Jsoup's get() blocks on the network, which Android forbids on the main thread, so each
        // load runs on its own new thread.
        new Thread(() -> {
            try {
                Document document = Jsoup.connect(url)
                        .header("accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                        .header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/138.0.0.0 Safari/537.36")
                        .header("referer","https://www.chinafix.com")
                        .get();
                // If the page has no itemContainer, getElementById returns null and the next line
                // throws. The catch block then shows the toast and, for load-more, steps current
                // back.
                Element itemContainer = document.getElementById("itemContainer");
                Elements recommend_article_list = itemContainer.getElementsByClass("mbox_list");
                // Each mbox_list element becomes one row, in page order.
                for (Element picList : recommend_article_list) {
                    VideoInfoBean videoInfoBean = new VideoInfoBean();
                    Elements picItem = picList.getElementsByClass("recommend_article_list_pic");
                    // A block without the pic anchor still yields a row, with link and cover left
                    // unset.
                    if (picItem != null && picItem.size() > 0) {
                        String sourceLink = picItem.get(0).attr("href");
                        videoInfoBean.setLink(sourceLink);
                        // 封面
                        String coverImage = picItem.select("img").attr("src");
                        videoInfoBean.setCoverImage(coverImage);
                    }
                    Elements recommend_article_list_content = picList.getElementsByClass("list_title");
                    // text() joins the text of every matched anchor with spaces.
                    String title = recommend_article_list_content.select("a").text();
                    // 简介
                    Elements recommend_article_list_simple = picList.getElementsByClass("recommend_article_list_simple");
                    String simpleDes = recommend_article_list_simple.text();

                    videoInfoBean.setTitle(title);
                    videoInfoBean.setDescription(simpleDes);
                    videoInfoBeans.add(videoInfoBean);
                }

                // A page that yields zero rows posts nothing: the list is unchanged, but a
                // load-more has still advanced current.
                if (videoInfoBeans != null && videoInfoBeans.size() > 0) {
                    // requireActivity throws IllegalStateException once the fragment is detached,
                    // and that lands in the catch block below.
                    requireActivity().runOnUiThread(() -> {
                        if (!loadMore){
                            phoneListAdapter.updateData(videoInfoBeans);
                        }else {
                            phoneListAdapter.addData(videoInfoBeans);
                        }
                    });
                }
            }catch (Exception e){
                Log.e(TAG, "getData: "+e );
                // The user is told, and a failed load-more asks for the same page next time.
                binding.refresh.post(() -> {
                    if (loadMore) {
                        current -= 1;
                    }
                    Toast.makeText(binding.refresh.getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
            }
            // The loading indicator ends once this page is in, so no second load-more can start
            // and overtake it.
            if (loadMore) {
                // Reached after both success and failure. The initial load never started a
                // load-more, so nothing needs finishing for it.
                binding.refresh.post(binding.refresh::finishLoadMore);
            }

        }).start();
    }
    /**
     * Fetches a fixed second listing page and parses each row with CSS selectors. Date, brand and
     * read count are printed but not stored, and the rows replace the adapter data.
     */
    private void getList() {
        new Thread(() -> {
            try {
                //获取请求连接
                Document doc = Jsoup.connect("https://www.chinafix.com/shouji/index.php?page=2")
                        .header("accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                        .header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/138.0.0.0 Safari/537.36")
                        .get();

                if (doc == null) return;

                List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
                // The [class='…'] selector compares the whole class attribute as one exact string,
                // so the same classes in another order or with extra classes do not match.
                Elements content = doc.select("ul>div[class='mbox_list recommend_article_list cl']");
                //遍历列表
                for (Element c : content) {
                    VideoInfoBean videoInfoBean = new VideoInfoBean();
                    // 封面
                    String coverImage = c.select("img").attr("src");
                    System.out.println("文章内容=图片 " + coverImage);

                    // 详情地址
                    String sourceLink = c.select("a").attr("href");
                    System.out.println("文章内容=详情地址: " + sourceLink);
                    // 标题
                    String title = c.select("div.recommend_article_list_content>h3").text();
                    System.out.println("文章内容=标题: " + title);
                    // 摘要
                    String summary = c.select("div.recommend_article_list_content>div.recommend_article_list_simple").first().text();
                    System.out.println("文章内容=摘要 " + summary);

                    // 发布日期 品牌 阅读量
                    Element elementInfo = c.select("div.recommend_article_list_info").first();
                    // 日期
                    String date = elementInfo.text();
                    System.out.println("文章内容=日期" + date);
                    String mainBrand = elementInfo.select("a").first().text();
                    System.out.println("文章内容=品牌" + mainBrand);
                    String readNum = c.select("div.recommend_article_list_info>span").last().text();
                    System.out.println("文章内容=阅读量" + readNum);
                    videoInfoBean.setTitle(title);
                    videoInfoBean.setLink(sourceLink);
                    // The same href is stored as both link and sourceLink.
                    videoInfoBean.setSourceLink(sourceLink);
                    videoInfoBean.setCoverImage(coverImage);
                    videoInfoBean.setDescription(summary);
                    //将数据存入实体类
                    videoInfoBeans.add(videoInfoBean);
                }

                if (videoInfoBeans.size() > 0)
                    getActivity().runOnUiThread(() -> {
                        phoneListAdapter.updateData(videoInfoBeans);
                    });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }


}
