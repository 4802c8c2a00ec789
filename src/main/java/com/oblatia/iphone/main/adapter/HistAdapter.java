/*
 * Binds history Records to rows through BaseQuickAdapter, which inflates the layout passed in and
 * calls convert for each row to set the record's title.
 */
package com.oblatia.iphone.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.db.entity.Records;

import java.util.List;

public class HistAdapter extends BaseQuickAdapter<Records, BaseViewHolder> {

    public HistAdapter(int layoutResId, List<Records> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Records item) {
         helper.setText(R.id.title, item.getTitle());

    }
}
