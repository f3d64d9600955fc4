package com.app.mgrjk22.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.mgrjk22.bean.AppBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The favourite files, kept as JSON in the app's preferences and told apart by their URL.
 */
public class FavoriteManager {
    private static final String KEY = "favorites";

    private final SharedPreferences preferences;

    public FavoriteManager(Context context) {
        preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public List<AppBean> getFavorites() {
        return new Gson().fromJson(preferences.getString(KEY, "[]"), new TypeToken<ArrayList<AppBean>>() {
        }.getType());
    }

    public boolean isFavorite(AppBean item) {
        return indexOf(getFavorites(), item) >= 0;
    }

    /**
     * Keeps the file when it isn't kept yet, and drops it when it is.
     */
    public void saveFavorite(AppBean item) {
        List<AppBean> favorites = getFavorites();
        int index = indexOf(favorites, item);
        if (index >= 0) {
            favorites.remove(index);
        } else {
            favorites.add(item);
        }
        preferences.edit().putString(KEY, new Gson().toJson(favorites)).apply();
    }

    private static int indexOf(List<AppBean> favorites, AppBean item) {
        for (int i = 0; i < favorites.size(); i++) {
            if (Objects.equals(favorites.get(i).getUrl(), item.getUrl())) {
                return i;
            }
        }
        return -1;
    }
}
