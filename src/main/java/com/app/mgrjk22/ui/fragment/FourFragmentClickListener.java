package com.app.mgrjk22.ui.fragment;

import android.view.View;

/**
 * A single click listener class for several FourFragment views. kind picks the handler, with 0 to
 * 7 mapping to onClick0 through onClick7.
 */
public final class FourFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final FourFragment owner;

    public FourFragmentClickListener(FourFragment fourFragment, int i) {
        this.kind = i;
        this.owner = fourFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FourFragment.onClick0(this.owner, view);
                break;
            case 1:
                FourFragment.onClick1(this.owner, view);
                break;
            case 2:
                FourFragment.onClick2(this.owner, view);
                break;
            case 3:
                FourFragment.onClick3(this.owner, view);
                break;
            case 4:
                FourFragment.onClick4(this.owner, view);
                break;
            case 5:
                FourFragment.onClick5(this.owner, view);
                break;
            case 6:
                FourFragment.onClick6(this.owner, view);
                break;
            case 7:
                FourFragment.onClick7(this.owner, view);
                break;
            // Any kind outside 0 to 7, including negative values, goes to onClick8.
            default:
                FourFragment.onClick8(this.owner, view);
                break;
        }
    }
}
