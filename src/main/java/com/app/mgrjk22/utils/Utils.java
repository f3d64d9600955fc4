package com.app.mgrjk22.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * The loading dialog that LoadingDialog showed last.
     */
    public static AlertDialog loadDialog;

    /**
     * 截取 the text between start and end. An empty start reads from the beginning, an empty end to
     * the end; "" when a marker is absent.
     */
    public static String JieQu(Context context, String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        if (end.isEmpty()) {
            return text.substring(from);
        }
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Rounds the card's corners, in dp: top left, top right, bottom right, bottom left.
     */
    public static void CardViewShape(Context context, MaterialCardView card, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float density = context.getResources().getDisplayMetrics().density;
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(topLeft * density)
                .setTopRightCornerSize(topRight * density)
                .setBottomRightCornerSize(bottomRight * density)
                .setBottomLeftCornerSize(bottomLeft * density)
                .build());
    }

    /**
     * Shows an uncancellable loading dialog, kept in loadDialog for the caller to dismiss.
     */
    public static void LoadingDialog(Activity activity) {
        loadDialog = new MaterialAlertDialogBuilder(activity)
                .setTitle("加载中")
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        loadDialog.show();
    }

    /**
     * The scheme and host of a URL, without the path: "https://a.com/b/c" gives "https://a.com".
     */
    public static String getBeforeThirdSlashRegex(String url) {
        Matcher matcher = Pattern.compile("^[^/]*//[^/]*").matcher(url);
        return matcher.find() ? matcher.group() : url;
    }
}
