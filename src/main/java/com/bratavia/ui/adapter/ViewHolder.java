/*
 * Row holder for list adapters that use one layout per row. get either inflates the layout and
 * stores a new holder in the row's tag, or returns the holder already tagged on a recycled row.
 * getView caches each child it finds by id in a SparseArray, so after the first lookup of an id,
 * the setters skip findViewById. Most setters return the holder so calls can be chained; the URL
 * image setters return nothing.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

import com.bratavia.utils.Image;
import com.dv.Utils.DvViewUtil;

public class ViewHolder {

	/**
	 * Child views keyed by resource id, filled lazily by getView and valid only for the current
	 * convertView.
	 */
	private final SparseArray<View> mviews;
	private View mconvertView;
	private final Context context;

	private ViewHolder(Context context, ViewGroup parent, int LayoutId,
			int position) {

		mviews = new SparseArray<View>();
		mconvertView = LayoutInflater.from(context).inflate(LayoutId, null);
		mconvertView.setTag(this);
		this.context = context;

	}

	/**
	 * The caller must return getConvertView() from its adapter, so that the tag set in the
	 * constructor is present when the row comes back as convertView.
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int LayoutId, int position) {

		if (convertView == null) {
			return new ViewHolder(context, parent, LayoutId, position);
		}

		return (ViewHolder) convertView.getTag();

	}

	/**
	 * 通过控件的Id获取对应的控件，如果没有则加入views
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {

		// A null result from findViewById is stored too, so a missing id is looked up again on
		// each call. Because the cast is unchecked, a wrong type shows up as a ClassCastException
		// where the caller assigns the result.
		View view = mviews.get(id);
		if (view == null) {
			view = mconvertView.findViewById(id);
			mviews.put(id, view);
		}
		return (T) view;

	}

	/**
	 * 为TextView设置字符串
	 */
	public ViewHolder setText(int id, String text) {

		TextView view = getView(id);
		view.setText(text);

		return this;

	}

	public ViewHolder setTextViewEnable(int id, boolean enable) {
		TextView view = getView(id);
		view.setEnabled(enable);

		return this;

	}

	public ViewHolder setTextBackGroud(int id, Drawable drawable) {
		TextView view = getView(id);
		view.setBackground(drawable);
		return this;

	}

	public ViewHolder setGone(int id) {
		getView(id).setVisibility(View.GONE);
		return this;
	}

	public ViewHolder setVivisble(int id) {

		getView(id).setVisibility(View.VISIBLE);
		return this;

	}

	public ViewHolder setInVivisble(int id) {

		getView(id).setVisibility(View.INVISIBLE);
		return this;

	}

	public ViewHolder setTextViewClick(int id, OnClickListener listener) {
		TextView view = getView(id);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setViewClick(int id, OnClickListener listener) {
		View view = getView(id);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setTextImage(int id, String st, Drawable dreawble) {

		TextView view = getView(id);
		// The image covers the first character of st, which acts as a placeholder, so st must have
		// at least one character for setSpan over 0 to 1.
		SpannableString spanString = new SpannableString(st);
		// Bounds at the drawable's own size are needed because ImageSpan draws within the bounds
		// it is given.
		dreawble.setBounds(0, 0, dreawble.getIntrinsicWidth(),
				dreawble.getIntrinsicHeight());// 设置边界
		ImageSpan span = new ImageSpan(dreawble, ImageSpan.ALIGN_BASELINE);
		spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 第一个字是占位符，注意后面的数字为之index+1
		view.setText(spanString);
		return this;
	}

	public ViewHolder setTextImageNew(int id, String st, int dreawbleid) {

		TextView view = getView(id);
		// Builds the text as the resource bitmap followed by st, with the bitmap sized from 32dp
		// and 16dp converted to pixels.
		SimplifySpanBuild simplifySpanBuild3 = new SimplifySpanBuild(context,
				view);
		simplifySpanBuild3
				.appendSpecialUnit(
						new SpecialImageUnit(BitmapFactory.decodeResource(
								context.getResources(), dreawbleid),
								(int) DvViewUtil.dp2px(32),
								(int) DvViewUtil.dp2px(16)).setGravity(
								2)).appendNormalText(
						st);
		view.setText(simplifySpanBuild3.build());
		return this;
	}

	public ViewHolder setLayoutClick(int id, OnClickListener listener) {
		LinearLayout view = getView(id);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder addLatyouView(int id, View addview) {

		LinearLayout view = getView(id);
		view.removeAllViews();
		view.addView(addview);
		return this;
	}

	public ViewHolder setRalyoutClick(int id, OnClickListener listener) {
		RelativeLayout view = getView(id);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setTextColor(int id, int colorResid) {

		TextView view = getView(id);
		// colorResid is a color resource id resolved here, unlike setRelayoutBack, which takes a
		// color value that is already resolved.
		int color = context.getResources().getColor(colorResid);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setRelayoutBack(int id, int colorbg) {

		RelativeLayout view = getView(id);
		view.setBackgroundColor(colorbg);
		return this;
	}

	public ViewHolder setIamgeViewClick(int id, OnClickListener listener) {
		ImageView view = getView(id);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setTextWithLine(int id, String text) {
		TextView view = getView(id);
		// OR-ing keeps the view's existing paint flags and adds strike-through; the flag stays on
		// the view when it is reused for later rows.
		view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		view.setText(text);
		return this;
	}

	/**
	 * The VISIBLE parameter is the visibility constant to apply, such as View.GONE.
	 */
	public ViewHolder setTextShowOrHind(int id, int VISIBLE) {

		TextView textView = getView(id);
		textView.setVisibility(VISIBLE);
		return this;
	}

	/**
	 * This method only sets the box to checked, so a reused row keeps that state unless another
	 * call clears it.
	 */
	public ViewHolder setCheckBox(int id) {
		CheckBox checkView = getView(id);
		checkView.setChecked(true);
		return this;
	}
	public ViewHolder setImageResource(int id, int resId) {
		ImageView view = getView(id);
		view.setImageDrawable(context.getResources().getDrawable(resId));
		return this;
	}

	public ViewHolder setImageResourceNull(int id) {
		ImageView view = getView(id);
		view.setImageDrawable(null);
		return this;
	}

	public ViewHolder setImageBitmap(int id, Bitmap bm) {

		ImageView view = getView(id);
		view.setImageBitmap(bm);
		return this;

	}

	public void setImageByUrl(int id, String url) {
		ImageView view = getView(id);
		Image.load(url, view);
	}

	/**
	 * Loads through Image.load, the same path as setImageByUrl.
	 */
	public void setDvRoundedImageByUrl(int id, String url) {
		ImageView view = getView(id);
		Image.load(url, view);

	}

	public void setCircleImageByUrl(int id, String url) {
		ImageView view = getView(id);
		Image.show(url, view);
	}

	public View getConvertView() {
		return mconvertView;
	}

}
