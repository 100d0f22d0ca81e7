// Stand-in for the Dv list helpers (not served by any registry): makes the row holder that
// ListViewDataAdapter uses for each new row.
package com.dv.List;

public interface ViewHolderCreator<T> {
    ViewHolderBase<T> createViewHolder();
}
