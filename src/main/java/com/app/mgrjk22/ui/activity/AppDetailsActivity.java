/*
 * Shows one app's details taken from the launching intent's extras, fetches its detail page to
 * fill a description and an optional screenshot, and lets the user favorite or share the app. The
 * download button first checks a storage permission and shows either a permission dialog or a
 * dialog with three choices: open in an external browser, download directly, or copy the link. A
 * direct download fetches the detail page and builds a file URL, either from two script variables
 * in that page or by reading a second page, then loads that URL in the layout's WebView. The
 * WebView's download listener gets the real file URL, queues it with Aria and opens DownActivity.
 * The public static methods only forward their arguments to the private instance methods of the
 * activity they are given.
 */
package com.app.mgrjk22.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.bean.AppBean;
import com.app.mgrjk22.databinding.ActivityAppDetailsBinding;
import com.app.mgrjk22.databinding.DialogPermissionBinding;
import com.app.mgrjk22.manager.FavoriteManager;
import com.app.mgrjk22.utils.FileUtil;
import com.app.mgrjk22.utils.HtmlVariableExtractor;
import com.app.mgrjk22.utils.UrlUtil;
import com.app.mgrjk22.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import callback.StringCallback;
import http.GetRequestBuilder;
import okhttp3.Call;
import permission.PermissionRequest;
import permissionkit.ActivityLauncher;
import permissionkit.PermissionCallback;
import permissionkit.PermissionChecker;
import permissionkit.PermissionHelper;
import transition.ImageTransition;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Written only by onDownloadStarted, with the URL the WebView reports; the intent's url extra,
     * the detail page address, is read directly wherever it is needed.
     */
    private String url; // 下载地址
    /**
     * Created in initActivity before the favorite and share listeners are set, so it exists before
     * any tap can reach toggleFavorite or initFavorite.
     */
    private FavoriteManager favoriteManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 使用 ImmersionBar 设置状态栏为透明，并配置导航栏颜色和图标颜色
        ImmersionBar.with(this)
                .transparentStatusBar() // 设置状态栏透明
                .navigationBarColor(R.color.color_background)
                .statusBarDarkFont(true) // 设置状态栏字体颜色为深色
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33) // 根据当前模式设置导航栏图标颜色
                .fitsSystemWindows(false)// 不限制布局到状态栏内
                .init();
        // 动态设置状态栏高度
        int statusBarHeight = Utils.getStatusBarHeight(this);
        // With a transparent status bar the header would sit under it, so its top margin is set to
        // the bar height; the cast assumes the header's parent gives it margin-aware layout
        // params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.headerLayout.getLayoutParams();
        params.topMargin = statusBarHeight;
        binding.headerLayout.setLayoutParams(params);
        binding.headerLayout.setClipToPadding(false);

        binding.back.setOnClickListener(this::onBackClick);

        // Fills the header views at once and starts the detail page request, whose callback only
        // touches views.
        initData();

        //维持软件 收藏 与取消收藏的情况
        favoriteManager = new FavoriteManager(context);
        // Rebuilt from the same extras initData reads; a missing string extra becomes null and a
        // missing position becomes 0. This item is what the favorite store checks and saves and
        // what the share text is built from.
        AppBean item = new AppBean();
        item.setTitle(getIntent().getStringExtra("title"));
        item.setTime(getIntent().getStringExtra("time"));
        item.setIcon(getIntent().getStringExtra("image"));
        item.setSize(getIntent().getStringExtra("size"));
        item.setPosition(getIntent().getIntExtra("position", 0));
        item.setUrl(getIntent().getStringExtra("url"));

        // Draws the star from the stored state before any tap, so it is right when the screen
        // opens.
        initFavorite(item);


        binding.sc.setOnClickListener(view -> {
            this.toggleFavorite(item, view);
        });

        binding.fx.setOnClickListener(view -> {
            this.shareApp(item, view);
        });

        // 监听文件下载
        binding.webview.setDownloadListener(this::onDownloadStarted);
        // Every link the page follows is loaded in this same WebView, so a redirect chain stays
        // here and can end in a download the listener above receives.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page that loads, or fails to, without starting a download closes the loading
                // dialog too.
                Utils.loadDialog.dismiss();
            }
        });
        binding.download.setOnClickListener(this::onDownloadClick);
    }

    /**
     * 点击收藏或者取消收藏
     */
    private void toggleFavorite(AppBean item, View view) {
        // 切换收藏状态
        favoriteManager.saveFavorite(item);

        // 更新图标
        initFavorite(item);
    }

    /**
     * 分享软件
     */
    private void shareApp(AppBean item, View view) {
        // Null fields appear as the word null in the message, because string concatenation turns
        // them into that text.
        String shareContent = "分享软件：" + item.getTitle() + "，大小：" + item.getSize() + "，文件下载地址：" + item.getUrl();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        shareIntent.setType("text/plain");
        // The chooser makes the system show a target list titled 分享到 each time.
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void initFavorite(AppBean item) {
        // The icon state is always read back from the store, so after a toggle it shows whatever
        // the store now holds.
        boolean isFavorite = favoriteManager.isFavorite(item);
        // 更新图标
        if (isFavorite) {
            binding.iconSc.setImageResource(R.drawable.ic_app_avoriteale_s); // 已收藏状态图标
            // Saved items get the filled icon tinted orange; the else branch uses the outline icon
            // tinted with the grey color resource.
            binding.iconSc.setColorFilter(Color.parseColor("#FB8C00")); // 已收藏状态颜色
        } else {
            binding.iconSc.setImageResource(R.drawable.ic_app_avoritealt); // 未收藏
            binding.iconSc.setColorFilter(ContextCompat.getColor(context, R.color.grey)); // 未收藏状态颜色
        }
    }

    private void initData() {
        // The title goes to the name view; below, the size extra fills the content view and the
        // time extra fills the size view.
        binding.name.setText(getIntent().getStringExtra("title"));
        binding.content.setText(getIntent().getStringExtra("size"));
        binding.size.setText(getIntent().getStringExtra("time"));
        // Loads the icon at its original size with immediate priority and a fade-style
        // ImageTransition.
        Glide.with(context)
                .load(getIntent().getStringExtra("image"))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(GenericTransitionOptions.with(new ImageTransition(0)))
                .into(binding.image);

        // 获取详情
        GetRequestBuilder request = new GetRequestBuilder();
        // The same url extra is the detail page address; the WebView's default user agent is sent
        // so the server sees the same client as later WebView loads.
        request.url = getIntent().getStringExtra("url");
        request.userAgent(WebSettings.getDefaultUserAgent(context));
        request.build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        // 创建一个自动过渡的动画
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        try {
                            // 判断是否符合根据上下文提取的结果
                            if (response.contains("<div class=\"appdes\">")) {
                                // Utils.JieQu is given the description block's opening and closing
                                // markers; the logged result helps check what was cut out.
                                String result = Utils.JieQu(AppDetailsActivity.this, response, "<div class=\"appdes\">", "<div class=\"appbot\">");
                                Log.e("-------------------》", result);
                                // The address found by UrlUtil.getUrl is removed from the text
                                // before it is rendered, so it shows as an image below rather than
                                // as words in the description.
                                String url = UrlUtil.getUrl(result);
                                binding.info.setText(HtmlCompat.fromHtml(Utils.JieQu(context, result.replace(url, "").trim(), "|", ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                //判断图片是否存在，然后再加载图片
                                if (url.contains("http")) { //显示
                                    binding.imageLayout.setVisibility(View.VISIBLE);
                                    Glide.with(AppDetailsActivity.this) // 使用活动上下文以绑定活动生命周期
                                            .load(Utils.JieQu(context, url, "", "<"))
                                            .centerCrop()
                                            .priority(Priority.IMMEDIATE)
                                            .transition(GenericTransitionOptions.with(new ImageTransition(0)))
                                            .into(binding.infoImage);
                                } else { //隐藏
                                    // GONE, not INVISIBLE, so the hidden image area takes no
                                    // space.
                                    binding.imageLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // Any parsing failure is only logged; the views keep whatever was set
                            // before it.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDownloadClick(View view) {
        // Only MANAGE_EXTERNAL_STORAGE is checked. Without it the permission dialog opens instead,
        // and the user must tap download again after granting.
        if (!PermissionChecker.isGranted(this, PermissionHelper.asList(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}))) {
            getPermission();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // 填充布局
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_app_details, null);
        AlertDialog dialog = builder.setView(dialogLayout).create();
        // Roles follow from the listeners below: an1 opens the browser, an2 downloads directly,
        // fuz copies the link.
        MaterialButton openBrowser = dialogLayout.findViewById(R.id.an1);
        MaterialButton directDownload = dialogLayout.findViewById(R.id.an2);
        AppCompatTextView copyLink = dialogLayout.findViewById(R.id.fuz);
        //浏览器打开
        openBrowser.setOnClickListener(v -> openInBrowser(dialog, v));
        //提交
        directDownload.setOnClickListener(v -> AppDetailsActivity.loadDownloadUrl(AppDetailsActivity.this, dialog, v, view));
        //复制
        copyLink.setOnClickListener(v -> AppDetailsActivity.copyUrl(AppDetailsActivity.this, dialog, v));
        //显示对话框
        dialog.show();
        // 自定义Dialog宽度
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Set after show(), once the window exists. Division comes first, so a 1080 pixel wide
        // screen gives 1080 / 10 * 9 = 972, and 1085 also gives 972.
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Called by the WebView when a loaded URL turns out to be a file; only url is used, and the
     * file name comes from the displayed title, not from contentDisposition.
     */
    private void onDownloadStarted(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.url = url;
        try {
            // Closes the loading dialog shown by loadDownloadUrl before anything below can fail.
            Utils.loadDialog.dismiss();
            String dir = FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/软件/";
            // The title becomes the file name, so a title with slashes or .. could point outside
            // the folder; the next check stops that.
            String filePath = dir + binding.name.getText() + ".apk";
            // A title such as ../x resolves to the parent of the folder and is refused; the
            // exception is caught below, so no download starts and DownActivity is not opened.
            if (!isInsideDir(dir, filePath)) {
                throw new IllegalArgumentException("Invalid file name: " + binding.name.getText());
            }
            // The icon URL is attached to the task as its extend field; the task is saved under
            // the checked path.
            Aria.download(context)
                    .load(url)     //读取下载地址
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(getIntent().getStringExtra("image"))
                    .setFilePath(filePath) //设置文件保存的完整路径
                    .create();   //创建并启动下载
            // DownActivity opens only after the task was created without an exception.
            startActivity(new Intent(context, DownActivity.class));
        } catch (Exception e) {
            // Any failure here, including a refused name or a path that cannot be resolved, is
            // only logged.
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve . and .. first. The separator added to the base stops a sibling
     * folder whose name starts with the same text from matching; for example dir /s/A/软件/ and path
     * /s/A/软件/a.apk resolve to /s/A/软件 and /s/A/软件/a.apk, and the second starts with /s/A/软件/. A
     * resolution failure throws IOException to the caller.
     */
    static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath() + File.separator;
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * 关闭弹出框
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        // Same as dismissPermissionDialog; the view is not used.
        dismissPermissionDialog(dialog, view);
    }

    /**
     * 加载浏览器外部链接
     */
    public static void loadDownloadUrl(AppDetailsActivity activity, AlertDialog dialog, View v, View view) {
        // These static forms take the activity explicitly and call its private method with the
        // same arguments.
        activity.loadDownloadUrl(dialog, v, view);
    }

    /**
     * 分享软件
     */
    public static void shareApp(AppDetailsActivity activity, AppBean item, View view) {
        activity.shareApp(item, view);
    }

    /**
     * 授权权限
     */
    public static void grantStoragePermission(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.grantStoragePermission(dialog, view);
    }

    /**
     * 复制链接
     */
    public static void copyUrl(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.copyUrl(dialog, view);
    }

    /**
     * 收藏 取消
     */
    public static void toggleFavorite(AppDetailsActivity activity, AppBean item, View view) {
        activity.toggleFavorite(item, view);
    }

    /**
     * 下载 跳转到下载之类
     */
    public static void onDownloadClick(AppDetailsActivity activity, View view) {
        activity.onDownloadClick(view);
    }

    /**
     * 下载开始
     */
    public static void onDownloadStarted(AppDetailsActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.onDownloadStarted(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    /**
     * 返回
     */
    public static void onBackClick(AppDetailsActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * 跳转至浏览器下载
     */
    public static void openInBrowser(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog, view);
    }


    /**
     * The local binding hides the activity's binding field, so every view set below belongs to the
     * permission dialog.
     */
    private void getPermission() {
        // 填充布局
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(binding.getRoot())
                .create();
        // 显示对话框
        dialog.show();
        // 自定义Dialog宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Same width rule as the download dialog, but eight tenths of the screen.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        // 设置动画、标题、副标题和按钮文字
        binding.lottie.setAnimation("file.json");
        binding.title.setText("储存权限");
        binding.subTitle.setText("软件需要申请 \"手机储存\" 权限后，才能够正常使用，此权限用于保存文件与文件操作等");
        binding.button1.setText("取消");
        binding.button2.setText("授权");
        // 设置按钮点击事件
        binding.button1.setOnClickListener(v -> {
            // Cancel only closes the dialog; nothing is requested.
            dismissPermissionDialog(dialog, v);
        });
        binding.button2.setOnClickListener(v -> {
            // Leaves the dialog open; it closes only when all requested permissions are granted.
            grantStoragePermission(dialog, v);
        });
    }

    private void grantStoragePermission(AlertDialog dialog, View v) {
        PermissionRequest permissionRequest = new PermissionRequest(AppDetailsActivity.this);
        List<String> pm = permissionRequest.permissions;
        // The permission is added only if the list lacks it, so it is never requested twice.
        if (!PermissionHelper.containsPermission("android.permission.MANAGE_EXTERNAL_STORAGE", pm)) {
            pm.add("android.permission.MANAGE_EXTERNAL_STORAGE");
        }
        permissionRequest.checkMode = Boolean.FALSE;
        permissionRequest.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean all) {
                // Only a full grant closes the dialog and creates the four media folders; the 软件
                // folder is the one onDownloadStarted saves into.
                if (all) {
                    //关闭弹出框
                    dialog.dismiss();
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/软件/");
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/图片/");
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/音频/");
                    FileUtil.makeDir(FileUtil.getExternalStorageDir() + "/" + getString(R.string.app_name) + "/视频/");
                }
            }

            @Override
            public void onDenied(List<String> list, boolean b) {
                // Handle permission denial
                if (b) {
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    Intent intent = PermissionHelper.getSettingsIntent(AppDetailsActivity.this, list);
                    // Permanently denied permissions can only be changed in system settings,
                    // opened here with request code 1025.
                    ActivityLauncher.startActivityForResult(AppDetailsActivity.this, intent, 1025);
                } else {
                    // A plain denial leaves the dialog open so the user can try again.
                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关闭弹出框
     */
    private static void dismissPermissionDialog(AlertDialog dialog, View view) {
        // The view argument is ignored; callers pass it only to match the click listener
        // signature.
        dialog.dismiss();
    }

    private void copyUrl(AlertDialog dialog, View view) {
        dialog.dismiss();
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the detail page address from the intent, not the resolved file URL.
        ClipData clip = ClipData.newPlainText("clipboard", getIntent().getStringExtra("url"));
        cmb.setPrimaryClip(clip);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 从外部浏览器中打开
     */
    private void openInBrowser(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Opens the detail page address with ACTION_VIEW, letting the system pick a browser.
        Uri uri = Uri.parse(getIntent().getStringExtra("url"));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 加载浏览器外部链接
     */
    private void loadDownloadUrl(AlertDialog dialog, View v, View view) {
        //关闭弹窗
        dialog.dismiss();
        // From here on, every outcome must dismiss Utils.loadDialog. The error callbacks and the
        // second response do it themselves. A WebView load relies on onDownloadStarted or
        // onPageFinished to do it.
        Utils.LoadingDialog(this);
        // 获取 重新定义变量
        GetRequestBuilder request = new GetRequestBuilder();
        // First request: the same detail page initData fetched.
        request.url = getIntent().getStringExtra("url");
        request.userAgent(WebSettings.getDefaultUserAgent(this));
        request.build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String s, int i) {
                        // Pages that carry the two script variables give the file URL directly;
                        // for example urlpt A/ and link b join to A/b.
                        String urlpt = HtmlVariableExtractor.extractVariableValue(s, "urlpt");
                        String link = HtmlVariableExtractor.extractVariableValue(s, "link");
                        if (urlpt != null && link != null) {
                            String newUrl = urlpt.concat(link);
                            try {
                                // The loading dialog stays up until onDownloadStarted or
                                // onPageFinished closes it.
                                binding.webview.loadUrl(newUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the WebView call throws, the page is opened in
                                // BrowserActivity instead; String.valueOf turns a missing extra
                                // into the text null.
                                Utils.loadDialog.dismiss();
                                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                intent.putExtra("标题", String.valueOf(getIntent().getStringExtra("title")));
                                intent.putExtra("网址", String.valueOf(getIntent().getStringExtra("url")));
                                startActivity(intent);
                            }
                        } else {
                            // 获取 重新定义变量
                            GetRequestBuilder linkRequest = new GetRequestBuilder();
                            // Second request: the prefix Utils.getBeforeThirdSlashRegex returns
                            // for the detail URL joined to the href found inside the applink div.
                            linkRequest.url = Utils.getBeforeThirdSlashRegex(getIntent().getStringExtra("url")) + Utils.JieQu(context, Utils.JieQu(context, s, "<div id=\"applink\"", "</div>"), "<a href=\"", "\"");
                            linkRequest.userAgent(WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
                            linkRequest.build()
                                    .execute(new StringCallback() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onResponse(String s, int i) {
                                            // Closed as soon as the second page arrives, so the
                                            // dialog is gone during the WebView load that may
                                            // follow.
                                            Utils.loadDialog.dismiss();
                                            try {
                                                // The file URL is the two script values joined; when
                                                // both come back empty the string is empty and
                                                // BrowserActivity is opened instead.
                                                String url = Utils.JieQu(context, s, "var vkjxld = '", "';") + Utils.JieQu(context, s, "var hyggid = '", "';");
                                                if (!url.isEmpty()) {
                                                    binding.webview.loadUrl(url);
                                                } else {
                                                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                                    intent.putExtra("标题", String.valueOf(getIntent().getStringExtra("title")));
                                                    intent.putExtra("网址", String.valueOf(getIntent().getStringExtra("url")));
                                                    startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // A parsing failure falls back to the same
                                                // BrowserActivity as the empty-URL case.
                                                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                                intent.putExtra("标题", String.valueOf(getIntent().getStringExtra("title")));
                                                intent.putExtra("网址", String.valueOf(getIntent().getStringExtra("url")));
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            // A failed second request only closes the dialog; the
                                            // user sees no message.
                                            Utils.loadDialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed first request likewise only closes the loading dialog.
                        Utils.loadDialog.dismiss();
                    }
                });

    }
}
