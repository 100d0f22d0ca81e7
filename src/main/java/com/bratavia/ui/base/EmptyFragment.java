/*
 * Fragment that shows only the fragment_empty layout and does no setup.
 */
package com.bratavia.ui.base;

import com.bratavia.R;

public class EmptyFragment extends BaseFragment {
    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
