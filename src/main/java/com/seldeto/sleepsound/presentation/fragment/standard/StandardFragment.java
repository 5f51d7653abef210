/*
 * Shows the standard albums in a vertical list and routes per-sound actions from the adapter to
 * the host activity. When the view is ready it builds the RecyclerView with an empty list and then
 * asks the presenter to load albums. The presenter's result replaces the adapter's items. The
 * presenter is created lazily by initPresenter and reused. Each listener callback casts the host
 * to HomeActivity, so the fragment must live in that activity.
 */
package com.seldeto.sleepsound.presentation.fragment.standard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.presentation.adapter.AdapterStandardAlbum;
import com.seldeto.sleepsound.presentation.adapter.StandardSoundListener;
import com.seldeto.sleepsound.presentation.fragment.BaseHomeFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class StandardFragment extends BaseHomeFragment<StandardContract.View, StandardContract.Presenter> implements StandardContract.View {
    @BindView(R.id.rv_albums)
    RecyclerView rvAlbums;

    private StandardPresenter standardPresenter;
    private List<RealmAlbum> albumList;

    private AdapterStandardAlbum adapterAlbums;

    public static StandardFragment newInstance(){
        Bundle args = new Bundle();
        StandardFragment fragment = new StandardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected StandardContract.Presenter initPresenter() {
        if (standardPresenter == null) {
            standardPresenter = new StandardPresenter();
        }
        return standardPresenter;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_standard_album_list;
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
        // standardPresenter is assigned only in initPresenter, so that method must already have
        // run by the time the view is ready.
        standardPresenter.getListStandardAlbums();
    }

    @Override
    protected void onSetMenuToolbar() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setupRv() {
        // Starts with an empty list so the adapter has items to bind before the load completes.
        albumList = new ArrayList<>();
        rvAlbums.setHasFixedSize(true);
        rvAlbums.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAlbums.setNestedScrollingEnabled(false);
        adapterAlbums = new AdapterStandardAlbum(getContext(),soundListener);
        rvAlbums.setAdapter(adapterAlbums);
        adapterAlbums.setItems(albumList);
    }

    /**
     * Each callback casts getActivity() to HomeActivity. Hosting this fragment in another activity
     * throws ClassCastException, and a detached fragment gets null.
     */
    private StandardSoundListener soundListener = new StandardSoundListener() {
        @Override
        public void onChangeVolume(RealmSound sound, int volume) {
            ((HomeActivity)getActivity()).adjustSound(sound, volume);
        }

        // Adds the sound, then sets it to its default volume. The volume string is parsed as a
        // float and truncated toward zero, so "35.7" becomes 35. A non-numeric string throws
        // NumberFormatException.
        @Override
        public void addSound(RealmSound realmSound) {
            ((HomeActivity)getActivity()).addSound(realmSound);
            ((HomeActivity)getActivity()).adjustSound(realmSound, (int) Float.parseFloat(realmSound.getDefaultVolume()));
        }

        @Override
        public void removeSound(RealmSound realmSound) {
            ((HomeActivity)getActivity()).removeSound(realmSound);
        }

        @Override
        public void onItemClicked(RealmSound sound) {

        }
    };

    @Override
    public void onGetListStandardAlbums(List<RealmAlbum> albums) {
        // A null result is ignored and the earlier list stays on screen. An empty list is passed
        // to the adapter and clears it.
        if (albums == null)
            return;
        this.albumList = albums;
        adapterAlbums.setItems(albumList);
    }

}
