/*
 * Shows two tabs, each revealing one image and one text while hiding the other pair. Clicking or
 * long-pressing either image vibrates the device for one second. initView looks up the views, adds
 * the tabs and wires tab selection to show1 or show2. initListener attaches to the image fields
 * set there, so it must run after initView. Nothing is loaded; initData is empty.
 */
package com.oblatia.iphone.main.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.VibrateUtils;
import com.google.android.material.tabs.TabLayout;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.fragment.BaseFragment;
import com.oblatia.iphone.databinding.FragmentInformationBinding;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements View.OnTouchListener {
    private final String TAG = "InformationFragment";
    private FragmentInformationBinding binding;

    private String categoryId = "";
    private List<VideoInfoBean> mList = new ArrayList<>();
    private TabLayout mTabLayout;
    /**
     * Tabs are added in this order, so position 0 calls show1 and position 1 calls show2. A third
     * title would produce a tab that matches no switch case.
     */
    private String[] tabTitles = new String[]{"除尘", "除水"};
    /**
     * This and the next three view fields stay null until initView(View) assigns them.
     */
    private ImageView information_img_one;
    private ImageView information_img_two;
    private TextView information_text_one;
    private TextView information_text_two;

    public InformationFragment() {
        // Required empty public constructor
    }

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBinding() {
        binding = (FragmentInformationBinding) dataBinding;
    }

    @Override
    protected void initStatuBarHeight() {
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initListener() {
        information_img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VibrateUtils.vibrate takes milliseconds, so 1000 is one second.
                VibrateUtils.vibrate(1000);
            }
        });
        information_img_one.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VibrateUtils.vibrate(1000);
                // Returning false leaves the long press unconsumed, so lifting the finger
                // afterwards also runs the click listener, which starts the vibration again.
                return false;
            }
        });
        information_img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibrateUtils.vibrate(1000);
            }
        });
        information_img_two.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VibrateUtils.vibrate(1000);
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = view.findViewById(R.id.tablayout);
        initTablayout();

        information_img_one = view.findViewById(R.id.information_img_one);
        information_img_two = view.findViewById(R.id.information_img_two);

        information_text_one = view.findViewById(R.id.information_text_one);
        information_text_two = view.findViewById(R.id.information_text_two);

        // addTab already selected the first tab inside initTablayout, before this listener
        // existed, so that selection is never reported. The visibility at start comes from the
        // layout itself.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 change nothing.
                switch (tab.getPosition()) {
                    case 0:
                        show1();
                        break;
                    case 1:
                        show2();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden pair takes no space. show1 is the exact
     * mirror.
     */
    public void show2() {
        information_img_two.setVisibility(View.VISIBLE);
        information_img_one.setVisibility(View.GONE);
        information_text_two.setVisibility(View.VISIBLE);
        information_text_one.setVisibility(View.GONE);
    }

    public void show1() {
        information_img_one.setVisibility(View.VISIBLE);
        information_img_two.setVisibility(View.GONE);
        information_text_one.setVisibility(View.VISIBLE);
        information_text_two.setVisibility(View.GONE);
    }

    private void initTablayout() {
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[i]));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        }
        return false;
    }
}
