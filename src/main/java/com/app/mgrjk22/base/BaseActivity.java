/*
 * Gives each screen its view binding without per-screen inflate code. onCreate reads the binding
 * class from the subclass's generic superclass, calls its static inflate(LayoutInflater) by
 * reflection and shows the root. Only then does it call initActivity, so subclasses can already
 * use binding and context there.
 */
package com.app.mgrjk22.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding named by the subclass's type argument, shows its root and then hands over
 * to initActivity.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected Context context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Works only for a direct subclass naming a concrete binding; e.g. MainActivity extends
        // BaseActivity<ActivityMainBinding> yields ActivityMainBinding. A deeper subclass has a
        // non-parameterized superclass, and this cast throws.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // A binding class without a public static inflate(LayoutInflater) fails here, and the
            // activity is not created.
            throw new IllegalStateException("cannot inflate " + type, e);
        }
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
