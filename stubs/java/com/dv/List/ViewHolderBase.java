// Stand-in for the Dv list helpers (not served by any registry): one row of a ListViewDataAdapter;
// createView builds the row's view once, showData fills it for each position it shows.
package com.dv.List;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup rootView);

    public abstract void showData(int position, T itemData);
}
