/*
 * Keeps the signed-in user's session in a private SharedPreferences file: createUserLoginSession
 * writes a login flag and the user's fields, setUserCompany adds the chosen company, and the
 * getters read them back. checkLogin and logoutUser both send the user to LoginActivity through
 * goToLoginActivity, which also finishes the calling activity. Because sharedPreferences is
 * static, the instance constructed last decides which preferences object all instances read from.
 */
package adg.inventorytaker.login;

import adg.inventorytaker.activities.LoginActivity;
import adg.inventorytaker.entities.Company;
import adg.inventorytaker.entities.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class LoginManager {

    private static SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static final String PREFER_NAME = "LoginFile";
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";

    public LoginManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public void createUserLoginSession(User user){
        editor.putBoolean(IS_USER_LOGIN, true);
        // The id is stored as text, and getUser parses it back with Double.valueOf.
        editor.putString("user_id", String.valueOf(user.getUserId()) );
        editor.putString("login", user.getLogin() );
        editor.putString("password", user.getPassword() );
        editor.putString("name", user.getName() );
        editor.putString("seller_code", user.getSellerCode() );
        editor.commit();
    }

    public void setUserCompany(Company company) {
        editor.putString("company_code", company.getCompanyCode() );
        // The display name joins code and name, so code 01 with name Main is stored as "01 -
        // Main".
        editor.putString("company_name", company.getCompanyCode() + " - " + company.getName() );
        editor.commit();
    }

    public String getCompanyCode() {
        return sharedPreferences.getString("company_code", null );
    }

    public String getCompanyName() {
        return sharedPreferences.getString("company_name", null );
    }

    public void checkLogin(Activity activity, Runnable runnablePositive) {
        // Only one branch runs: without the stored flag the login screen replaces this activity
        // and runnablePositive is skipped.
        if(!this.isUserLoggedIn())
            goToLoginActivity(activity);
        else if(runnablePositive != null)
            runnablePositive.run();
    }

    private void goToLoginActivity(Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    public User getUser(){
        User user = new User();
        // With no stored session the id defaults to "0" and parses to 0, while the other fields
        // come back null.
        user.setUserId(Double.valueOf(sharedPreferences.getString("user_id", "0")));
        user.setLogin(sharedPreferences.getString("login", null));
        user.setPassword(sharedPreferences.getString("password", null));
        user.setName(sharedPreferences.getString("name", null));
        user.setSellerCode(sharedPreferences.getString("seller_code", null));
        return user;
    }

    public void logoutUser(Activity activity){
        // clear() drops every key in the file, including the company entries, so isUserLoggedIn
        // reads false afterward. commit writes the change synchronously before navigation.
        editor.clear();
        editor.commit();
        goToLoginActivity(activity);
    }

    public boolean isUserLoggedIn(){
        return sharedPreferences.getBoolean(IS_USER_LOGIN, false);
    }

}
