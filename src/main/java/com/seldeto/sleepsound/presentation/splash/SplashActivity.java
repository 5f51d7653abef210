/*
 * Shows a splash screen with a pulsing logo and five bouncing load views while the presenter makes
 * sure album data is stored. When data is ready it queries Play Billing for subscriptions, saves a
 * purchased flag to MemorableUtils and sets isLoadedData. A Handler timer checks that flag every
 * 1500 ms and restarts the animations while it is false. Once the flag is set, the timer stops the
 * animations, opens HomeActivity and finishes. The flag is the only link between the loading path
 * and the timer, and showError clears it so the timer keeps waiting during a retry.
 */
package com.seldeto.sleepsound.presentation.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.media.KilledAppService;
import com.seldeto.sleepsound.presentation.home.HomeActivity;
import com.seldeto.sleepsound.util.MemorableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kiendtvt.base.base_android.mvp.ui.activity.BaseActivity;
import kiendtvt.base.base_android.utils.ColorUtils;
import kiendtvt.base.base_android.utils.ToastUtils;

public class SplashActivity extends BaseActivity<SplashContract.View, SplashContract.Presenter>
        implements SplashContract.View {

    /**
     * ObjectAnimator resolves these names to the View setters setScaleX, setScaleY and
     * setTranslationY, so the spelling must match exactly.
     */
    private static final String SCALE_X = "scaleX";
    private static final String SCALE_Y = "scaleY";
    private static final String TRANSLATION_Y = "translationY";

    /**
     * Animation length and polling delay are in milliseconds; the offset is passed to
     * translationY, which is measured in pixels.
     */
    private static final int DEFAULT_DURATION_ANIMATION = 3000;
    private static final int DEFAULT_START_DELAY_TIMER = 1500;
    private static final int DEFAULT_OFFSET_Y_ANIMATION = 15;

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.view_load_1)
    View view1;
    @BindView(R.id.view_load_2)
    View view2;
    @BindView(R.id.view_load_3)
    View view3;
    @BindView(R.id.view_load_4)
    View view4;
    @BindView(R.id.view_load_5)
    View view5;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private Runnable runnable;
    private Handler handler;
    private List<View> loadViews;
    private AnimatorSet loadViewAnimator;
    private AnimatorSet logoViewAnimator;
    private BillingClient billingClient;
    private SplashPresenter splashPresenter;
    /**
     * Written by the billing callbacks and showError and read by the timer runnable; it stays
     * false until the billing check has finished, whatever its outcome.
     */
    private AtomicBoolean isLoadedData = new AtomicBoolean(false);

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashContract.Presenter initPresenter() {
        // Creates the presenter only once, so repeated calls return the same instance that
        // loadData and the retry action use.
        if (splashPresenter == null) {
            splashPresenter = new SplashPresenter();
        }

        return splashPresenter;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        ColorUtils.changeStatusBarColor(this, R.color.theme_bottom_menu);

        setupView();

        setupAnimation();

        // Start timer
        startTimer();

        // Auto load all of data
        loadData();

        startService(new Intent(SplashActivity.this, KilledAppService.class));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from opening HomeActivity or restarting
        // animations after this activity is destroyed.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds the client lazily and reuses it; the purchase listener does nothing because this
     * screen only reads existing purchases.
     */
    private BillingClient createBillingClient() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        }
                    }).build();
        }

        return billingClient;
    }

    private void checkBilling() {
        billingClient = createBillingClient();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Any non-empty subscription list counts as purchased, and a null result or list
                // counts as not purchased. A non-OK response and a disconnect both store false,
                // yet all three paths set isLoadedData, so a billing failure never keeps the
                // splash waiting.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    boolean isPurchased = false;
                    Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (result != null) {
                        if (result.getPurchasesList() != null) {
                            if (result.getPurchasesList().size() > 0) {
                                isPurchased = true;
                            }
                        }
                    }

                    MemorableUtils.getInstance().setPurchased(isPurchased);

                    isLoadedData.set(true);

                } else {
                    MemorableUtils.getInstance().setPurchased(false);
                    isLoadedData.set(true);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                MemorableUtils.getInstance().setPurchased(false);
                isLoadedData.set(true);
            }
        });
    }

    @Override
    public void showError(String message, String description) {
        // Clearing the flag keeps the timer polling; the toast's action runs checkExistsData again
        // as a retry.
        isLoadedData.set(false);
        ToastUtils.showInternetConnectionToast(rlRoot,
                getString(R.string.init_data_failure),
                () -> splashPresenter.checkExistsData());
    }

    @Override
    public void onShowInitiatingData() {

    }

    @Override
    public void onFinishInitiatingData() {
        // Billing is checked only after the presenter confirms that album data exists or has been
        // written.
        checkBilling();
    }

    private void loadData() {
        splashPresenter.checkExistsData();
    }

    private void setupView() {
        loadViews = new ArrayList<>();
        loadViews.add(view1);
        loadViews.add(view2);
        loadViews.add(view3);
        loadViews.add(view4);
        loadViews.add(view5);
    }

    private void setupAnimation() {
        logoViewAnimator = new AnimatorSet();
        // The five keyframes are spread over 3000 ms, so each of the four steps takes 750 ms: the
        // logo grows to 1.05, holds, shrinks to 0.95, then holds.
        logoViewAnimator.playTogether(ObjectAnimator.ofFloat(imgLogo,
                SCALE_X,
                1f, 1.05f, 1.05f, 0.95f, 0.95f),

                ObjectAnimator.ofFloat(imgLogo,
                        SCALE_Y,
                        1f, 1.05f, 1.05f, 0.95f, 0.95f));
        logoViewAnimator.setDuration(DEFAULT_DURATION_ANIMATION);
        logoViewAnimator.start();

        int size = loadViews.size();
        ObjectAnimator[] objectAnimators = new ObjectAnimator[size];

        // Each view runs a four-point translation loop shifted by one step from its neighbour, so
        // the five views form a wave; view 0 goes 0, 15, 0, -15 while view 1 starts at 15. Views 0
        // and 4 share a pattern, and an index past 4 would keep the all-zero array and not move.
        for (int i = 0; i < size; i++) {
            View view = loadViews.get(i);
            float[] offsets = new float[4];
            switch (i) {
                case 0:
                    offsets = new float[]{0, DEFAULT_OFFSET_Y_ANIMATION, 0, -DEFAULT_OFFSET_Y_ANIMATION};
                    break;
                case 1:
                    offsets = new float[]{DEFAULT_OFFSET_Y_ANIMATION, 0, -DEFAULT_OFFSET_Y_ANIMATION, 0};
                    break;
                case 2:
                    offsets = new float[]{0, -DEFAULT_OFFSET_Y_ANIMATION, 0, DEFAULT_OFFSET_Y_ANIMATION};
                    break;
                case 3:
                    offsets = new float[]{-DEFAULT_OFFSET_Y_ANIMATION, 0, DEFAULT_OFFSET_Y_ANIMATION, 0};
                    break;
                case 4:
                    offsets = new float[]{0, DEFAULT_OFFSET_Y_ANIMATION, 0, -DEFAULT_OFFSET_Y_ANIMATION};
                    break;
                default:
                    break;
            }

            objectAnimators[i] = ObjectAnimator.ofFloat(view,
                    TRANSLATION_Y, offsets);
        }

        loadViewAnimator = new AnimatorSet();
        loadViewAnimator.playTogether(objectAnimators);
        loadViewAnimator.setDuration(DEFAULT_DURATION_ANIMATION);
        loadViewAnimator.start();
    }

    /**
     * start replays each set from its first keyframe, while cancel stops the views at their
     * current values.
     */
    private void shouldAnimate(boolean shouldAnimate) {
        if (shouldAnimate) {
            loadViewAnimator.start();
            logoViewAnimator.start();
        } else {
            loadViewAnimator.cancel();
            logoViewAnimator.cancel();
        }
    }

    private void startTimer() {
        // The runnable posts itself again every 1500 ms until the flag is set. Because the 3000 ms
        // animations are restarted on each tick, they begin again from their first keyframe every
        // time and never reach their end while the splash is waiting.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isLoadedData.get()) {
                    shouldAnimate(false);

                    HomeActivity.start(SplashActivity.this);

                    finish();
                } else {
                    shouldAnimate(true);
                    handler.postDelayed(this, DEFAULT_START_DELAY_TIMER);
                }
            }
        };

        // Restarts the animations that setupAnimation has already started, so both the first tick
        // and the waiting ticks begin from the same point.
        shouldAnimate(true);

        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(runnable, DEFAULT_START_DELAY_TIMER);
    }

    private void stopTimer() {
        // Nulling the handler and runnable turns a second stopTimer call into a no-op.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

            handler = null;
            runnable = null;
        }
    }
}
