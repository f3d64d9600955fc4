/*
 * Runs a launch screen that first shows a picker of four config mirrors, fetches the chosen one,
 * and decodes the reply into the shared config map. The map is handed to each config class. The
 * StartConfig values then fill the banner image, the title and the subtitle, and a countdown on
 * the skip button opens MainActivity when it runs out. If an app lock password is set, the
 * countdown waits until the password is typed correctly. Any request or decode failure brings the
 * picker back so another mirror can be tried.
 */
package com.app.mgrjk22.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.mgrjk22.R;
import com.app.mgrjk22.base.BaseActivity;
import com.app.mgrjk22.config.ApplicationConfig;
import com.app.mgrjk22.config.DownloadConfig;
import com.app.mgrjk22.config.NoticeConfig;
import com.app.mgrjk22.config.StartConfig;
import com.app.mgrjk22.config.UpdateConfig;
import com.app.mgrjk22.config.page.AppConfig;
import com.app.mgrjk22.config.page.HomeConfig;
import com.app.mgrjk22.config.page.UserConfig;
import com.app.mgrjk22.databinding.ActivityFirstBinding;
import com.app.mgrjk22.manager.AppLockManager;
import com.app.mgrjk22.utils.Fvsmall;
import com.app.mgrjk22.utils.FvsmallUtils;
import com.app.mgrjk22.utils.Utils;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import callback.StringCallback;
import http.GetRequest;
import http.RequestCall;
import okhttp3.Call;
import transition.ImageTransition;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

    /**
     * Picker view holding the four mirror buttons; hidden while a request runs and shown again on
     * any failure.
     */
    private View mDialog;

    /**
     * Seconds left on the skip button; set from StartConfig.time before the countdown starts and
     * lowered once per tick.
     */
    private int duration = 5;
    /**
     * Static and public, so it outlives this activity; each successful decode replaces the whole
     * map before the config classes read it.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    private static final Type MAP_TYPE = new TypeToken<HashMap<String, Object>>() {
    }.getType();

    /**
     * There is one Timer and one TimerTask per activity. A TimerTask can be scheduled only once
     * and a cancelled Timer takes no new tasks, so the countdown can run at most once per
     * instance.
     */
    private Timer timer = new Timer();

    private TimerTask timerTask = new TimerTask() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // Timer ticks on its own thread, so the counter and the button text are changed on the
            // main thread.
            runOnUiThread(() -> {
                duration--;
                binding.materialbutton1.setText(duration + "秒");

                // Trace with a time of "5": the ticks show 4秒, 3秒 and 2秒, and the fourth tick
                // reaches 1, so MainActivity opens about four seconds after scheduling. A time of
                // 1 or lower leaves on the first tick.
                if (duration < 2) {
                    timer.cancel();
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            });
        }
    };

    private AppLockManager lockManager;

    /**
     * Index order matches the buttons xl_an1 to xl_an4.
     */
    private String[] urls = new String[]{
            "https://mirror1.config.example/2.2.json",
            "https://mirror2.config.example/2.2.json",
            "https://mirror3.config.example/2.2.json",
            "https://mirror4.config.example/2.2.json"
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        lockManager = new AppLockManager(getApplicationContext());
        // Dark status-bar font and navigation icons are used whenever uiMode is anything other
        // than exactly 33.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.materialbutton1)//解决状态栏和布局重叠问题
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.color_background)
                .statusBarDarkFont(! (getResources().getConfiguration().uiMode == 33))
                .navigationBarDarkIcon(! (getResources().getConfiguration().uiMode == 33))
                .init();
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);

        // Inflated without attaching, so the parent only supplies layout params. The view is added
        // to binding.load at the end of this method.
        mDialog = getLayoutInflater().inflate(R.layout.dialog_strat, binding.getRoot(), false);
        AppCompatImageView imageView = mDialog.findViewById(R.id.images);
        AppCompatImageView imageViews = mDialog.findViewById(R.id.images2);
        MaterialButton xl_an1 = mDialog.findViewById(R.id.xl_an1);
        MaterialButton xl_an2 = mDialog.findViewById(R.id.xl_an2);
        MaterialButton xl_an3 = mDialog.findViewById(R.id.xl_an3);
        MaterialButton xl_an4 = mDialog.findViewById(R.id.xl_an4);

        // Both picker images skip the memory and disk caches, so each launch fetches them again. A
        // failed load hides the view instead of leaving an empty slot.
        Glide.with(mDialog.getContext())
                .load("https://img.example/tp1.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning true tells Glide this listener consumed the resource and it will
                    // not set it on the target, which is why the drawable is set here by hand.
                    // Failure returns false so Glide's own failure handling still runs.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        imageView.setVisibility(View.VISIBLE);
                        return true;
                    }
                }).into(imageView);

        Glide.with(mDialog.getContext())
                .load("https://img.example/tp2.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageViews.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageViews.setImageDrawable(resource);
                        imageViews.setVisibility(View.VISIBLE);
                        return true;
                    }
                }).into(imageViews);

        // Each button fetches the mirror at the same index in urls.
        xl_an1.setOnClickListener(v -> requestServer1(v));
        xl_an2.setOnClickListener(v -> requestServer2(v));
        xl_an3.setOnClickListener(v -> requestServer3(v));
        xl_an4.setOnClickListener(v -> requestServer4(v));

        binding.load.addView(mDialog);

    }

    /**
     * Hiding the picker right after starting the request keeps a second mirror from being chosen
     * while one is in flight.
     */
    private void requestServer1(View v) {
        makeHttpRequest(urls[0]);
        mDialog.setVisibility(View.GONE);
    }

    private void requestServer2(View v) {
        makeHttpRequest(urls[1]);
        mDialog.setVisibility(View.GONE);
    }

    private void requestServer3(View v) {
        makeHttpRequest(urls[2]);
        mDialog.setVisibility(View.GONE);
    }

    private void requestServer4(View v) {
        makeHttpRequest(urls[3]);
        mDialog.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void makeHttpRequest(String url) {
        GetRequest request = new GetRequest(url, null, null);
        RequestCall requestCall = new RequestCall();
        requestCall.request = request;
        requestCall.execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Showing the picker again lets the user choose another mirror after a
                        // network error.
                        Log.e("--------------------------------->", "失败" + e.getMessage());
                        mDialog.setVisibility(View.VISIBLE);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("--------------------------------->", "成功" + response);
                        try {
                            // Wrapped responses carry the encrypted config under data.file.data
                            if (response.contains("fullMessage")) {
                                HashMap<String, Object> hashMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                                // A missing key is caught below. If "data" is absent, get returns
                                // null, Gson writes it as "null" and reads that back as null, so
                                // dataMap.get throws a NullPointerException and the picker
                                // returns.
                                HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(hashMap.get("data")),
                                        new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                HashMap<String, Object> fileMap = new Gson().fromJson(new Gson().toJson(dataMap.get("file")),
                                        new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                config = new Gson().fromJson(Fvsmall.decry(String.valueOf(fileMap.get("data")), "DECRYPT_KEY_PLACEHOLDER", "GBK"), MAP_TYPE);
                            } else {
                                // Without the wrapper marker, the whole body is the encrypted
                                // text. Trimming drops surrounding whitespace and newlines before
                                // decry sees it.
                                config = new Gson().fromJson(Fvsmall.decry(response.trim(), "DECRYPT_KEY_PLACEHOLDER", "GBK"), MAP_TYPE);
                            }

                            // Every config class is filled before the StartConfig fields are read
                            // just below.
                            ApplicationConfig.init(config);
                            StartConfig.init(config);
                            UpdateConfig.init(config);
                            NoticeConfig.init(config);
                            DownloadConfig.init(config);
                            HomeConfig.init(config);
                            UserConfig.init(config);
                            AppConfig.init(config);

                            // Animates the image and text changes made by the following lines over
                            // 400 ms.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                            Glide.with(context)
                                    .load(StartConfig.image)
                                    .centerCrop()
                                    .priority(Priority.IMMEDIATE)
                                    .transition(GenericTransitionOptions.with(new ImageTransition(0)))
                                    .into(binding.image);

                            binding.image.setOnClickListener(v -> {
                                FvsmallUtils.openUrl(context, StartConfig.url);
                            });

                            binding.name.setText(StartConfig.title);
                            binding.date.setText(StartConfig.subtitle);

                            // With a password set, the countdown waits for a correct entry;
                            // otherwise it starts at once.
                            if (lockManager.isPasswordSet()) {
                                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(FirstActivity.this);
                                View dialog = FirstActivity.this.getLayoutInflater().inflate(R.layout.dialog_is_pass, null);
                                AlertDialog build = materialAlertDialogBuilder.setView(dialog).create();
                                TextInputEditText textInputEditText1 = dialog.findViewById(R.id.textInputEditText1);
                                MaterialButton an = dialog.findViewById(R.id.an);

                                textInputEditText1.setHint("启动密码");

                                build.setOnShowListener(dialogInterface -> {
                                    // The dialog's button quits instead of proceeding. onDestroy
                                    // then cancels the timer, which may not have been scheduled
                                    // yet.
                                    an.setOnClickListener(v -> finish());
                                    // There is no submit step. The whole text is checked on every
                                    // change, so the match fires as soon as the last character is
                                    // typed.
                                    textInputEditText1.addTextChangedListener(new TextWatcher() {

                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            String str = s.toString();
                                            if (lockManager.isPasswordSet() && lockManager.verifyPassword(str)) {
                                                // Removing the watcher first keeps any later edit
                                                // from scheduling timerTask a second time, which
                                                // Timer would reject with an IllegalStateException.
                                                textInputEditText1.removeTextChangedListener(this);

                                                // The countdown starts from the configured time, not
                                                // from the default of 5. A missing or non-numeric
                                                // time shows the server picker again.
                                                try {
                                                    duration = Integer.parseInt(StartConfig.time);
                                                    timer.schedule(timerTask, 1000, 1000);
                                                } catch (NumberFormatException e) {
                                                    mDialog.setVisibility(View.VISIBLE);
                                                }
                                                // The dialog closes after a correct password whether
                                                // or not the time parsed.
                                                build.dismiss();
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                });
                                // With cancel and outside touches blocked, the only ways out are
                                // the correct password or the quit button.
                                build.setCancelable(false);
                                build.setCanceledOnTouchOutside(false);
                                build.show();
                                Window window = build.getWindow();
                                Objects.requireNonNull(window);
                                WindowManager.LayoutParams params = window.getAttributes();
                                // The width is divided before it is multiplied. A 1080-pixel
                                // screen gives 108 × 9 = 972, and 1085 also gives 972.
                                params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
                                build.getWindow().setAttributes(params);
                            } else {
                                // Integer.parseInt throws NumberFormatException for a null or
                                // non-numeric time. That is caught below, so the picker shows
                                // again and no countdown starts.
                                duration = Integer.parseInt(StartConfig.time);
                                timer.schedule(timerTask, 1000, 1000);
                            }

                            // Cancelling before leaving stops a tick that is still scheduled from
                            // opening MainActivity again.
                            binding.materialbutton1.setOnClickListener(v -> {
                                timer.cancel();
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            });
                        } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
                            // Covers bad JSON, failed decoding, missing keys and a bad time. By
                            // the time one is thrown, config and the config classes may already
                            // hold the new values.
                            mDialog.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel has no effect when repeated, so calling it after a skip or after the
        // countdown ended is harmless.
        super.onDestroy();
        // Leaving by back or by the password dialog's button stops the count, so no later tick
        // opens MainActivity.
        timer.cancel();
    }
}
