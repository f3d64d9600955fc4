/*
 * Lists Aria's download tasks in the favourites list layout, copying each task into an AppBean row
 * for FavoritesAppAdapter. loadTasks builds a fresh adapter both at start and on every pull to
 * refresh. No click listener is set, so tapping a row does nothing.
 */
package com.app.mgrjk22.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.mgrjk22.adapter.recyclerview.FavoritesAppAdapter;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.bean.AppBean;
import com.app.mgrjk22.databinding.FragmentFavoritesAppBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载: Aria's download tasks with their progress; pulling the list down reads them again.
 */
public class DownActivity extends BaseActivity<FragmentFavoritesAppBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.srl.setOnRefreshListener(refreshLayout -> {
            loadTasks();
            refreshLayout.finishRefresh();
        });
        loadTasks();
    }

    private void loadTasks() {
        List<AppBean> rows = new ArrayList<>();
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        // A null task list gives an empty screen.
        if (tasks != null) {
            for (DownloadEntity task : tasks) {
                AppBean row = new AppBean();
                row.setTitle(task.getFileName());
                row.setSize(task.getConvertFileSize());
                // The time column shows the state: 已完成 once done, otherwise the percent, e.g. 42
                // gives 42%.
                row.setTime(task.isComplete() ? "已完成" : task.getPercent() + "%");
                // Whatever string the task returns from getStr goes to Glide unchanged as the
                // icon.
                row.setIcon(task.getStr());
                rows.add(row);
            }
        }
        binding.rv.setAdapter(new FavoritesAppAdapter(rows));
    }
}
