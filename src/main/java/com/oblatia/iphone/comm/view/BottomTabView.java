/*
 * Bottom tab bar over a ViewPager. setTabItemViews adds the tabs at equal widths and selects the
 * first. setUpWithViewPager links the pager both ways, and updatePosition marks exactly the tab at
 * the given index as selected.
 */
package com.oblatia.iphone.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Bottom tab bar: one TabItemView per page. A tab click shows its page, and a page change selects
 * its tab.
 */
public class BottomTabView extends LinearLayout {

    /**
     * Set by setTabItemViews; updatePosition reads it, so tabs must be set before the pager is
     * linked or a page changes.
     */
    private List<TabItemView> tabItemViews;
    /**
     * Null until setUpWithViewPager; tab clicks then only change the tab state.
     */
    private ViewPager viewPager;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        this.tabItemViews = tabItemViews;
        // Clears earlier tabs, so calling this again replaces the bar's contents.
        removeAllViews();
        for (int i = 0; i < tabItemViews.size(); i++) {
            final int position = i;
            TabItemView tabItemView = tabItemViews.get(i);
            // Zero width with weight 1 gives each tab an equal share, for example a quarter each
            // with four tabs.
            addView(tabItemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Updates the tabs directly as well, so the bar works with no pager linked; with a
            // pager, onPageSelected may repeat the same update harmlessly.
            tabItemView.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                updatePosition(position);
            });
        }
        // The first tab starts selected; an empty list selects nothing.
        updatePosition(0);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the selection to the matching tab.
                updatePosition(position);
            }
        });
        // Matches the bar to the pager's current page, which may differ from the first tab.
        updatePosition(viewPager.getCurrentItem());
    }

    private void updatePosition(int position) {
        // A position outside the list deselects every tab.
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * One tab: icon over title, in the normal or the selected colour and icon.
     */
    public static class TabItemView extends LinearLayout {

        /**
         * Colours are resource ids, resolved through ContextCompat in setStatus.
         */
        private final int colorNormal;
        private final int colorSelected;
        /**
         * Icons are drawable resource ids.
         */
        private final int iconNormal;
        private final int iconSelected;
        private final ImageView iconView;
        private final TextView titleView;

        public TabItemView(Context context, String title, int colorNormal, int colorSelected, int iconNormal, int iconSelected) {
            super(context);
            this.colorNormal = colorNormal;
            this.colorSelected = colorSelected;
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            iconView = new ImageView(context);
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(12);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(iconView);
            addView(titleView);
            // Each new tab starts unselected until the bar selects one.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            // Also sets the view's selected state, for backgrounds that depend on it.
            setSelected(selected);
            iconView.setImageResource(selected ? iconSelected : iconNormal);
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelected : colorNormal));
        }
    }
}
