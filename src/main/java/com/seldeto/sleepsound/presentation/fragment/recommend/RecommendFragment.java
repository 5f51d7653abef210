/*
 * Shows recommended albums in a two-column grid and turns adapter actions into playback changes.
 * On view ready it builds an empty list, then asks the presenter for albums and fills the adapter
 * when they arrive. Adding an album plays it through MediaHelper, posts a sticky event and asks
 * the presenter to update the album's sounds; a successful update posts a further sticky sync
 * event. Removing an album drops its sounds from MediaHelper and posts a sync event.
 */
package com.seldeto.sleepsound.presentation.fragment.recommend;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.domain.eventbus.StateOtherAlbum;
import com.seldeto.sleepsound.domain.eventbus.SyncAlbumSounds;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.media.MediaHelper;
import com.seldeto.sleepsound.presentation.adapter.AdapterRecommendAlbum;
import com.seldeto.sleepsound.presentation.adapter.RecommendAlbumListener;
import com.seldeto.sleepsound.presentation.fragment.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseHomeFragment<RecommendContract.View, RecommendContract.Presenter> implements RecommendContract.View {

    @BindView(R.id.rv_albums) RecyclerView rvAlbums;

    private AdapterRecommendAlbum adapterAlbums;

    private RecommendPresenter recommendPresenter;

    /**
     * Adapter callbacks; only removeAlbumFromPlay and addAlbumToPlay act, and the other three are
     * empty.
     */
    private RecommendAlbumListener albumListener = new RecommendAlbumListener() {

        @Override
        public void removeAlbumFromPlay(final RealmAlbum album) {
            MediaHelper.getInstance().removeSoundList(album);
            // A sticky post keeps this event for subscribers that register later, so screens
            // opened afterwards still receive the removal.
            EventBus.getDefault().postSticky(new SyncAlbumSounds(false, false,
                    album.getRealmSoundList()));
        }

        @Override
        public void deleteAlbum(RealmAlbum album) {
        }

        @Override
        public void addAlbumToPlay(RealmAlbum item) {
            MediaHelper.getInstance().playAlbum(true, item);
            EventBus.getDefault().postSticky(new StateOtherAlbum(item));
            // Uses the field directly, so initPresenter must have run before the adapter can fire
            // this callback.
            recommendPresenter.adjustSoundInAlbum(item);
        }

        @Override
        public void onItemClicked(final RealmAlbum item) {

        }

        @Override
        public void onChangeVolume(int volume) {
        }
    };

    public static RecommendFragment newInstance() {

        Bundle args = new Bundle();

        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecommendContract.Presenter initPresenter() {
        // Created once and cached, so the listener and onViewReady share the same presenter
        // instance that is returned here.
        if (recommendPresenter == null) recommendPresenter = new RecommendPresenter();
        return recommendPresenter;
    }

    @Override
    protected void handleArguments(Bundle bundle) { }

    @Override
    protected void handleExtras(Bundle bundle) { }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The adapter must exist before the request, since onGetListRecommendAlbums writes into
        // it.
        setupRv();
        recommendPresenter.getListRecommendAlbums();
    }

    private void setupRv() {

        rvAlbums.setHasFixedSize(true);
        rvAlbums.setLayoutManager(new GridLayoutManager(getContext(),
                2, GridLayoutManager.VERTICAL, false));
        rvAlbums.setNestedScrollingEnabled(false);
        adapterAlbums = new AdapterRecommendAlbum(getContext());
        rvAlbums.setAdapter(adapterAlbums);
        adapterAlbums.setListener(albumListener);
        // Starts with an empty list until the presenter delivers albums.
        adapterAlbums.setItems(new ArrayList<>());
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_album_recommend;
    }

    @Override
    protected void onSetMenuToolbar() { }


    @Override
    public void onAdjustSoundInAlbum(boolean isSuccess, RealmAlbum album) {
        // A false result posts nothing; the sounds passed are those of the same album the
        // presenter captured.
        if (isSuccess) EventBus.getDefault().postSticky(new SyncAlbumSounds(true, true,
                album.getRealmSoundList()));
    }

    @Override
    public void onGetListRecommendAlbums(List<RealmAlbum> albums) {
        // A null list keeps whatever the adapter already shows.
        if (albums == null) return;
        adapterAlbums.setItems(albums);
    }
}
