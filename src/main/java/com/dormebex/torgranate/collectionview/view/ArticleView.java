package com.dormebex.torgranate.collectionview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An article's page: its title until its content view is shown in it.
 */
public class ArticleView extends FrameLayout
{
	private final TextView _titleView;

	public ArticleView(Activity activity)
	{
		super(activity);
		_titleView = new TextView(activity);
		_titleView.setTextSize(24);
		addView(_titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setTitle(CharSequence title)
	{
		_titleView.setText(title);
	}

	/**
	 * Adds the content view over the title, hidden until showContent().
	 */
	public void setContentView(View contentView)
	{
		contentView.setVisibility(INVISIBLE);
		addView(contentView);
	}

	public void showContent()
	{
		removeView(_titleView);
		getChildAt(0).setVisibility(VISIBLE);
	}
}
