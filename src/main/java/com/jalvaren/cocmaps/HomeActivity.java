/*
 * Home screen with six buttons. Four of them choose a base type ("farming", "trophy", "hybrid",
 * "war") and open MapsGroupActivity with a fixed town hall level. Favorites opens
 * FavoritesActivity and settings opens QrShareActivity. The toolbar menu either shows an
 * interstitial ad, unless Utils.needDisableAd says to skip it, or opens the share screen. The
 * interstitial wrapper reloads itself through a close listener. A banner ad follows pause, resume
 * and destroy. A rating dialog is driven from onStart and onResume. Back must be pressed twice to
 * leave.
 */
package com.jalvaren.cocmaps;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.aries.ratingdialog.EasyRatingDialog;
import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.GoogleAdmobInteristialAd;
import com.jalvaren.cocmaps.common.Utils;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener
{
    private GoogleAdmobBannerAd gAd;
    private GoogleAdmobInteristialAd pAd;

    private static MapsCategoriesFragment thFragment;

    private FragmentManager manager;

    private EasyRatingDialog easyRatingDialog;

    private int exitCounter = 0;         //点击返回按钮退出主界面计数，若第一次单击BACK则弹出Toast提示，第二次单击BACK才退出

    /**
     * Never changed in this class, so every category button opens MapsGroupActivity with level 8.
     */
    private int townHallLevel = 8;      //传给MapsGroupActivity的大本营等级

    /**
     * 通过判断插页广告是否加载完毕以展示该广告
     */
    public void displayInteristialAd()
    {
        // Shows the ad only when it has finished loading; otherwise the user gets a toast and
        // nothing else happens.
        if ( pAd.isLoaded() )
            pAd.displayInterstitial();
        else
            Toast.makeText(this, "This Ad Promotion is not ready for display.Please try again later..", Toast.LENGTH_SHORT).show();
    }

    /**
     * 在按下返回键第一次时弹出Toast提示，
     * 第二次按下返回键才会真正退出当前Activity
     */
    @Override
    public void onBackPressed()
    {
        // The counter is reset only in onCreate, so once the first press has shown the toast, any
        // later press exits, however much later it comes.
        if (exitCounter >= 1)
        {
            super.onBackPressed();
        }
        else    //第一次单击弹出Toast提示框
        {
            Toast.makeText(HomeActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
        // Counts every press: the first press moves it from 0 to 1 with a toast, and the second
        // press finds 1 and exits.
        exitCounter = exitCounter + 1;        //第二次单击才真正退出当前Activity
    }

    @Override
    public void onClick(View v)
    {
        // Preset to "farming", so a click from a view id not listed below still opens the farming
        // list.
        String baseType = "farming";
        switch(v.getId())
        {
            case R.id.btnFarming:
                baseType = "farming";
                break;
            case R.id.btnTrophy:
                baseType = "trophy";
                break;
            case R.id.btnHybrid:
                baseType = "hybrid";
                break;
            case R.id.btnWar:
                baseType = "war";
                break;
            case R.id.btnFavorite:
                Intent intent = new Intent(HomeActivity.this, FavoritesActivity.class);
                startActivity(intent);
                // Returns early so the MapsGroupActivity launch below is skipped for this button.
                return;
            case R.id.btnSetting:
                startActivity(new Intent(this, QrShareActivity.class));
                return;
        }

        // Example: a tap on btnTrophy sends level 8 and baseType "trophy".
        Intent intent = new Intent(HomeActivity.this, MapsGroupActivity.class);
        intent.putExtra("level", townHallLevel);
        intent.putExtra("baseType", baseType);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The interstitial wrapper is rebuilt with a fresh close listener so it is bound to the
        // current configuration.
        super.onConfigurationChanged(newConfig);
        /** 当设备旋转时，屏幕会重启，必须要求再次读取Ad对象 */
        pAd = new GoogleAdmobInteristialAd(this, R.string.interstitial_ad_id,
        		 new GoogleAdmobInteristialAd.InteristialAdListener()
        		 {
                     @Override
                     public void onInteristialAdClose()
                     {
                         // Reads the field when the ad closes, so it reloads whichever wrapper pAd
                         // holds at that time.
                         pAd.loadAd();
                     }
                 });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Created here because onStart and onResume both use it, and they run after onCreate.
        easyRatingDialog = new EasyRatingDialog(this);
        /**
         * 通过GoogleAdmobInteristialAd对象来新建一个插页广告Ad对象
         * 其参数为Ad的ID、一个在广告关闭后重新请求加载新的Ad数据的listener
         */
        pAd = new GoogleAdmobInteristialAd(this, R.string.interstitial_ad_id, new GoogleAdmobInteristialAd.InteristialAdListener()
        {
            @Override
            public void onInteristialAdClose()
            {
                // Each close starts loading the next ad, so a later menu tap can find isLoaded
                // true.
                pAd.loadAd();
            }
        });

        // Resets the double-back counter each time the activity is created.
        exitCounter = 0;

        gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);

        findViewById(R.id.btnFarming).setOnClickListener(this);
        findViewById(R.id.btnTrophy).setOnClickListener(this);
        findViewById(R.id.btnHybrid).setOnClickListener(this);
        findViewById(R.id.btnWar).setOnClickListener(this);
        findViewById(R.id.btnFavorite).setOnClickListener(this);
        // Every button shares the one onClick, which tells them apart by view id.
        findViewById(R.id.btnSetting).setOnClickListener(this);
    }

    //创建Action Bar菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // 填充这个layout， 将动作（如果有的话）放到Action Bar
        getMenuInflater().inflate(R.menu.ads_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public void onDestroy()
    {
    	gAd.destroy();
        super.onDestroy();
    }

    /**
     * 选中Action Bar下拉菜单中应用推荐（Ad）项，则展示Ad
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // 让Action Bar处理点击事件去触发Home/Up button
        int id = item.getItemId();
        // Starts true so the two items handled here report as consumed; any other item takes the
        // superclass result.
        boolean handled = true;
        switch (id)
        {
            case R.id.ads_btn:
                // When ads are disabled, the tap does nothing, not even the "not ready" toast.
                if(!Utils.needDisableAd(this))
                    displayInteristialAd();
                break;
            case R.id.share_btn:
                startActivity(new Intent(this, QrShareActivity.class));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * 当该Activity跳转至另一个Activity被盖住时，Ad暂停，节省资源
     */
    @Override
    public void onPause()
    {
        // super runs first, then the banner is paused.
        super.onPause();
        /**
         * 当屏幕关闭或是跳转至另一个Activity，Ad会暂停，不必再请求网络下载Ad
         */
        gAd.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        gAd.resume();
        // Called after the banner resumes; the dialog decides for itself whether to appear.
        easyRatingDialog.showIfNeeded();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Passes the start event on to the rating dialog, which showIfNeeded relies on in
        // onResume.
        easyRatingDialog.onStart();
    }
}
