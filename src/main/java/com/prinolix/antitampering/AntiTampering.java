/*
 * Gives web code a way to run AssetsIntegrity.check on the app's bundled assets; only the action
 * constant below is handled, and the outcome goes back through the callback.
 */
package com.prinolix.antitampering;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * Cordova entry point of the plug-in. Web code calls it with
 * cordova.exec(success, error, "AntiTampering", "verify", []), and it answers with the result of
 * AssetsIntegrity.check on the app's bundled assets.
 */
public class AntiTampering extends CordovaPlugin {
    private static final String ACTION_VERIFY = "verify";

    /**
     * Runs the check for the "verify" action: success carries the JSON that check returns, error
     * the message of the exception that it throws. Any other action returns false, which Cordova
     * answers as an invalid action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        // The comparison is case-sensitive, and a null action also ends here with false.
        if (!ACTION_VERIFY.equals(action)) {
            return false;
        }

        try {
            // The assets come from the web view's context, so swapping that context changes which
            // files are checked.
            callbackContext.success(AssetsIntegrity.check(webView.getContext().getAssets()));
        } catch (Exception e) {
            // Any exception, checked or unchecked, becomes an error result carrying only its
            // message, which may be null.
            callbackContext.error(e.getMessage());
        }

        return true;
    }
}
