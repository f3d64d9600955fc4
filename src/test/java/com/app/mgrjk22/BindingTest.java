/*
 * Checks that generated view bindings inflate their own layouts and point each field at the view
 * with the matching id. Also checks that bind on a view lacking a required child throws a
 * NullPointerException that names the missing id.
 */
package com.app.mgrjk22;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.mgrjk22.databinding.DialogSearchBinding;
import com.app.mgrjk22.databinding.DialogStratBinding;
import com.app.mgrjk22.databinding.FragmentAppListBinding;
import com.app.mgrjk22.databinding.FragmentFavoritesAppBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void givenBindingsInflateTheirOwnLayouts() {
        // The Material widgets in these layouts need the app theme on the context before they can
        // inflate.
        context.setTheme(R.style.AppTheme);
        DialogSearchBinding search = DialogSearchBinding.inflate(inflater);
        assertSame(search.getRoot().findViewById(R.id.textInputEditText1), search.textInputEditText1);
        DialogStratBinding strat = DialogStratBinding.inflate(inflater);
        assertSame(strat.getRoot().findViewById(R.id.xl_an4), strat.xlAn4);
        FragmentAppListBinding list = FragmentAppListBinding.inflate(inflater);
        // The field for id layout is named layout2, so field names need not follow the ids.
        assertSame(list.getRoot().findViewById(R.id.layout), list.layout2);
        FragmentFavoritesAppBinding favorites = FragmentFavoritesAppBinding.inflate(inflater);
        assertSame(favorites.getRoot().findViewById(R.id.rv), favorites.rv);
    }

    @Test
    public void bindNamesTheMissingView() {
        // An empty FrameLayout has no rv child, so bind fails and its message ends with that
        // view's resource name.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> FragmentFavoritesAppBinding.bind(new FrameLayout(context)));
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/rv"));
    }
}
