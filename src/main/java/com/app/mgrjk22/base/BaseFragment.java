/*
 * Spreads binding setup over the fragment lifecycle. onAttach stores the host activity,
 * onCreateView inflates the binding by reflection from the subclass's type argument, and
 * onViewCreated passes both to onInitView before calling initLoad. Subclasses therefore wire their
 * views before the first load, and may call initLoad again later, e.g. to refresh.
 */
package com.app.mgrjk22.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding named by the subclass's type argument, then calls onInitView and initLoad
 * once the view exists. context is the hosting activity from onAttach on.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;
    protected FragmentActivity context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity is used rather than the passed context so that context is typed as
        // FragmentActivity; it throws if the fragment has no host activity.
        this.context = requireActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in BaseActivity, only a direct subclass naming a concrete binding works here.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // The three-argument inflate gets attachToParent false because the fragment manager
            // adds the returned root to the container itself.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type, e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding and context are both set by this point, which is why they can be passed as
        // @NonNull.
        onInitView(savedInstanceState, binding, context);
        initLoad();
    }

    public abstract void onInitView(Bundle savedInstanceState, @NonNull VB binding, @NonNull FragmentActivity activity);

    public abstract void initLoad();
}
