/*
 * Shows one category of videos as a two-column grid of pages under a single player, and plays
 * whichever item is chosen. The category id, title and description come from the launching intent.
 * fetchData asks for one page of 20 at a time and appends each answer to mList. The scroll
 * listener asks for the next page when the grid reaches its end, with loadFlag, pageIndex and
 * totalPage shared by it and the request callbacks. A tapped item goes through updateVideoInfo:
 * most items play their own link, while "bilibili" items first have a play URL fetched by
 * UpDateUrl, which then starts playback asynchronously.
 */
package com.oblatia.iphone.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.DBUtil;
import com.oblatia.iphone.comm.utils.GetImgUtil;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityPhoneDetailMultiBinding;
import com.oblatia.iphone.main.adapter.PhoneAdapter;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**修复页面多集列表页面
 */
public class PhoneDetailMultiActivity extends BaseActivity implements View.OnClickListener {

    private String cateTitle;
    /**
     * This default is always overwritten in initData by the "categoryId" extra, which is null when
     * the intent carries no such extra.
     */
    private String categoryId = "3204";

    /**
     * The one player shared by every play path; each of them releases it and sets a new controller
     * before giving it a URL.
     */
    private VideoView mVideoView;
    private TextView execlTitles;
    private ImageView ic_play_btn;

    private TextView duration;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private PhoneAdapter phoneAdapter;
    private List<VideoInfoBean> mList = new ArrayList<>();
    /**
     * False only while a next page is pending; the scroll listener, onError and onResponse all
     * read or set it.
     */
    private boolean loadFlag = true;
    /**
     * Lets the "no more data" prompt appear at most once per screen.
     */
    private boolean showMore = true;
    /**
     * Number of pages, computed from the server total in onResponse; it starts at 1 so that the
     * first page counts as the last until an answer arrives.
     */
    private int totalPage = 1;
    /**
     * One-based number of the page sent in the next request; only the scroll listener raises it,
     * and only onError lowers it.
     */
    private int pageIndex = 1;
    /**
     * Cover picture laid over the player; every path that starts playback hides it, along with the
     * play button.
     */
    private ImageView curr_video_img;
    private ActivityPhoneDetailMultiBinding binding;
    private PromptDialog promptDialog;
    private TextView up_vote;
    private LinearLayout video_detail_container;
    private String title, description;
    private ImageView iv_back ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_detail_multi;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityPhoneDetailMultiBinding) dataBinding;
    }

    @Override
    protected void initListener() {
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(view -> {
            supportFinishAfterTransition();
        });

    }

    @Override
    protected void initData() {
        // fetchData's callback writes to promptDialog, phoneAdapter and the header views, so these
        // must exist before its answer is handled.
        categoryId = getIntent().getStringExtra("categoryId");
        title  =getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("content");
        fetchData(categoryId);
    }

    @Override
    protected void initView() {
        promptDialog = new PromptDialog(PhoneDetailMultiActivity.this);
        mVideoView = findViewById(R.id.player);
        execlTitles = findViewById(R.id.execlTitles);
        ic_play_btn = findViewById(R.id.ic_play_btn);
        duration = findViewById(R.id.duration);
        curr_video_img = findViewById(R.id.curr_video_img);
        iv_back =  findViewById(R.id.iv_back);

        ic_play_btn.setOnClickListener(this);
        up_vote = findViewById(R.id.up_vote);

        // Two cells per row, so the last visible position is measured in items, not rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhoneDetailMultiActivity.this, 2);
        phoneAdapter = new PhoneAdapter(this, mList, cateTitle);
        recyclerView = findViewById(R.id.phone_list);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(phoneAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: 20 items are loaded and the server total is 45, so totalPage is 3. When
                // position 19 is reached, 19 + 1 == 20, so pageIndex becomes 2 and page 2 is asked
                // for. An empty list reports -1 here, which the check below rejects.
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Paging triggers only when the last visible cell is the final item of mList and
                // the list has more than one row. mList holds every page loaded so far.
                if (lastPosition > 0 && lastPosition + 1 == mList.size()) {
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        fetchData(categoryId);
                        // The flag is cleared after the request is queued, so further scroll
                        // events cannot queue another page while this one is pending. Its answer
                        // sets it again.
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        // Reached at the end of the list once pageIndex has caught up with
                        // totalPage, e.g. page 3 of 3 when the total is 45.
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });

        // A tap loads the tapped item and starts it at once.
        phoneAdapter.setOnItemClickListener(position -> updateVideoInfo(position,true));

        refresh = findViewById(R.id.refresh);
        // Pull-to-refresh is off. In this class, further pages are asked for only by the scroll
        // listener above.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The button plays the first item: the whole player setup for position 0 then runs,
        // including the release of the player just started.
        if (id == R.id.ic_play_btn) {
            ic_play_btn.setVisibility(View.GONE);
            curr_video_img.setVisibility(View.GONE);
            mVideoView.start();
            isPlay = true;
            updateVideoInfo(0,true);
        } else if (id == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }

    private boolean isPlay = false;

    /**
     * @param position
     * @param isOpen   更新影片详情数据
     */
    public void updateVideoInfo(int position, boolean isOpen) {
        // Exceptions from the bean, the database or the player are swallowed, so a failing item
        // leaves the previous header text in place.
        try {
            if (position < 0) {
                return;
            }

            // Positions past the end are ignored; with an empty list, size() - 1 is -1, so nothing
            // happens.
            if (mList != null && mList.size() - 1 >= position) {
                VideoInfoBean videoInfoBean = mList.get(position);
                // Stores the chosen item with its position before anything is played.
                DBUtil.saveOrUpdate(videoInfoBean, position, DBUtil.COLL);
                execlTitles.setText(videoInfoBean.getTitle());
                if ("0".equals(videoInfoBean.getUpVote())) {
                    up_vote.setText("");
                } else {
                    up_vote.setText("");
                }
                // A duration of "0" is shown as "00:00"; any other value is shown as the server
                // sent it.
                if ("0".equals(videoInfoBean.getDuration())) {
                    duration.setText("00:00时长");
                } else {
                    duration.setText(videoInfoBean.getDuration() + "时长");
                }
                // Releasing first stops any current playback before the new controller and source
                // are attached.
                mVideoView.release();
                StandardVideoController controller = new StandardVideoController(this);
                controller.addDefaultControlComponent(videoInfoBean.getTitle(), false);
                mVideoView.setVideoController(controller);
                // For "bilibili" items with an empty source link, nothing is played and the player
                // stays released.
                if ("bilibili".equals(mList.get(position).getAuthor())) {
                    if (!EmptyUtils.isEmpty(mList.get(position).getSourceLink())) {
                        UpDateUrl(mList.get(position).getSourceLink(), isOpen);
                    }
                } else {
                    Log.d(TAG, "dkPlayer url = " + videoInfoBean.getLink());
                    mVideoView.setUrl(videoInfoBean.getLink());
                    // Without isOpen, the URL is only loaded and the cover stays in place until
                    // the play button is used.
                    if (isOpen) {
                        ic_play_btn.setVisibility(View.GONE);
                        curr_video_img.setVisibility(View.GONE);
                        mVideoView.start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param videoInfoBean
     * @param isOpen        播放影片
     */
    public void playVideo(VideoInfoBean videoInfoBean, boolean isOpen) {
        // Does the same work as updateVideoInfo for a bean passed in directly, but with no
        // database save and no special case for a "0" duration.
        try {
            mVideoView.release();
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(videoInfoBean.getTitle(), false);
            mVideoView.setVideoController(controller);
            execlTitles.setText(videoInfoBean.getTitle());

            up_vote.setText("");
            duration.setText(videoInfoBean.getDuration() + "时长");

            String author = videoInfoBean.getAuthor();
            if ("bilibili".equals(author)) {
                if (!EmptyUtils.isEmpty(videoInfoBean.getSourceLink())) {
                    UpDateUrl(videoInfoBean.getSourceLink(), isOpen);
                }
            } else {
                Log.d(TAG, "dkPlayer url = " + videoInfoBean.getLink());
                mVideoView.setUrl(videoInfoBean.getLink());
                if (isOpen) {
                    ic_play_btn.setVisibility(View.GONE);
                    curr_video_img.setVisibility(View.GONE);
                    mVideoView.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer is parsed as JSON into RespLoginBean: code "0" means data holds the playable URL.
     * Any other code, or a fail callback, is only logged, so the player stays without a source.
     */
    private void UpDateUrl(String url, final boolean isOpen) {
        RequestBilibili.getPlayUrl(url, new BilibiliCallBackListener() {
            @Override
            public void success(String data) {
                Log.d(TAG, "更新success: " + data);
                Gson gson = new Gson();
                RespLoginBean loginBean = gson.fromJson(data, RespLoginBean.class);
                if ("0".equals(loginBean.getCode())) {
                    mVideoView.setUrl(loginBean.getData());
                    if (isOpen) {
                        // runOnUiThread runs the block at once when already on the main thread and
                        // posts it there otherwise, so the views are always changed on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ic_play_btn.setVisibility(View.GONE);
                                curr_video_img.setVisibility(View.GONE);
                                mVideoView.start();
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(String data) {
                Log.d(TAG, "fail: " + data);
            }
        });
    }

    @Override
    protected void initStatusBarHeight() {
        // Uses binding, so getBinding must have run before this.
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    /**
     * 业务
     *
     * @param cid
     */
    public void fetchData(String cid) {
        // The try only covers building and queuing the request; exceptions thrown inside the
        // callbacks are not caught here.
        try {
            ReqVideoBean videoBean = new ReqVideoBean();
            videoBean.setPageSize("20");
            videoBean.setOrderBy("1");
            // Sends the current pageIndex, so the scroll listener must raise it before calling.
            videoBean.setPageIndex(String.valueOf(pageIndex));
            videoBean.setVideoType("0");
            videoBean.setCategoryId(cid);
            videoBean.setAppId(Config.MY_APP_ID);
            videoBean.setToken(ResponseUtils.getUserToken());
            RequestGetVideo.getData(videoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("DataUtil", "网络错误:" + e.getMessage());
                    // A failed next page is asked again on the next scroll to the end.
                    if (!loadFlag) {
                        // Example: a scroll raised pageIndex from 1 to 2 and cleared loadFlag;
                        // this sets it back to 1 and re-enables paging. A failed first page leaves
                        // loadFlag true, so pageIndex stays 1.
                        pageIndex--;
                        loadFlag = true;
                    }
                    promptDialog.showInfo("网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The screen may be gone before the answer arrives.
                    if (isDestroyed()) {
                        return;
                    }
                    // Paging is re-enabled whatever the answer contains, so the next scroll to the
                    // end may ask again.
                    loadFlag = true;
                    // Closes any prompt still shown, such as the "no more data" notice.
                    promptDialog.dismiss();
                    String real = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "onResponse: " + real);
                    if (ResponseUtils.isSuccess(real)) {
                        Gson gson = new Gson();
                        RespVideoBean respVideoBean = gson.fromJson(real, RespVideoBean.class);
                        // Ceiling division by the page size of 20: a total of 45 gives (45 + 19) /
                        // 20 = 3, 40 gives 2, and 0 gives 0.
                        totalPage = (respVideoBean.getTotal() + 19) / 20;
                        if (respVideoBean.getRows() != null) {
                            List<VideoInfoBean> rows = respVideoBean.getRows();
                            if (rows.size() > 0) {
                                // Each page is appended to mList, the list the adapter shows.
                                mList.addAll(rows);
                                phoneAdapter.notifyDataSetChanged();
                                // The header is reset to the first item of the whole list after
                                // every page, not to the first item of the new page.
                                execlTitles.setText(mList.get(0).getTitle());
                                up_vote.setText("");
                                duration.setText(mList.get(0).getDuration() + "时长");
                                Integer img = GetImgUtil.getImg(mList.get(0).getParams2());
                                // A nonzero value from getImg is loaded as the cover; otherwise
                                // the item's coverImage is loaded.
                                if (img != 0) {
                                    Glide.with(PhoneDetailMultiActivity.this).load(img).into(curr_video_img);
                                } else {
                                    Glide.with(PhoneDetailMultiActivity.this).load(mList.get(0).getCoverImage()).into(curr_video_img);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "fetchData: " + e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen goes away; the request callback's isDestroyed check
        // then skips any late answer.
        mVideoView.release();
    }
}
