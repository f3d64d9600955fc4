/*
 * Fetches a share page for the line of lines that lineIndex selects, scrapes the file-list request
 * parameters out of its script, then POSTs them to filemoreajax.php and shows the JSON rows after
 * app_top and the scraped folders in one RecyclerView. Pull-to-refresh goes through
 * makeHttpRequest into loadPage, while load-more reuses the parameters that the last refresh
 * stored in fields, with the page number raised by one. Any failure shows layout2 and moves
 * lineIndex on, so the next refresh tries the next line and wraps back to the first. On the first
 * successful load, rows whose time text looks recent go to the activity-scoped SharedViewModel
 * under position. A row tap opens a browser, the folder screen or the details screen.
 */
package com.app.mgrjk22.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.app.mgrjk22.R;
import com.app.mgrjk22.adapter.recyclerview.AppListAdapter;
import com.app.mgrjk22.base.BaseAdapter;
import com.app.mgrjk22.base.BaseFragment;
import com.app.mgrjk22.databinding.FragmentAppListBinding;
import com.app.mgrjk22.ui.activity.AppDetailsActivity;
import com.app.mgrjk22.ui.activity.BrowserActivity;
import com.app.mgrjk22.ui.activity.LanzouFolderActivity;
import com.app.mgrjk22.utils.FvsmallUtils;
import com.app.mgrjk22.utils.Utils;
import com.app.mgrjk22.viewmodel.NetworkViewModel;
import com.app.mgrjk22.widget.SharedViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import request.PageRequest;
import request.PostRequest;
import http.HttpClient;
import callback.StringCallback;

/**
 * Shows one list of entries fetched from a share page. The page URL is the line of lines that
 * lineIndex chooses, and the entries in app_top are always shown first.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Fetched in onAttach from the activity's ViewModelProvider, so it is the same instance that
     * other fragments of that activity get.
     */
    protected NetworkViewModel networkViewModel;
    /**
     * Set after the recent-rows check has run once, so later refreshes of this instance don't
     * report again even if SharedViewModel still says position is not loaded.
     */
    private boolean is_new = false;
    /**
     * Incremented on each page response that reaches onResponse.
     */
    private int is_one = 0;
    /**
     * Index into lines for the next load. Each failure advances it and wraps, so with 3 lines
     * repeated failures give 0, 1, 2, 0.
     */
    private int lineIndex = 0;
    /**
     * lx through k and up are scraped by loadPage and posted unchanged by loadMoreData. pg holds
     * the last loaded page number as text.
     */
    private String lx;
    private String fid;
    private String uid;
    private String pg;
    private String rep;
    private String t;
    private String k;
    /**
     * Last JSON object parsed on refresh; its "text" entry holds the file rows.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * Backing list of the adapter, in the order app_top, folder, list, then each load-more page.
     * onItemClick reads it by the tapped index.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    /**
     * map1 and listmap1 are the load-more counterparts of map and list.
     */
    private HashMap<String, Object> map1 = new HashMap();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page URLs, one per line. Must be non-empty, because every wrap and label loop relies on its
     * size.
     */
    private ArrayList<String> lines;
    private int position;
    private String marqueeDisplay;
    private String marqueeLabel;
    private String marqueeContent;
    private SharedViewModel sharedViewModel;
    private String up;

    /**
     * position is the key used with SharedViewModel and is passed on to the detail and folder
     * screens. lines must not be empty, because the line index wraps modulo its size. They are kept
     * in the arguments too, so a fragment that the system recreates gets them back in onAttach.
     */
    public AppListFragment(ArrayList<String> lines, String marqueeLabel, String marqueeContent, String marqueeDisplay, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.lines = lines;
        this.position = position;
        this.app_top = app_top;
        this.marqueeLabel = marqueeLabel;
        this.marqueeContent = marqueeContent;
        this.marqueeDisplay = marqueeDisplay;
        Bundle args = new Bundle();
        args.putStringArrayList("lines", lines);
        args.putString("marqueeLabel", marqueeLabel);
        args.putString("marqueeContent", marqueeContent);
        args.putString("marqueeDisplay", marqueeDisplay);
        args.putInt("position", position);
        args.putSerializable("app_top", app_top);
        setArguments(args);
    }

    /**
     * The system uses this constructor when it recreates the fragment, and all state is then read
     * from the arguments in onAttach.
     */
    public AppListFragment() {
    }

    /**
     * 获取页面
     */
    private void loadPage(String url) {
        // The list is rebuilt from scratch on every refresh, in this order: app_top, then folders,
        // then files. It is cleared on the UI thread, and the adapter showing it is told.
        context.runOnUiThread(() -> {
            listmap.clear();//清空
            list.clear();
            folder.clear();
            listmap.addAll(app_top);
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyDataSetChanged();
            }
        });

        // The page is fetched with the WebView default user agent, and the same agent is sent on
        // the POST that follows.
        PageRequest request = new PageRequest();
        request.url = url;
        request.setUserAgent(WebSettings.getDefaultUserAgent(requireContext()));
        request.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // The HTTP helper delivers this on the main thread, so the runOnUiThread calls
                    // below run their view changes at once.
                    is_one++;
                    // 从页面脚本中截取文件列表请求参数
                    String script = Utils.JieQu(requireContext(), response, "function file(){", "隐藏");
                    // lx, fid, uid, rep and up are cut straight from the script slice. pg, t and k
                    // are cut in two steps: the script gives a name, and that name followed by "
                    // =" or " = '" is the marker that is searched for in the full response.
                    lx = Utils.JieQu(requireContext(), script, "'lx':", ",");
                    fid = Utils.JieQu(requireContext(), script, "'fid':", ",");
                    uid = Utils.JieQu(requireContext(), script, "'uid':'", "',");
                    pg = Utils.JieQu(requireContext(), response,
                            Utils.JieQu(requireContext(), script, "'pg':", ",") + " =", ";");
                    rep = Utils.JieQu(requireContext(), script, "'rep':'", "',");
                    t = Utils.JieQu(requireContext(), response,
                            Utils.JieQu(requireContext(), script, "'t':", ",") + " = '", "'");
                    k = Utils.JieQu(requireContext(), response,
                            Utils.JieQu(requireContext(), script, "'k':", ",") + " = '", "'");
                    up = Utils.JieQu(requireContext(), script, "'up':", ",");
                    try {
                        // 解析页面中的子文件夹
                        if (response.contains("<div class=\"mbx mbxfolder\">")) {
                            // The text from the first folder marker onward is split on the same
                            // marker, so each block holds one folder's icon, name and link.
                            String[] blocks = Utils.JieQu(context, response, "<div class=\"mbx mbxfolder\">", "")
                                    .split("<div class=\"mbx mbxfolder\">");
                            if (blocks.length != 0) {
                                for (String block : blocks) {
                                    HashMap<String, Object> item = new HashMap<>();
                                    item.put("ico", Utils.JieQu(context, block, "background:url(", ")"));
                                    item.put("name_all", Utils.JieQu(context, block, "<div class=\"filename\">", "<div"));
                                    item.put("id", Utils.JieQu(context, block, "<a href=\"", "\""));
                                    // This fixed time text contains 文件夹, which is what onItemClick
                                    // checks to send a row to the folder screen.
                                    item.put("time", "点击查看文件夹详情");
                                    folder.add(item);
                                }
                                // Folders go in after app_top and before the file rows added in
                                // the POST callback.
                                listmap.addAll(folder);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        context.runOnUiThread(() -> {
                            binding.srl.finishRefresh(false);
                            binding.layout2.setVisibility(View.VISIBLE);
                            binding.rv.setVisibility(View.GONE);
                        });
                    }
                    // 请求文件列表
                    PostRequest postRequest = HttpClient.post();
                    // The endpoint is "http", plus the slice of url between "http" and ".com/",
                    // plus ".com/filemoreajax.php". onItemClick builds folder and detail links
                    // from the same slice.
                    postRequest.url = "http" + Utils.JieQu(context, url, "http", ".com/") + ".com/filemoreajax.php";
                    postRequest.setUserAgent(WebSettings.getDefaultUserAgent(context));
                    // All eight scraped values are posted as parameters. Load-more sends the same
                    // set with only pg replaced.
                    postRequest.addParam("lx", lx);
                    postRequest.addParam("fid", fid);
                    postRequest.addParam("uid", uid);
                    postRequest.addParam("pg", pg);
                    postRequest.addParam("rep", rep);
                    postRequest.addParam("t", t);
                    postRequest.addParam("k", k);
                    postRequest.addParam("up", up);
                    postRequest.build().enqueue(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed POST is handled like a failed page request: error view
                            // shown and the next line selected.
                            context.runOnUiThread(() -> {
                                binding.srl.finishRefresh(false);
                                binding.layout2.setVisibility(View.VISIBLE);
                                binding.rv.setVisibility(View.GONE);
                                lineIndex++;
                                if (lineIndex >= lines.size()) {
                                    lineIndex = 0;
                                }
                            });
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            context.runOnUiThread(() -> {
                                try {
                                    binding.srl.finishRefresh(true);
                                    binding.layout2.setVisibility(View.GONE);
                                    binding.rv.setVisibility(View.VISIBLE);
                                    // The "text" entry is written back to JSON and parsed again so
                                    // that it becomes a list of row maps. If it is missing,
                                    // toJson(null) gives "null", fromJson returns null, and addAll
                                    // throws a NullPointerException that the catch below handles.
                                    map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    list = new Gson().fromJson(new Gson().toJson(map.get("text")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    // Rows are added after app_top and the folders, which the page
                                    // callback has already put in listmap.
                                    listmap.addAll(list);
                                    // 首次加载时记录最近更新的条目
                                    if (!sharedViewModel.isFragmentLoaded(position) && !is_new) {
                                        is_new = true;
                                        ArrayList<HashMap<String, Object>> recentList = new ArrayList<>();
                                        for (HashMap<String, Object> item : list) {
                                            String time = (String) item.get("time");
                                            // && binds tighter than ||, so each null check guards
                                            // its own contains. A time of "5 分钟前" is kept, and one
                                            // without 分钟 or 小时 is skipped.
                                            if (time != null && time.contains("分钟") || time != null && time.contains("小时")) {
                                                recentList.add(item);
                                            }
                                        }
                                        // When nothing is recent, nothing is stored, so
                                        // SharedViewModel gets no empty list.
                                        if (!recentList.isEmpty()) {
                                            sharedViewModel.addFragmentData(position, recentList);
                                        }
                                    }
                                } catch (JsonSyntaxException | NullPointerException e) {
                                    // A malformed or incomplete response counts as a failed line,
                                    // so the next refresh moves to the next line.
                                    e.printStackTrace();
                                    binding.srl.finishRefresh(false);
                                    binding.layout2.setVisibility(View.VISIBLE);
                                    binding.rv.setVisibility(View.GONE);
                                    lineIndex++;
                                    if (lineIndex >= lines.size()) {
                                        lineIndex = 0;
                                    }
                                }
                            });
                            // Queued after the block above, so it runs after it even when parsing
                            // failed. Each refresh installs a new adapter over the same listmap,
                            // with the row click tied to this url.
                            context.runOnUiThread(() -> {
                                BaseAdapter adapter = new AppListAdapter(listmap);
                                adapter.setOnItemClickListener(new AppListAdapterListener(0, AppListFragment.this, url));
                                binding.rv.setAdapter(adapter);
                            });
                        }
                    });
                } catch (Exception e) {
                    // Catches scraping and request-building errors from the page response and
                    // treats them as a failed line.
                    e.printStackTrace();
                    context.runOnUiThread(() -> {
                        binding.srl.finishRefresh(false);
                        binding.layout2.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.GONE);
                        lineIndex++;
                        if (lineIndex >= lines.size()) {
                            lineIndex = 0;
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                context.runOnUiThread(() -> {
                    binding.srl.finishRefresh(false);
                    binding.layout2.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                    // 切换到下一条线路
                    lineIndex++;
                    if (lineIndex >= lines.size()) {
                        lineIndex = 0;
                    }
                });
            }
        });
    }

    /**
     * A tap on a row of the list loaded from url: a link opens the browser, a folder the folder
     * screen, and a file its details.
     */
    private void onItemClick(String url, View view, Object item, int index) {
        // Rows are raw maps from app_top, the scraped folders or the JSON.
        HashMap map = (HashMap) item;
        // 无大小且不是文件夹的条目为链接
        if (String.valueOf(map.get("size")).equals("null")
                && !String.valueOf(map.get("time")).contains("文件夹")) {
            // Only the exact value 内置 opens BrowserActivity. Any other value, including a missing
            // one, goes to FvsmallUtils.openUrl.
            if (String.valueOf(map.get("打开方式")).equals("内置")) {
                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                intent.putExtra("标题", String.valueOf(map.get("name_all")));
                intent.putExtra("网址", String.valueOf(map.get("url")));
                startActivity(intent);
                return;
            }
            FvsmallUtils.openUrl(context, String.valueOf(map.get("url")));
            return;
        }
        if (String.valueOf(map.get("time")).contains("文件夹")) {
            Intent intent = new Intent(requireContext(), LanzouFolderActivity.class);
            // The folder's scraped href id is appended to the same host slice that loadPage uses
            // for the POST.
            intent.putExtra("url",
                    "http" + Utils.JieQu(context, url, "http", ".com/") + ".com/" + map.get("id"));
            intent.putExtra("position", position);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
        // replace drops every ".apk" in the name, not only a trailing one.
        intent.putExtra("title", String.valueOf(map.get("name_all")).replace(".apk", ""));
        intent.putExtra("size", String.valueOf(map.get("size")));
        intent.putExtra("time", String.valueOf(map.get("time")));
        // ico is appended to a fixed icon path.
        intent.putExtra("image", "https://image.woozooo.com/image/ico/" + map.get("ico"));
        // The id is read from listmap at index rather than from map, so index must be the row's
        // place in listmap.
        intent.putExtra("url",
                "http" + Utils.JieQu(context, url, "http", ".com/") + ".com/"
                        + listmap.get(index).get("id"));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 刷新当前线路数据
     */
    private void refreshCurrentLine(RefreshLayout refreshLayout) {
        // The refresh layout is unused. The reload always uses the currently selected line.
        this.makeHttpRequest(lines.get(lineIndex));
    }

    /**
     * Refetches the current line's page, posts the stored parameters with pg plus one, appends the
     * returned rows to listmap and notifies only the inserted range.
     */
    private void loadMoreData(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // The POST asks for the page after pg, and pg moves on to it once its rows are added, so
            // a failed load asks for the same page again. A non-numeric pg ends up in the catch at
            // the bottom, and no request is sent.
            String next = String.valueOf(Integer.parseInt(pg) + 1);
            PageRequest request = new PageRequest();
            request.url = lines.get(lineIndex);
            request.setUserAgent(WebSettings.getDefaultUserAgent(requireContext()));
            request.build().enqueue(new StringCallback() {
                @Override
                @SuppressLint("NewApi")
                public void onResponse(String response, int id) {
                    try {
                        // The parameters are not scraped again; the POST below sends the values
                        // stored by the last loadPage.
                        Utils.JieQu(requireContext(), response, "function file(){", "隐藏");
                        PostRequest loadRequest = HttpClient.post();
                        loadRequest.url = "http" + Utils.JieQu(context, lines.get(lineIndex), "http", ".com/") + ".com/filemoreajax.php";
                        loadRequest.setUserAgent(WebSettings.getDefaultUserAgent(context));

                        loadRequest.addParam("lx", lx);
                        loadRequest.addParam("fid", fid);
                        loadRequest.addParam("uid", uid);
                        loadRequest.addParam("pg", next);
                        loadRequest.addParam("rep", rep);
                        loadRequest.addParam("t", t);
                        loadRequest.addParam("k", k);
                        loadRequest.addParam("up", up);
                        loadRequest.build().enqueue(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // pg is left unchanged, so the next load-more asks for the same
                                // page.
                                binding.srl.finishLoadMore(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    binding.srl.finishLoadMore(true);
                                    // Parsed the same way as on refresh; a missing "text" ends in
                                    // the NullPointerException catch below.
                                    map1 = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    listmap1 = new Gson().fromJson(new Gson().toJson(map1.get("text")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    listmap.addAll(listmap1);
                                    // pg advances only after the rows are in listmap, so a parse
                                    // failure retries the same page.
                                    pg = next;
                                    // Example: 20 rows plus a page of 10 gives size 30, so the
                                    // call is notifyItemRangeInserted(20, 10).
                                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                    binding.srl.finishLoadMore(false);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.srl.finishLoadMore(false);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.srl.finishLoadMore(false);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    /**
     * The current line is preselected in the dialog.
     */
    private void showLineDialog(View view) {
        chooseLine(lineIndex);
    }

    /**
     * Triggers the same load as a pull-to-refresh. It is static because it needs only the binding.
     */
    private static void refreshLayout(FragmentAppListBinding binding, View view) {
        binding.srl.autoRefresh();
    }

    /**
     * i is the preselected label index.
     */
    private void chooseLine(int i) {
        // The labels are 线路1 through 线路N, one for each entry in lines, and they share indexes with
        // lineIndex.
        String[] labels = new String[lines.size()];
        for (int j = 0; j < lines.size(); j++) {
            labels[j] = "线路" + (j + 1);
        }
        AlertDialog.Builder chooseDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no item checked, nothing changes.
                    int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (position != ListView.INVALID_POSITION) {
                        binding.layout2.setVisibility(View.GONE);
                        binding.srl.autoRefresh();
                        // lineIndex is set before autoRefresh(0), so that refresh loads the
                        // chosen line.
                        lineIndex = position;
                        binding.srl.autoRefresh(0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).setSingleChoiceItems(labels, i, null).setCancelable(false);
        AlertDialog alertDialog = chooseDialog.create();
        alertDialog.setTitle("选择通道");
        alertDialog.show();
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The division runs first, so 1080 pixels gives 108 * 9 = 972, and 1085 also gives 972.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    public void makeHttpRequest(String url) {
        // 在子线程中加载页面; the thread ends once the page is requested.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadPage(url));
        // shutdown lets the queued loadPage run and accepts no more tasks. Each call makes its own
        // executor.
        executor.shutdown();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // made only with the no-arg constructor fails here.
        Bundle args = requireArguments();
        lines = args.getStringArrayList("lines");
        marqueeLabel = args.getString("marqueeLabel");
        marqueeContent = args.getString("marqueeContent");
        marqueeDisplay = args.getString("marqueeDisplay");
        position = args.getInt("position");
        // Unchecked cast, covered by the annotation above. app_top must be the list stored by the
        // main constructor.
        app_top = (ArrayList<HashMap<String, Object>>) args.getSerializable("app_top");
        networkViewModel = new ViewModelProvider(requireActivity()).get(NetworkViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentAppListBinding binding, @NonNull FragmentActivity activity) {
        // A large cache keeps bound row views instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(9999);
        // The banner appears only when marqueeDisplay is exactly 开启.
        if (Objects.equals(marqueeDisplay, "开启")) {
            binding.gdl.setVisibility(View.VISIBLE);
            binding.huashuo.setText(marqueeLabel);
            binding.gdtz.setContent(marqueeContent);
        } else {
            binding.gdl.setVisibility(View.GONE);
        }
        // The listeners are set before autoRefresh below, so the first load runs through
        // refreshCurrentLine.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshCurrentLine(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
        // sx opens the line chooser, and sxs starts a refresh of the current line.
        binding.sx.setOnClickListener(view -> showLineDialog(view));
        binding.sxs.setOnClickListener(view -> refreshLayout(binding, view));
        binding.srl.autoRefresh();
    }

    @Override
    public void initLoad() {

    }

    /**
     * Static entry points like this one let other classes reach the private methods through a
     * fragment reference.
     */
    public static void onItemClick(AppListFragment fragment, String url, View view, HashMap item, int i) {
        fragment.onItemClick(url, view, item, i);
    }

    public static void loadMore(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMoreData(binding, refreshLayout);
    }

    public static void loadCurrentLine(AppListFragment fragment, RefreshLayout refreshLayout) {
        fragment.refreshCurrentLine(refreshLayout);
    }

    /**
     * Unlike makeHttpRequest, this runs loadPage on the caller's thread.
     */
    public static void requestPage(AppListFragment fragment, String url) {
        fragment.loadPage(url);
    }

    public static void onLineButtonClick(AppListFragment fragment, View view) {
        fragment.showLineDialog(view);
    }

    /**
     * Needs no fragment instance, because refreshLayout uses only the binding.
     */
    public static void onRefreshButtonClick(FragmentAppListBinding binding, View view) {
        refreshLayout(binding, view);
    }

    /**
     * Same shape as DialogInterface.OnClickListener.onClick, and closes the dialog with no other
     * effect.
     */
    public static void dismissLineDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
