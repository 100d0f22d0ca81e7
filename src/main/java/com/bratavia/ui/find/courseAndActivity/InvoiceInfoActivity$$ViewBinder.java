/*
 * Connects InvoiceInfoActivity's thirteen annotated fields to their views. bind finds each id in
 * the source, casts it to the field's declared type and assigns it, and unbind nulls the same
 * fields. Listeners are not set here, because the activity registers its own after binding, so
 * these fields must be filled before its setOnclick runs. A layout without one of these ids makes
 * bind fail, and the quoted description names the missing field.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class InvoiceInfoActivity$$ViewBinder<T extends InvoiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three option views and their three word labels are bound as separate fields, because
    // showUi sets the icon on one and the text color on the other.
    view = finder.findRequiredView(source, R.id.text_no_invoice, "field 'mNoInvoice'");
    target.mNoInvoice = finder.castView(view, R.id.text_no_invoice, "field 'mNoInvoice'");
    view = finder.findRequiredView(source, R.id.text_no_invoice_word, "field 'mNoInvoiceWord'");
    target.mNoInvoiceWord = finder.castView(view, R.id.text_no_invoice_word, "field 'mNoInvoiceWord'");
    view = finder.findRequiredView(source, R.id.text_person_invoice, "field 'mPersonInvoice'");
    target.mPersonInvoice = finder.castView(view, R.id.text_person_invoice, "field 'mPersonInvoice'");
    view = finder.findRequiredView(source, R.id.text_person_invoice_word, "field 'mPersonInvoiceWord'");
    target.mPersonInvoiceWord = finder.castView(view, R.id.text_person_invoice_word, "field 'mPersonInvoiceWord'");
    view = finder.findRequiredView(source, R.id.text_company_invoice, "field 'mConpanyInvoice'");
    target.mConpanyInvoice = finder.castView(view, R.id.text_company_invoice, "field 'mConpanyInvoice'");
    view = finder.findRequiredView(source, R.id.text_company_invoice_word, "field 'mCompanyInvoiceWord'");
    target.mCompanyInvoiceWord = finder.castView(view, R.id.text_company_invoice_word, "field 'mCompanyInvoiceWord'");
    // This container is shown or hidden as a whole by showUi, depending on the chosen invoice
    // type.
    view = finder.findRequiredView(source, R.id.linear_info_invoice, "field 'mInfoInvoice'");
    target.mInfoInvoice = finder.castView(view, R.id.linear_info_invoice, "field 'mInfoInvoice'");
    // mOk is cast to the ShareButton type that its field declares, so the layout must use that
    // widget for this id.
    view = finder.findRequiredView(source, R.id.shb_invoice_ok, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.shb_invoice_ok, "field 'mOk'");
    view = finder.findRequiredView(source, R.id.edit_invoice_name, "field 'mInvoiceName'");
    target.mInvoiceName = finder.castView(view, R.id.edit_invoice_name, "field 'mInvoiceName'");
    view = finder.findRequiredView(source, R.id.edit_invoice_tel, "field 'mInvoiceTel'");
    target.mInvoiceTel = finder.castView(view, R.id.edit_invoice_tel, "field 'mInvoiceTel'");
    view = finder.findRequiredView(source, R.id.edit_invoice_address, "field 'mInvoiceAddress'");
    target.mInvoiceAddress = finder.castView(view, R.id.edit_invoice_address, "field 'mInvoiceAddress'");
    // The company row is bound apart from its edit field, so that type 1 can hide the row while
    // the field keeps its text.
    view = finder.findRequiredView(source, R.id.relative_invoice_company, "field 'mInvoiceCompany'");
    target.mInvoiceCompany = finder.castView(view, R.id.relative_invoice_company, "field 'mInvoiceCompany'");
    view = finder.findRequiredView(source, R.id.edit_invoice_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.edit_invoice_company, "field 'mCompany'");
  }

  @Override
  public void unbind(T target) {
    // Clears all thirteen fields assigned in bind, and this list must stay in step with bind.
    target.mNoInvoice = null;
    target.mNoInvoiceWord = null;
    target.mPersonInvoice = null;
    target.mPersonInvoiceWord = null;
    target.mConpanyInvoice = null;
    target.mCompanyInvoiceWord = null;
    target.mInfoInvoice = null;
    target.mOk = null;
    target.mInvoiceName = null;
    target.mInvoiceTel = null;
    target.mInvoiceAddress = null;
    target.mInvoiceCompany = null;
    target.mCompany = null;
  }
}
