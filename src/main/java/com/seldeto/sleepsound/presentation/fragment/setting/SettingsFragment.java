/*
 * Builds the settings screen as a column of rows, one per entry in the setting_options array, and
 * runs each row's action by its position. Row actions open a social page, share, rate, email
 * feedback, open web pages or start a subscription. The subscription path connects a billing
 * client, looks up the configured subscription ID, stores the matching SKU and opens
 * SubscriptionActivity for a result; a successful result launches the billing flow with that SKU
 * and rebuilds the rows. The fragment must live in a HomeActivity, which supplies the purchase
 * state and billing clients.
 */
package com.seldeto.sleepsound.presentation.fragment.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.presentation.fragment.BaseHomeFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;
import com.seldeto.sleepsound.presentation.subcription.SubscriptionActivity;
import com.seldeto.sleepsound.presentation.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import kiendtvt.base.base_android.utils.ToastUtils;

public class SettingsFragment extends BaseHomeFragment<SettingsContract.View, SettingsContract.Presenter> implements SettingsContract.View {

    @BindView(R.id.ll_root) LinearLayout llRoot;

    private SettingsPresenter settingsPresenter;

    private LayoutInflater inflater;

    private String[] options;

    /**
     * Purchase state read from HomeActivity in onViewReady; it picks the last row's label and what
     * that row does when tapped.
     */
    private boolean isPurchase;

    /**
     * Icons are matched to options by index, so this array needs at least as many entries as
     * setting_options.
     */
    private int[] resourceIcons = new int[]{
            R.drawable.ic_facebook,
            R.drawable.ic_share,
            R.drawable.ic_rate,
            R.drawable.ic_feedback,
            R.drawable.ic_terms,
            R.drawable.ic_privacy,
            R.drawable.ic_logo
    };

    /**
     * Tags the SubscriptionActivity launch so onActivityResult can recognise its result.
     */
    int REQUEST_CODE_PURCHASE = 1;
    /**
     * SKU found by querySub and read by subscribe; it stays empty until a matching SKU is found.
     */
    String sku = "";

    public static SettingsFragment newInstance() {

        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SettingsContract.Presenter initPresenter() {
        if (settingsPresenter == null) settingsPresenter = new SettingsPresenter();
        return settingsPresenter;
    }

    @Override
    protected void handleArguments(Bundle bundle) { }

    @Override
    protected void handleExtras(Bundle bundle) { }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        // The cast throws ClassCastException unless the host activity is a HomeActivity.
        isPurchase = ((HomeActivity) getActivity()).isPurchased();

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = getContext().getResources().getStringArray(R.array.setting_options);

        setupView();
    }

    private void setupView() {

        // Overwrites the last option's label in place; for example, with seven options, index 6
        // becomes the VIP or go-to-pro text.
        options[options.length - 1] = getString(isPurchase ? R.string.vip_user : R.string.go_to_pro);

        int length = options.length;
        // Clearing first lets onActivityResult call setupView again without duplicating rows.
        llRoot.removeAllViews();
        for (int i = 0; i < length; i++) addDynamicOption(i);
    }

    private void addDynamicOption(final int i) {

        // Inflated without a parent, so the XML root's layout params are dropped; explicit
        // full-width, toolbar-height params are set below.
        View v = inflater.inflate(R.layout.item_setting_options, null, false);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.toolbar_height)));
        LinearLayout button = v.findViewById(R.id.ll_option);
        ((TextView) v.findViewById(R.id.tv_title)).setText(options[i]);
        ((ImageView) v.findViewById(R.id.img_icon)).setImageResource(resourceIcons[i]);

        // The row index is captured by the listener; indices 4 and 5 open WebActivity with
        // different arguments, and an index matching no case does nothing.
        button.setOnClickListener(view -> {
            switch (i) {
                case 0:
                    linkFbPage();
                    break;
                case 1:
                    shareApp();
                    break;
                case 2:
                    rateApp();
                    break;
                case 3:
                    feedBack();
                    break;
                case 4:
                    WebActivity.start(getContext(), 1);
                    break;
                case 5:
                    WebActivity.start(getContext(), 2);
                    break;
                case 6:
                    // Users who have already purchased only get a toast; others start the
                    // subscription lookup.
                    if (isPurchase) Toast.makeText(getContext(), getText(R.string.title_pro), Toast.LENGTH_SHORT).show();
                    else querySub();
                    break;
            }
        });

        llRoot.addView(v);
    }

    private void linkFbPage() {

        Uri uri = Uri.parse("https://www.facebook.com/examplepage/");

        try {

            // If the Facebook app package is installed and enabled, the page opens through its fb
            // scheme; a missing package leaves the web URI.
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);

            if (applicationInfo.enabled)
                uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/examplepage/");
        } catch (PackageManager.NameNotFoundException ignored) { }

        Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(likeIntent);
    }

    private void shareApp() {

        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.seldeto.sleepsound" + "\n\n");

            // Any failure, including having no app to handle the chooser, ends in a toast instead
            // of a crash.
            startActivity(Intent.createChooser(share, "Choose one"));
        } catch (Exception e) {
            ToastUtils.showNormalToast(llRoot, "Don't have any application to share");
        }
    }

    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store out of this app's back stack and open it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market URIs, the same store page opens over http instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    private void feedBack() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:feedback@mail.example")); // only email apps should handle this
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showNormalToast(llRoot, "Don't have any mail application");
        }
    }

    final void querySub() {
        // The retry from the disconnect toast can call this after the fragment is detached; this
        // guard returns early then.
        if (!isAdded() || getContext() == null) return;
        List<String> skuList = new ArrayList<>();
        // Only the one subscription ID from resources is queried.
        skuList.add(getString(R.string.subscription_id));

        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        // Each call builds a new client from HomeActivity and connects it before querying.
        BillingClient client = ((HomeActivity) getActivity()).createBillingClient();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // The details query runs inside the setup callback because the client must be
                // connected first.
                client.querySkuDetailsAsync(builder.build(), (responseCode1, skuDetailsList) -> {
                    // Proceeds only on a zero response code with a non-null list; anything else
                    // does nothing.
                    if (responseCode1 == 0 && skuDetailsList != null) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            if (getString(R.string.subscription_id).equals(sku)) {

                                // The local sku shadows the field, so the field is set through
                                // SettingsFragment.this.
                                SettingsFragment.this.sku = sku;
                                startActivityForResult(
                                        new Intent(getContext(), SubscriptionActivity.class),
                                        REQUEST_CODE_PURCHASE
                                );
                                // Stopping at the first match starts SubscriptionActivity only
                                // once.
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The toast offers a retry that repeats the whole query from a new connection.
                ToastUtils.showInternetConnectionToast(llRoot, getString(R.string.weak_connection), () ->
                        querySub());
            }
        });
    }

    public void subscribe() {
        // Uses the SKU stored by querySub; if none was stored, the empty string is sent.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        BillingClient billingClient =((HomeActivity) getActivity()).createBillingClient();
        billingClient.launchBillingFlow(getActivity(), flowParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes or a cancelled result leave the screen unchanged.
        if (requestCode == REQUEST_CODE_PURCHASE && resultCode == Activity.RESULT_OK) {
            subscribe();
            // Rebuilds the rows from the current options and isPurchase.
            setupView();
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void onSetMenuToolbar() { }
}
