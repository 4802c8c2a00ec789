/*
 * Tests article paging and page parsing against a JDK HttpServer that starts on a free loopback
 * port before each test and stops after it. The server answers from the pages map by exact request
 * URI, path plus query, and sends 404 with no body for anything else. The app fetches on its own
 * threads, so the tests wait with await and served, which idle the main looper while polling. The
 * first test pages MaintainFragment's list, including a failed page and a held-back one, then
 * opens an article; the second reads HtmlRequest's answers through a BaseListener.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.listener.BaseListener;
import com.oblatia.iphone.comm.view.RichEditor;
import com.oblatia.iphone.main.activity.SearchDetailActivity;
import com.oblatia.iphone.main.bean.TeaBean;
import com.oblatia.iphone.main.fragment.MaintainFragment;
import com.oblatia.iphone.main.http.HtmlRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Repair articles (MaintainFragment → SearchDetailActivity) and HtmlRequest, against a local page server. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private HttpServer server;
    private String base;
    /**
     * Keyed by the request URI as sent, such as /m?p=2. A test may add a page mid-run to change
     * what a later request receives.
     */
    private final Map<String, String> pages = new HashMap<>();
    /**
     * Appended on the server's thread and read on the test's thread, so it is a list that
     * tolerates reads during writes.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * With count 0 every answer goes out at once. A test swaps in a latch of 1 to hold answers
     * until countDown, and volatile makes the server thread see the swap.
     */
    private volatile CountDownLatch held = new CountDownLatch(0);

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; base below reads the port that was chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The page is looked up before the wait, so a page added while an answer is held does
            // not change that answer.
            String page = pages.get(ex.getRequestURI().toString());
            try {
                held.await(5, TimeUnit.SECONDS); // answers wait while a test holds them back
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = (page == null ? "" : page).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // A length of -1 tells HttpServer there is no body, which is the case for unknown
            // paths; otherwise the exact byte length is sent.
            ex.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The URI is recorded only after the exchange closes, so served sees a path once its
            // answer has been fully sent.
            asked.add(ex.getRequestURI().toString());
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        pages.put("/m?p=1", list("/a1", "屏幕更换", "拆屏步骤"));
        pages.put("/m?p=3", "<p>没有更多</p>");
        pages.put("/a1", "<div id=article_content><p>先加热<a href=/x>后盖</a></p><img src=/i.png></div>");
        pages.put("/a2", "<p>文章已删除</p>");
        pages.put("/tea", "<div class=sec-panel-body><div class=item><div class=item-img-inner><img data-original=/t.jpg></div>"
                + "<div class=item-content><h2 class=item-title><a href=/tea/1>龙井</a></h2><span class=entry-author>甲</span>"
                + "<span class=entry-category>绿茶</span><span class=entry-date>2024-05-01</span><span class=entry-views>12</span></div>"
                + "<p class=item-excerpt>明前茶</p></div></div>");
        pages.put("/tea/1", "<div class=entry-main><div class=entry-header><h1 class=entry-title>龙井</h1><span class=entry-author>甲</span>"
                + "<span class=entry-date>2024-05-01</span><span class=entry-views>12</span></div>"
                + "<div class=entry-summary>概要</div><div class=entry-content>正文</div></div>");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds one list row in the markup the list parser reads. The link is made absolute from
     * base, so the later sourceLink assert can compare the full address.
     */
    private String list(String link, String title, String desc) {
        return "<div id=itemContainer><div class=mbox_list><a class=recommend_article_list_pic href=" + base + link + "></a>"
                + "<h3 class=list_title><a>" + title + "</a></h3><div class=recommend_article_list_simple>" + desc + "</div></div></div>";
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each time
     * so results posted there are applied. The final assert makes a timeout fail instead of hang.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the server answered path, then lets the app's thread finish. */
    private void served(String path) throws InterruptedException {
        await(() -> asked.contains(path));
        // The server records the path before the app's thread has read and handled the answer, so
        // a short sleep comes before the final idle.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void maintainListLoadsMoreAndOpensTheArticle() throws Exception {
        // The fragment appends the page number to this prefix, so page 1 is requested as /m?p=1.
        SPUtils.getInstance().put("app.maintain.url", base + "/m?p=");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaintainFragment fragment = MaintainFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = fragment.requireView().findViewById(R.id.phone_list);
        await(() -> rv.getAdapter().getItemCount() == 1);

        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh);
        // Page 2 fails first: the user is told, and the next load-more asks for page 2 again.
        assertTrue(refresh.autoLoadMore());
        // Advancing the looper clock by 2 seconds runs the delayed work the refresh layout posted,
        // so the load-more request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        served("/m?p=2");
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 2 exists only from here on, so the first request for it got a 404.
        pages.put("/m?p=2", list("/a2", "电池更换", "电池胶条"));
        // From here the next page-2 answer is held, so it stays pending while a second load-more
        // is tried below.
        held = new CountDownLatch(1);
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No second load-more starts while that page is on its way.
        assertFalse(refresh.autoLoadMore());
        held.countDown();
        await(() -> rv.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 3 has no list: the rows stay as they were.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The return value of the autoLoadMore above is not checked; this wait is what shows the
        // request for page 3 went out.
        served("/m?p=3");
        assertEquals(2, rv.getAdapter().getItemCount());

        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition reads.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("电池更换", ((TextView) row.findViewById(R.id.item_phone_list_title)).getText().toString());
        assertEquals("电池胶条", ((TextView) row.findViewById(R.id.item_phone_list_desc)).getText().toString());
        // Row 0 is page 1's entry, so its absolute link goes out as the sourceLink extra.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(base + "/a1", open.getStringExtra("sourceLink"));

        SearchDetailActivity article = Robolectric.buildActivity(SearchDetailActivity.class, open).setup().get();
        assertEquals("屏幕更换", ((TextView) article.findViewById(R.id.txt_show_title)).getText().toString());
        RichEditor editor = article.findViewById(R.id.rich_Editor);
        // getHtml stays null until the article is fetched and set, which is also why the page
        // without article_content below still reads null.
        await(() -> editor.getHtml() != null);
        String html = editor.getHtml();
        // In the rendered body, links become span elements that keep their href, and attribute
        // values come back quoted. The next line checks that images are given full width.
        assertTrue(html, html.startsWith("<div id=\"article_content\">") && html.contains("先加热<span href=\"/x\">后盖</span>"));
        assertTrue(html, html.contains("style=\"width:100%\""));

        // An article page without article_content leaves the body empty.
        RichEditor empty = Robolectric.buildActivity(SearchDetailActivity.class, new Intent().putExtra("sourceLink", base + "/a2"))
                .setup().get().findViewById(R.id.rich_Editor);
        served("/a2");
        assertNull(empty.getHtml());
    }

    @SuppressWarnings("rawtypes")
    private static Object result(Consumer<BaseListener> call) throws InterruptedException {
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        call.accept(new BaseListener<Object>() {
            public void success(Object data) {
                answers.add(data);
            }

            public void error(String msg) {
                answers.add("error:" + msg);
            }
        });
        return answers.poll(5, TimeUnit.SECONDS);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void htmlRequestReadsListAndDetail() throws Exception {
        List<TeaBean> beans = (List<TeaBean>) result(l -> HtmlRequest.parseHtml(base + "/tea", l));
        assertEquals(1, beans.size());
        TeaBean b = beans.get(0);
        assertEquals("/tea/1 龙井 /t.jpg 明前茶 甲 绿茶 2024-05-01 12", String.join(" ", b.getUrl(), b.getTitle(), b.getImg(),
                b.getDesc(), b.getAuthor(), b.getCategory(), b.getDate(), b.getViews()));
        TeaBean d = (TeaBean) result(l -> HtmlRequest.detail(base + "/tea/1", l));
        assertEquals("龙井 甲 2024-05-01 12 概要 正文", String.join(" ", d.getTitle(), d.getAuthor(), d.getDate(), d.getViews(), d.getDesc(), d.getContent()));

        // A page without the list markup is answered with the empty-data error. A 404 and a
        // refused connection on port 1 each give some error message.
        assertEquals("error:暂无数据", result(l -> HtmlRequest.parseHtml(base + "/a1", l)));
        assertTrue(result(l -> HtmlRequest.parseHtml(base + "/missing", l)).toString().startsWith("error:"));
        assertTrue(result(l -> HtmlRequest.detail("http://127.0.0.1:1/", l)).toString().startsWith("error:"));
    }
}
