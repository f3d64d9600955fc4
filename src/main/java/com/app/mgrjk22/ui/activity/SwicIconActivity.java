/*
 * Lets the user choose which launcher entry is live, FirstActivity or one of the six numbered
 * FirstActivity variants, by writing component enabled states through PackageManager. At start it
 * reads those states to find the active entry, stores it in currentAlias and redraws the buttons
 * from it. Each selection handler enables one of the seven components and disables the other six,
 * then updates currentAlias, refreshes the buttons and shows a toast. currentAlias is the shared
 * state: an empty string means FirstActivity, and otherwise it holds the simple name of the
 * enabled variant.
 */
package com.app.mgrjk22.ui.activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.databinding.ActivityIconNameBinding;
import com.app.mgrjk22.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 应用图标切换活动
 * 
 * 通过启用/禁用 FirstActivity 及其 activity-alias(FirstActivity1-6)
 * 在运行时切换应用图标和名称。
 */
public class SwicIconActivity extends BaseActivity<ActivityIconNameBinding> {
    /**
     * 当前启用的别名（FirstActivity1-6）
     * 
     * 空字符串表示使用默认图标
     */
    private String currentAlias = "";
    
    /**
     * 包管理器
     * 
     * 用于操作应用组件状态(启用/禁用activity-alias)
     */
    private PackageManager packageManager;


    /**
     * packageManager must be assigned before checkCurrentAlias, which reads it. updateButtonLabels
     * then runs once more, even though checkCurrentAlias already calls it when its queries
     * succeed.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 设置透明状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_background)
                .statusBarDarkFont(true)
                // 只在日间模式下设置深色导航栏图标，夜间模式保持默认
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21)
                .fitsSystemWindows(false)
                .init();

        // 获取状态栏高度并设置为AppBarLayout的上边距
        int statusBarHeight = Utils.getStatusBarHeight(this);
        // With a transparent status bar and fitsSystemWindows off, content draws under the status
        // bar, so the app bar gets a top margin equal to the bar height. The cast requires the
        // parent layout to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.appBarLayout.getLayoutParams();
        params.topMargin = statusBarHeight;
        // Setting the params again makes the view lay itself out with the changed margin.
        binding.appBarLayout.setLayoutParams(params);
        // Lets the app bar's children draw into its padding area instead of being clipped there.
        binding.appBarLayout.setClipToPadding(false);

        // 设置返回按钮点击事件
        binding.back.setOnClickListener(this::onBackClick);

        // initData only attaches the seven selection listeners; it reads no component state.
        initData();

        // 获取PackageManager实例
        // PackageManager 用于控制应用组件(Activity, Service等)的启用/禁用状态
        packageManager = getPackageManager();

        // 检查当前的activity-alias状态
        checkCurrentAlias();
        
        // 根据当前激活的图标状态更新按钮显示
        updateButtonLabels();
    }

    /**
     * Each handler below rewrites all seven component states, so the final state depends only on
     * the last button clicked.
     */
    private void initData() {
        // 设置默认图标按钮点击事件
        binding.defaults.setOnClickListener(this::selectDefaultIcon);
        // 设置图标1按钮点击事件
        binding.item1.setOnClickListener(this::selectIcon1);
        // 设置图标2按钮点击事件
        binding.item2.setOnClickListener(this::selectIcon2);
        // 设置图标3按钮点击事件
        binding.item3.setOnClickListener(this::selectIcon3);
        // 设置图标4按钮点击事件
        binding.item4.setOnClickListener(this::selectIcon4);
        // 设置图标5按钮点击事件
        binding.item5.setOnClickListener(this::selectIcon5);
        // 设置图标6按钮点击事件
        binding.item6.setOnClickListener(this::selectIcon6);
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 检查当前激活的activity-alias
     * 
     * 1. 使用ComponentName标识组件路径
     * 2. getComponentEnabledSetting()返回组件的启用状态
     * 3. 遍历所有alias(FirstActivity1-6)，找到状态为ENABLED的别名
     */
    private void checkCurrentAlias() {
        // An exception from the package queries is printed and swallowed, which leaves
        // currentAlias at its previous value (empty on first run) and skips the button refresh
        // inside the try.
        try {
            // 首先检查默认的FirstActivity是否启用
            ComponentName defaultActivity = new ComponentName(
                    this, 
                    "com.app.mgrjk22.ui.activity.FirstActivity");
            // A component never changed at runtime reports COMPONENT_ENABLED_STATE_DEFAULT rather
            // than ENABLED. On a fresh install, then, this check fails, the loop finds no ENABLED
            // variant either, and currentAlias stays empty.
            int state = packageManager.getComponentEnabledSetting(defaultActivity);
            
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // 默认图标是启用的
                currentAlias = "";
            } else {
                // 检查所有alias(1-6)
                for (int i = 1; i <= 6; i++) {
                    // Scans FirstActivity1 to FirstActivity6 in order and stops at the first one
                    // explicitly ENABLED. For example, if only FirstActivity4 was enabled, i
                    // reaches 4 and currentAlias becomes "FirstActivity4"; if none is enabled,
                    // currentAlias keeps its value.
                    ComponentName component = new ComponentName(
                            this, 
                            "com.app.mgrjk22.ui.activity.FirstActivity" + i);
                    
                    if (packageManager.getComponentEnabledSetting(component) 
                            == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Stored without the package prefix, which matches the strings that
                        // updateButtonLabels and the select handlers use.
                        currentAlias = "FirstActivity" + i;
                        break;
                    }
                }
            }
            
            updateButtonLabels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新按钮状态
     * 
     * 1. 使用默认图标时隐藏默认图标选项，否则显示
     * 2. 使用selected状态标记当前启用的图标
     */
    private void updateButtonLabels() {
        // For example, after selectIcon3 currentAlias is "FirstActivity3", so the defaults row
        // becomes visible and only state3 is selected; with an empty value the row is hidden and
        // no state is selected.
        boolean isDefault = currentAlias.isEmpty();
        
        // 默认图标选项：仅在未使用默认图标时显示
        binding.defaults.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        
        // 为每个选项更新选中状态
        binding.state1.setSelected(currentAlias.equals("FirstActivity1"));
        binding.state2.setSelected(currentAlias.equals("FirstActivity2"));
        binding.state3.setSelected(currentAlias.equals("FirstActivity3"));
        binding.state4.setSelected(currentAlias.equals("FirstActivity4"));
        binding.state5.setSelected(currentAlias.equals("FirstActivity5"));
        binding.state6.setSelected(currentAlias.equals("FirstActivity6"));
    }

    /**
     * 切换到默认图标
     * 
     * 启用FirstActivity并禁用所有activity-alias
     */
    private void selectDefaultIcon(View view) {
        // 启用默认的FirstActivity
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用所有alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        // Set straight from the choice rather than queried again, so the labels reflect the
        // request the moment the writes return.
        currentAlias = "";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标1
     * 
     * 禁用FirstActivity和其他alias，只启用目标alias(FirstActivity1)，
     * 系统根据enabled状态切换应用图标和名称
     */
    private void selectIcon1(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 启用alias1
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        // 禁用其他所有alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        // Between disabling FirstActivity and enabling FirstActivity1, none of the seven
        // components is enabled; once all the calls return, only FirstActivity1 is.
        currentAlias = "FirstActivity1";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标2
     */
    private void selectIcon2(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用alias1
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        // 启用alias2
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        // 禁用其他所有alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        // Same seven writes as selectIcon1, with FirstActivity2 as the only component enabled;
        // only where the enable call falls in the sequence differs.
        currentAlias = "FirstActivity2";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标3
     */
    private void selectIcon3(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用alias1和alias2
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        // 启用alias3
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        // 禁用其他所有alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity3";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标4
     */
    private void selectIcon4(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用alias1-3
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        // 启用alias4
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        // 禁用其他所有alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity4";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标5
     */
    private void selectIcon5(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用alias1-4
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        // 启用alias5
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        // 禁用其他alias
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        currentAlias = "FirstActivity5";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 切换到图标6
     */
    private void selectIcon6(View view) {
        // 禁用默认的FirstActivity
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity");
        // 禁用alias1-5
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity1");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity2");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity3");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity4");
        disableComponent("com.app.mgrjk22.ui.activity.FirstActivity5");
        // 启用alias6
        enableComponent("com.app.mgrjk22.ui.activity.FirstActivity6");
        // The enable comes last here, so the other six are already disabled when FirstActivity6
        // turns on.
        currentAlias = "FirstActivity6";
        updateButtonLabels();
        showRestartMessage();
    }

    /**
     * 启用组件
     * 
     * setComponentEnabledSetting()的三个参数：
     * - ComponentName: 组件标识(完整的类名)
     * - PackageManager.COMPONENT_ENABLED_STATE_ENABLED: 启用状态
     * - PackageManager.DONT_KILL_APP: 不杀掉应用进程
     */
    private void enableComponent(String className) {
        // className must be fully qualified, since ComponentName(this, className) pairs it with
        // this app's package. DONT_KILL_APP keeps the running process alive; without it the system
        // may stop the app as soon as one of its components changes state.
        ComponentName component = new ComponentName(this, className);
        packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 禁用组件
     */
    private void disableComponent(String className) {
        // Mirror of enableComponent that writes DISABLED, so checkCurrentAlias skips the component
        // on its next scan.
        ComponentName component = new ComponentName(this, className);
        packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 显示重启提示信息
     * 
     * 图标和名称的更改需要重启应用后查看
     */
    private void showRestartMessage() {
        // LENGTH_LONG gives the user time to read that the app must restart before the new icon
        // and name appear.
        Toast.makeText(this, 
            "应用图标和名称已更改，请重启应用查看效果", 
            Toast.LENGTH_LONG)
            .show();
    }
}
