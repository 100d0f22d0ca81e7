/*
 * Binds the fields of a ReportReasonActivity to views looked up by id in a source, and sends taps
 * on seven row layouts to the activity's single onClick. bind looks up each id with
 * findRequiredView, casts the result to the field's type and assigns it. Rows that accept taps
 * also get a debouncing listener. unbind clears the same seventeen fields. bind has to run before
 * the activity reads any bound field, and after unbind those fields are null again.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

/**
 * T is bounded by ReportReasonActivity so bind can write the activity's package-visible fields
 * directly; this works only because both classes share a package.
 */
public class ReportReasonActivity$$ViewBinder<T extends ReportReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call replaces it.
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.image_report_obscene, "field 'mImageReportObscene'");
    // castView casts to the field's declared type, here ImageView, and fails with the same
    // description if the view has another type.
    target.mImageReportObscene = finder.castView(view, R.id.image_report_obscene, "field 'mImageReportObscene'");
    // The description names both the field and onClick because this one view is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.layout_report_obscene, "field 'mLayoutReportObscene' and method 'onClick'");
    target.mLayoutReportObscene = finder.castView(view, R.id.layout_report_obscene, "field 'mLayoutReportObscene'");
    // The listener goes on the layout view from the line above, not on the image view looked up
    // before it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap on a row fires onClick once.
        @Override public void doClick(View p0) {
          // target is final and captured here, and every row calls the same onClick, which tells
          // rows apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_report_gambling, "field 'mImageReportGambling'");
    target.mImageReportGambling = finder.castView(view, R.id.image_report_gambling, "field 'mImageReportGambling'");
    view = finder.findRequiredView(source, R.id.layout_report_gambling, "field 'mLayoutReportGambling' and method 'onClick'");
    target.mLayoutReportGambling = finder.castView(view, R.id.layout_report_gambling, "field 'mLayoutReportGambling'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_report_politically_sensitive, "field 'mImageReportPoliticallySensitive'");
    target.mImageReportPoliticallySensitive = finder.castView(view, R.id.image_report_politically_sensitive, "field 'mImageReportPoliticallySensitive'");
    view = finder.findRequiredView(source, R.id.layout_report_politically_sensitive, "field 'mLayoutReportPoliticallySensitive' and method 'onClick'");
    target.mLayoutReportPoliticallySensitive = finder.castView(view, R.id.layout_report_politically_sensitive, "field 'mLayoutReportPoliticallySensitive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_report_fraud_scam, "field 'mImageReportFraudScam'");
    target.mImageReportFraudScam = finder.castView(view, R.id.image_report_fraud_scam, "field 'mImageReportFraudScam'");
    view = finder.findRequiredView(source, R.id.layout_report_fraud_scam, "field 'mLayoutReportFraudScam' and method 'onClick'");
    target.mLayoutReportFraudScam = finder.castView(view, R.id.layout_report_fraud_scam, "field 'mLayoutReportFraudScam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_report_illegal, "field 'mImageReportIllegal'");
    target.mImageReportIllegal = finder.castView(view, R.id.image_report_illegal, "field 'mImageReportIllegal'");
    view = finder.findRequiredView(source, R.id.layout_report_illegal, "field 'mLayoutReportIllegal' and method 'onClick'");
    target.mLayoutReportIllegal = finder.castView(view, R.id.layout_report_illegal, "field 'mLayoutReportIllegal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This container is only stored, with no listener; the activity toggles its visibility.
    view = finder.findRequiredView(source, R.id.layout_report_reason, "field 'mLayoutReportReason'");
    target.mLayoutReportReason = finder.castView(view, R.id.layout_report_reason, "field 'mLayoutReportReason'");
    view = finder.findRequiredView(source, R.id.text_chat_record, "field 'mTextChatRecord'");
    target.mTextChatRecord = finder.castView(view, R.id.text_chat_record, "field 'mTextChatRecord'");
    // The chat record row gets a listener just like the five reason rows above.
    view = finder.findRequiredView(source, R.id.layout_chat_record, "field 'mLayoutChatRecord' and method 'onClick'");
    target.mLayoutChatRecord = finder.castView(view, R.id.layout_chat_record, "field 'mLayoutChatRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_chat_record_photo, "field 'mTextChatRecordPhoto'");
    target.mTextChatRecordPhoto = finder.castView(view, R.id.text_chat_record_photo, "field 'mTextChatRecordPhoto'");
    // The photo row is the last clickable view, bringing the number of rows routed to onClick to
    // seven.
    view = finder.findRequiredView(source, R.id.layout_chat_record_photo, "field 'mLayoutChatRecordPhoto' and method 'onClick'");
    target.mLayoutChatRecordPhoto = finder.castView(view, R.id.layout_chat_record_photo, "field 'mLayoutChatRecordPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These two containers are stored with no listener; one is shown by onCreate and the other
    // receives image views added by code.
    view = finder.findRequiredView(source, R.id.layout_select_report_record, "field 'mLayoutSelectReportRecord'");
    target.mLayoutSelectReportRecord = finder.castView(view, R.id.layout_select_report_record, "field 'mLayoutSelectReportRecord'");
    view = finder.findRequiredView(source, R.id.layout_select_image, "field 'mLayoutSelectImage'");
    target.mLayoutSelectImage = finder.castView(view, R.id.layout_select_image, "field 'mLayoutSelectImage'");
  }

  /**
   * unbind only clears the activity's references; the listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    // The nulling order does not matter, but every field assigned in bind must be cleared here, or
    // the activity keeps that view alive.
    target.mImageReportObscene = null;
    target.mLayoutReportObscene = null;
    target.mImageReportGambling = null;
    target.mLayoutReportGambling = null;
    target.mImageReportPoliticallySensitive = null;
    target.mLayoutReportPoliticallySensitive = null;
    target.mImageReportFraudScam = null;
    target.mLayoutReportFraudScam = null;
    target.mImageReportIllegal = null;
    target.mLayoutReportIllegal = null;
    target.mLayoutReportReason = null;
    target.mTextChatRecord = null;
    target.mLayoutChatRecord = null;
    target.mTextChatRecordPhoto = null;
    target.mLayoutChatRecordPhoto = null;
    target.mLayoutSelectReportRecord = null;
    target.mLayoutSelectImage = null;
  }
}
