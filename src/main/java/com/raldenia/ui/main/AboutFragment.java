package com.raldenia.ui.main;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldenia.R;
import com.raldenia.ui.BaseFragment;

/**
 * Shows the about text, written as HTML in a string resource, in the TextView bound as contentText.
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.content)
    protected TextView contentText;

    @Override
    public void bindViews(View view) {
        contentText.setText(Html.fromHtml(getString(R.string.about_content)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }
}
