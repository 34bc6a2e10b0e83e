/*
 * Runs a sign-up screen: click handlers bound to the layout validate five text fields, then send
 * the entered data to the repository's register call together with any picked age, education and
 * gender ids. On success it immediately logs in with the same email and password. The three picker
 * fields are filled on click, and each picked row index is mapped through a parallel integer
 * resource array into a field that stays -1 until something is chosen. A successful login stores
 * the returned user fields in the preferences obtained in onInit, then opens the main screen and
 * finishes the task's activities. Both network calls subscribe on the io scheduler, deliver on the
 * main thread and add their disposables to the base class's collection.
 */
package com.raldenia.ui.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.raldenia.AuthSession;
import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.model.UserDtoModel;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.input_layout_user_name) protected TextInputLayout name;
    @BindView(R.id.input_layout_user_surname) protected TextInputLayout surname;
    @BindView(R.id.input_layout_email) protected TextInputLayout email;
    @BindView(R.id.input_layout_password) protected TextInputLayout passWord;
    @BindView(R.id.input_layout_repeat_password) protected TextInputLayout passWordRepeat;
    @BindView(R.id.root) protected NestedScrollView root;

    /**
     * Ids chosen in the pickers; -1 means nothing was picked yet, and register leaves the matching
     * key out of the request in that case.
     */
    private int genderId = -1;
    private int educationId = -1;
    private int ageGapId = -1;
    /**
     * Assigned in onInit, so it is null before then; login's success path writes the signed-in
     * user's fields through it.
     */
    private SharedPreferences preferences;

    @OnClick(R.id.register_already_have_account)
    public void btnLogin() {
        // Ends this activity; the previous activity in the back stack, if any, shows again.
        finish();
    }

    @OnClick(R.id.register_send)
    public void btnRegister() {
        // validateForm runs every check before returning, so all failing fields show their errors
        // together and nothing is sent.
        if (!validateForm()) {
            return;
        }
        // Only the text fields are passed; register reads the picker ids straight from the
        // activity fields.
        register(
                name.getEditText().getText().toString(),
                surname.getEditText().getText().toString(),
                email.getEditText().getText().toString(),
                passWord.getEditText().getText().toString());
    }

    @OnClick({R.id.education_picker, R.id.age_picker, R.id.gender_picker})
    public void extraInfo(View view) {
        // Each click installs a fresh adapter and a fresh listener. The string array supplies the
        // visible labels, and the id array at the same position supplies the stored value, so the
        // two resource arrays must match in length and order.
        switch (view.getId()){
            case R.id.age_picker:
                ((AutoCompleteTextView) view).setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item, android.R.id.text1, getResources().getStringArray(R.array.age_items)));
                bindPickerListener(((AutoCompleteTextView) view), R.array.age_gap_ids);
                ((AutoCompleteTextView) view).showDropDown();
                break;
            case R.id.education_picker:
                ((AutoCompleteTextView) view).setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item, android.R.id.text1, getResources().getStringArray(R.array.education_items)));
                bindPickerListener(((AutoCompleteTextView) view), R.array.education_ids);
                ((AutoCompleteTextView) view).showDropDown();
                break;
            case R.id.gender_picker:
                ((AutoCompleteTextView) view).setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item, android.R.id.text1, getResources().getStringArray(R.array.gender_items)));
                bindPickerListener(((AutoCompleteTextView) view), R.array.gender_ids);
                ((AutoCompleteTextView) view).showDropDown();
                break;
        }
    }

    /**
     * The id array is read again on each selection, and the picker's own view id decides which
     * field receives the value. For example, picking row 2 of the gender list stores gender_ids[2]
     * in genderId. An index past the end of the id array throws.
     */
    private void bindPickerListener (final AutoCompleteTextView pickerView, final int arrayId) {
        pickerView.setOnItemClickListener((adapterView, view, i, l) -> {
            int[] ids = getResources().getIntArray(arrayId);
            switch (pickerView.getId()) {
                case R.id.gender_picker:
                    genderId = ids[i];
                    break;
                case R.id.education_picker:
                    educationId = ids[i];
                    break;
                case R.id.age_picker:
                    ageGapId = ids[i];
                    break;
            }
        });
    }

    /**
     * Clears a field's error as soon as its text changes, so an error set by validateForm
     * disappears once the user edits that field. Each call adds one more listener per field.
     */
    private void addErrorClearingWatchers() {
        name.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // onTextChanged fires on any edit, including deletions, so the error clears on the
                // first keystroke in that field.
                name.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        surname.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                surname.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        email.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                email.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passWord.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passWord.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passWordRepeat.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passWordRepeat.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Returns false if any check failed. A later check on the same field overwrites the earlier
     * error text. An empty email fails both the empty check and the pattern check, so the pattern
     * message is shown. A blank repeat field next to a filled password ends up with the mismatch
     * message.
     */
    private boolean validateForm() {
        boolean isSuccess = true;

        String userName = name.getEditText().getText().toString();
        String userSurName = surname.getEditText().getText().toString();
        String userEmail = email.getEditText().getText().toString();
        String userPassword = passWord.getEditText().getText().toString();
        String userPasswordRepeat = passWordRepeat.getEditText().getText().toString();

        //Name Field
        if (userName.isEmpty()) {
            name.setError("İsim alanı boş bırakılamaz");
            isSuccess = false;
        }

        //Sur Name Field
        if (userSurName.isEmpty()) {
            surname.setError("Soyisim alanı boş bırakılamaz");
            isSuccess = false;
        }

        //E-Mail Field
        if (userEmail.isEmpty()) {
            email.setError("E-Posta alanı boş bırakılamaz");
            isSuccess = false;
        }

        if (!RegexUtils.isEmail(userEmail)) {
            email.setError("Lütfen E-Posta adresinizi kontrol ediniz");
            isSuccess = false;
        }

        //Password Field
        if (userPassword.isEmpty()) {
            passWord.setError("Lütfen şifrenizi kontrol ediniz");
            isSuccess = false;
        }

        //Password Repeat Field
        if (userPasswordRepeat.isEmpty()) {
            passWordRepeat.setError("Lütfen şifrenizi kontrol ediniz");
            isSuccess = false;
        }

        // Strings are compared exactly, so leading or trailing spaces count as a difference.
        if (!userPassword.equals(userPasswordRepeat)) {
            passWordRepeat.setError("Girmiş olduğunuz şifreler uyuşmuyor");
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Called only from register's success path, using the credentials the user just registered
     * with.
     */
    private void login(String email, String passWord) {
        RepositoryAdapter adapter = ((RaldeniaApp) getApplication()).getAppComponent().getRepository();
        // With no repository, nothing is sent and no progress dialog is shown.
        if (adapter == null) return;

        progressDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("EMail", email);
        map.put("PassWord", passWord);
        // The device UUID comes from the current auth session and is sent alongside the
        // credentials.
        map.put("UUID", AuthSession.getUuid());

        adapter.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {

                        progressDialog.dismiss();
                        // A null body is handled like a failed login without a message.
                        if (loginResponse == null) {
                            showAlert(getString(R.string.general_alert));
                            return;
                        }

                        if (loginResponse.getSuccess()) {

                            SharedPreferences.Editor editor = preferences.edit();
                            UserDtoModel user = loginResponse.getUserDto();
                            if (user != null) {
                                // Only present values are written; an id of 0 or a null string
                                // leaves any earlier stored value in place.
                                if (user.getId() != 0)
                                    editor.putInt("userId", loginResponse.getUserDto().getId());

                                if (user.getName() != null)
                                    editor.putString("userName", loginResponse.getUserDto().getName());

                                if (user.getSurname() != null)
                                    editor.putString("userSurName", loginResponse.getUserDto().getSurname());

                                if (user.getEmail() != null)
                                    editor.putString("userEmail", loginResponse.getUserDto().getEmail());

                                // apply writes asynchronously, and the main screen is started
                                // right after without waiting for it.
                                editor.apply();
                            }
                            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            // finishAffinity finishes this screen and the activities beneath it in
                            // the task, so pressing back does not return to sign-up.
                            finishAffinity();

                        } else {
                            // A non-empty server message is preferred over the generic alert text.
                            if (loginResponse.getMessage() != null && loginResponse.getMessage().length() > 0) {
                                showAlert(loginResponse.getMessage());
                            } else {
                                showAlert(getString(R.string.general_alert));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAlert(getString(R.string.general_alert));
                        progressDialog.hide();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });

    }

    private void register(String name, String surname, String email, String passWord) {
        RepositoryAdapter adapter = ((RaldeniaApp) getApplication()).getAppComponent().getRepository();
        if (adapter == null) return;

        progressDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("Name", name);
        map.put("Surname", surname);
        map.put("EMail", email);
        map.put("PassWord", passWord);
        map.put("UserUUID", AuthSession.getUuid());

        // The optional ids are added only when picked, so the request omits AgeGapId, EducationId
        // and Gender instead of sending -1.
        if (ageGapId != -1) map.put("AgeGapId", ageGapId);
        if (educationId != -1) map.put("EducationId", educationId);
        if (genderId != -1) map.put("Gender", genderId);

        adapter.register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        progressDialog.dismiss();
                        if (registerResponse == null) {
                            Toast.makeText(RegisterActivity.this, "Bir hata ile karşılaşıldı lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (registerResponse.getSuccess()) {
                            // Registration alone does not store any user data. A second request
                            // logs in with the same credentials, and that path saves the user and
                            // opens the main screen.
                            login(email, passWord);
                        } else {
                            // The top-level message wins, and the nested error message is used
                            // only when it is null. For example, a null message with an error
                            // message set shows the error message. With neither present, a fixed
                            // toast is shown.
                            if ((registerResponse.getError() != null && registerResponse.getError().getMessage() != null) || registerResponse.getMessage() != null) {
                                Toast.makeText(RegisterActivity.this, registerResponse.getMessage() != null ? registerResponse.getMessage() : registerResponse.getError().getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(RegisterActivity.this, "Bir hata ile karşılaşıldı lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors show the general alert dialog, while server-reported
                        // failures above use toasts.
                        showAlert(getString(R.string.general_alert));
                        progressDialog.hide();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
       // Adds one watcher per field; the watchers only clear errors and never validate.
       addErrorClearingWatchers();
        preferences = ((RaldeniaApp) getApplication()).getAppComponent().getPreferences();
        // Whenever the soft keyboard height changes, that height becomes the scroll view's bottom
        // padding, so the lower fields can be scrolled above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> root.setPadding(0, 0, 0, height));
    }

}
