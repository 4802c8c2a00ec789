/*
 * Shows one article taken from a web page. initView reads the title and source link from the
 * launching Intent, shows the title and starts getSearchDetail, which downloads the page with
 * Jsoup on a background thread. The element with id article_content is cut out, its images are
 * stretched to full width and its links turned into spans, and the HTML goes to the RichEditor on
 * the UI thread with input disabled. Any failure shows a toast instead of the article.
 */
package com.oblatia.iphone.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.view.RichEditor;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SearchDetailActivity extends BaseActivity {
    private View topBar;
    private String key = "";
    private List<VideoInfoBean> mList = new ArrayList<>();
    private TextView txt_show_title;
    private RichEditor rich_Editor;
    private boolean flag = false;

    @Override
    protected void getBinding() {
        //返回上一级
        findViewById(R.id.iv_back).setOnClickListener((v) -> {
            this.supportFinishAfterTransition();
        });

    }

    @Override
    protected void initView() {
        topBar = this.findViewById(R.id.my_topbar);
        txt_show_title = this.findViewById(R.id.txt_show_title);
        rich_Editor = this.findViewById(R.id.rich_Editor);
        String sourceLink = getIntent().getStringExtra("sourceLink");
        String title = getIntent().getStringExtra("title");
        // The title is set only when EmptyUtils.isNotEmpty accepts it, so the layout's own text
        // stays otherwise.
        if (EmptyUtils.isNotEmpty(title)) {
            txt_show_title.setText(title);
        }
        getIntent().getStringExtra("content");
        getSearchDetail(sourceLink);
    }

    private void getDetail(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
            }

            public void onResponse(String response, int id) {
                Document doc = Jsoup.parse(response);
                // Anchors become spans, so the article shows no links.
                rich_Editor.setHtml(doc.toString().replaceAll("<a\\b", "<span").replaceAll("</a\\b", "</span"));
                rich_Editor.setInputEnabled(false);
            }
        });
    }

    private void getSearchDetail(String url) {
        // Jsoup's get is blocking network I/O, which Android does not allow on the main thread,
        // hence the worker thread; every view change goes back through runOnUiThread.
        new Thread(() -> {
            try {
                // Sends browser-like accept and user-agent headers with the request.
                Document doc = Jsoup.connect(url).header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9").header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/138.0.0.0 Safari/537.36").get();
                if (doc == null) {
                    return;
                }

                Element body = doc.getElementById("article_content");
                // body is null when the page has no "article_content" element. The resulting
                // exception is caught below, and the user is told.
                for (Element img : body.select("img")) {
                    // Full width keeps each image within the editor's width.
                    img.attr("style", "width:100%");
                }

                this.runOnUiThread(() -> {
                    this.rich_Editor.setPadding(10, 0, 10, 0);
                    // The \b after a keeps other tags out: <a href=...> and </a> match, but <abbr>
                    // does not, because b follows a with no word boundary between them.
                    this.rich_Editor.setHtml(body.toString().replaceAll("<a\\b", "<span").replaceAll("</a\\b", "</span"));
                    this.rich_Editor.setInputEnabled(false);
                });
            } catch (Exception e) {
                // Errors from connecting, parsing or the missing element all end here.
                e.printStackTrace();
                this.runOnUiThread(() -> showToast("文章加载失败"));
            }

        }).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initStatusBarHeight() {

    }

    protected int getLayoutId() {
        return R.layout.activity_consult_detail;
    }
}
