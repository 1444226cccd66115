/*
 * Parses a JSON config string and picks one SkipCallback target: browser or WebView when isWap is
 * "1" and wapUrl exists, otherwise force update or main screen, with any parse failure falling
 * back to main.
 */
package com.template.user.activity;

import org.json.JSONObject;

public class SkipRequest {
    public static void init(String res, SkipCallback callback) {
        try {
            JSONObject response = new JSONObject(res);
            // Missing flags default to "0", so an empty object goes straight to the main screen.
            String isUpdate = response.has("isUpdate") ? response.getString("isUpdate") : "0";
            String isWap = response.has("isWap") ? response.getString("isWap") : "0";
            String webType = response.has("webType") ? response.getString("webType") : "0";
            //是否跳转浏览器或网页
            if ("1".equals(isWap) && response.has("wapUrl")) {
                if(response.has("webType")){
                    if ("1".equals(webType)) {
                        callback.onSkipBrowser(response.getString("wapUrl"));
                    } else {
                        // sUrl is required here; if absent, getString throws and the catch opens
                        // the main screen instead.
                        callback.onSkipWebView(response.getString("wapUrl"),response.getString("sUrl"));
                    }
                }else{
                    callback.onSkipWebView(response.getString("wapUrl"),response.getString("sUrl"));
                }
            } else {//进入强制更新页或者APP
                if("1".equals(isUpdate)){
                    callback.onSkipForceUpdateActivity(response.getString("updateUrl"));
                }else{
                    callback.onSkipMainActivity();
                }
            }
        } catch (Exception e) {
            callback.onSkipMainActivity();
            e.printStackTrace();
        }
    }
}
