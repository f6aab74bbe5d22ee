/*
 * Main tabbed screen: a RadioGroup selects which fragment fills frame_content. onCreate sets up
 * Bugly crash reporting, binds the buttons, registers this activity as the group's listener and
 * opens the home tab. Each switch method checks its button and replaces the content with a newly
 * built fragment, and onCheckedChanged maps a checked id to that method. RadioGroup.check notifies
 * the listener only when the checked id changes, so a switch method reached from the listener does
 * not re-enter itself. Back on some tabs returns home instead of leaving.
 */
package com.milenex.xyfeiting.main.widget;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.WebFragment;
import com.milenex.xyfeiting.Web_remenFragment;
import com.milenex.xyfeiting.main.view.MainView;
import com.milenex.xyfeiting.newapp.CaiPiaoListFragment;
import com.milenex.xyfeiting.news.widget.HomeFragment;
import com.milenex.xyfeiting.user.UserFragment;
import com.tencent.bugly.crashreport.CrashReport;

public class Main2Activity extends AppCompatActivity implements MainView, RadioGroup.OnCheckedChangeListener {

    public static final int NEWS_TYPE_TOP = 0; //头条id
    public static final int NEWS_TYPE_CAIPIAO =1; //彩票
    public static final int NEWS_TYPE_CARS = 2; //汽车
    public static final int NEWS_TYPE_NBA = 3; //NBA
    public static final int NEWS_TYPE_JOKES = 4; //娱乐扯淡


    private RadioGroup radioGroup;
    private RadioButton home;
    private RadioButton kaijiang,caipiao,tiyu,set;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("资讯");
        // The reporter gets the application context rather than the activity, and the channel
        // label is set on the strategy before init receives it.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true,strategy);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        home = (RadioButton) findViewById(R.id.radio_home);
        kaijiang = (RadioButton) findViewById(R.id.radio_kaijiang);
        caipiao = (RadioButton) findViewById(R.id.radio_caipiao_zixun);
        tiyu = (RadioButton) findViewById(R.id.radio_tiyu_zixun);
        set = (RadioButton) findViewById(R.id.radio_set);

        // Registered before switch2Home, so its check() may also reach onCheckedChanged and commit
        // the home fragment a second time.
        radioGroup.setOnCheckedChangeListener(this);

        switch2Home();
    }

    @Override
    public void switch2Home() {
        // At startup, unless the layout already checks radio_home, this changes the checked id and
        // so fires onCheckedChanged, which calls back into this method; the nested check is then a
        // no-op.
        radioGroup.check(R.id.radio_home);

        HomeFragment homeFragment = new HomeFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, homeFragment)
                .commit();
    }
    /**
     * Holds the list fragment most recently built by switch2KaiJiang or switchGaoping, and is
     * replaced on each of those calls.
     */
    CaiPiaoListFragment caiPiaoListFragment;
    public void switchGaoping() {
        // check() comes first: when it fires the listener, switch2KaiJiang sets type 0, which the
        // lines below then replace. The static mType is set to the same value passed to
        // newInstance so both agree; it is shared by all instances.
        radioGroup.check(R.id.radio_kaijiang);
        CaiPiaoListFragment.mType = 5;
        caiPiaoListFragment = CaiPiaoListFragment.newInstance(5);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, caiPiaoListFragment, getString(R.string.top))
                .commit();
    }
    @Override
    public void switch2KaiJiang() {
        CaiPiaoListFragment.mType = 0;
        caiPiaoListFragment = CaiPiaoListFragment.newInstance(0);
        // When reached from onCheckedChanged, this button is already checked, so check changes
        // nothing and does not re-enter this method.
        radioGroup.check(R.id.radio_kaijiang);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, caiPiaoListFragment, getString(R.string.top))
                .commit();
    }

    @Override
    public void switch2CaiPiaoZiXun() {
        radioGroup.check(R.id.radio_caipiao_zixun);
        // Both web tabs use the R.string.caipiao tag, so a lookup by that tag finds whichever of
        // the two is currently showing.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, new WebFragment(), getString(R.string.caipiao))
                .commit();
    }

    @Override
    public void switch2TiYuZiXun() {
        radioGroup.check(R.id.radio_tiyu_zixun);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, new Web_remenFragment(), getString(R.string.caipiao))
                .commit();
    }

    public void switchSet() {
        radioGroup.check(R.id.radio_set);
        // UserFragment gets argument 3 and the literal tag "设置", while the other tabs take their
        // tags from string resources.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content,UserFragment.newInstance(3), "设置")
                .commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        // Ids not listed, such as -1 after clearCheck, fall through and change nothing.
        switch (checkedId){
            case R.id.radio_home:
                switch2Home();
                break;
            case R.id.radio_kaijiang:
                switch2KaiJiang();
                break;
            case R.id.radio_caipiao_zixun:
                switch2CaiPiaoZiXun();
                break;
            case R.id.radio_tiyu_zixun:
                switch2TiYuZiXun();
                break;
            case R.id.radio_set:
                switchSet();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the kaijiang or tiyu_zixun tab goes to the home tab; back there leaves.
        if(keyCode == KeyEvent.KEYCODE_BACK && (radioGroup.getCheckedRadioButtonId() == R.id.radio_kaijiang
                || radioGroup.getCheckedRadioButtonId() == R.id.radio_tiyu_zixun)){
            // check() fires onCheckedChanged, which loads a new home fragment; returning true
            // consumes the key, so the activity stays open.
            radioGroup.check(R.id.radio_home);
            return true;
        }

        // Back on the caipiao_zixun and set tabs also reaches this default handling, so it leaves
        // the activity as it does on home.
        return super.onKeyDown(keyCode, event);
    }
}
