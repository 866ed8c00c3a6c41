package com.prinolix.antitampering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * J1: the plug-in registered by plugin.xml, run through Cordova's own PluginManager. The test app
 * holds no www/ assets, so the check must fail on the first listed file.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTamperingTest {

    @Test
    public void verifyThroughCordovaAnswersWithTheCheckFailure() throws Exception {
        ConfigXmlParser config = new ConfigXmlParser();
        try (Reader reader = new FileReader("plugin.xml")) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(reader);
            config.parse(xml);
        }

        List<PluginResult> results = new ArrayList<>();
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(
                CordovaWebView.class.getClassLoader(), new Class<?>[] {CordovaWebView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getContext")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    if (method.getName().equals("sendPluginResult")) {
                        results.add((PluginResult) args[0]);
                    }
                    return null;
                });
        PluginManager pluginManager = new PluginManager(webView, null, config.getPluginEntries());

        pluginManager.exec("AntiTampering", "verify", "verify1", "[]");
        pluginManager.exec("AntiTampering", "unknown", "unknown1", "[]");

        assertEquals(2, results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        assertTrue(results.get(0).getStrMessage(), results.get(0).getStrMessage().startsWith("www/"));
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), results.get(1).getStatus());
    }
}
