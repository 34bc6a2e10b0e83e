/*
 * Fills a text view with the how-to-use string resource, parsed as HTML so that markup inside the
 * resource is rendered as styled text.
 */
package com.raldenia.ui.main;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.ui.BaseFragment;

/**
 * Shows content as HTML in the TextView bound as contentText.
 */
public class HowToUseFragment extends BaseFragment {

    private SharedPreferences preferences;
    private String content;

    @BindView(R.id.content)
    protected TextView contentText;

    @SuppressLint("SetTextI18n")
    @Override
    public void bindViews(View view) {
        preferences = ((RaldeniaApp) getActivity().getApplication()).getAppComponent().getPreferences();
        content = getString(R.string.how_to_use_content);
        // Html.fromHtml turns the tags in the resource into spans; the raw string is also kept in
        // content.
        contentText.setText(Html.fromHtml(content));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_how_to_use;
    }
}
