/*
 * Hosts the main screen: a four-page ViewPager with a matching bottom menu, a mini player bar for
 * the sounds the user has mixed, and ad and purchase handling. The mixed sounds live in
 * pickedSoundList, which changes through the public add and remove methods, the adjust dialog and
 * sticky SyncAlbumSounds events; after a change, updateUIWithSounds or checkPlaying brings the
 * play button, the mini bar and the media notification in line with MediaHelper's playback. Volume
 * changes and album saves go to HomePresenter, and the view callbacks onAdjustVolumeSound and
 * onCreateUserAlbum post sticky EventBus events for other subscribers. Every dialog shown through
 * the shared dialog field checks it first, so at most one of them is open. Banner and interstitial
 * ads are skipped while the stored purchase flag is set, and a successful billing update sets it.
 */
package com.seldeto.sleepsound.presentation.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.SleepApp;
import com.seldeto.sleepsound.domain.alarm.AlarmHelper;
import com.seldeto.sleepsound.domain.eventbus.NotifyInteractive;
import com.seldeto.sleepsound.domain.eventbus.ReloadUserAlbum;
import com.seldeto.sleepsound.domain.eventbus.SoundInAlbum;
import com.seldeto.sleepsound.domain.eventbus.SyncAlbumSounds;
import com.seldeto.sleepsound.domain.eventbus.TimerData;
import com.seldeto.sleepsound.domain.eventbus.WrapperRealmSound;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.media.NotifyMediaUtil;
import com.seldeto.sleepsound.presentation.adapter.HomeViewPagerAdapter;
import com.seldeto.sleepsound.presentation.dialog.ChooseSoundDialog;
import com.seldeto.sleepsound.presentation.dialog.NameAlbumDialog;
import com.seldeto.sleepsound.util.AnimationUtils;
import com.seldeto.sleepsound.util.MemorableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kiendtvt.base.base_android.mvp.ui.activity.BaseActivity;
import kiendtvt.base.base_android.utils.ColorUtils;
import kiendtvt.base.base_android.utils.CommonUtils;
import kiendtvt.base.base_android.utils.DialogUtils;
import kiendtvt.base.base_android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.view_pager_home)
    ViewPager viewPagerHome;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.rl_menu_sounds)
    RelativeLayout rlMenuSounds;
    @BindView(R.id.rl_menu_recommend)
    RelativeLayout rlMenuRecommend;
    @BindView(R.id.rl_menu_user)
    RelativeLayout rlMenuUser;
    @BindView(R.id.rl_menu_settings)
    RelativeLayout rlMenuSettings;
    @BindView(R.id.rl_mini_play_sounds)
    RelativeLayout rlMiniControl;
    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Built once in setupFragments and kept so the pager keeps the same adapter for the activity's
     * lifetime.
     */
    private HomeViewPagerAdapter homeAdapter;

    /**
     * Cached by initPresenter; the dialog callbacks and adjustSound call it directly, so they rely
     * on initPresenter having run first.
     */
    private HomePresenter homePresenter;

    /**
     * The one tracked dialog. Each show method returns early while it is showing, and
     * onBackPressed dismisses it before anything else.
     */
    private Dialog dialog;

    /**
     * Mirrors the mini player button: true shows the pause icon. checkPlaying resets it from
     * MediaHelper, so it can drift only between refreshes.
     */
    private boolean isPlaying;

    /**
     * Sounds currently in the mix. The same list object is handed to ChooseSoundDialog and to the
     * presenter when saving an album, so removals made there show up here.
     */
    private List<RealmSound> pickedSoundList;

    private InterstitialAd interstitialAd;

    /**
     * Tab styling: the selected tab is drawn at 1.1x scale with alpha 1.0, and the others at 0.7x
     * with alpha 0.3.
     */
    private static final float SMALLER_SIZE_ICON_SCALE = 0.7f;
    private static final float BIGGER_SIZE_ICON_SCALE = 1.1f;
    private static final float SELECTED_ALPHA = 1.0f;
    private static final float UNSELECTED_ALPHA = 0.3f;
    /**
     * Keeps up to three pages on each side of the current one alive; with four pages, all of them
     * stay created while switching tabs.
     */
    private static final int OFFSET_LIMIT_VIEW_PAGER = 3;
    /**
     * Starts as true, so ad code stays off until onViewReady reads the stored flag.
     */
    private boolean isPurchased = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Menu taps set the highlight and the page together; the page listener from setupFragments
     * then runs changeMenu again with the same position.
     */
    @OnClick({R.id.rl_menu_recommend, R.id.rl_menu_settings, R.id.rl_menu_sounds, R.id.rl_menu_user,
            R.id.img_adjust, R.id.img_timer, R.id.img_save_sound, R.id.img_control})
    void clickMenu(View view) {
        switch (view.getId()) {
            case R.id.rl_menu_recommend:
                changeMenu(0);
                viewPagerHome.setCurrentItem(0);
                break;
            case R.id.rl_menu_sounds:
                changeMenu(1);
                viewPagerHome.setCurrentItem(1);
                break;
            case R.id.rl_menu_user:
                changeMenu(2);
                viewPagerHome.setCurrentItem(2);
                break;
            case R.id.rl_menu_settings:
                changeMenu(3);
                viewPagerHome.setCurrentItem(3);
                break;
            case R.id.img_adjust:
                showAdjustDialog();
                break;
            case R.id.img_timer:
                showTimerDialog();
                break;
            case R.id.img_save_sound:
                // Saving needs at least one picked sound; with an empty mix only a toast is shown
                // and no dialog opens.
                if (pickedSoundList.isEmpty()) {
                    ToastUtils.showNormalToast(rlContainer, getString(R.string.empty_list_sound));
                    return;
                }
                showSaveDialog();
                break;
            case R.id.img_control:
                // Toggles locally instead of reading MediaHelper, then pushes the new state to
                // every player. Pausing removes the notification rather than showing it in a
                // paused state.
                isPlaying = !isPlaying;
                imgControl.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
                MediaHelper.getInstance().controlAllSound(isPlaying);
                if (isPlaying) {
                    NotifyMediaUtil.showNotification(HomeActivity.this, isPlaying);
                } else {
                    NotifyMediaUtil.clearControl(HomeActivity.this);
                }
                break;
        }
    }

    /**
     * Sticky subscription: on register, the latest posted TimerData is delivered at once, and
     * later posts arrive on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TimerData timerData) {
        // Only re-reads the real playback state from MediaHelper; the event's contents are not
        // used.
        checkPlaying();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyInteractive notifyInteractive) {
        boolean isListSoundPlaying = notifyInteractive.isPlaying();
        isPlaying = isListSoundPlaying;
        imgControl.setImageResource(isListSoundPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        MediaHelper.getInstance().controlAllSound(isListSoundPlaying);
        NotifyMediaUtil.showNotification(HomeActivity.this, isListSoundPlaying);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SyncAlbumSounds syncAlbumSounds) {
        // A null event or a null sound list is ignored.
        if (syncAlbumSounds == null || syncAlbumSounds.getRealmSoundList() == null) return;
        // Reset mode replaces the whole mix with the event's list, keeping its order.
        if (syncAlbumSounds.isNeedResetSound()) {
            pickedSoundList.clear();
            for (RealmSound realmSound : syncAlbumSounds.getRealmSoundList()) {
                pickedSoundList.add(realmSound);
            }
            updateUIWithSounds();
            if (syncAlbumSounds.isAddAlbum()) {
                checkShowInterstitialAds();
            }
        } else {
            // Merge mode matches by sound id. Add appends only ids not already picked; remove
            // drops the first picked entry with that id. Example: picked [a, b], add [b, c] gives
            // [a, b, c]; then remove [a] gives [b, c]. Entries whose id fails isStringValid are
            // skipped.
            for (RealmSound realmSound : syncAlbumSounds.getRealmSoundList()) {
                String idSound = realmSound.getIdSound();
                if (CommonUtils.isStringValid(idSound)) {
                    if (syncAlbumSounds.isAddAlbum()) {
                        boolean hasSound = false;
                        for (RealmSound pickedSound : pickedSoundList) {
                            String idPicked = pickedSound.getIdSound();
                            if (CommonUtils.isStringValid(idPicked) && idPicked.equals(idSound)) {
                                hasSound = true;
                                break;
                            }
                        }
                        if (!hasSound) {
                            pickedSoundList.add(realmSound);
                        }
                    } else {
                        // A ListIterator is used so the entry can be removed while walking the
                        // list without a ConcurrentModificationException.
                        ListIterator<RealmSound> iterator = pickedSoundList.listIterator();
                        while (iterator.hasNext()) {
                            String idPicked = iterator.next().getIdSound();
                            if (CommonUtils.isStringValid(idPicked) && idPicked.equals(idSound)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
            // The UI refresh runs after the whole batch, not per sound; an interstitial may follow
            // only for add events.
            updateUIWithSounds();
            if (syncAlbumSounds.isAddAlbum()) {
                checkShowInterstitialAds();
            }
        }
    }

    /**
     * Empty mix: marks playback off, hides the mini bar and clears the notification, without
     * calling MediaHelper. Otherwise it re-syncs with MediaHelper and slides the bar in only if it
     * is currently GONE, which avoids replaying the animation.
     */
    private void updateUIWithSounds() {
        if (pickedSoundList.isEmpty()) {
            isPlaying = false;
            imgControl.setImageResource(R.drawable.ic_play);
            AnimationUtils.slideLeft(rlMiniControl);
            NotifyMediaUtil.clearControl(HomeActivity.this);
        } else {
            checkPlaying();
            if (rlMiniControl.getVisibility() == View.GONE) {
                AnimationUtils.slideRight(rlMiniControl);
            }
        }
    }

    @Override
    protected HomeContract.Presenter initPresenter() {
        if (homePresenter == null) {
            homePresenter = new HomePresenter();
        }
        return homePresenter;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewReady, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(HomeActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes any tracked dialog and clears the field, so the next dialog's guard
        // passes.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        // Otherwise asks for confirmation; only the positive button runs the normal back handling,
        // and the negative button just closes the prompt.
        new AlertDialog.Builder(this).setTitle(R.string.back_press_title).setMessage(R.string.back_press_message).setPositiveButton(R.string.back_press_yes, (dialog1, which) -> super.onBackPressed()).setNegativeButton(R.string.back_press_no, null).show();
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // Registering here also triggers immediate delivery of any sticky events of the subscribed
        // types.
        EventBus.getDefault().register(HomeActivity.this);
        pickedSoundList = new ArrayList<>();
        ColorUtils.changeStatusBarColor(this, R.color.bg_home);
        // The stored purchase flag must be read before the ad setup below, which checks it.
        isPurchased = MemorableUtils.getInstance().isPurchased();
        initInterstitialAds();
        setupFragments();
    }

    /**
     * Runs on every onResume, so each resume sends a fresh banner request while not purchased. The
     * banner is shown only after a load succeeds and hidden when a load fails.
     */
    private void initBannerAds() {
        if (isPurchased) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates one interstitial, requests the first ad, and reloads after each close, so a loaded
     * ad is usually ready for the next checkShowInterstitialAds.
     */
    private void initInterstitialAds() {
        if (isPurchased) return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner loading sits here instead of in onViewReady, so it follows the purchase flag as
        // it stands each time the screen returns.
        initBannerAds();
        // Playback may have changed while the screen was hidden, for example from the
        // notification, so the button and notification are re-synced on return.
        checkPlaying();
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    /**
     * Takes MediaHelper's isListSoundPlaying as the source of truth for the field, the icon and
     * the notification.
     */
    private void checkPlaying() {
        isPlaying = MediaHelper.getInstance().isListSoundPlaying();
        imgControl.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        if (isPlaying) {
            NotifyMediaUtil.showNotification(HomeActivity.this, true);
        } else {
            NotifyMediaUtil.clearControl(HomeActivity.this);
        }
    }

    /**
     * The listener keeps the menu highlight in step when the user swipes between pages; the first
     * page and its highlight are set explicitly at startup.
     */
    private void setupFragments() {
        homeAdapter = new HomeViewPagerAdapter(getBaseFragmentManager());
        viewPagerHome.setAdapter(homeAdapter);
        viewPagerHome.setOffscreenPageLimit(OFFSET_LIMIT_VIEW_PAGER);
        viewPagerHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeMenu(position);
            }
        });
        viewPagerHome.setCurrentItem(0);
        changeMenu(0);
    }

    /**
     * Each case sets all four tabs, so the result does not depend on the previous selection. A
     * position outside 0 to 3 leaves the styling unchanged.
     */
    private void changeMenu(int position) {
        switch (position) {
            case 0:
                rlMenuRecommend.setAlpha(SELECTED_ALPHA);
                rlMenuSounds.setAlpha(UNSELECTED_ALPHA);
                rlMenuUser.setAlpha(UNSELECTED_ALPHA);
                rlMenuSettings.setAlpha(UNSELECTED_ALPHA);
                rlMenuRecommend.setScaleX(BIGGER_SIZE_ICON_SCALE);
                rlMenuRecommend.setScaleY(BIGGER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleY(SMALLER_SIZE_ICON_SCALE);
                break;
            case 1:
                rlMenuRecommend.setAlpha(UNSELECTED_ALPHA);
                rlMenuSounds.setAlpha(SELECTED_ALPHA);
                rlMenuUser.setAlpha(UNSELECTED_ALPHA);
                rlMenuSettings.setAlpha(UNSELECTED_ALPHA);
                rlMenuRecommend.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuRecommend.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleX(BIGGER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleY(BIGGER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleY(SMALLER_SIZE_ICON_SCALE);
                break;
            case 2:
                rlMenuRecommend.setAlpha(UNSELECTED_ALPHA);
                rlMenuSounds.setAlpha(UNSELECTED_ALPHA);
                rlMenuUser.setAlpha(SELECTED_ALPHA);
                rlMenuSettings.setAlpha(UNSELECTED_ALPHA);
                rlMenuRecommend.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuRecommend.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleX(BIGGER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleY(BIGGER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleY(SMALLER_SIZE_ICON_SCALE);
                break;
            case 3:
                rlMenuRecommend.setAlpha(UNSELECTED_ALPHA);
                rlMenuSounds.setAlpha(UNSELECTED_ALPHA);
                rlMenuUser.setAlpha(UNSELECTED_ALPHA);
                rlMenuSettings.setAlpha(SELECTED_ALPHA);
                rlMenuRecommend.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuRecommend.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuSounds.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleX(SMALLER_SIZE_ICON_SCALE);
                rlMenuUser.setScaleY(SMALLER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleX(BIGGER_SIZE_ICON_SCALE);
                rlMenuSettings.setScaleY(BIGGER_SIZE_ICON_SCALE);
                break;
        }
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onCreateUserAlbum(boolean isSuccess) {
        // Shows a toast for either outcome; only a successful save posts a sticky ReloadUserAlbum
        // for subscribers that list user albums.
        ToastUtils.showNormalToast(rlContainer, isSuccess ? getString(R.string.create_user_album_success) : getString(R.string.create_user_album_failure));
        if (isSuccess) {
            EventBus.getDefault().postSticky(new ReloadUserAlbum());
        }
    }

    @Override
    public void onAdjustVolumeSound(RealmSound realmSound) {
        // Applies the new volume to the playing sound, then posts a sticky WrapperRealmSound
        // flagged true with the sound.
        MediaHelper.getInstance().adjustVolumeSound(realmSound);
        EventBus.getDefault().postSticky(new WrapperRealmSound(true, realmSound));
    }

    @Override
    public void showError(String title, String error) {

    }

    /**
     * Two steps: a yes/no confirmation, then the name input.
     */
    private void showSaveDialog() {
        if (dialog != null && dialog.isShowing()) return;
        dialog = DialogUtils.showYesNoDialog(HomeActivity.this, getString(R.string.save_album_title), getString(R.string.save_album_message),
                (dialog1, which) -> {
                    // The confirmation is dismissed first so the isShowing guard in
                    // showEditNameAlbumDialog lets the name dialog open.
                    dialog1.dismiss();
                    showEditNameAlbumDialog();
                }, null);
        dialog.show();
    }

    private void showEditNameAlbumDialog() {
        if (dialog != null && dialog.isShowing()) return;
        dialog = new NameAlbumDialog(HomeActivity.this, R.style.Theme_Transparent, nameAlbum -> {
            // Passes the entered name and the live mix list; the outcome returns through
            // onCreateUserAlbum.
            homePresenter.createUserAlbum(nameAlbum, pickedSoundList);
        });
        dialog.show();
    }

    private void showAdjustDialog() {
        // With no picked sounds the volume dialog does not open at all.
        if (pickedSoundList == null || pickedSoundList.isEmpty()) return;
        if (dialog != null && dialog.isShowing()) return;
        dialog = new ChooseSoundDialog(HomeActivity.this, R.style.Theme_Transparent, pickedSoundList, new ChooseSoundDialog.ActionOnSound() {
            @Override
            public void changeVolume(RealmSound sound, int value) {
                homePresenter.adjustVolumeSound(sound, value);
            }

            @Override
            public void removeSound(RealmSound sound) {
                // Removes the sound from the shared list, tells subscribers through a sticky
                // WrapperRealmSound flagged false and a sticky SoundInAlbum, then stops that sound
                // in MediaHelper.
                pickedSoundList.remove(sound);
                EventBus.getDefault().postSticky(new WrapperRealmSound(false, sound));
                EventBus.getDefault().postSticky(new SoundInAlbum(sound));
                MediaHelper.getInstance().removeOneSound(sound);

                // When the last sound is gone the dialog closes and the mini bar hides; the field
                // still points to the dismissed dialog, whose isShowing is false, so later guards
                // pass.
                if (pickedSoundList.isEmpty()) {
                    dialog.dismiss();
                    updateUIWithSounds();
                }
            }
        });
        dialog.show();
    }

    private void showTimerDialog() {
        if (dialog != null && dialog.isShowing()) return;
        // The options come from a string array, and the clicked index picks the length below.
        String[] times = getResources().getStringArray(R.array.timer_options);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        dialogBuilder.setTitle(getString(R.string.timer_title))
                .setSingleChoiceItems(times, -1, (dialog, which) -> {
                    // Map the chosen option to a timer length in minutes
                    int minutes;
                    // Index to minutes: 1 to 15, 2 to 30, 3 to 60, 4 to 120, 5 to 180; index 0 and
                    // any other index fall to 5. Example: tapping the third item gives index 2, so
                    // a 30-minute alarm.
                    switch (which) {
                        case 1:
                            minutes = 15;
                            break;
                        case 2:
                            minutes = 30;
                            break;
                        case 3:
                            minutes = 60;
                            break;
                        case 4:
                            minutes = 120;
                            break;
                        case 5:
                            minutes = 180;
                            break;
                        default:
                            minutes = 5;
                            break;
                    }

                    // If nothing is playing, all sounds are started first so that playback is
                    // running when the timer begins.
                    if (!MediaHelper.getInstance().isListSoundPlaying()) {
                        MediaHelper.getInstance().controlAllSound(true);
                        isPlaying = true;
                        imgControl.setImageResource(R.drawable.ic_pause);
                    }

                    AlarmHelper.startAlarm(HomeActivity.this, minutes);
                    // Here dialog is the lambda parameter, the clicked dialog, which shadows the
                    // field.
                    dialog.dismiss();
                });
        // Stored in the shared field so the single-dialog guards and onBackPressed also cover the
        // timer dialog.
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Public entry point for volume changes; it takes the same presenter route as the adjust
     * dialog.
     */
    public void adjustSound(RealmSound realmSound, int value) {
        homePresenter.adjustVolumeSound(realmSound, value);
    }

    /**
     * Appends without a duplicate check, unlike the add path of SyncAlbumSounds, starts just this
     * sound, and sets the playing UI directly without asking MediaHelper.
     */
    public void addSound(RealmSound realmSound) {
        pickedSoundList.add(realmSound);
        MediaHelper.getInstance().playOneSound(false, realmSound);

        isPlaying = true;
        imgControl.setImageResource(R.drawable.ic_pause);
        NotifyMediaUtil.showNotification(HomeActivity.this, true);

        if (rlMiniControl.getVisibility() == View.GONE) {
            AnimationUtils.slideRight(rlMiniControl);
        }

        // Adding a sound is one of the points where an interstitial may be shown.
        checkShowInterstitialAds();
    }

    /**
     * Posts a sticky SoundInAlbum, stops the sound, then removes the first equal entry from the
     * mix.
     */
    public void removeSound(RealmSound realmSound) {
        EventBus.getDefault().postSticky(new SoundInAlbum(realmSound));
        MediaHelper.getInstance().removeOneSound(realmSound);
        pickedSoundList.remove(realmSound);

        // The mini bar is touched only when the mix becomes empty; otherwise the UI is left as it
        // is.
        if (pickedSoundList.isEmpty()) {
            updateUIWithSounds();
        }
    }

    /**
     * An interstitial is shown only if the user has not purchased, SleepApp's
     * checkShowInterstitialAds allows it, and an ad has finished loading; otherwise nothing
     * happens.
     */
    private void checkShowInterstitialAds() {
        if (isPurchased) {
            return;
        }
        if (SleepApp.getInstance().checkShowInterstitialAds() && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created lazily by createBillingClient and reused afterwards.
     */
    private BillingClient billingClient;

    /**
     * Builds the client once with a purchase listener. Later calls return the same instance, and
     * connecting it is left to the caller.
     */
    public BillingClient createBillingClient() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(HomeActivity.this).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                    // Any OK update with a non-null purchase list counts as a purchase: the flag
                    // is saved, so later launches skip ads, and the banner is hidden at once.
                    // Interstitials stop because checkShowInterstitialAds checks the flag first.
                    if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                        MemorableUtils.getInstance().setPurchased(true);
                        isPurchased = true;
                        adView.setVisibility(View.GONE);
                    }
                }
            }).build();
        }
        return billingClient;
    }
}
