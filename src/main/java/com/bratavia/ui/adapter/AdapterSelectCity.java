/*
 * Row holder for an IndustryBean list, with two modes chosen by the constructor flag. When the
 * flag is true, the checkbox is hidden and no click listeners are set. When it is false, clicking
 * the checkbox or the name updates the bean's selected flag and reports the name to
 * IAdapterItemClick. Selection lives in the bean, so rebinding a row restores its checked and
 * enabled state from it.
 */
package com.bratavia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.Industry;
import com.dv.List.ViewHolderBase;

public class AdapterSelectCity extends ViewHolderBase<Industry.IndustryBean> {
    @Bind(R.id.text_pop_city_name)
    TextView textPopCityName;
    @Bind(R.id.check_pop_select)
    CheckBox checkPopSelect;
    @Bind(R.id.root_layout)
    View root_layout;
    private boolean type;
    private View view;
    private IAdapterItemClick adapterItemClick;
    public AdapterSelectCity(boolean type,IAdapterItemClick adapterItemClick) {
        this.type = type;
        this.adapterItemClick = adapterItemClick;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        view = layoutInflater.inflate(R.layout.adapter_pop_double_list, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int position, Industry.IndustryBean itemData) {
        initView(position);
        // root_layout is enabled only when the item is selected.
        root_layout.setEnabled(itemData.isSelected());
        checkPopSelect.setChecked(itemData.isSelected());
        textPopCityName.setText(itemData.getName());
        checkPopSelect.setOnCheckedChangeListener(null);
        // The mode is fixed at construction, so a given holder always either sets these listeners
        // on every bind or never sets them.
        if (!type) {
            checkPopSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled itself when this runs, so its new state is
                    // copied into the bean before the callback fires.
                    itemData.setSelected(checkPopSelect.isChecked());
                    adapterItemClick.itemSelect(itemData.getName());
                }
            });
            textPopCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the name toggles the box in code, and itemClick fires the callback
                    // before the bean is updated. That is the reverse order of the checkbox path.
                    itemClick(itemData.getName());
                    itemData.setSelected(checkPopSelect.isChecked());
                }
            });
        }
    }

    private void itemClick(String itemData) {
        checkPopSelect.setChecked(!checkPopSelect.isChecked());
        adapterItemClick.itemSelect(itemData);
    }

    private void initView(int position) {
        // Resets the row before showData sets real values, so a reused holder shows no stale text
        // or check.
        textPopCityName.setText("");
        if (type) {
            checkPopSelect.setVisibility(View.GONE);
        } else {
            checkPopSelect.setVisibility(View.VISIBLE);
            checkPopSelect.setChecked(false);
        }
    }
    public   interface IAdapterItemClick {
        void itemSelect(String name);
    }
}
