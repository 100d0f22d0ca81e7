/*
 * Collects the invoice choice for a caller and returns it as an InvoiceInfoBean result.
 * startForResult sends any existing bean under "DATA", and onCreate prefills the fields from it or
 * shows hints. Clicking a type option sets invoice_type and calls showUi to redraw the choice. The
 * confirm button runs setOkUi, which validates the fields before setOk builds the result. A back
 * press calls setOk directly. invoice_type is the state that onClick, showUi, setOkUi and setOk
 * all read.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.InvoiceInfoBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.PhoneUtil;
import com.bratavia.utils.Utils;
import com.dv.Widgets.ShareButton;

public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final int INVOICERESUTL = 0x65;
    /**
     * 0 means no invoice, 1 a personal invoice and 2 a company invoice, as the branches in showUi
     * and setOk use it.
     */
    private int invoice_type = 0;
    @Bind(R.id.text_no_invoice)
    TextView mNoInvoice;
    @Bind(R.id.text_no_invoice_word)
    TextView mNoInvoiceWord;
    @Bind(R.id.text_person_invoice)
    TextView mPersonInvoice;
    @Bind(R.id.text_person_invoice_word)
    TextView mPersonInvoiceWord;
    @Bind(R.id.text_company_invoice)
    TextView mConpanyInvoice;
    @Bind(R.id.text_company_invoice_word)
    TextView mCompanyInvoiceWord;
    @Bind(R.id.linear_info_invoice)
    LinearLayout mInfoInvoice;
    @Bind(R.id.shb_invoice_ok)
    ShareButton mOk;
    @Bind(R.id.edit_invoice_name)
    EditText mInvoiceName;
    @Bind(R.id.edit_invoice_tel)
    EditText mInvoiceTel;
    @Bind(R.id.edit_invoice_address)
    EditText mInvoiceAddress;
    @Bind(R.id.relative_invoice_company)
    RelativeLayout mInvoiceCompany;
    @Bind(R.id.edit_invoice_company)
    EditText mCompany;
    /**
     * Holds the bean passed in, or null; setOk creates one when it is still null and reuses the
     * passed bean otherwise.
     */
    private InvoiceInfoBean invoiceInfoBean = null;

    /**
     * This entry passes no bean and does not ask for a result, so the result that setOk sets
     * reaches no caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceInfoActivity.class);
        context.startActivity(starter);
    }

    public static void startForResult(Activity context, int requestcode, InvoiceInfoBean invoiceInfoBean) {
        Intent starter = new Intent(context, InvoiceInfoActivity.class);
        starter.putExtra("DATA", invoiceInfoBean);
        context.startActivityForResult(starter, requestcode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("发票信息");
        // The type starts at 0 and takes the bean's own type when a bean is passed. showUi is
        // called below, so the chosen option looks checked at first.
        invoice_type = 0;
        invoiceInfoBean = getIntent().getParcelableExtra("DATA");
        // With a bean, its values are shown as text; without one, the hints state which fields are
        // required.
        if (invoiceInfoBean != null) {
            invoice_type = invoiceInfoBean.getType();
            mInvoiceName.setText(invoiceInfoBean.getName());
            mInvoiceTel.setText(invoiceInfoBean.getPhone());
            mInvoiceAddress.setText(invoiceInfoBean.getAddress());
            mCompany.setText(invoiceInfoBean.getCompanyName());
        } else {
            mCompany.setHint("请填写公司名称（必填，至少2个字）");
            mInvoiceName.setHint("请填写收票人姓名（必填，至少2个字）");
            mInvoiceTel.setHint("请填写收票人电话（必填）");
            mInvoiceAddress.setHint("请填写寄送地址（必填，至少2个字）");
        }
        initView();
        showUi();
        setOnclick();
    }

    public void initView() {
        mOk.setClick(true);
    }

    public void setOnclick() {
        mNoInvoice.setOnClickListener(this);
        mPersonInvoice.setOnClickListener(this);
        mConpanyInvoice.setOnClickListener(this);
        mOk.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_invoice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_no_invoice:
                invoice_type = 0;
                showUi();
                break;
            case R.id.text_person_invoice:
                invoice_type = 1;
                showUi();
                break;
            case R.id.text_company_invoice:
                invoice_type = 2;
                showUi();
                break;
            case R.id.shb_invoice_ok:
                setOkUi();
                break;
        }
    }

    /**
     * Only the fields that belong to the chosen type are copied into the bean; the others keep
     * what the passed bean held. For example, a bean with company name "X" returned as type 1
     * still carries "X". The bean is returned under "DATA", the same key startForResult uses,
     * before the screen closes.
     */
    private void setOk() {
        if (invoiceInfoBean == null) {
            invoiceInfoBean = new InvoiceInfoBean();
        }
        switch (invoice_type) {
            case 0:
                invoiceInfoBean.setType(0);
                break;
            case 1:
                invoiceInfoBean.setType(1);
                invoiceInfoBean.setAddress(mInvoiceAddress.getText().toString());
                invoiceInfoBean.setName(mInvoiceName.getText().toString());
                invoiceInfoBean.setPhone(mInvoiceTel.getText().toString());
                break;
            case 2:
                invoiceInfoBean.setType(2);
                invoiceInfoBean.setAddress(mInvoiceAddress.getText().toString());
                invoiceInfoBean.setName(mInvoiceName.getText().toString());
                invoiceInfoBean.setPhone(mInvoiceTel.getText().toString());
                invoiceInfoBean.setCompanyName(mCompany.getText().toString());
                break;
        }
        Intent data = new Intent();
        data.putExtra("DATA", invoiceInfoBean);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Back press returns the current selection with RESULT_OK and does not run the setOkUi checks.
     * For type 1 with empty fields, the result therefore carries empty strings.
     */
    @Override
    public void onBackPressed() {
        setOk();
    }

    /**
     * 改变ui，使其选中和非选中对应
     */
    private void showUi() {
        // Each branch marks one option with the checked icon and main color and the other two as
        // unchecked. Type 0 hides the info block, type 1 shows it with the company row hidden, and
        // type 2 shows both.
        switch (invoice_type) {
            case 0:
                mInfoInvoice.setVisibility(View.GONE);
                mNoInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                mPersonInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mConpanyInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mNoInvoiceWord.setTextColor(getResources().getColor(R.color.btn_main_color));
                mPersonInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                mCompanyInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                break;
            case 1:
                mInfoInvoice.setVisibility(View.VISIBLE);
                mInvoiceCompany.setVisibility(View.GONE);
                mNoInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mPersonInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                mConpanyInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mNoInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                mPersonInvoiceWord.setTextColor(getResources().getColor(R.color.btn_main_color));
                mCompanyInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                break;
            case 2:
                mInfoInvoice.setVisibility(View.VISIBLE);
                mInvoiceCompany.setVisibility(View.VISIBLE);
                mNoInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mPersonInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
                mConpanyInvoice.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                mNoInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                mPersonInvoiceWord.setTextColor(getResources().getColor(R.color.text_dynamic_name));
                mCompanyInvoiceWord.setTextColor(getResources().getColor(R.color.btn_main_color));
                break;
        }
    }

    /**
     * 校验并保存信息
     */
    private void setOkUi() {
        // Type 0 needs no checks and is returned directly. Checks run in this order: name,
        // address, phone, then company. Only the first failure shows a toast.
        switch (invoice_type) {
            case 0:
                setOk();
                break;
            case 1:
                //个人发票
                if (!TextUtils.isEmpty(mInvoiceName.getText().toString())) {
                    // The address must be non-empty and at least 2 characters long, while the name
                    // only has to be non-empty. For example, name "Li" with address "A" stops here
                    // with the address toast.
                    if (!TextUtils.isEmpty(mInvoiceAddress.getText().toString()) && mInvoiceAddress.getText().length() >= 2) {
                        // The phone must be non-empty and pass PhoneUtil.isPhoneLegal before setOk
                        // runs.
                        if (!TextUtils.isEmpty(mInvoiceTel.getText().toString()) && PhoneUtil.isPhoneLegal(mInvoiceTel.getText().toString())) {
                            setOk();
                        } else {
                            Utils.showToast("请输入正确的电话号码");
                        }
                    } else {
                        Utils.showToast("请输入地址");
                    }
                } else {
                    Utils.showToast("请输入姓名");
                }
                break;
            case 2:
                //公司发票
                if (!TextUtils.isEmpty(mInvoiceName.getText().toString())) {
                    if (!TextUtils.isEmpty(mInvoiceAddress.getText().toString()) && mInvoiceAddress.getText().length() >= 2) {
                        if (!TextUtils.isEmpty(mInvoiceTel.getText().toString()) && PhoneUtil.isPhoneLegal(mInvoiceTel.getText().toString())) {
                            // The company name is checked last and only has to be non-empty.
                            if (!TextUtils.isEmpty(mCompany.getText().toString())) {
                                setOk();
                            } else {
                                Utils.showToast("请输入公司名");
                            }
                        } else {
                            Utils.showToast("请输入正确的电话号码");
                        }
                    } else {
                        Utils.showToast("请输入地址");
                    }
                } else {
                    Utils.showToast("请输入姓名");
                }
                break;
        }
    }
}
