/*
 * Shows the user's albums in a two-column grid and drives playing, stopping and deleting them.
 * When the view is ready it sets up an empty adapter and loads albums through the presenter. A
 * successful delete and a ReloadUserAlbum event both trigger a reload. Playback changes go to
 * MediaHelper and are broadcast as sticky EventBus events. Playing an album also saves its sounds,
 * and a successful save posts a further sync event. The fragment is registered on EventBus only
 * between onStart and onStop.
 */
package com.seldeto.sleepsound.presentation.fragment.useralbum;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.domain.eventbus.ReloadUserAlbum;
import com.seldeto.sleepsound.domain.eventbus.StateOtherAlbum;
import com.seldeto.sleepsound.domain.eventbus.SyncAlbumSounds;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.presentation.adapter.AdapterRecommendAlbum;
import com.seldeto.sleepsound.presentation.adapter.RecommendAlbumListener;
import com.seldeto.sleepsound.presentation.fragment.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

import kiendtvt.base.base_android.utils.DialogUtils;
import kiendtvt.base.base_android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAlbumFragment extends BaseHomeFragment<UserAlbumContract.View, UserAlbumContract.Presenter> implements UserAlbumContract.View {
    @BindView(R.id.rv_albums)
    RecyclerView rvAlbums;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private UserAlbumPresenter userAlbumPresenter;

    private AdapterRecommendAlbum adapterAlbums;

    private Dialog dialog;

    public static UserAlbumFragment newInstance() {
        Bundle args = new Bundle();
        UserAlbumFragment fragment = new UserAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UserAlbumContract.Presenter initPresenter() {
        if (userAlbumPresenter == null) {
            userAlbumPresenter = new UserAlbumPresenter();
        }
        return userAlbumPresenter;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_album_user;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void onViewReady(Bundle bundle) {
        setupRv();
        // userAlbumPresenter is assigned only in initPresenter, which must already have run here.
        userAlbumPresenter.getUserAlbum();
    }

    @Override
    protected void onSetMenuToolbar() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps events from reaching a stopped
        // fragment. The sticky subscription delivers a reload posted in the meantime as soon as
        // the fragment registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is sticky and is not removed here, so the last ReloadUserAlbum is redelivered on
     * every later registration. Each onStart therefore reloads while such an event remains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReloadUserAlbum reloadUserAlbum){
        userAlbumPresenter.getUserAlbum();
    }

    private void setupRv() {
        rvAlbums.setHasFixedSize(true);
        rvAlbums.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        rvAlbums.setNestedScrollingEnabled(false);
        adapterAlbums = new AdapterRecommendAlbum(getContext());
        rvAlbums.setAdapter(adapterAlbums);
        adapterAlbums.setListener(albumListener);
        adapterAlbums.setItems(new ArrayList<>());
    }

    private RecommendAlbumListener albumListener = new RecommendAlbumListener() {
        // Starts playback first, then announces the album through a sticky StateOtherAlbum, then
        // saves its sounds. The sync event waits until onAdjustSoundInAlbum reports a successful
        // save.
        @Override
        public void addAlbumToPlay(RealmAlbum realmAlbum) {
            MediaHelper.getInstance().playAlbum(true, realmAlbum);
            EventBus.getDefault().postSticky(new StateOtherAlbum(realmAlbum));
            userAlbumPresenter.adjustSoundInAlbum(realmAlbum);
        }

        @Override
        public void removeAlbumFromPlay(RealmAlbum realmAlbum) {
            MediaHelper.getInstance().removeSoundList(realmAlbum);
            EventBus.getDefault().postSticky(new SyncAlbumSounds(false, false, realmAlbum.getRealmSoundList()));
        }

        @Override
        public void deleteAlbum(RealmAlbum realmAlbum) {
            showDeleteDialog(realmAlbum);
        }

        @Override
        public void onChangeVolume(int volume) {

        }

        @Override
        public void onItemClicked(RealmAlbum realmAlbum) {

        }
    };

    @Override
    public void onGetUserAlbum(List<RealmAlbum> albums) {
        // Null and empty results both show the empty message and hide the grid and tips. The
        // adapter is only given non-empty lists.
        if (albums == null || albums.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvAlbums.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvAlbums.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            adapterAlbums.setItems(albums);
        }
    }

    @Override
    public void onDeleteUserAlbum(boolean isSuccess) {
        // The toast is shown for both outcomes. Only success reloads the list, so the deleted
        // album disappears.
        ToastUtils.showNormalToast(rvAlbums, getString(isSuccess ? R.string.delete_album_success : R.string.delete_album_fail));
        if (isSuccess)
            userAlbumPresenter.getUserAlbum();
    }

    @Override
    public void onAdjustSoundInAlbum(boolean isSuccess, RealmAlbum realmAlbum) {
        // A failed save posts nothing, so listeners keep their earlier state.
        if (isSuccess)
            EventBus.getDefault().postSticky(new SyncAlbumSounds(true, true, realmAlbum.getRealmSoundList()));
    }

    private void showDeleteDialog(RealmAlbum realmAlbum) {
        // Opens a new dialog only when none exists or the last one is no longer showing, so
        // repeated taps do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.showYesNoDialog(getContext(), getString(R.string.delete_album_title), getString(R.string.delete_album_message), (dialog, which) -> {
                // Players for the album are removed before the delete request is sent. The
                // negative button has no listener.
                dialog.dismiss();
                MediaHelper.getInstance().removePlayersIfNeed(realmAlbum);
                presenter.deleteUserAlbum(realmAlbum);
            }, null);
            dialog.show();
        }
    }
}
