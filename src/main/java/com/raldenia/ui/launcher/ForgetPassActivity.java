/*
 * Password reset screen. Tapping the send button clears the field error and reads the typed email.
 * If the email passes a regex check, a forget-password request is sent on the io scheduler while
 * the base spinner dialog is shown. A reply shows a long toast and a failure shows the general
 * alert, and the spinner is hidden in both cases. The request's disposable goes into the base
 * class set, so it is dropped when the screen is destroyed.
 */
package com.raldenia.ui.launcher;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.ui.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetPassActivity extends BaseActivity {
    /**
     * Set by the view binding during onCreate.
     */
    @BindView(R.id.input_layout_username)
    protected TextInputLayout emailInput;



    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }


    @OnClick(R.id.send_forget_pass)
    public void onClick() {
        emailInput.setError(null);
        String email = emailInput.getEditText().getText().toString();
        requestNewPassword(email);

    }



    private void requestNewPassword(String email){
        RaldeniaApp app = (RaldeniaApp) getApplication();

        final RepositoryAdapter repository = app.getAppComponent()
                .getRepository();


        // Validation comes first: an invalid address only sets a field error and sends nothing.
        if(!RegexUtils.isEmail(email)){
            emailInput.setError("Lütfen geçerli bir email adresi giriniz");
            return;
        }

        // Without a repository the method returns before the spinner is shown.
        if (repository == null)
            return;

        // Callbacks arrive on the main thread, so the toast and dialogs can be shown there
        // directly.
        progressDialog.show();
        repository.forgetPass(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<ForgetPassResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ForgetPassResponse forgetPassResponse) {
                        // The spinner stays up here and is hidden in onComplete.
                        Toast.makeText(ForgetPassActivity.this, "Yeni şifre mail adresinize gönderilmiştir", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAlert(getString(R.string.general_alert));
                        // An error ends the stream without onComplete, so the spinner must also be
                        // hidden here.
                        progressDialog.hide();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
    }
}
