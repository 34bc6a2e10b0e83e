/*
 * Runs the sign-in screen: an email and password form, Google and Facebook sign-in, a guest entry,
 * and links to registration and password reset. A form login goes through validateForm into login,
 * which sends the credentials and a device UUID to the repository. On success, login stores the
 * returned user fields in shared preferences, opens the main screen and finishes the task's
 * activities. Social sign-ins arrive through onActivityResult and become a register call that uses
 * the provider's id or token as the password. A successful registration then chains into login
 * with the same email and password. The click handlers use the preferences, the Google client and
 * the Facebook helper, which only onInit assigns.
 */
package com.raldenia.ui.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.raldenia.AuthSession;
import com.raldenia.RaldeniaApp;
import com.raldenia.R;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.model.UserDtoModel;
import com.raldenia.extentions.social.FacebookLoginHelper;
import com.raldenia.extentions.social.SocialLoginListener;
import com.raldenia.ui.BaseActivity;
import com.raldenia.ui.main.MainActivity;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Facebook outcomes come back through the SocialLoginListener methods, because onInit creates the
 * helper with this activity as its listener.
 */
public class LoginActivity extends BaseActivity implements SocialLoginListener {

    /**
     * LoginActivity_ViewBinding assigns these fields directly from the same package, so they
     * cannot be private.
     */
    @BindView(R.id.input_layout_username)
    protected TextInputLayout userName;
    @BindView(R.id.input_layout_password)
    protected TextInputLayout passWord;
    /**
     * Holds the signed-in user's id, name, surname and email after a login, and the guest flag
     * after skip.
     */
    private SharedPreferences preferences;
    private GoogleSignInClient googleSignInClient;
    private FacebookLoginHelper facebookLoginHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.forget_password)
    public void forgetPass() {
        startActivity(new Intent(this, ForgetPassActivity.class));
    }

    @OnClick(R.id.switch_to_register)
    public void switchToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.login_with_facebook)
    public void loginFacebook() {
        facebookLoginHelper.login();
    }

    @OnClick(R.id.login_with_google)
    public void loginGoogle() {
        // onActivityResult sends this request code to the Google handling and every other code to
        // the Facebook helper, so the two numbers must stay equal.
        startActivityForResult(googleSignInClient.getSignInIntent(), 1001);
    }

    @OnClick(R.id.login_as_guest)
    public void skip() {
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is written before navigating, and finishAffinity removes this activity and
        // those below it in the task, so Back does not return to the login screen.
        editor.putBoolean("userLogjnAsGuest", true);
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    @OnClick(R.id.login)
    public void onClick() {
        // The field values are read again here, so login always gets exactly what validateForm
        // checked.
        if (validateForm()) {
            login(userName.getEditText().getText().toString(), passWord.getEditText().getText().toString());
        }
    }


    /**
     * A null account, which includes a failed sign-in, ends here with no alert and no progress
     * dialog.
     */
    private void registerWithGoogle(GoogleSignInAccount account) {
        if (account == null) {
            return;
        }

        String name = account.getGivenName();
        String surname = account.getFamilyName();
        String email = account.getEmail();
        // The Google account id is passed as register's password argument, and type 1 also sends
        // it as GoogleId; the follow-up login then uses this id as the password.
        String id = account.getId();
        String photo = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;

        register(name, surname, email, id, 1, null, photo);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and mapping that
            // to null makes the failure do nothing.
            registerWithGoogle(completedTask.getResult(ApiException.class));
        } catch (ApiException e) {
            registerWithGoogle(null);
        }
    }

    private void login(String email, String password) {
        RepositoryAdapter repository =
                ((RaldeniaApp) getApplication()).getAppComponent().getRepository();

        // Returning before progressDialog.show() means there is no dialog left to hide when the
        // repository is missing.
        if (repository == null) {
            return;
        }

        progressDialog.show();

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("EMail", email);
        parameters.put("PassWord", password);
        // Login sends the UUID under "UUID", while register sends the same value under "UserUUID".
        parameters.put("UUID", AuthSession.getUuid());

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch the dialog and start activities; each subscription is collected in
        // disposables.
        repository
                .login(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<LoginResponse>() {
                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   disposables.add(disposable);
                               }

                               // The dialog is hidden first, so every branch below leaves it
                               // closed.
                               private void handleLoginResponse(LoginResponse loginResponse) {
                                   progressDialog.hide();

                                   if (loginResponse == null) {
                                       showAlert(getString(R.string.general_alert));
                                       return;
                                   }

                                   if (loginResponse.getSuccess()) {
                                       // Only a non-zero id and non-null strings are written, so a
                                       // key that is skipped keeps any earlier stored value.
                                       // Navigation to the main screen happens even when the
                                       // response has no user.
                                       SharedPreferences.Editor editor = preferences.edit();

                                       if (loginResponse != null) {
                                           UserDtoModel user = loginResponse.getUserDto();

                                           if (user != null) {
                                               if (user.getId() != 0)
                                                   editor.putInt("userId", loginResponse.getUserDto().getId());

                                               if (user.getName() != null)
                                                   editor.putString("userName", loginResponse.getUserDto().getName());

                                               if (user.getSurname() != null)
                                                   editor.putString("userSurName", loginResponse.getUserDto().getSurname());

                                               if (user.getEmail() != null)
                                                   editor.putString("userEmail", loginResponse.getUserDto().getEmail());

                                               editor.apply();
                                           }
                                       }

                                       startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                       finishAffinity();

                                   } else {
                                       // The server's message is shown only if it is non-empty;
                                       // otherwise the generic alert string is used.
                                       if (loginResponse.getMessage() != null && loginResponse.getMessage().length() > 0) {
                                           showAlert(loginResponse.getMessage());
                                       } else {
                                           showAlert(getString(R.string.general_alert));
                                       }
                                   }
                               }

                               @Override
                               public void onNext(LoginResponse login) {
                                   handleLoginResponse(login);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // onError does not call onComplete, so the dialog has to be
                                   // hidden here as well.
                                   showAlert(getString(R.string.general_alert));
                                   progressDialog.hide();
                               }


                               @Override
                               public void onComplete() {
                                   // The handler has already hidden the dialog by the time a
                                   // normal response completes, so this second hide covers a
                                   // stream that completes without emitting.
                                   progressDialog.hide();
                               }
                           }
                );
    }

    /**
     * type selects the social id key: 0 adds FacebookId and 1 adds GoogleId, both set to the
     * password value, and any other value adds neither. For example, a Google account with id "42"
     * sends PassWord "42" and GoogleId "42".
     */
    private void register(String name, String surname, String email, String password, int type, String birthDate, String photo) {
        RepositoryAdapter repository =
                ((RaldeniaApp) getApplication()).getAppComponent().getRepository();

        if (repository == null) {
            return;
        }

        progressDialog.show();

        HashMap<String, Object> parameters = new HashMap<>();

        parameters.put("Name", name);
        parameters.put("Surname", surname);
        parameters.put("EMail", email);
        parameters.put("PassWord", password);
        parameters.put("UserUUID", AuthSession.getUuid());

        // Birthdate and SocialImage are left out when null; the callers here always pass a null
        // birthDate.
        if (birthDate != null) {
            parameters.put("Birthdate", birthDate);
        }

        if (photo != null) {
            parameters.put("SocialImage", photo);
        }

        switch (type) {
            case 0://facebook
                parameters.put("FacebookId", password);
                break;
            case 1://google
                parameters.put("GoogleId", password);
                break;
            default:
                break;
        }

        // Age group, education and gender are always sent as 0.
        parameters.put("AgeGapId", 0);
        parameters.put("EducationId", 0);
        parameters.put("Gender", 0);

        repository
                .register(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                .subscribe(new Observer<RegisterResponse>() {
                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   disposables.add(disposable);
                               }


                               @Override
                               public void onNext(RegisterResponse registerResponse) {
                                   handleRegisterResponse(registerResponse);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   showAlert(getString(R.string.general_alert));
                                   progressDialog.hide();
                               }

                               @Override
                               public void onComplete() {
                               }

                               // email and password are the enclosing register arguments, captured
                               // by this inner class, so a successful registration logs in with
                               // exactly the values it registered.
                               private void handleRegisterResponse(RegisterResponse registerResponse) {
                                   // dismiss closes the dialog, and the chained login shows it
                                   // again.
                                   progressDialog.dismiss();
                                   if (registerResponse == null) {
                                       Toast.makeText(LoginActivity.this, "Bir hata ile karşılaşıldı lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_LONG).show();
                                       return;
                                   }

                                   if (registerResponse.getSuccess()) {
                                       //start login method
                                       login(email, password);
                                   } else {
                                       Toast toast = null;
                                       // && binds tighter than ||, so a toast with text appears
                                       // when either the error's message or the top-level message
                                       // exists. The top-level message is preferred, and the fixed
                                       // text is the fallback.
                                       if (registerResponse.getError() != null && registerResponse.getError().getMessage() != null ||
                                               registerResponse.getMessage() != null) {
                                           toast = Toast.makeText(LoginActivity.this, registerResponse.getMessage() != null ? registerResponse.getMessage() : registerResponse.getError().getMessage(), Toast.LENGTH_LONG);
                                       } else {
                                           toast = Toast.makeText(LoginActivity.this, "Bir hata ile karşılaşıldı lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_LONG);
                                       }

                                       toast.show();
                                   }
                               }
                           }
                );
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any code other than 1001, including Facebook's own, goes to the helper.
        if (requestCode == 1001) {
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onFacebookSuccess(JSONObject object, LoginResult loginResult, String fbToken) {
        // The photo URL is nested as picture.data.url. If any level is missing, pUrl stays null
        // and registration continues without SocialImage.
        String pUrl = null;
        try {
            JSONObject pic1 = object.getJSONObject("picture");
            JSONObject pic2 = pic1.getJSONObject("data");
            pUrl = pic2.getString("url");

        } catch (Exception ignored) { }

        try {
            // Surname is sent empty and the Facebook token acts as the password and FacebookId. A
            // missing first_name or email throws JSONException, so registration is skipped and
            // only the stack trace is printed.
            register(object.getString("first_name"), "", object.getString("email"), fbToken, 0, null, pUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFacebookCancel() {

    }

    @Override
    public void onFacebookError(FacebookException error) {

    }

    /**
     * Every check runs even after one fails, so both fields can show an error at the same time.
     */
    private boolean validateForm() {
        boolean result = true;

        String userNameValue = userName.getEditText().getText().toString();
        String passwordValue = passWord.getEditText().getText().toString();

        if (userNameValue.isEmpty()) {

            userName.setError("Lütfen mail adresinizi kontrol edinzi");
            result = false;
        }
        if (!RegexUtils.isEmail(userNameValue)) {
            userName.setError("Lütfen mail adresinizi kontrol edinzi");
            result = false;
        }
        if (passwordValue.isEmpty()) {
            passWord.setError("Lütfen şifrenizi kontrol ediniz.");
            result = false;
        }


        return result;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        preferences = ((RaldeniaApp)getApplication()).getAppComponent().getPreferences();
        // requestEmail makes the account's email available for register, which sends it as EMail
        // and later logs in with it.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        // onFacebookSuccess reads first_name, email and picture from the object the helper
        // returns.
        facebookLoginHelper = new FacebookLoginHelper(this, this, "public_profile", "email", "user_birthday");

        // Each edit clears the error that validateForm set, so it disappears as soon as the user
        // types.
        userName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passWord.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passWord.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
