/*
 * Hosts a Cocos2d-x game in an Android activity and offers static methods for two ad SDKs, store
 * links, a mail chooser and package lookups. onCreate stores the activity in me and takes a
 * snapshot of the installed packages. Most static methods reach the framework through me, so they
 * must not run before onCreate. Methods that touch views post their work with runOnUiThread, while
 * contactUs, rateUs and openUrl call startActivity on the calling thread. Banner and interstitial
 * objects live in static fields, so later show, hide and position calls find the ones the init
 * methods created.
 */
package com.altedex.zuma;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alimama.listener.MMUInterstitialListener;
import com.alimama.listener.MMUListener;
import com.alimama.mobile.sdk.config.BannerProperties;
import com.alimama.mobile.sdk.config.InsertController;
import com.alimama.mobile.sdk.config.InsertProperties;
import com.alimama.mobile.sdk.config.MmuProperties;
import com.alimama.mobile.sdk.config.system.MMLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Zuma extends Cocos2dxActivity {
    // Load libraries
    static {
        // Loading in the static initializer puts the native library in place before onCreate or
        // any static method of this class executes.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Created by initAdmobInterstitial and reloaded after each close. showInterstitialAdJNI reads
     * it directly, so initAdmobInterstitial must have been called first; both post to the UI
     * thread, so calls made in that order run in that order.
     */
    static InterstitialAd interstitialAd;

    /**
     * The current activity, set in onCreate. Static methods use it as their Context and for
     * runOnUiThread; a later onCreate overwrites it.
     */
    static Activity me;
    /**
     * Filled once in onCreate and searched by isAppInstalled, so packages installed afterwards are
     * not seen until the activity is created again.
     */
    static List<PackageInfo> packageInfos;
    /**
     * Created by initAdmobBanner. Every show, hide and position method dereferences it, so
     * initAdmobBanner must have been called first; since all of them post to the UI thread, a call
     * made right after initAdmobBanner is queued behind it.
     */
    static AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        me = this;

        packageInfos = me.getPackageManager().getInstalledPackages(0);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {

        // adView stays null unless initAdmobBanner has run, so the check lets the activity close
        // without a banner; the banner is destroyed before the activity itself.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    static void initAdmobBanner(final String adid) {
        // Views may only be created and attached on the UI thread, so all the work is posted
        // there. The banner is a SMART_BANNER centred at the bottom of the overlay, the same
        // placement setAdmobViewAdPointType gives for type 0. It starts loading at once and is
        // visible by default.
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout mLayout = new RelativeLayout(me);
                // A full-screen transparent layer is added over the GL view, and each call adds
                // another layer and replaces adView, so this is meant to run once.
                me.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adView = new AdView(me);
                adView.setAdUnitId(adid);
                adView.setAdSize(AdSize.SMART_BANNER);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adView.setLayoutParams(layoutParams);

                mLayout.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    static void setAdmobViewAdPointType(final int type) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 0 pins the banner to the bottom edge; any other value, such as 1 or -1,
                // pins it to the top. New params replace the old ones, so the earlier vertical
                // rule does not linger.
                if (type == 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adView.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    adView.setLayoutParams(layoutParams);
                }
            }
        });

    }

    static void initMogoBanner(final String adid, final int type) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses two layers: a full-screen pLayout over the content, and an inner
                // wrap-content mLayout inside it, centred and placed at the bottom for type 0 or
                // at the top for any other type. The SDK gets mLayout as its container, so the ad
                // takes that placement. Like initAdmobBanner, each call stacks another full-screen
                // layer.
                RelativeLayout pLayout = new RelativeLayout(me);
                me.addContentView(pLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (type == 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                else
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                RelativeLayout mLayout = new RelativeLayout(me);
                mLayout.setLayoutParams(layoutParams);
                pLayout.addView(mLayout);

                MMLog.i("initMogoBanner，===============================adid========" + adid);
                BannerProperties mProperties = new BannerProperties(me, adid, mLayout);
                mProperties.setStretch(true);
                mProperties.setManualRefresh(false);
                // The callbacks only log through MMLog, and onCloseAd returns false; none of them
                // changes any state of this class.
                mProperties.setMMUListener(new MMUListener() {

                    @Override
                    public void onRequestAd() {
                        MMLog.i("横幅广告开始请求");
                    }

                    @Override
                    public void onReceiveAd(ViewGroup adView) {
                        MMLog.i("横幅广告请求成功");
                    }

                    public void onRealClickAd() {
                        MMLog.i("横幅广告被点击");
                    }

                    @Override
                    public void onInitFinish() {
                        MMLog.i("横幅广告初始化完成");
                    }

                    @Override
                    public void onFailedReceiveAd() {
                        MMLog.i("横幅广告请求失败");
                    }

                    @Override
                    public boolean onCloseAd() {
                        return false;
                    }

                    @Override
                    public void onClickAd() {
                        MMLog.i("横幅广告被点击，只记录一次");
                    }
                });

                mProperties.setAcct(MmuProperties.ACCT.VIEW);
                // All configuration is done before this call, so attach receives the finished
                // properties as the last step.
                GameApplication.getInstance().attach(mProperties);
            }
        });
    }

    static void showAdmobJNI() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The visibility methods all switch between VISIBLE and INVISIBLE and differ only
                // in how the choice is passed.
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    static void hideAdmobJNI() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    static void setAdmobVisibleJNI(final int number) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 hides the banner; every other value, such as 1 or 5, shows it.
                if (number == 0)
                    adView.setVisibility(View.INVISIBLE);
                else
                    adView.setVisibility(View.VISIBLE);
            }
        });
    }

    static void setVisibleAdmobJNI(final boolean visible) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible)
                    adView.setVisibility(View.VISIBLE);
                else
                    adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    static void setAdmobVisibilityJNI(final String name) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact, case-sensitive string "show" shows the banner. Anything else,
                // including "Show" or "hide", hides it, and a null name throws
                // NullPointerException on the UI thread.
                if (name.equals("show")) {
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    static void initAdmobInterstitial(final String adid) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces any earlier InterstitialAd. Because the listener reloads on
                // close, a new ad is fetched after every show without another init.
                interstitialAd = new InterstitialAd(me);
                interstitialAd.setAdUnitId(adid);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    static void initMogoInterstitial(final String adid) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Manual refresh is on, so an ad loads only when loadAd is called: once at the end
                // of this method and again after each show.
                propertiesIt = new InsertProperties(me, adid);
                propertiesIt.setShowMask(true);
                propertiesIt.setCanThrough(false);
                propertiesIt.setManualRefresh(true);
                propertiesIt.setAcct(MmuProperties.ACCT.VIEW);
                propertiesIt.setMMUInterstitialListener(new MMUInterstitialListener() {

                    @Override
                    public void onInitFinish() {
                        MMLog.i("插屏广告初始化完成");
                    }

                    @Override
                    public void onShowInterstitialScreen() {
                        MMLog.i("插屏广告展示在屏幕上");
                    }

                    public void onInterstitialRealClickAd() {
                        MMLog.i("插屏广告被点击");
                    }

                    @Override
                    public void onInterstitialFailed() {
                    }

                    @Override
                    public boolean onInterstitialClickCloseButton() {
                        return false;
                    }

                    @Override
                    public void onInterstitialClickAd() {
                        MMLog.i("插屏广告被点击，只记录一次");
                    }

                    @Override
                    public void onInterstitialCloseAd(boolean isClickClose) {
                        MMLog.i("插屏广告被关闭");
                    }

                    @Override
                    public void onInterstitialReadyed() {
                    }

                    @Override
                    public boolean onInterstitialStaleDated() {
                        return false;
                    }

                });

                GameApplication.getInstance().attach(propertiesIt);

                // The controller is read only after attach has received the properties. Until this
                // task runs, mControllerIt stays null and showMogoInterstitialAdJNI ignores calls.
                mControllerIt = propertiesIt.getController();
                mControllerIt.loadAd();
            }
        });
    }

    static void showInterstitialAdJNI() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing only when isLoaded is true turns an early call into a silent no-op; the
                // caller gets no result either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    static void showMogoInterstitialAdJNI() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mControllerIt != null) {
                    // Shows at once and then asks for the next ad right away; with manual refresh
                    // nothing else would load it.
                    mControllerIt.show(false);
                    mControllerIt.loadAd();
                }
            }
        });
    }

    /**
     * sendEvent, sendView, submitScore and showLeaderboard have empty bodies: they accept their
     * arguments and do nothing.
     */
    static void sendEvent(final String category, final String action, final String label, final long value) {
    }

    static void sendView(final String appScreen) {
    }

    static void contactUs(final String format) {
        String versionName = getAppVersion();
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // The subject is the caller's format with three %s arguments in order: app version,
        // Build.VERSION.SDK and Build.MODEL. For example, "Feedback v%s API %s %s" with version
        // 2.1, SDK "19" and model "X" gives "Feedback v2.1 API 19 X". EXTRA_TEXT is empty, so the
        // body starts blank.
        myIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(format, versionName, Build.VERSION.SDK, Build.MODEL));
        myIntent.putExtra(Intent.EXTRA_TEXT, "");
        me.startActivity(Intent.createChooser(myIntent, "Send Mail"));
    }

    static void rateUs() {
        String packageName = "";
        try {
            // If this lookup throws, packageName stays empty and the length check below skips
            // launching anything.
            PackageInfo packageInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if (packageName != null && packageName.length() > 0) {
            // The market: scheme is tried first. If no app handles it, ActivityNotFoundException
            // switches the same intent to the https store page, and only if that also has no
            // handler is a toast posted to the UI thread.
            Intent intentRate = new Intent(Intent.ACTION_VIEW);
            intentRate.setData(Uri.parse(String.format("market://details?id=%s", packageName)));
            try {
                me.startActivity(intentRate);
            } catch (ActivityNotFoundException anfe1) {
                intentRate.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName)));

                try {
                    me.startActivity(intentRate);
                } catch (ActivityNotFoundException anfe) {
                    me.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(me, "You can not rate us.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }

    static void submitScore(final int score) {
    }

    static void showLeaderboard() {
    }

    static void openUrl(final String packageName) {
        Intent intentOpenUrl = new Intent(Intent.ACTION_VIEW);
        intentOpenUrl.setData(Uri.parse(String.format("market://details?id=%s", packageName)));
        try {
            me.startActivity(intentOpenUrl);
        } catch (ActivityNotFoundException anfe1) {
            intentOpenUrl.setData(Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName)));

            try {
                me.startActivity(intentOpenUrl);
            } catch (ActivityNotFoundException anfe) {
                me.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(me, "You can not rate us.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    static boolean isAppInstalled(final String packageName) {
        boolean isInstall = false;
        // Scans the snapshot from onCreate and stops at the first match. System packages are
        // skipped, so a preinstalled system app gives false even when present, and a null argument
        // never matches.
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packInfo = packageInfos.get(i);
            // Only user-installed (non-system) apps are considered
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                String pname = packInfo.packageName;
                if (pname.equals(packageName)) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }

    static String getAppVersion() {
        // The fallback "1.0" is kept when the lookup throws or versionName is null or empty. Every
        // exception is swallowed, so callers such as contactUs always get a non-null string.
        String versionName = "1.0";
        try {
            PackageManager manager = me.getPackageManager();
            PackageInfo info = manager.getPackageInfo(me.getPackageName(), 0);
            String version = info.versionName;

            if (version != null && version.length() > 0)
                versionName = version;
        } catch (Exception e) {
        }

        return versionName;
    }

    static void showPrivacy(final String url) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URL is parsed as given, and the VIEW intent goes to whichever app handles
                // that URI; unlike contactUs, startActivity runs on the UI thread here.
                intent.setData(Uri.parse(url));
                me.startActivity(intent);
            }
        });
    }

    /**
     * Set by initMogoInterstitial. showMogoInterstitialAdJNI uses mControllerIt, which stays null
     * until that init's UI-thread task has run.
     */
    static InsertProperties propertiesIt;
    static InsertController<?> mControllerIt;

}
