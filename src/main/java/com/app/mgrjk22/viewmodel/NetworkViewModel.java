/*
 * Holds two observable values for the screens that share this ViewModel: a list of rows, each a
 * map from field name to value, and an integer position. Both are empty until a caller sets them.
 */
package com.app.mgrjk22.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<HashMap<String, Object>>> appNewListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> position = new MutableLiveData<>();

    public MutableLiveData<ArrayList<HashMap<String, Object>>> getAppNewListLiveData() {
        return appNewListLiveData;
    }

    public MutableLiveData<Integer> getPosition() {
        return position;
    }
}
