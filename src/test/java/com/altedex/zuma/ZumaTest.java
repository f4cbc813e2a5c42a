/*
 * Robolectric tests that launch Zuma through the manifest's launcher intent, call its static entry
 * points, and check the views, log lines, started intents and toasts that result. Setup installs a
 * user package and a system package before the activity is built, so Zuma's startup package list
 * holds both. The ad stubs load and fill synchronously, so each outcome can be read from ShadowLog
 * right after the call.
 */
package com.altedex.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job of Zuma, called as the game's native code calls it, on Zuma launched from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ZumaTest {
    private ActivityController<Zuma> controller;
    private Zuma zuma;

    @Before
    public void launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(packageInfo("com.user.app", 0));
        shadowOf(pm).installPackage(packageInfo("com.system.app", ApplicationInfo.FLAG_SYSTEM));
        // Building from the resolved launcher intent creates Zuma as the manifest declares it.
        // setup then runs it through create, start, resume and visible.
        Intent launcher = pm.getLaunchIntentForPackage("com.altedex.zuma");
        controller = Robolectric.buildActivity(Zuma.class, launcher).setup();
        zuma = controller.get();
    }

    /**
     * Returns a PackageInfo whose ApplicationInfo carries the given flags. FLAG_SYSTEM marks a
     * package that isAppInstalled is expected to pass over.
     */
    private static PackageInfo packageInfo(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * getRules holds RelativeLayout.TRUE, which is -1, at each set verb and 0 elsewhere, so a view
     * missing either the centring rule or the given vertical rule fails.
     */
    private static void assertPlace(View view, int verb) {
        int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[verb]);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the intent started
     * after the one read before.
     */
    private Uri nextStartedUri() {
        return shadowOf(zuma).getNextStartedActivity().getData();
    }

    @Test
    public void launchesFromManifestIntoTheGlView() {
        assertTrue(zuma.getApplication() instanceof GameApplication);
        assertSame(zuma.getApplication(), GameApplication.getInstance());
        assertSame(zuma, Zuma.me);
        ViewGroup content = zuma.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(zuma.getPackageManager().getInstalledPackages(0).size(), Zuma.packageInfos.size());
    }

    @Test
    public void admobBannerIsLoadedCentredAtTheBottomOfANewLayer() {
        Zuma.initAdmobBanner("banner-1");
        ViewGroup content = zuma.findViewById(android.R.id.content);
        RelativeLayout layer = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().height);
        assertSame(Zuma.adView, layer.getChildAt(0));
        assertPlace(Zuma.adView, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The AdView stub logs only from loadAd, so this line proves a load was made with
        // SMART_BANNER.
        assertTrue(logs("AdView").contains("loaded banner-1 SMART_BANNER"));
    }

    @Test
    public void admobBannerMovesToTheTopForAnyTypeButZero() {
        Zuma.initAdmobBanner("banner-1");
        Zuma.setAdmobViewAdPointType(2);
        assertPlace(Zuma.adView, RelativeLayout.ALIGN_PARENT_TOP);
        Zuma.setAdmobViewAdPointType(0);
        assertPlace(Zuma.adView, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Test
    public void admobBannerVisibilityFollowsEachCall() {
        Zuma.initAdmobBanner("banner-1");
        Zuma.hideAdmobJNI();
        assertEquals(View.INVISIBLE, Zuma.adView.getVisibility());
        Zuma.showAdmobJNI();
        assertEquals(View.VISIBLE, Zuma.adView.getVisibility());
        Zuma.setAdmobVisibleJNI(0);
        assertEquals(View.INVISIBLE, Zuma.adView.getVisibility());
        Zuma.setAdmobVisibleJNI(3);
        assertEquals(View.VISIBLE, Zuma.adView.getVisibility());
        Zuma.setVisibleAdmobJNI(false);
        assertEquals(View.INVISIBLE, Zuma.adView.getVisibility());
        Zuma.setVisibleAdmobJNI(true);
        assertEquals(View.VISIBLE, Zuma.adView.getVisibility());
        // Case matters: "Show" hides, while "show" built as a new String shows, so the check
        // compares content, not reference.
        Zuma.setAdmobVisibilityJNI("Show");
        assertEquals(View.INVISIBLE, Zuma.adView.getVisibility());
        Zuma.setAdmobVisibilityJNI(new String("show"));
        assertEquals(View.VISIBLE, Zuma.adView.getVisibility());
    }

    @Test
    public void destroyingZumaDestroysTheBanner() {
        Zuma.initAdmobBanner("banner-1");
        AdView banner = Zuma.adView;
        // The AdView stub's destroy clears the background that loadAd set, so a null background
        // shows that Zuma's onDestroy destroyed the banner.
        controller.destroy();
        assertNull(banner.getBackground());
    }

    @Test
    public void mogoBannerFillsAnInnerLayoutAtTheBottomOrTop() {
        // Type 0 anchors bottom and type 1 anchors top. Each call appends its own layer, so the
        // two newest children follow the call order.
        Zuma.initMogoBanner("mogo-1", 0);
        Zuma.initMogoBanner("mogo-2", 1);
        ViewGroup content = zuma.findViewById(android.R.id.content);
        int count = content.getChildCount();
        RelativeLayout bottom = (RelativeLayout) ((ViewGroup) content.getChildAt(count - 2)).getChildAt(0);
        RelativeLayout top = (RelativeLayout) ((ViewGroup) content.getChildAt(count - 1)).getChildAt(0);
        assertPlace(bottom, RelativeLayout.ALIGN_PARENT_BOTTOM);
        assertPlace(top, RelativeLayout.ALIGN_PARENT_TOP);
        // The BannerProperties stub adds one bar to the inner layout it receives.
        assertEquals(1, bottom.getChildCount());
        assertEquals(1, top.getChildCount());
        // Only Zuma writes to MMLog, and the stub fires every banner callback inside attach, so
        // this line is present right after init.
        assertTrue(logs("MMLog").contains("横幅广告请求成功"));
    }

    @Test
    public void admobInterstitialIsShownThenLoadedAgain() {
        Zuma.initAdmobInterstitial("inter-1");
        assertTrue(Zuma.interstitialAd.isLoaded());
        Zuma.showInterstitialAdJNI();
        Zuma.showInterstitialAdJNI();
        // Both shows are logged. The stub's show clears the loaded flag and then fires onAdClosed,
        // so Zuma must load again before the next call.
        assertEquals(2, logs("InterstitialAd").size());
        assertTrue(Zuma.interstitialAd.isLoaded());
    }

    @Test
    public void mogoInterstitialIsShownOnlyAfterInitAndThenLoadedAgain() {
        // Clearing the static controller makes this first show run as before init. The count of
        // two below proves it showed nothing.
        Zuma.mControllerIt = null;
        Zuma.showMogoInterstitialAdJNI();
        Zuma.initMogoInterstitial("mogo-3");
        assertNotNull(Zuma.mControllerIt);
        Zuma.showMogoInterstitialAdJNI();
        Zuma.showMogoInterstitialAdJNI();
        List<String> lines = logs("MMLog");
        assertTrue(lines.contains("插屏广告初始化完成"));
        // The controller stub shows only after loadAd and clears readiness on each show, so two
        // shows mean a load preceded each one.
        assertEquals(2, lines.stream().filter("插屏广告展示在屏幕上"::equals).count());
    }

    @Test
    public void contactUsMailsSupportWithVersionSdkAndModel() {
        // The format gets the app version, Build.VERSION.SDK and Build.MODEL in that order, giving
        // "v1.2 API " followed by the SDK and the model.
        Zuma.contactUs("v%s API %s %s");
        Intent chooser = shadowOf(zuma).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("v1.2 API " + Build.VERSION.SDK + " " + Build.MODEL, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateUsOpensTheStoreApp() {
        Zuma.rateUs();
        // By default Robolectric starts intents without resolving them, so the first one Zuma
        // tries, the store app URI, is the one recorded.
        assertEquals("market://details?id=com.altedex.zuma", nextStartedUri().toString());
    }

    @Test
    public void rateUsFallsBackToTheWebPageThenToAToast() {
        // With activity checking on, an intent that nothing resolves throws
        // ActivityNotFoundException. Here both the store intent and the web intent fail, so Zuma
        // falls back to a toast.
        shadowOf(zuma.getApplication()).checkActivities(true);
        Zuma.rateUs();
        assertEquals("You can not rate us.", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.altedex.zuma"));
        // Only the web intent gets a resolver, so the store intent still fails and the second call
        // ends on the web page.
        shadowOf(zuma.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Zuma.rateUs();
        assertEquals(web.getData(), nextStartedUri());
    }

    @Test
    public void openUrlOpensTheStorePageOfTheGivenPackage() {
        Zuma.openUrl("com.other.game");
        assertEquals("market://details?id=com.other.game", nextStartedUri().toString());
    }

    @Test
    public void isAppInstalledFindsOnlyUserAppsPresentAtLaunch() {
        assertTrue(Zuma.isAppInstalled("com.user.app"));
        // This package is installed, yet it is reported absent because of FLAG_SYSTEM.
        assertFalse(Zuma.isAppInstalled("com.system.app"));
        assertFalse(Zuma.isAppInstalled("com.absent.app"));
    }

    @Test
    public void getAppVersionReadsTheManifest() {
        assertEquals("1.2", Zuma.getAppVersion());
    }

    @Test
    public void showPrivacyViewsTheUrl() {
        // The URL becomes, unchanged, the data of an ACTION_VIEW intent.
        Zuma.showPrivacy("https://privacy.example/zuma");
        Intent view = shadowOf(zuma).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/zuma", view.getDataString());
    }
}
