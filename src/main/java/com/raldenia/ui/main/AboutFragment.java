package com.raldenia.ui.main;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldenia.R;
import com.raldenia.ui.BaseFragment;

/**
 * Shows the about text, written as HTML in a string resource, in the TextView bound as webView.
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.content)
    protected TextView webView;

    @Override
    public void bindViews(View view) {
        webView.setText(Html.fromHtml(getString(R.string.about_content)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }
}
