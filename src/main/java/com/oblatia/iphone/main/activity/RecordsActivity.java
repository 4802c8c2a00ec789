/*
 * Shows saved Records from DBUtil in a vertical RecyclerView and lets the user select and delete
 * them. initData loads every record through getRecords into setData, which switches between the
 * list and the empty view and hands the list to RecordsAdapter. The isEdit and selectAll flags are
 * kept in step with the labels of the edit and select-all buttons by the click handlers. Selection
 * state lives in the adapter; this activity only asks it to change mode, select, clear or delete.
 */
package com.oblatia.iphone.main.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.v2.SelectDialog;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.db.entity.Records;
import com.oblatia.iphone.comm.utils.DBUtil;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityRecordsBinding;
import com.oblatia.iphone.main.adapter.RecordsAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordsActivity extends BaseActivity {
    private ActivityRecordsBinding binding;
    /**
     * True while the adapter is in selection mode; the edit button reads cancel in that state, and
     * its next tap takes the leave branch.
     */
    private boolean isEdit = false;
    /**
     * True means the next tap on select-all selects every row; false means that tap deselects them
     * and clears the adapter's selection.
     */
    private boolean selectAll = true;
    private RecordsAdapter recordsAdapter;
    /**
     * Holds the list given to the adapter; setData replaces it on each non-empty load.
     */
    private List<Records> mList = new ArrayList<>();
    private String sign = DBUtil.COLL;

    @Override
    protected void initStatusBarHeight() {
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    @Override
    protected void getBinding() {
        // binding stays null until this cast runs, and the other methods reach their views through
        // it.
        binding = (ActivityRecordsBinding)this.dataBinding;
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts with the empty mList; loaded data arrives later through updateData.
        this.recordsAdapter = new RecordsAdapter(this, this.mList);
        this.binding.recordList.setLayoutManager(linearLayoutManager);
        this.binding.recordList.setAdapter(this.recordsAdapter);
        this.binding.recordList.setNestedScrollingEnabled(false);
        this.binding.recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 45 px of spacing below each row; the other edges of the offset stay 0.
                outRect.bottom = 45;
            }
        });
    }

    public void initListener() {
        this.findViewById(R.id.iv_back).setOnClickListener((v) -> {
            this.supportFinishAfterTransition();
        });

        // Toggles edit mode. Leaving it deselects every row, resets the select-all control and
        // hides the selection bar. Entering it leaves the current selection as it is.
        this.binding.btnEdit.setOnClickListener((v) -> {
            if (this.recordsAdapter != null) {
                try {
                    if (this.isEdit) {
                        this.recordsAdapter.updateStatus(false);
                        this.binding.btnEdit.setText("编辑");
                        this.recordsAdapter.selectAll(false);
                        this.binding.selectAll.setText("全选");
                        this.selectAll = true;
                        this.binding.selectContainer.setVisibility(View.GONE);
                        this.isEdit = false;
                    } else {
                        this.recordsAdapter.updateStatus(true);
                        this.binding.btnEdit.setText("取消");
                        this.binding.selectContainer.setVisibility(View.VISIBLE);
                        this.isEdit = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Select-all also forces edit mode: isEdit becomes true and the edit button reads cancel,
        // so the next edit tap runs the leave branch. Example: the first tap selects every row and
        // flips selectAll to false; a second tap deselects, calls selectClear and flips it back to
        // true.
        this.binding.selectAll.setOnClickListener((v) -> {
            if (this.selectAll) {
                this.recordsAdapter.selectAll(true);
                this.binding.selectAll.setText("取消全选");
                this.binding.btnEdit.setText("取消");
                this.isEdit = true;
                this.selectAll = false;
            } else {
                this.recordsAdapter.selectAll(false);
                this.recordsAdapter.selectClear();
                this.binding.selectAll.setText("全选");
                this.binding.btnEdit.setText("取消");
                this.selectAll = true;
                this.isEdit = true;
            }

        });
        // The warning toast shows when nothing is selected. The confirmation dialog opens only
        // when a row is.
        this.findViewById(R.id.to_delete).setOnClickListener((v) -> {
            if (!this.recordsAdapter.hasSelection()) {
                Toast.makeText(this, "请选择要删除的数据", Toast.LENGTH_LONG).show();
            } else {
                SelectDialog.show(this, "温馨提示", "您确定删除此数据吗？", "确定", (dialog, which) -> {
                    try {
                        // Flags and labels are reset before the delete, then the adapter leaves
                        // selection mode and the selection bar is hidden.
                        this.binding.selectAll.setText("全选");
                        this.binding.btnEdit.setText("编辑");
                        this.isEdit = false;
                        this.selectAll = true;
                        this.recordsAdapter.delSelect();
                        this.recordsAdapter.updateStatus(false);
                        this.recordsAdapter.selectAll(false);
                        this.binding.selectContainer.setVisibility(View.GONE);

                        // The list is reloaded from the database rather than trimmed in memory;
                        // when nothing remains the empty view replaces the list and the edit
                        // button.
                        List<Records> datas = DBUtil.findAll();
                        if (datas.size() == 0) {
                            this.binding.emptyContainer.setVisibility(View.VISIBLE);
                            this.binding.btnEdit.setVisibility(View.GONE);
                            this.binding.recordList.setVisibility(View.GONE);
                        } else {
                            this.binding.emptyContainer.setVisibility(View.GONE);
                            this.binding.recordList.setVisibility(View.VISIBLE);
                            this.binding.btnEdit.setVisibility(View.VISIBLE);
                        }

                        this.recordsAdapter.updateData(datas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, "取消", (dialog, which) -> {
                }).setCanCancel(true);
            }
        });
    }

    public void initData() {
        this.getRecords(this.sign);
    }

    public void setData(List<Records> list) {
        // Empty input hides the list, edit button and bottom bar and shows the empty view; mList
        // and the adapter are left as they were.
        if (list.size() == 0) {
            this.binding.btnEdit.setVisibility(View.GONE);
            this.binding.recordList.setVisibility(View.GONE);
            this.binding.botContainer.setVisibility(View.GONE);
            this.binding.emptyContainer.setVisibility(View.VISIBLE);
        } else {
            this.binding.btnEdit.setVisibility(View.VISIBLE);
            this.binding.recordList.setVisibility(View.VISIBLE);
            this.binding.botContainer.setVisibility(View.VISIBLE);
            this.binding.emptyContainer.setVisibility(View.GONE);
            this.mList = list;
            this.recordsAdapter.updateData(this.mList);
        }

    }

    /**
     * Reads every stored record through DBUtil.findAll and passes the result to setData.
     */
    public void getRecords(String tag) {
        this.setData(DBUtil.findAll());
    }

    protected int getLayoutId() {
        return R.layout.activity_records;
    }
}
