/*
 * Collects one entry per reporting tab in a LiveData list that starts empty, so observers get the
 * whole list each time a tab adds its rows.
 */
package com.app.mgrjk22.widget;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The recent files that each tab's list reported, keyed by the tab's position.
 */
public class SharedViewModel extends ViewModel {
    private final MutableLiveData<List<FragmentData>> fragmentDataList = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<FragmentData>> getFragmentDataList() {
        return fragmentDataList;
    }

    /**
     * Scans the current list for any entry with this position. The list is never null, because it
     * starts empty and each addition replaces it with a copy.
     */
    public boolean isFragmentLoaded(int position) {
        for (FragmentData data : fragmentDataList.getValue()) {
            if (data.position == position) {
                return true;
            }
        }
        return false;
    }

    public void addFragmentData(int position, ArrayList<HashMap<String, Object>> appList) {
        // Copies the list before adding so that setValue publishes a new list object. An entry for
        // a position already present is added again, not replaced.
        List<FragmentData> datas = new ArrayList<>(fragmentDataList.getValue());
        datas.add(new FragmentData(position, appList));
        fragmentDataList.setValue(datas);
    }

    public static class FragmentData {
        public final int position;
        public final ArrayList<HashMap<String, Object>> appList;

        public FragmentData(int position, ArrayList<HashMap<String, Object>> appList) {
            this.position = position;
            this.appList = appList;
        }
    }
}
