package com.calvimex.arabic.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calvimex.arabic.R;
import com.calvimex.arabic.activity.ThemeActivity;
import com.calvimex.arabic.adapter.BottomMenuAdapter;
import com.calvimex.arabic.adapter.FragmentsPagerAdapter;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.database.RadioStationDao;
import com.calvimex.arabic.databinding.MainActivityLayoutBinding;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.fragments.BaseFragment;
import com.calvimex.arabic.fragments.CategoriesFragment;
import com.calvimex.arabic.fragments.DownloadFragment;
import com.calvimex.arabic.fragments.FavoriteStationsFragment;
import com.calvimex.arabic.fragments.HistoryTabsFragment;
import com.calvimex.arabic.fragments.LipSyncTabsFragment;
import com.calvimex.arabic.fragments.SearchTabsFragment;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.notification.AlarmReceiver;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.playernotification.RadioPlayerService;
import com.calvimex.arabic.util.ActivityUtils;
import com.calvimex.arabic.utils.FragmentNavigator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The main screen: the categories and favourite stations pager under the toolbar, the five-cell
 * bottom menu with the FAB over its centre cell, and the containers the other screens open in. It
 * owns the RadioPlayer and forwards its lifecycle to it.
 */
public class HomeActivity extends ThemeActivity implements ItemClickListener<Void>, View.OnClickListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Station clicks counted by RadioStationAdapter; every fifth shows the interstitial.
     */
    public static int stationClickCount;
    /**
     * The bottom menu, which full-screen pages hide.
     */
    public static View menuView;
    private static InterstitialAd interstitialAd;

    private MainActivityLayoutBinding binding;
    private FavoriteStationModel favoriteStation;
    private FavoriteStationsFragment favoriteStationsFragment;

    /**
     * Shows the interstitial when one has loaded, then loads the next. Does nothing otherwise.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity_layout);
        setSupportActionBar(binding.homeContent.toolbar);
        binding.homeContent.setViewModel(PlayerController.getInstance());
        binding.homeContent.contentHome.includedLayout.setViewModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(binding.getRoot());

        // The player must exist before any station list is built. create returns an existing
        // player still bound to its old activity, so rebind points it here.
        RadioPlayer.create(this, this, binding.getRoot(), getIntent()).rebind(this, this, binding.getRoot(), getIntent());
        RadioPlayer.getInstance().onCreate(savedInstanceState);
        startService(new Intent(this, RadioPlayerService.class));

        setupPager();
        setupMenu();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        scheduleReminder();
    }

    /**
     * Both pages get what they read before their views are built.
     */
    private void setupPager() {
        favoriteStation = new RadioStationDao(this).getFavorites();
        favoriteStationsFragment = new FavoriteStationsFragment();
        favoriteStationsFragment.favoriteStation = favoriteStation;
        CategoriesFragment categoriesFragment = new CategoriesFragment();
        categoriesFragment.categories = new CategoryRepository(this).loadCategories();
        categoriesFragment.favoriteStation = favoriteStation;
        categoriesFragment.callback = favoriteStationsFragment;

        ArrayList<BaseFragment> pages = new ArrayList<BaseFragment>();
        pages.add(categoriesFragment);
        pages.add(favoriteStationsFragment);
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("Categories");
        titles.add("Favorite Stations");
        binding.homeContent.contentHome.viewPager.setAdapter(new FragmentsPagerAdapter(getSupportFragmentManager(), pages, titles));
        binding.homeContent.tabCards.setupWithViewPager(binding.homeContent.contentHome.viewPager);
        binding.homeContent.ibtnWhatsPlaying.setOnClickListener(favoriteStationsFragment);
    }

    private void setupMenu() {
        menuView = binding.menuList;
        BottomMenuAdapter menuAdapter = new BottomMenuAdapter(Collections.<Void>nCopies(5, null), this);
        menuAdapter.setItemClickListener(this);
        binding.menuList.setLayoutManager(new GridLayoutManager(this, 5));
        binding.menuList.setAdapter(menuAdapter);
        binding.fabLipSync.setOnClickListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Reminds the user after three days away; every start moves the reminder on.
     */
    private void scheduleReminder() {
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY, reminder);
    }

    /**
     * Bottom menu: 0 home, 1 search, 2 the cell under the FAB, 3 history, 4 more. Each screen
     * replaces the previous one, so Back always returns home.
     */
    @Override
    public void onItemClick2(Void item, View view, int position) {
        if (position == 2) {
            onClick(binding.fabLipSync);
            return;
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (position) {
            case 1:
                SearchTabsFragment search = new SearchTabsFragment();
                search.favoriteStation = favoriteStation;
                search.searchListener = favoriteStationsFragment;
                new FragmentNavigator(this, search, R.id.fragContainer);
                break;
            case 3:
                new FragmentNavigator(this, new HistoryTabsFragment(), R.id.fragContainer);
                break;
            case 4:
                new FragmentNavigator(this, new LipSyncTabsFragment(), R.id.fragContainer);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        new FragmentNavigator(this, new DownloadFragment(), R.id.fragContainerFullScreen);
    }

    /**
     * Back at home, the home toolbar is the action bar again and the home cell is selected.
     */
    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            setSupportActionBar(binding.homeContent.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            BottomMenuAdapter.getInstance().selectedIndex = 0;
            BottomMenuAdapter.getInstance().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        RadioPlayer.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RadioPlayer.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RadioPlayer.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RadioPlayer.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
