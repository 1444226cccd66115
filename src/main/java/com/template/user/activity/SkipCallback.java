/*
 * Receives the navigation target that SkipRequest picks from a JSON config response.
 */
package com.template.user.activity;

public interface SkipCallback {

    void onSkipMainActivity();

    void onSkipForceUpdateActivity(String updateUrl);

    void onSkipBrowser(String wapUrl);

    void onSkipWebView(String wapUrl,String sUrl);

    void onError(Exception e);
}
