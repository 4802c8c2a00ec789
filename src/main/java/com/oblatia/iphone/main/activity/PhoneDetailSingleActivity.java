/*
 * Shows the videos of one category: a header with a player, title, duration and cover image, and a
 * list below that a server fills page by page. initData takes categoryId from the intent and
 * fetches page 1. Each later scroll to the last row fetches the next page while pages remain, and
 * loadFlag keeps it to one request at a time. A list tap or the play button goes through
 * updateVideoInfo, which rebuilds the player controller and then either plays the entry's direct
 * link or, for entries whose author is "bilibili", first resolves a playable address in UpDateUrl.
 * mList, pageIndex, totalPage and loadFlag are shared between the scroll listener and the network
 * callbacks.
 */
package com.oblatia.iphone.main.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.DBUtil;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityPhoneDetailSingleBinding;
import com.oblatia.iphone.main.adapter.TestAdapter;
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

public class PhoneDetailSingleActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Taken from the base class's dataBinding in getBinding.
     */
    private ActivityPhoneDetailSingleBinding binding;
    /**
     * Read from the intent in initData and sent with every page request, including the later
     * pages.
     */
    private String  categoryId = "";
    private List<VideoInfoBean> mList = new ArrayList<>();
    private TextView execlTitles;
    private RecyclerView recyclerView;

    private TestAdapter testAdapter;
    /**
     * True while no next-page request is waiting for an answer; both network callbacks can set it
     * back to true.
     */
    private boolean loadFlag = true;
    /**
     * Lets the "no more data" prompt appear at most once for the life of the screen.
     */
    private boolean showMore = true;
    /**
     * Page count worked out from the last answer's total; it stays 1 until the first answer
     * arrives.
     */
    private int totalPage = 1;
    /**
     * One-based number of the page to ask for next; the scroll listener raises it and a failed
     * next page lowers it again.
     */
    private int pageIndex = 1;
    private PromptDialog promptDialog;
    private TextView duration;
    private ImageView ic_play_btn;
    private VideoView mVideoView;
    private ImageView iv_back;
    private ImageView curr_video_img;
    private TextView up_vote;
    private LinearLayout video_detail_container;
    private boolean isPlay = false;

    /**
     * Casts the base class's binding to this layout's binding type.
     */
    @Override
    protected void getBinding() {
        binding = (ActivityPhoneDetailSingleBinding) dataBinding;
    }

    /**
     * The back arrow is wired with a lambda here, so the ic_play_btn listener set in initView is
     * the one that reaches onClick.
     */
    @Override
    protected void initListener() {
        // 手动bind 监听
        this.findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());
    }

    /**
     * The first fetch uses pageIndex 1 because the field starts at that value.
     */
    @Override
    protected void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        getIntent().getStringExtra("title");
        getIntent().getIntExtra("type",0);
        fetchData(categoryId);
    }

    /**
     * The adapter gets mList itself, so rows appended to mList later show up after
     * notifyDataSetChanged.
     */
    @Override
    protected void initView() {
        promptDialog = new PromptDialog(this);
        this.execlTitles = this.findViewById(R.id.execlTitles);
        this.ic_play_btn = this.findViewById(R.id.ic_play_btn);
        this.iv_back = this.findViewById(R.id.iv_back);
        mVideoView = this.findViewById(R.id.player);
        this.duration = this.findViewById(R.id.duration);
        this.curr_video_img = this.findViewById(R.id.curr_video_img);


        this.ic_play_btn.setOnClickListener(this);
        this.up_vote = this.findViewById(R.id.up_vote);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        testAdapter = new TestAdapter(this, mList);
        recyclerView =this.findViewById(R.id.phone_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(testAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read when the scroll state changes, so the check runs each time
                // a fling or drag starts or settles.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // 滑到最后一项时加载下一页
                if (lastVisibleItemPosition > 0 && lastVisibleItemPosition + 1 == mList.size())
                {
                    // Example: total 45 gives totalPage 3; at pageIndex 1 the bottom row raises it
                    // to 2 and fetches, and at pageIndex 3 this branch no longer runs.
                    if (loadFlag && totalPage > pageIndex)
                    {
                        pageIndex++;
                        fetchData(categoryId);
                        // Cleared after the request goes out, so later scroll events at the bottom
                        // don't send another request until its answer sets the flag again.
                        loadFlag = false;
                    }
                    else
                    {
                        // Reached only once the last page has arrived and no request is waiting; a
                        // list of one row never gets here because position 0 is skipped above.
                        if (loadFlag && pageIndex >= totalPage)
                        {
                           if(showMore){
                               promptDialog.showInfo("没有更多数据...");
                               showMore = false;
                           }
                        }
                    }
                }
            }
        });
        // 点击某一条 刷新播放器
        testAdapter.setOnItemClickListener(new TestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                updateVideoInfo(position,true);
            }
        });
    }


    /**
     * Handles the play button; iv_back's own lambda from initListener closes the screen.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击播放
            case R.id.ic_play_btn:
                ic_play_btn.setVisibility(View.GONE);
                mVideoView.start();
                isPlay = true;
                // Releases the player and loads the first entry of the list, starting it right
                // away or, for a "bilibili" entry, once its address comes back.
                updateVideoInfo(0,true);
                iv_back.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }
    /**
     * 更新播放器信息
     * @param index
     * @param isPlay
     */
    public void updateVideoInfo(int index,boolean isPlay){
        // Any exception here is printed and leaves the header and player as they were at the point
        // it was thrown.
        try {
            if(index<0) return;
            // An index past the end, such as 20 when 20 rows are loaded, returns without changing
            // anything.
            if(mList==null||(mList.size()-1)<index) return;
            VideoInfoBean bean = mList.get(index);
            // Records the chosen entry and its position through DBUtil, before any view changes.
            DBUtil.saveOrUpdate(bean, index, DBUtil.COLL);
            execlTitles.setText(bean.getTitle());
            if(!StringUtils.isEmpty(bean.getCoverImage())){
                Glide.with(this).load(bean.getCoverImage()).into(curr_video_img);
            }
            // A duration of exactly "0" is shown as "00:00"; any other value is shown as received.
            if("0".equals(bean.getDuration())){
                duration.setText("00:00时长");
            }else{
                duration.setText(bean.getDuration()+"时长");
            }

            // The old player is released and given a fresh controller titled with this entry
            // before a new address is set.
            mVideoView.release();
            StandardVideoController standardVideoController = new StandardVideoController(this);
            standardVideoController.addDefaultControlComponent(bean.getTitle(), false);
            mVideoView.setVideoController(standardVideoController);
            // A "bilibili" entry with an empty source link gets no address at all and the player
            // stays empty.
            if("bilibili".equals(mList.get(index).getAuthor())){
                if(!EmptyUtils.isEmpty(mList.get(index).getSourceLink())){
                    UpDateUrl(mList.get(index).getSourceLink(),isPlay);
                }
            }else{
                Log.d(TAG, "dkPlayer url = "+bean.getLink());
                mVideoView.setUrl(bean.getLink());
                if(isPlay){
                    curr_video_img.setVisibility(View.GONE);
                    ic_play_btn.setVisibility(View.GONE);
                    mVideoView.start();
                    iv_back.setVisibility(View.VISIBLE);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does the same work as updateVideoInfo for an entry passed in directly: no bounds check, no
     * DBUtil record, and the duration is shown without the "0" case.
     */
    public void playVideo(VideoInfoBean bean,boolean isPlay){
        try{
            mVideoView.release();
            StandardVideoController standardVideoController = new StandardVideoController(this);
            standardVideoController.addDefaultControlComponent(bean.getTitle(), false);
            mVideoView.setVideoController(standardVideoController);
            execlTitles.setText(bean.getTitle());
            up_vote.setText("");
            duration.setText(bean.getDuration()+"时长");
            if(!StringUtils.isEmpty(bean.getCoverImage())){
                Glide.with(this).load(bean.getCoverImage()).into(curr_video_img);
            }

            if("bilibili".equals(bean.getAuthor())){
                if(!EmptyUtils.isEmpty(bean.getSourceLink())){
                    UpDateUrl(bean.getSourceLink(),isPlay);
                }
            }else{
                Log.d(TAG, "dkPlayer url = "+bean.getLink());
                mVideoView.setUrl(bean.getLink());
                if(isPlay){
                    curr_video_img.setVisibility(View.GONE);
                    ic_play_btn.setVisibility(View.GONE);
                    mVideoView.start();
                    iv_back.setVisibility(View.VISIBLE);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the source link away to get a playable address and only starts playback when isOpen is
     * true.
     */
    private void UpDateUrl(String url,boolean isOpen)
    {
        RequestBilibili.getPlayUrl(url, new BilibiliCallBackListener() {
            @Override
            public void success(String data) {
                Log.d(TAG,"更新success: " + data);
                // The answer is parsed as a RespLoginBean: code "0" means success and getData
                // holds the playable address.
                RespLoginBean respLoginBean = new Gson().fromJson(data, RespLoginBean.class);
                if("0".equals(respLoginBean.getCode())){
                    // The address is set inside the callback, while the view changes and start are
                    // posted through runOnUiThread.
                    mVideoView.setUrl(respLoginBean.getData());
                    if(isOpen){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                curr_video_img.setVisibility(View.GONE);
                                ic_play_btn.setVisibility(View.GONE);
                                mVideoView.start();
                                iv_back.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                // On failure the error is only logged, so the player keeps no address and the
                // cover stays visible.
                Log.d(TAG,"fail: " + errMsg);
            }
        });
    }

    @Override
    protected void initStatusBarHeight() {
        StatusBarUtil.setMyBarHeight(this.findViewById(R.id.my_topbar),this);
    }


    /**
     * Each call asks for page pageIndex of 20 entries of video type 0 in order "1" for the given
     * category. It sends the stored user token.
     */
    public void fetchData(String categoryId) {
        // Request fields are strings: 20 rows per page, pageIndex as text, and the app id from
        // Config.
        try {
            //获取分类列表
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setPageSize("20");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setVideoType("0");
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setAppId(Config.MY_APP_ID);
            reqVideoBean.setToken(ResponseUtils.getUserToken());
            // The two callbacks below update the shared paging fields and mList.
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d("DataUtil", "网络错误:" + e.getMessage());
                    // A failed next page is asked again on the next scroll to the end.
                    if (!loadFlag) {
                        // Example: a failed request for page 2 brings pageIndex back to 1. A
                        // failed first load happens while loadFlag is still true, so pageIndex
                        // stays at 1.
                        pageIndex--;
                        loadFlag = true;
                    }
                    promptDialog.showInfo("网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response, int i) {
                    // The screen may be gone before the answer arrives.
                    if (isDestroyed()) {
                        return;
                    }
                    // Set again before the success check, so a failed or empty answer still allows
                    // the next scroll to make a request.
                    loadFlag = true;
                    String data = ResponseBaseUtils.getRealResponse(response);
                    LogUtils.json(data);
                    if (ResponseUtils.isSuccess(data)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(data, RespVideoBean.class);
                        // Ceiling division by the page size of 20: total 40 gives 2 pages, 41
                        // gives 3, and 0 gives 0.
                        totalPage = (respVideoBean.getTotal() + 19) / 20;
                        if (null != respVideoBean.getRows()) {
                            List<VideoInfoBean> dataList = respVideoBean.getRows();
                            if (dataList.size() > 0) {
                                // mList is the adapter's own list: the page is appended to it.
                                mList.addAll(dataList);
                                testAdapter.notifyDataSetChanged();
                                 //初始化播放第一个视频信息
                                execlTitles.setText(mList.get(0).getTitle());
                                up_vote.setText("");
                                duration.setText(mList.get(0).getDuration()+"时长");
                                if(!StringUtils.isEmpty(mList.get(0).getCoverImage())){
                                    Glide.with(PhoneDetailSingleActivity.this).load(mList.get(0).getCoverImage()).into(curr_video_img);
                                }

                                iv_back.setVisibility(View.VISIBLE);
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
    /**
     * Releases the player when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }
    /**
     * The layout must contain every id looked up in initView, initListener and
     * initStatusBarHeight.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_detail_single;
    }
}
