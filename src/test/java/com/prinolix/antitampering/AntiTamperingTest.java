/*
 * Runs the plug-in end to end under Robolectric. The exec helper loads plugin.xml, hands its
 * entries to a PluginManager over a stub web view, and collects every result the plug-in sends.
 * One test checks the error and invalid-action answers in call order. The other puts the file that
 * the check reports missing into a packaged asset with other content, then expects the tamper
 * message and an unchanged reference count on the asset manager.
 */
package com.prinolix.antitampering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/**
 * The plug-in registered by plugin.xml, run through Cordova's own PluginManager. The test app
 * holds no www/ assets, so the check must fail on the first listed file.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTamperingTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @Test
    public void verifyThroughCordovaAnswersWithTheCheckFailure() throws Exception {
        // Results arrive in call order, so index 0 answers "verify" and index 1 answers "unknown".
        List<PluginResult> results = exec(RuntimeEnvironment.getApplication(), "verify", "unknown");

        assertEquals(2, results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        // The message is passed as the failure text so that a wrong answer shows what came back.
        assertTrue(results.get(0).getStrMessage(), results.get(0).getStrMessage().startsWith("www/"));
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), results.get(1).getStatus());
    }

    /** The first listed file, as the check reports it missing, is put in an APK with other content. */
    @Test
    public void verifyClosesTheAssetItOpened() throws Exception {
        // The error message is itself the asset path, starting with www/.
        String missing = exec(RuntimeEnvironment.getApplication(), "verify").get(0).getStrMessage();
        File apk = temporaryFolder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Prefixing assets/ places the file where AssetManager looks up assets, and its
            // content "changed" differs from what the check expects.
            zip.putNextEntry(new ZipEntry("assets/" + missing));
            zip.write("changed".getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Opening an asset raises this count until the asset is closed, so an equal count
        // afterwards shows the stream was released.
        int refsBefore = ReflectionHelpers.getField(assets, "mNumRefs");

        // Only getAssets is overridden, so the plug-in reads the APK built above through the
        // proxy's getContext.
        PluginResult result = exec(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, "verify").get(0);

        // For example, a missing path www/index.html expects "Content of index.html has been
        // tampered".
        assertEquals("Content of " + missing.substring("www/".length()) + " has been tampered",
                result.getStrMessage());
        assertEquals(refsBefore, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
    }

    private static List<PluginResult> exec(Context context, String... actions) throws Exception {
        ConfigXmlParser config = new ConfigXmlParser();
        // This relative path is resolved against the working directory, so the tests must run from
        // the folder that holds plugin.xml.
        try (Reader reader = new FileReader("plugin.xml")) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(reader);
            config.parse(xml);
        }

        List<PluginResult> results = new ArrayList<>();
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(
                CordovaWebView.class.getClassLoader(), new Class<?>[] {CordovaWebView.class},
                (proxy, method, args) -> {
                    // Dispatch is by method name alone; every other call does nothing and returns
                    // null.
                    if (method.getName().equals("getContext")) {
                        return context;
                    }
                    if (method.getName().equals("sendPluginResult")) {
                        results.add((PluginResult) args[0]);
                    }
                    return null;
                });
        // No CordovaInterface is passed, because execute only uses webView.getContext.
        PluginManager pluginManager = new PluginManager(webView, null, config.getPluginEntries());

        for (String action : actions) {
            // Each call gets the callback id action plus "1" and empty arguments. The list is
            // returned right after this loop, so it relies on results being sent before exec
            // returns.
            pluginManager.exec("AntiTampering", action, action + "1", "[]");
        }
        return results;
    }
}
